/*
 * Runs a form screen for creating, editing or saving as a draft a key event record, driven by the
 * integer "type" extra: 0 starts a blank form, and any other value loads the event named by the
 * "eventId" extra. initData asks the presenter for picker options; the presenter answers through
 * CallBack, which fills the type and organization lists and then either asks for the event detail
 * or pre-fills the applicant and department. getEventInfoListener copies the detail into the views
 * and into PreferenceManager, and addKeyEvent later reads those preference values back into the
 * submit map. The happen unit is chosen on SelectOrganizationActivity and passed back through the
 * preference string "&id&name", which onResume and addKeyEvent both split. Submit and draft both
 * pass checkNull first, and the presenter reports success through addKeyEventListener, which
 * closes the screen.
 */
package com.zh.wuye.ui.activity.keyEvent;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.keyEvent.EventTypeOne;
import com.zh.wuye.model.entity.keyEvent.EventTypeTwo;
import com.zh.wuye.model.entity.keyEvent.Organization;
import com.zh.wuye.model.response.keyEvent.AddEventResponse;
import com.zh.wuye.model.response.keyEvent.KeyEventDetailInfoResponse;
import com.zh.wuye.presenter.keyEvent.AddKeyEventPressenter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.utils.EventSettingUtils;
import com.zh.wuye.utils.PublicFunc;
import com.zh.wuye.utils.TimeUtils;
import com.bridarex.timeselector.DateListener;
import com.bridarex.timeselector.TimeSelectorDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class AddKeyEventActivity extends BaseActivity<AddKeyEventPressenter> {

    @BindView(R.id.tv_key_event_title)
    EditText eventTitleView;
    @BindView(R.id.tv_value_item_department)
    EditText departmentView;
    @BindView(R.id.et_value_applicant)
    EditText applicantView;
    @BindView(R.id.et_value_happend_place)
    EditText mEventHappendPlaceView;
    @BindView(R.id.tv_value_process_plan)
    EditText mProcessPlanView;
    @BindView(R.id.tv_value_event_analysis)
    EditText mEventAnalysisView;
    @BindView(R.id.tv_value_event_brief)
    EditText mEventBriefView;
    @BindView(R.id.tv_value_other_loss)
    EditText mOtherLossView;
    @BindView(R.id.tv_event_type)
    TextView eventTypeView;
    @BindView(R.id.et_value_negative_impact)
    EditText mNegativeImpactView;
    @BindView(R.id.tv_value_envir_impact)
    EditText mEnvirImpactView;
    @BindView(R.id.tv_value_stakeholders_loss)
    EditText mStakeHoldersLossView;
    @BindView(R.id.tv_value_casualties)
    EditText mCasualtiesView;
    @BindView(R.id.tv_value_company_loss_money)
    EditText mCompanyLossMoneyView;
    @BindView(R.id.tv_is_handle)
    TextView isHandleOkView;
    @BindView(R.id.tv_timely_declare)
    TextView timelyDeclareView;
    @BindView(R.id.tv_value_item_happen_unit)
    TextView mHappenUnitView;
    @BindView(R.id.tv_value_loss_estimate)
    TextView mLossEstimateView;
    @BindView(R.id.tv_value_happen_time)
    TextView mHappenTimeView;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.error_lay)
    LinearLayout error_lay;
    @BindView(R.id.reject_reason)
    TextView reject_reason;

    /**
     * Launch mode from the "type" extra: 0 means a new event, and any other value loads "eventId";
     * 1 and 2 retitle the toolbar, and only 2 shows a reject or void reason.
     */
    private int type;
    /**
     * First-level event types, filled by CallBack; each item's id is the group code that
     * second-level types point to.
     */
    private List<EventTypeOne> eventTypeOnes = new ArrayList<>();
    /**
     * Second-level event types, whose code field holds the id of their first-level parent as a
     * string.
     */
    private List<EventTypeTwo> eventTypeTwos = new ArrayList<>();
    /**
     * Passed as a parcelable list to SelectOrganizationActivity; organizationStringList holds the
     * same names in the same order.
     */
    private ArrayList<Organization> organizationList = new ArrayList<>();
    private List<String> organizationStringList = new ArrayList<>();
    /**
     * Parallel to eventTypeOnes: entry i lists the second-level types whose code equals
     * String.valueOf(eventTypeOnes.get(i).id), so picker index pairs map straight onto it.
     */
    private List<List<EventTypeTwo>> childEventTypes = new ArrayList<>();
    /**
     * Stays -1 until CallBack reads the extra in edit mode; it is sent as "id" only when type is
     * not 0.
     */
    private int eventId=-1;
    /**
     * Id of the chosen second-level type, set by the type picker or by the loaded detail, and sent
     * as "eventType".
     */
    private int eventTypeId;
    /**
     * Milliseconds; it starts as now and is replaced by a loaded happenTime. It is sent as
     * "declareTime", while "happenTime" is parsed from the displayed text.
     */
    private long happendTime;
    /**
     * Loss estimate labels. The preference stores a zero-based index and the server a one-based
     * value: a server value of 3 becomes index 2, which shows future_prices_3.
     */
    private int[] futurePrices={
            R.string.future_prices_1,
            R.string.future_prices_2,
            R.string.future_prices_3,
            R.string.future_prices_4,
            R.string.future_prices_5,
            R.string.future_prices_6,
            R.string.future_prices_7,
    };

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_add_key_event;
    }

    @Override
    protected AddKeyEventPressenter createPresenter() {
        return new AddKeyEventPressenter(this);
    }

    @Override
    public void initData() {
        // getExtras() gives null when the Intent has no extras, so the launcher must always supply
        // "type" here.
        type = getIntent().getExtras().getInt("type");
        if (type == 1 || type == 2) {
            toolbar_title.setText("修改");
        }
        // Only the options request starts here; the detail request is made from CallBack, so
        // getEventTypeName can resolve names against lists that are already filled.
        getEventSelectItem();
    }

    @Override
    public void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_main);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        setupHomeUp();

        // The stored index picks the label, so it must lie in 0..6.
        mLossEstimateView.setText(futurePrices[PreferenceManager.getFuturePrices()]);

        // A new event defaults to the current time; edit mode may replace it in
        // getEventInfoListener.
        happendTime = System.currentTimeMillis();
        mHappenTimeView.setText(TimeUtils.getY_M_D_H_M_String(happendTime));

        // Each long text field gets a counter that writes the remaining characters out of 200 into
        // the label with the given id.
        mNegativeImpactView.addTextChangedListener(new TextWatcher(R.id.negative_impact_textnumber));
        mEventBriefView.addTextChangedListener(new TextWatcher(R.id.event_brieftextnumber));
        mEnvirImpactView.addTextChangedListener(new TextWatcher(R.id.tv_value_envir_impact_tag));
        mOtherLossView.addTextChangedListener(new TextWatcher(R.id.tv_value_other_loss_tag));
        mEventAnalysisView.addTextChangedListener(new TextWatcher(R.id.tv_value_event_analysis_tag));
        mProcessPlanView.addTextChangedListener(new TextWatcher(R.id.tv_value_process_plan_tag));

        // Both money fields are later parsed with Double.valueOf, so their input is kept to a
        // plain decimal form.
        mCompanyLossMoneyView.addTextChangedListener(new NumLimitWatcher(mCompanyLossMoneyView));
        mStakeHoldersLossView.addTextChangedListener(new NumLimitWatcher(mStakeHoldersLossView));

    }

    @Override
    public void initListener() {

    }

    /**
     * 取得下拉框选项数据
     */
    private void getEventSelectItem() {
        // Every request is a raw map whose "code" picks the operation: "01" loads options here,
        // "04" loads detail and "02" submits.
        HashMap map = new HashMap();
        map.put("code", "01");
        map.put("userId", PreferenceManager.getUserId());
        mPresenter.getEventSelectItem(map);
    }

    /**
     * 请求回调
     *
     * @param data
     */
    public void CallBack(AddEventResponse data) {
		// The lists fill only on msgCode "00". The mode branch below runs either way, so on
		// failure the pickers stay empty.
		if (data.msgCode.equals("00")) {
            if (data.typeList != null) {
                eventTypeOnes.addAll(data.typeList);
            }
            if (data.dataList != null) {
                eventTypeTwos.addAll(data.dataList);
            }
            if (data.organization != null) {
                if (data.organization.size() > 0) {
                    for (Organization org : data.organization) {
                        organizationStringList.add(org.name);
                        organizationList.add(org);
                    }
                }
            }
            // Groups second-level types under each first-level one. For a first-level id 5, every
            // second-level item with code "5" goes into the sublist. An empty sublist is still
            // added so that indices stay aligned with eventTypeOnes.
            for (EventTypeOne type : eventTypeOnes) {
                List<EventTypeTwo> subList = new ArrayList<>();
                String groupCode = String.valueOf(type.id);
                for (EventTypeTwo typeTwo : eventTypeTwos) {
                    if (groupCode.equals(typeTwo.code)) {
                        subList.add(typeTwo);
                    }
                }
                childEventTypes.add(subList);
            }
        }
        // The mode is decided here and not in initData, so the detail always arrives after the
        // options.
        if (type != 0) {
            eventId = getIntent().getExtras().getInt("eventId");
            getEventInfo();
        } else {
            applicantView.setText(PreferenceManager.getUserName());
            // For a new event data.ownOrg must not be null; the first own organization's name, if
            // non-empty, becomes the department.
            if (data.ownOrg.size() > 0){
                if (!TextUtils.isEmpty(data.ownOrg.get(0).name)){
                    departmentView.setText(data.ownOrg.get(0).name);
                }
            }
        }
    }

    /**
     * 获取事件详情信息
     */
    private void getEventInfo() {
		// Code "04" asks for one event's detail; the presenter passes the answer to
		// getEventInfoListener.
		HashMap map = new HashMap();
        map.put("code", "04");
        map.put("eventId", eventId);
		map.put("userId", PreferenceManager.getUserId());
        mPresenter.getEventDetailInfo(map);
    }

    /**
     * Fills the form from the loaded event and also writes the picker choices into
     * PreferenceManager, so a resubmit sends the loaded values even when the user never reopens
     * those pickers.
     */
    public void getEventInfoListener(KeyEventDetailInfoResponse response) {
		if (response.msgCode.equals("00")) {
            String cancelKeyEvent = response.title;
            eventTitleView.setText(response.title);
            departmentView.setText(response.department);
            applicantView.setText(response.declarerName);

            // Only mode 2 shows a reason: scheduleType "2" with a mark shows the reject reason,
            // "3" with a reason shows the void reason, and any other case leaves error_lay as the
            // layout set it.
            if (type == 2){
                if ("2".equals(response.scheduleType) && !TextUtils.isEmpty(response.mark)){
                    error_lay.setVisibility(View.VISIBLE);
                    reject_reason.setText("驳回原因：" + response.mark);
                } else if ("3".equals(response.scheduleType) && !TextUtils.isEmpty(response.reason)){
                    error_lay.setVisibility(View.VISIBLE);
                    reject_reason.setText("作废原因：" + response.reason);
                }
            }

            // isEligible 0 takes precedence and shows the unfilled state. Otherwise eventLevel 1
            // or 2 maps to yes or no with the same stored value, and any other level changes
            // neither the view nor the preference. addKeyEvent sends the stored value as
            // "eventLevel".
            if (response.isEligible == 0 ){
                isHandleOkView.setText("未填写");
                PreferenceManager.setHandleOk(0);
            }else if (response.eventLevel == 1){
                isHandleOkView.setText("是");
                PreferenceManager.setHandleOk(1);
            } else if (response.eventLevel == 2) {
                isHandleOkView.setText("否");
                PreferenceManager.setHandleOk(2);
            }

            // isTimely 0 shows no and 1 shows yes; other values leave the earlier preference in
            // place.
            if (response.isTimely == 0) {
                timelyDeclareView.setText("否");
                PreferenceManager.setIsTimely(0);
            } else if (response.isTimely == 1) {
                timelyDeclareView.setText("是");
                PreferenceManager.setIsTimely(1);
            }

            // Stored in the same "&id&name" form that onResume and addKeyEvent split: "&12&Depot"
            // splits into "", "12" and "Depot", so index 1 is the id and index 2 the name.
            if (response.organizationName != null) {
                PreferenceManager.setSelectedOrganization("&" + response.organization + "&" + response.organizationName);
                mHappenUnitView.setText(response.organizationName);
            }
            if (response.address != null) {
                mEventHappendPlaceView.setText(response.address);
            }
            // A happenTime of 0 counts as absent, and the form keeps the current time set in
            // initView.
            if (response.happenTime != 0) {
                happendTime = response.happenTime;
                mHappenTimeView.setText(TimeUtils.getY_M_D_H_M_String(response.happenTime));
            }
            // Converts the one-based server value to the array index. A value of 0 or less keeps
            // whatever index initView displayed.
            if (response.futurePrices > 0){
                PreferenceManager.setFuturePrices(response.futurePrices-1); //读取到像String values 中的下标赋值
                mLossEstimateView.setText(futurePrices[response.futurePrices-1]);
            }
            if (response.companyLossMoney != null) {
                mCompanyLossMoneyView.setText(response.companyLossMoney);
            }
            if (response.casualty != null) {
                mCasualtiesView.setText(response.casualty);
            }
            if (response.aboutLossMoney != null) {
                mStakeHoldersLossView.setText(response.aboutLossMoney);
            }
            if (response.possibleInfluence != null) {
                mEnvirImpactView.setText(response.possibleInfluence);
            }
            if (response.possibleNegativeInfluence != null) {
                mNegativeImpactView.setText(response.possibleNegativeInfluence);
            }
            if (response.otherDamage != null) {
                mOtherLossView.setText(response.otherDamage);
            }
            if (response.description != null) {
                mEventBriefView.setText(response.description);
            }
            if (response.eventAnalyze != null){
                mEventAnalysisView.setText(response.eventAnalyze);
            }
            if (response.processingPlan != null) {
                mProcessPlanView.setText(response.processingPlan);
            }
            // -1 means no type. Otherwise the label is built from the option lists; with no match
            // it reads just "->".
            if (response.eventType != -1) {
                eventTypeId = response.eventType;
                eventTypeView.setText(getEventTypeName(eventTypeId));
            }
        }
    }

    /**
     * 提交事件
     */
    private void addKeyEvent(int scheduleType) {
		// Splits the "&id&name" selection: with nothing chosen, "".split("&") yields one empty
		// element, so the length check skips "organization".
		String[] happenOrg = PreferenceManager.getSelectedOrganization().split("&");
        HashMap map = new HashMap();
        // scheduleType 0 comes from the draft button and 1 from the submit button; the presenter
        // hands it back to addKeyEventListener.
        map.put("scheduleType", scheduleType);
        map.put("code", "02");
        if (type != 0) {
            map.put("id", String.valueOf(eventId));
        }
        map.put("title", eventTitleView.getText().toString().trim());
        map.put("userId", PreferenceManager.getUserId());
        map.put("declarerName", applicantView.getText().toString().trim());
        map.put("declarerId", PreferenceManager.getUserId());
        // declareTime carries happendTime, which the time picker never changes, while happenTime
        // below reflects the text the picker last wrote.
        map.put("declareTime", happendTime);
        map.put("department", departmentView.getText().toString().trim());
        map.put("eventLevel", PreferenceManager.getHandleOk());
        map.put("address", mEventHappendPlaceView.getText().toString().trim());
        map.put("happenTime", TimeUtils.getTimeTwo(mHappenTimeView.getText().toString()));
        if (happenOrg !=null &&  happenOrg.length>1){
            map.put("organization",happenOrg[1] );
        }
        // checkNull has already ensured both money fields are non-empty; NumLimitWatcher turns a
        // lone "." into "0.", which parses as 0.0.
        map.put("companyLossMoney", Double.valueOf(mCompanyLossMoneyView.getText().toString().trim()));
        map.put("casualty", mCasualtiesView.getText().toString().trim());
        // Turns the stored zero-based index back into the server's one-based value: index 2 is
        // sent as 3.
        map.put("futurePrices", PreferenceManager.getFuturePrices() + 1);
        map.put("isTimely", PreferenceManager.getIsTimely());
        map.put("aboutLossMoney", Double.valueOf(mStakeHoldersLossView.getText().toString().trim()));
        map.put("possibleInfluence", mEnvirImpactView.getText().toString().trim());
        map.put("possibleNegativeInfluence", mNegativeImpactView.getText().toString().trim());
        map.put("otherDamage", mOtherLossView.getText().toString().trim());
        map.put("eventType", eventTypeId);
        map.put("description", mEventBriefView.getText().toString().trim());
        map.put("eventAnalyze", mEventAnalysisView.getText().toString().trim());
        map.put("processingPlan", mProcessPlanView.getText().toString().trim());
        mPresenter.submitEvent(map, scheduleType);
    }

    /**
     * Called by the presenter after a successful submit; 0 reports a draft save and 1 a
     * submission, and the screen closes in either case.
     */
    public void addKeyEventListener(int scheduleType) {
        if (scheduleType == 0) {
            PublicFunc.showMsg(AddKeyEventActivity.this, "已成功暂存关键事件");
        } else if (scheduleType == 1) {
            PublicFunc.showMsg(AddKeyEventActivity.this, "已成功添加关键事件");
        }
        finish();
    }

    @OnClick({R.id.btn_submit_key_event, R.id.rl_event_type, R.id.rl_happen, R.id.rl_is_handle, R.id.rl_timely_declare,R.id.rl_loss_estimate,R.id.rl_happen_time,R.id.btn_temporary_event})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_happen_time:
                // The picked time overwrites only the displayed text, which addKeyEvent and
                // checkNull parse.
                timeSelector("事件发生时间",mHappenTimeView);
                break;
            case R.id.rl_event_type:
                // Builds the same grouping as CallBack before the picker opens.
                for (EventTypeOne type : eventTypeOnes) {
                    List<EventTypeTwo> subList = new ArrayList<>();
                    String groupCode = String.valueOf(type.id);
                    for (EventTypeTwo typeTwo : eventTypeTwos) {
                        if (groupCode.equals(typeTwo.code)) {
                            subList.add(typeTwo);
                        }
                    }
                    childEventTypes.add(subList);
                }
               // The picker returns int[]{groupIndex, childIndex}. For {1, 0} the label becomes
               // the name of eventTypeOnes[1], then "->", then the value of the first child in
               // group 1, and that child's id becomes eventTypeId.
               EventSettingUtils.setEventType(AddKeyEventActivity.this, eventTypeOnes, childEventTypes, new EventSettingUtils.SettingChangeListener() {
                    @Override
                    public void onSettingChange(Object value) {
                        int[] values = (int[]) value;
                        eventTypeView.setText(eventTypeOnes.get(values[0]).name
                                + "->" + childEventTypes.get(values[0]).get(values[1]).value);
                        eventTypeId = childEventTypes.get(values[0]).get(values[1]).id;
                    }
                });
                break;
            case R.id.rl_happen:
                // Uses the smallest parentId among all organizations as the starting node:
                // parentIds 3, 1 and 4 give 1. The choice comes back through the preference read
                // in onResume, not through an activity result.
                if (organizationList.size() > 0) {
                    int departmentId = 0;
                    for (int i = 0; i < organizationList.size(); i++) {
                        if (i == 0) {
                            departmentId = organizationList.get(i).parentId;
                        } else {
                            if (organizationList.get(i).parentId < departmentId) {
                                departmentId = organizationList.get(i).parentId;
                            }
                        }
                    }
                    Intent intent = new Intent(AddKeyEventActivity.this, SelectOrganizationActivity.class);
                    Bundle bundle = new Bundle();
                    intent.putParcelableArrayListExtra("organzations", organizationList);
                    intent.putExtra("organzationId", departmentId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(), "事件发生单位获取失败！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_is_handle:
                // Index 0 is the unfilled label and 1 and 2 are yes and no, in the same order as
                // the stored values; this callback only updates the text.
                final int[] ishandlEvent = new int[]{
                        R.string.event_handle_0,
                        R.string.event_handle_yes,
                        R.string.event_handle_no
                };
                EventSettingUtils.setHandlEvent(this, ishandlEvent, new EventSettingUtils.SettingChangeListener() {
                    @Override
                    public void onSettingChange(Object value) {
                        isHandleOkView.setText(getResources().getString(ishandlEvent[(int) value]));
                    }
                });
                break;
            case R.id.btn_submit_key_event:   //提交
                // Submit sends scheduleType 1, only after every check passes.
                if (checkNull()) {
                    addKeyEvent(1);
                }
                break;
            case R.id.rl_timely_declare:
                // Index 0 shows yes and 1 shows no; like the other pickers, the callback changes
                // only the label.
                final int[] timely_declare = new int[]{R.string.timely_declare_yes, R.string.timely_declare_no};
                EventSettingUtils.setTimelyDeclare(AddKeyEventActivity.this, timely_declare, new EventSettingUtils.SettingChangeListener() {
                    @Override
                    public void onSettingChange(Object value) {
                        timelyDeclareView.setText(getResources().getString(timely_declare[(int) value]));
                    }
                });
                break;
            case R.id.rl_loss_estimate:
                // The picker works on the same futurePrices array, so the index it returns selects
                // the matching label.
                EventSettingUtils.setFuturePrices(AddKeyEventActivity.this, futurePrices, new EventSettingUtils.SettingChangeListener() {
                    @Override
                    public void onSettingChange(Object value) {
                        mLossEstimateView.setText(getResources().getString(futurePrices[(int) value]));
                    }
                });
                break;
            case R.id.btn_temporary_event:
                // A draft needs the same complete form as a submit and differs only in sending
                // scheduleType 0.
                if (checkNull()) {
                    addKeyEvent(0);
                }
                break;

        }
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, including coming back from
        // SelectOrganizationActivity, so the happen unit label shows the latest choice. At least
        // three parts, "&id&name", are needed before the name is used.
        super.onResume();
        String name = PreferenceManager.getSelectedOrganization();
        if (!name.equals("")){
            String[] names = name.split("&");
            if (names.length > 2){
                mHappenUnitView.setText(names[2]);
            }
        }
    }

    /**
     * Checks the fields in order and stops at the first failure with a toast, focusing that field
     * where it can; it returns true only when all pass. Besides the emptiness checks, the happen
     * time parsed by TimeUtils.getTime must not be later than now.
     */
    private boolean checkNull() {
        if (eventTitleView.getText().toString().trim().isEmpty()) {
            PublicFunc.showMsg(this, "事件主题不能为空!");
            getFocus(eventTitleView);
            return false;
        }
        if (departmentView.getText().toString().trim().isEmpty()) {
            Toast.makeText(getApplicationContext(), "部门不能为空！", Toast.LENGTH_SHORT).show();
            getFocus(departmentView);
            return false;
        }
        if (applicantView.getText().toString().trim().isEmpty()) {
            Toast.makeText(getApplicationContext(), "申报人不能为空！", Toast.LENGTH_SHORT).show();
            getFocus(applicantView);
            return false;
        }
        if (mEventHappendPlaceView.getText().toString().trim().isEmpty()) {
            Toast.makeText(getApplicationContext(), "事件发生地址不能为空！", Toast.LENGTH_SHORT).show();
            getFocus(mEventHappendPlaceView);
            return false;
        }
        if (mHappenTimeView.getText().toString().trim().isEmpty()) {
            Toast.makeText(getApplicationContext(), "事件发生时间不能为空！", Toast.LENGTH_SHORT).show();
            getFocus(mHappenTimeView);
            return false;
        }
        if (!mHappenTimeView.getText().toString().trim().isEmpty() && (TimeUtils.getTime(mHappenTimeView.getText().toString()) > System.currentTimeMillis())) {
            Toast.makeText(getApplicationContext(), "事件发生时间早于当前时间，请重新选择！", Toast.LENGTH_SHORT).show();
            getFocus(mHappenTimeView);
            return false;
        }
        if (mHappenUnitView.getText().toString().trim().isEmpty()) {
            Toast.makeText(getApplicationContext(), "请选择事件发生单位！", Toast.LENGTH_SHORT).show();
            getFocus(mHappenUnitView);
            return false;
        }
        if (mLossEstimateView.getText().toString().trim().isEmpty()) {
            Toast.makeText(getApplicationContext(), "请选择直接经济损失预估！", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (mCompanyLossMoneyView.getText().toString().trim().isEmpty()) {
            Toast.makeText(getApplicationContext(), "请选择公司损失金额！", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (mCasualtiesView.getText().toString().trim().isEmpty()) {
            Toast.makeText(getApplicationContext(), "请输入人员伤亡情况！", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (mStakeHoldersLossView.getText().toString().trim().isEmpty()) {
            Toast.makeText(getApplicationContext(), "请输入相关方损失金额！", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (mEnvirImpactView.getText().toString().trim().isEmpty()) {
            Toast.makeText(getApplicationContext(), "请输入环境影响！", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (mNegativeImpactView.getText().toString().trim().isEmpty()) {
            Toast.makeText(getApplicationContext(), "请输入负面影响！", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (mOtherLossView.getText().toString().trim().isEmpty()) {
            Toast.makeText(getApplicationContext(), "请输入其他损失情况！", Toast.LENGTH_SHORT).show();
            getFocus(mOtherLossView);
            return false;
        }
        if (eventTypeView.getText().toString().trim().isEmpty()) {
            Toast.makeText(getApplicationContext(), "请选择事件类型！", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (mEventBriefView.getText().toString().trim().isEmpty()) {
            Toast.makeText(getApplicationContext(), "请输入事件简述！", Toast.LENGTH_SHORT).show();
            getFocus(mEventBriefView);
            return false;
        }
        if (mEventAnalysisView.getText().toString().trim().isEmpty()) {
            Toast.makeText(getApplicationContext(), "请输入事件分析！", Toast.LENGTH_SHORT).show();
            getFocus(mEventAnalysisView);
            return false;
        }
        if (eventTypeView.getText().toString().trim().isEmpty()) {
            Toast.makeText(getApplicationContext(), "请选择事件类型！", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (mProcessPlanView.getText().toString().trim().isEmpty()) {
            Toast.makeText(getApplicationContext(), "请输入处理计划！", Toast.LENGTH_SHORT).show();
            getFocus(mProcessPlanView);
            return false;
        }
        return true;
    }

    private void getFocus(View view){
        // Plain TextViews are not focusable by default, so both focus flags are set before
        // requestFocus.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    /**
     * Rewrites the text while it changes. Each setText runs this watcher again on the new text, so
     * each rule applies to the result of the rule before it.
     */
    class NumLimitWatcher implements android.text.TextWatcher {

        private EditText view;

        public NumLimitWatcher(EditText view) {
            this.view = view;


        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.toString().contains(".")) {
                // A second dot cuts the text just after the first: "12.3." becomes "12.".
                if (s.toString().indexOf(".") < s.toString().lastIndexOf(".")) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 1);
                    view.setText(s);
                    view.setSelection(s.length());
                }

                // More than two decimals are cut to two: "1.234" has the dot at 1, 5-1-1 = 3 > 2,
                // so it becomes "1.23".
                if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                    view.setText(s);
                    view.setSelection(s.length());
                }

                // When the integer part before the dot reaches 8 digits, the character just before
                // the cursor end is removed.
                if (s.toString().trim().substring(0, s.toString().indexOf(".")).length() == 8) {
                    s = s.toString().subSequence(0, (view.getSelectionEnd()) - 1);
                    view.setText(s);
                    view.setSelection(s.length());
                }

            } else {
                // Without a dot, reaching 8 characters drops the last one: "12345678" becomes
                // "1234567", so at most 7 digits remain.
                if (s.length() == 8) {
                    s = s.toString().subSequence(0, s.toString().length() - 1);
                    view.setText(s);
                    view.setSelection(s.length());
                }
            }
            // A lone "." becomes "0." with the cursor after it.
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0" + s;
                view.setText(s);
                view.setSelection(2);
            }

            // A leading zero must be followed by a dot: "05" is cut back to "0", while "0.5" is
            // kept.
            if (s.toString().startsWith("0")
                    && s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {
                    view.setText(s.subSequence(0, 1));
                    view.setSelection(1);
                    return;
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Inside this activity the name shadows android.text.TextWatcher, so the interface is written
     * out in full. It only displays a count and does not limit input: 35 characters show
     * "165/200".
     */
    class TextWatcher implements android.text.TextWatcher {

        private TextView view;
        private int ViewId;

        public TextWatcher(int ViewId) {
            this.ViewId = ViewId;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The label is looked up again by id on every change; the field just holds the latest
            // lookup.
            view = (TextView) findViewById(ViewId);
            int sShow = 200 - s.length();
            view.setText(sShow + "/200");
        }
    }

    /**
     * 获取key事件类型
     */
    private String getEventTypeName(int eventTypeId) {
        // Finds the second-level type with this id and takes its value, then the first-level type
        // whose id equals that item's code parsed as an integer; code must be a decimal string or
        // Integer.valueOf throws. For id 12 with code "3", the label is the name of first-level
        // type 3, then "->", then the value of item 12.
        String secondName = "";
        String firstName = "";
        for (EventTypeTwo second : eventTypeTwos) {
            if (second.id == eventTypeId) {
                int parentId = second.id;
                secondName = second.value;
                for (EventTypeOne first : eventTypeOnes) {
                    if (first.id == Integer.valueOf(second.code)) {
                        firstName = first.name;
                    }
                }
            }
        }
        return firstName + "->" + secondName;
    }

    /**
     * 时间选择器
     *
     * @param title
     */
    private void timeSelector(String title, final TextView timeText) {
        //选择发生日期
        TimeSelectorDialog timeSelector = new TimeSelectorDialog(this);
        // The dialog opens at the current time, formatted as "yyyy-MM-dd HH:mm", and offers years
        // from 1970 onward.
        timeSelector.setTimeTitle(title);
        timeSelector.setIsShowtype(0);
        timeSelector.setEmptyIsShow(false);
        timeSelector.setStartYear(1970);
        timeSelector.setCurrentDate(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis())));
        timeSelector.setDateListener(new DateListener() {
            @Override
            public void onReturnDate(String time) {
            }

            @Override
            public void onReturnDate(String time, int hh, int mm, int ss, int min, int ii, int yyyy) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date date = null;
                try {
                    date = format.parse(time);
                    format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                    timeText.setText(format.format(date.getTime()));
                } catch (ParseException e) {
                }

            }
        });
        timeSelector.show();
    }

    @Override
    protected void onDestroy() {
        // Clears the stored "Organization" preference when the screen is destroyed.
        super.onDestroy();
        PreferenceManager.remove("Organization");
    }
}
