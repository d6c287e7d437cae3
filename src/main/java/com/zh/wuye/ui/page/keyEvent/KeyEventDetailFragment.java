/*
 * Shows one key event's details and lets a reviewer pass, reject or void it. The view reads
 * eventId from its arguments and asks the presenter for the select lists (code "01"). Only when
 * that answer reaches getInfoExListener does it request the event itself (code "04"), so the
 * organization and type lists are filled before getEventInfoListener turns the event's ids into
 * names. The detail response is kept in a field because the reject, void and pass requests all
 * read its id and title. Each of those requests goes out through handleEvent with code "11" and
 * the current lever and isTimely choices.
 */
package com.zh.wuye.ui.page.keyEvent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.entity.keyEvent.EventTypeOne;
import com.zh.wuye.model.entity.keyEvent.EventTypeTwo;
import com.zh.wuye.model.entity.keyEvent.Organization;
import com.zh.wuye.model.response.keyEvent.AddEventResponse;
import com.zh.wuye.model.response.keyEvent.KeyEventDetailInfoResponse;
import com.zh.wuye.presenter.keyEvent.EventDetailPresenter;
import com.zh.wuye.ui.activity.keyEvent.SingleMemberManagerActivity;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.utils.TimeUtils;
import com.zh.wuye.widget.MiddleDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every request method here goes through the inherited mPresenter, which is supplied by
 * createPresenter.
 */
public class KeyEventDetailFragment extends BaseFragment<EventDetailPresenter> {
    private String eventTitle;
    /**
     * Used for the detail request and passed to the member screen, while the handle requests take
     * the id from the detail response instead.
     */
    private int eventId;
    private int isCreateGroup;
    /**
     * Hidden until getEventInfoListener finds a non-empty reject or void reason for the matching
     * scheduleType.
     */
    @BindView(R.id.error_lay)
    LinearLayout error_lay;
    @BindView(R.id.reject_reason)
    TextView reject_reason;
    @BindView(R.id.tv_item_value)
    TextView tv_item_value;
    @BindView(R.id.tv_value_item_department)
    TextView tv_value_item_department;
    @BindView(R.id.tv_value_item_applicant)
    TextView tv_value_item_applicant;

    @BindView(R.id.tv_value_item_place)
    TextView tv_value_item_place;
    @BindView(R.id.tv_value_item_happen_time)
    TextView tv_value_item_happen_time;
    @BindView(R.id.tv_value_item_applicant_time)
    TextView tv_value_item_applicant_time;
    @BindView(R.id.tv_value_item_happen_unit)
    TextView tv_value_item_happen_unit;
    @BindView(R.id.tv_value_item_event_type)
    TextView tv_value_item_event_type;
    @BindView(R.id.tv_value_item_casualties)
    TextView tv_value_item_casualties;
    @BindView(R.id.tv_value_item_loss_estimate)
    TextView tv_value_item_loss_estimate;
    @BindView(R.id.tv_value_item_stakeholders_loss)
    TextView tv_value_item_stakeholders_loss;

    @BindView(R.id.tv_value_item_envir_impact)
    TextView tv_value_item_envir_impact;
    @BindView(R.id.tv_value_item_negative_impact)
    TextView tv_value_item_negative_impact;
    @BindView(R.id.tv_value_item_other_loss)
    TextView tv_value_item_other_loss;
    @BindView(R.id.tv_value_item_event_brief)
    TextView tv_value_item_event_brief;
    @BindView(R.id.tv_value_item_event_analysis)
    TextView tv_value_item_event_analysis;
    @BindView(R.id.tv_value_item_process_plan)
    TextView tv_value_item_process_plan;

    /**
     * Action area shown only for scheduleType "1" when userMenu contains "3", and hidden for every
     * other non-null scheduleType.
     */
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    // 损失预估的文字资源，按 futurePrices - 1 取值
    int[] futurePrices = new int[]{R.string.future_prices_1, R.string.future_prices_2, R.string.future_prices_3, R.string.future_prices_4,
            R.string.future_prices_5, R.string.future_prices_6, R.string.future_prices_7};
    /**
     * Lookup tables filled once from the select response; getEventInfoListener matches the event's
     * ids against them, so they must be loaded first.
     */
    public List<Organization> organizationList = new ArrayList<>();
    List<EventTypeOne> eventTypeOnes = new ArrayList<>();
    List<EventTypeTwo> eventTypeTwos = new ArrayList<>();
    /**
     * Stays null until the detail arrives; waste, reBut and pass dereference it for the id and
     * title.
     */
    private KeyEventDetailInfoResponse mKeyEventDetailInfoResponse;

    /**
     * Packs the three values into the argument Bundle under the keys that initView reads back.
     */
    public static KeyEventDetailFragment newInstance(int eventId, String eventTitle, int isCreateGroup) {
        KeyEventDetailFragment fragment = new KeyEventDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("eventId", eventId);
        bundle.putString("eventTitle", eventTitle);
        bundle.putInt("isCreateGroup", isCreateGroup);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_event_detail;
    }

    @Override
    protected void initView(View view) {
        // The keys must match those written in newInstance, or getInt falls back to 0.
        eventId = getArguments().getInt("eventId");
        eventTitle = getArguments().getString("eventTitle");
        isCreateGroup = getArguments().getInt("isCreateGroup");
        // Starts the two-step load; the detail request is sent from the select callback, not from
        // here.
        getEventSelectItem();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected EventDetailPresenter createPresenter() {
        return new EventDetailPresenter(this);
    }

    //获取重大事件详情
    private void getEventInfo() {
        // Code "04" selects the detail request; its answer is delivered to getEventInfoListener.
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", "04");
        map.put("eventId", eventId);
        map.put("userId", PreferenceManager.getUserId());
        mPresenter.getEventDetailInfo(map);
    }

    //获取重大事件添加select的数据
    private void getEventSelectItem() {
        // Shows the loading indicator before the first of the two chained requests.
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", "01");
        map.put("userId", PreferenceManager.getUserId());
        mPresenter.getEventSelectItem(map);
    }

    public void getInfoExListener(AddEventResponse response) {
        // Lists are appended only on msgCode "00", and each null list is skipped on its own.
        if (response.msgCode.equals("00")){
            if (response.organization!=null)
                organizationList.addAll(response.organization);
            if (response.typeList!=null)
                eventTypeOnes.addAll(response.typeList);
            if (response.dataList!=null)
                eventTypeTwos.addAll(response.dataList);
        }
        // Called whatever the msgCode, so the detail still loads when the select call fails, but
        // the unit and type names then stay blank.
        getEventInfo();
    }

    public void getEventInfoListener(KeyEventDetailInfoResponse mKeyEventDetailInfoResponse) {
        tv_item_value.setText(mKeyEventDetailInfoResponse.title);
        tv_value_item_department.setText(mKeyEventDetailInfoResponse.department);
        tv_value_item_applicant.setText(mKeyEventDetailInfoResponse.declarerName);
        this.mKeyEventDetailInfoResponse = mKeyEventDetailInfoResponse;
        // A rejected event ("2") shows its mark and a voided one ("3") shows its reason, matching
        // what reBut and waste send; an empty text leaves error_lay hidden.
        if ("2".equals(mKeyEventDetailInfoResponse.scheduleType)) {
            if (!TextUtils.isEmpty(mKeyEventDetailInfoResponse.mark)) {
                error_lay.setVisibility(View.VISIBLE);
                reject_reason.setText("驳回原因：" + mKeyEventDetailInfoResponse.mark);
            }
        }else if ("3".equals(mKeyEventDetailInfoResponse.scheduleType)){
            if (!TextUtils.isEmpty(mKeyEventDetailInfoResponse.reason)) {
                error_lay.setVisibility(View.VISIBLE);
                reject_reason.setText("作废原因：" + mKeyEventDetailInfoResponse.reason);
            }
        }
        if (mKeyEventDetailInfoResponse.address != null) {
            tv_value_item_place.setText(mKeyEventDetailInfoResponse.address);
        }
        // The times arrive as numeric strings; each is parsed to a Long and formatted by
        // TimeUtils.
        tv_value_item_happen_time.setText(TimeUtils.getY_M_D_H_M_String(Long.valueOf(mKeyEventDetailInfoResponse.happenTime)));
        tv_value_item_applicant_time.setText(TimeUtils.getY_M_D_H_M_String(Long.valueOf(mKeyEventDetailInfoResponse.declareTime)));
        //  事发部门
        if (mKeyEventDetailInfoResponse.organization!=null)
        for (Organization organization : organizationList){
            // The event stores the organization id as text, so each id is turned into a string for
            // comparison (id 12 matches "12"); the loop never stops early, so the last match wins.
            if (mKeyEventDetailInfoResponse.organization.equals(organization.id+""))
                tv_value_item_happen_unit.setText(organization.name);
        }
        // eventType is matched against a second-level id, and that entry's code against a
        // first-level id, which gives text such as "parent->child". The break leaves only the
        // inner loop.
        for (EventTypeTwo mEventTypeTwo : eventTypeTwos){
            if (mKeyEventDetailInfoResponse.eventType==mEventTypeTwo.id){
                for (EventTypeOne eventTypeOne : eventTypeOnes){
                    if (mEventTypeTwo.code.equals(eventTypeOne.id+"")){
                        tv_value_item_event_type.setText(eventTypeOne.name+"->"+mEventTypeTwo.value);
                        break;
                    }
                }
            }
        }
        if (mKeyEventDetailInfoResponse.casualty != null) {
            tv_value_item_casualties.setText(mKeyEventDetailInfoResponse.casualty);
        }
        // futurePrices runs from 1 upward and maps to a zero-based index, so 3 shows
        // future_prices_3; 0 or less leaves the field untouched.
        if (mKeyEventDetailInfoResponse.futurePrices > 0) {
            tv_value_item_loss_estimate.setText(futurePrices[mKeyEventDetailInfoResponse.futurePrices - 1]);
        }

        if (mKeyEventDetailInfoResponse.aboutLossMoney != null) {
            // Appends a unit label for yuan to the amount.
            tv_value_item_stakeholders_loss.setText(mKeyEventDetailInfoResponse.aboutLossMoney + "单位/元");
        }
        if (mKeyEventDetailInfoResponse.possibleInfluence != null) {
            tv_value_item_envir_impact.setText(mKeyEventDetailInfoResponse.possibleInfluence);
        }
        if (mKeyEventDetailInfoResponse.possibleNegativeInfluence != null) {
            tv_value_item_negative_impact.setText(mKeyEventDetailInfoResponse.possibleNegativeInfluence);
        }
        if (mKeyEventDetailInfoResponse.otherDamage != null) {
            tv_value_item_other_loss.setText(mKeyEventDetailInfoResponse.otherDamage);
        }
        if (mKeyEventDetailInfoResponse.description != null) {
            tv_value_item_event_brief.setText(mKeyEventDetailInfoResponse.description);
        }
        if (mKeyEventDetailInfoResponse.eventAnalyze != null) {
            tv_value_item_event_analysis.setText(mKeyEventDetailInfoResponse.eventAnalyze);
        }
        if (mKeyEventDetailInfoResponse.processingPlan != null) {
            tv_value_item_process_plan.setText(mKeyEventDetailInfoResponse.processingPlan);
        }

        // A null scheduleType leaves both bottom panels as they were.
        if (this.mKeyEventDetailInfoResponse.scheduleType != null) {
            if (this.mKeyEventDetailInfoResponse.scheduleType.equals("1")) {
                if (this.mKeyEventDetailInfoResponse.userMenu.contains("3")) {
                    ll_bottom.setVisibility(View.VISIBLE);
                    bottom_two.setVisibility(View.VISIBLE);
                } else {
                    ll_bottom.setVisibility(View.GONE);
                    bottom_two.setVisibility(View.GONE);
                }
            } else {
                ll_bottom.setVisibility(View.GONE);
                bottom_two.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Toggled together with ll_bottom in getEventInfoListener.
     */
    @BindView(R.id.bottom_two)
    LinearLayout bottom_two;
    /**
     * These four checkboxes mirror the lever and isTimely fields and are set only by the click
     * handlers below.
     */
    @BindView(R.id.checkBox_isTimely_one)
    CheckBox checkBox_isTimely_one;
    @BindView(R.id.checkBox_isTimely_two)
    CheckBox checkBox_isTimely_two;
    @BindView(R.id.checkBox_level_one)
    CheckBox checkBox_level_one;
    @BindView(R.id.checkBox_level_two)
    CheckBox checkBox_level_two;
    /**
     * Opens the void dialog; the request is sent only after a reason is confirmed.
     */
    @OnClick(R.id.btn_waste)
    public void btn_waste(View view) {
        showWasteDialog();
    }

    // 作废弹出框
    private void showWasteDialog() {
        final MiddleDialog dialog = new MiddleDialog(getActivity());
        View view = View.inflate(getActivity(), R.layout.dialog_if_waste_event, null);
        dialog.addContentView(view);
        dialog.show();
        final EditText reason_container = view.findViewById(R.id.reason_container);
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed through hint on cancel and after a submit.
                dialog.hint();
            }
        });
        view.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reason that is blank after trimming shows a toast and keeps the dialog open,
                // so no request is sent.
                if (TextUtils.isEmpty(reason_container.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "请添加原因！", Toast.LENGTH_SHORT).show();
                    return;
                }
                waste(reason_container.getText().toString().trim());
                dialog.hint();
            }
        });
    }

    /**
     * Sends handle type "3" with the reason filled and an empty mark; getEventInfoListener later
     * shows this reason for scheduleType "3".
     */
    public void waste(String reason) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", "11");
        // Requires the detail response to be loaded, since the event id comes from it rather than
        // from the arguments.
        map.put("eventId", mKeyEventDetailInfoResponse.id);
        map.put("type", "3");
        map.put("reason", reason);
        map.put("userId", PreferenceManager.getUserId());
        map.put("mark", "");
        map.put("title", mKeyEventDetailInfoResponse.title);
        map.put("eventLevel", lever);
        map.put("isTimely", isTimely);
        mPresenter.handleEvent(map);
    }

    @OnClick(R.id.btn_rebut)
    public void btn_rebut(View view) {
        showRebutDialog();
    }

    // 驳回弹出框
    private void showRebutDialog() {
        // Same flow as showWasteDialog, but the confirmed text goes to reBut as the mark.
        final MiddleDialog dialog = new MiddleDialog(getActivity());
        View view = View.inflate(getActivity(), R.layout.dialog_if_rebut_event, null);
        dialog.addContentView(view);
        dialog.show();
        final EditText reason_container = view.findViewById(R.id.reason_container);
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.hint();
            }
        });
        view.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(reason_container.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "请添加原因！", Toast.LENGTH_SHORT).show();
                    return;
                }
                reBut(reason_container.getText().toString().trim());
                dialog.hint();
            }
        });
    }

    /**
     * Sends handle type "2" with the mark filled and an empty reason, the reverse of waste;
     * getEventInfoListener shows this mark for scheduleType "2".
     */
    private void reBut(String mark) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", "11");
        map.put("eventId", mKeyEventDetailInfoResponse.id);
        map.put("type", "2");
        map.put("reason", "");
        map.put("userId", PreferenceManager.getUserId());
        map.put("mark", mark);
        map.put("title", mKeyEventDetailInfoResponse.title);
        map.put("eventLevel", lever);
        map.put("isTimely", isTimely);
        mPresenter.handleEvent(map);
    }

    @OnClick(R.id.btn_pass)
    public void btn_pass(View view) {
        // Passing first opens the member screen with type "1"; the pass request is sent only when
        // that screen returns to onActivityResult under request code 1.
        Intent intent = new Intent(getActivity(), SingleMemberManagerActivity.class);
        intent.putExtra("type", "1");
        intent.putExtra("eventId", eventId);
        startActivityForResult(intent, 1);
    }

    /**
     * Asks for confirmation and then launches the same member screen with request code 1 that
     * btn_pass launches directly.
     */
    private void showPassDialog() {
        final MiddleDialog dialog = new MiddleDialog(getActivity());
        View view = View.inflate(getActivity(), R.layout.dialog_if_pass_event, null);
        dialog.addContentView(view);
        dialog.show();
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.hint();
            }
        });
        view.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SingleMemberManagerActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("eventId", eventId);
                startActivityForResult(intent, 1);
                dialog.hint();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled screen or a null Intent sends nothing. The returned data is only checked for
        // presence and is never read.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 1:
                    pass();
                    break;
            }
        }
    }

    /**
     * Sends handle type "5" with both reason and mark empty, using the level and timeliness chosen
     * on screen.
     */
    private void pass() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", "11");
        map.put("eventId", mKeyEventDetailInfoResponse.id);
        map.put("type", "5");
        map.put("reason", "");
        map.put("userId", PreferenceManager.getUserId());
        map.put("mark", "");
        map.put("title", mKeyEventDetailInfoResponse.title);
        map.put("eventLevel", lever);
        map.put("isTimely", isTimely);
        mPresenter.handleEvent(map);
    }


    /**
     * Shared callback for the void, reject and pass requests; on "00" it finishes the host
     * activity, and on any other code it does nothing.
     */
    public void handleEventListener(BaseResponse<BaseFragment> response) {
        if (response.msgCode.equals("00"))
            getActivity().finish();
    }

    /**
     * Event level sent as eventLevel; it holds 1 or 2 and starts at 1.
     */
    public int lever = 1;

    @OnClick(R.id.level_one)
    public void level_one(View view) {
        // Acts only when the other level is selected, so repeated taps change nothing and the two
        // checkboxes stay exclusive.
        if (lever == 2) {
            lever = 1;
            checkBox_level_one.setChecked(true);
            checkBox_level_two.setChecked(false);
        }
    }

    @OnClick(R.id.level_two)
    public void level_two(View view) {
        // Mirror of level_one: switches to 2 only from 1 and flips both checkboxes.
        if (lever == 1) {
            lever = 2;
            checkBox_level_one.setChecked(false);
            checkBox_level_two.setChecked(true);
        }
    }

    /**
     * Timeliness flag sent as isTimely; it holds 1 or 0 and starts at 1.
     */
    public int isTimely = 1;

    @OnClick(R.id.isTimely_one)
    public void isTimely_one(View view) {
        // Switches back to 1 only from 0, which keeps exactly one timeliness checkbox checked.
        if (isTimely == 0) {
            isTimely = 1;
            checkBox_isTimely_one.setChecked(true);
            checkBox_isTimely_two.setChecked(false);
        }
    }

    @OnClick(R.id.isTimely_two)
    public void isTimely_two(View view) {
        // Switches to 0 only from 1, leaving the second checkbox as the only one checked.
        if (isTimely == 1) {
            isTimely = 0;
            checkBox_isTimely_one.setChecked(false);
            checkBox_isTimely_two.setChecked(true);
        }
    }

}
