/*
 * Shows one inspection address of a check task: a header with the task's title, times, service
 * types, cycle, problem count and status icons, above an expandable list of standards that a
 * four-tab indicator switches between. initView reads the task and address from the intent extras,
 * builds the header and adapter, then fills the header. initData marks the address and task as
 * started, passes them to the presenter and asks it to load data from the database. The adapter is
 * bound once to serviceTypeList, and every tab switch or reload refills that same list in place
 * from one of four source lists. Adding a problem opens one of two screens chosen by service type,
 * and completing writes the address and the task's finish count to the database and returns
 * RESULT_OK.
 */
package com.zh.wuye.ui.activity.weekcheck;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.wuye.R;
import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.db.gen.AddressDao;
import com.zh.wuye.model.entity.weekcheck.Address;
import com.zh.wuye.model.entity.weekcheck.WeekCheckService;
import com.zh.wuye.model.entity.weekcheck.WeekCheckTask;
import com.zh.wuye.presenter.weekcheck.CurrentAddressPresenter;
import com.zh.wuye.ui.adapter.weekcheck.CurrentAddressStandardContainerAdapter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.utils.TimeUtils;
import com.zh.wuye.widget.SelectionDialog;
import com.zh.wuye.widget.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.query.Query;

public class CurrentAddressStandardActivity extends BaseActivity<CurrentAddressPresenter> {
    /**
     * Header views are looked up in addHeader instead of being bound, because they live in the
     * inflated list header and not in the content layout.
     */
    private ImageView address_tag;
    private TextView task_name;
    private TextView task_address;
    private TextView service_name;
    private TextView tv_check_time;
    private TextView task_start_time;
    private TextView task_end_time;
    private TextView question_count;
    private TextView address_level;
    private ImageView iv_business_type;
    private ImageView get_status;
    private LinearLayout ll_pro_num;
    @BindView(R.id.toolbar_main)
    Toolbar mToolbar;
    private ViewPagerIndicator mLocalCheckIndicator;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.container)
    ExpandableListView container;
    @BindView(R.id.add_question)
    Button add_question;
    @BindView(R.id.complete)
    Button complete;

    /**
     * The adapter reads serviceTypeList directly, so that list must be changed in place and
     * followed by notifyDataSetChanged rather than replaced with a new list.
     */
    public CurrentAddressStandardContainerAdapter mCurrentAddressStandardContainerAdapter;
    public ArrayList serviceTypeList = new ArrayList();
    /**
     * One source list per tab; the chosen tab's list is copied into serviceTypeList, which is what
     * the adapter shows.
     */
    public ArrayList staffTypeList = new ArrayList();
    public ArrayList sopList = new ArrayList();
    public ArrayList resultStandardList = new ArrayList();
    public ArrayList processStandardList = new ArrayList();
    public WeekCheckTask task;
    public Address address;
    /**
     * Entries for the add-problem dialog; their order sets the dialog's item order and so decides
     * which entry a chosen position picks.
     */
    public ArrayList<WeekCheckService> serviceTypes = new ArrayList();

    @Override
    public void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new OnCommonBackListener());

        // Both extras are required; a missing bundle or key fails here or at the first field
        // access below.
        task = (WeekCheckTask) getIntent().getExtras().getSerializable("task");
        address = (Address) getIntent().getExtras().getSerializable("address");

        // Status "2" is what complete() writes, so an address already completed has no complete
        // button.
        if (address.status.equals("2")) {
            complete.setVisibility(View.GONE);
        }
        // addHeader must run before setTaskUI, because setTaskUI writes into the header's views.
        addHeader();
        mCurrentAddressStandardContainerAdapter = new CurrentAddressStandardContainerAdapter(serviceTypeList, this);
        container.setAdapter(mCurrentAddressStandardContainerAdapter);
        setTaskUI();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Reloads both rows by keyID so the header reflects what other screens saved, then redraws
        // it; the intent passed in is not read.
        address = GreenDaoManager.getInstance().getSession().getAddressDao().load(address.keyID);
        task = GreenDaoManager.getInstance().getSession().getWeekCheckTaskDao().load(task.keyID);
        setTaskUI();
    }

    private void addHeader() {
        View header = View.inflate(this, R.layout.header_current_address_standard, null);
        // These lookups fill the header fields that setTaskUI writes to, so they must all happen
        // before the header is shown.
        mLocalCheckIndicator = header.findViewById(R.id.vpi_current_address);
        address_tag = header.findViewById(R.id.address_tag);
        task_name = header.findViewById(R.id.task_name);
        task_address = header.findViewById(R.id.task_address);
        service_name = header.findViewById(R.id.service_name);
        tv_check_time = header.findViewById(R.id.tv_check_time);
        task_start_time = header.findViewById(R.id.task_start_time);
        task_end_time = header.findViewById(R.id.task_end_time);
        question_count = header.findViewById(R.id.question_count);
        address_level = header.findViewById(R.id.address_level);
        iv_business_type = header.findViewById(R.id.iv_business_type);
        get_status = header.findViewById(R.id.get_status);
        ll_pro_num = header.findViewById(R.id.ll_pro_num);

        // titles is set by a field initializer, so it already holds its four entries here even
        // though it is declared further down.
        mLocalCheckIndicator.setItemTitles(titles);
        mLocalCheckIndicator.setSwitchListener(new PagerIndicatorSwitchListener());

        // As a list header it scrolls together with the standards below it.
        container.addHeaderView(header);
    }

    private List<String> titles = Arrays.asList("结果标准", "过程标准", "人员标准", "SOP");


    private void setTaskUI() {
        // For a looping task, unless its cycle starts with frequency 1 at level 0, the part of the
        // title before the first dash is shown in blue. Example: "12-Floor A" gives number "12"
        // and name "-Floor A", so the dash stays in the uncoloured part. cycFreq must have at
        // least two comma-separated parts here.
        if (task.isLoop == 1 && !(task.cycFreq.split(",")[1].equals("0") && task.cycFreq.split(",")[0].equals("1"))) {//表示有循环任务
            String number = task.taskTitle.split("-")[0];
            String name = task.taskTitle.substring(number.length());
            String titletext = "<font color='#1ba2e8'>" + number + "</font>" + name;
            // Html.fromHtml(String) is deprecated from API 24, so the overload that takes a mode
            // flag is used there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                task_name.setText(Html.fromHtml(titletext, Html.FROM_HTML_MODE_LEGACY));
            } else {
                task_name.setText(Html.fromHtml(titletext));
            }
        } else {
            task_name.setText(task.taskTitle);
        }
        task_address.setText(address.fullpath);
        task_start_time.setText("开始：" + TimeUtils.getM_D_H_M_String(task.examineBeginTime));
        task_end_time.setText("结束：" + TimeUtils.getM_D_H_M_String(task.examineEndTime));
        if (task.isLoop == 1) {
            // The cycle text comes from getPositionFreq; for example, cycFreq "2,1,3" appends
            // "3次/2周".
            service_name.setText("服务类型：" + getServiceFormObjStandard(task.serviceName) + "。循环任务:" + getPositionFreq(task.cycFreq));
        } else {
            service_name.setText("服务类型：" + getServiceFormObjStandard(task.serviceName));
        }
        // A null isImportant counts as important; only the exact value "0" shows the non-important
        // label.
        if (address.isImportant != null && address.isImportant.equals("0")) {
            address_level.setText("非重点");
        } else {
            address_level.setText("重点");
        }

        question_count.setText("" + address.problemNum);
        // Any businessType other than "1", "2" or "3" hides the icon.
        if (task.businessType.equals("1")) {//抽查
            iv_business_type.setImageResource(R.drawable.icon_l_choucha);
        } else if (task.businessType.equals("2")) {
            iv_business_type.setImageResource(R.drawable.icon_l_zicha);
        } else if (task.businessType.equals("3")) {
            iv_business_type.setImageResource(R.drawable.icon_l_zuoye);
        } else {
            iv_business_type.setVisibility(View.GONE);
        }

        // executeStatus picks the tag background; an unknown value hides the tag.
        if (task.executeStatus.equals("3")) {//已完成
            address_tag.setBackgroundResource(R.drawable.icon_wancheng);
        } else if (task.executeStatus.equals("4")) {//未完成
            address_tag.setBackgroundResource(R.drawable.icon_weiwan);
        } else if (task.executeStatus.equals("2")) {//进行中
            address_tag.setBackgroundResource(R.drawable.icon_blue);
        } else if (task.executeStatus.equals("1")) {//待执行
            address_tag.setBackgroundResource(R.drawable.daizhixing);
        } else {
            address_tag.setVisibility(View.GONE);
        }
        // Once the check window has passed, the tag chosen above is overridden unless
        // executeStatus is "3": with applyStatus -1 it shows the unfinished icon, otherwise it is
        // hidden.
        if (task.examineEndTime < System.currentTimeMillis()) {//表示超过检查结束时间
            if (task.applyStatus == -1 && !task.executeStatus.equals("3")) {
                address_tag.setBackgroundResource(R.drawable.icon_weiwan);
            } else {
                if (!task.executeStatus.equals("3")) {
                    address_tag.setVisibility(View.GONE);
                }
            }
        }

        // applyStatus 0, 1 and 2 each show their own icon. -1 shows the overtime icon only when
        // the window has passed and executeStatus is not "3". Every other value hides the icon.
        if (task.applyStatus == -1) {
            if (task.examineEndTime < System.currentTimeMillis() && !task.executeStatus.equals("3")) {
                get_status.setVisibility(View.VISIBLE);
                get_status.setImageResource(R.drawable.icon_work_order_overtime);
            } else {
                get_status.setVisibility(View.GONE);
            }
        } else if (task.applyStatus == 0) {
            get_status.setVisibility(View.VISIBLE);
            get_status.setImageResource(R.drawable.icon_tijiao);
        } else if (task.applyStatus == 1) {
            get_status.setVisibility(View.VISIBLE);
            get_status.setImageResource(R.drawable.icon_shenpi);
        } else if (task.applyStatus == 2) {
            get_status.setVisibility(View.VISIBLE);
            get_status.setImageResource(R.drawable.icon_no);
        } else {
            get_status.setVisibility(View.GONE);
        }
    }


    @Override
    public void initData() {
        // Opening the screen moves a new address from "0" to "1" and a pending task from "1" to
        // "2"; any other status is left unchanged.
        if (address.status.equals("0")) {
            address.status = "1";
        }
        if (task.executeStatus.equals("1")) {//待执行
            task.executeStatus = "2";
        }

        // The start time is stored once, as milliseconds in a string, so reopening the address
        // keeps the first visit's time.
        if (address.checkBeginTime == null) {
            address.checkBeginTime = "" + System.currentTimeMillis();
        }
        // Relies on task and address having been read in initView; the changed objects go to the
        // presenter before the data is requested.
        mPresenter.updateData(address, task);
        mPresenter.getDataFromDB();
    }

    @Override
    public void initListener() {
    }

    @Override
    protected CurrentAddressPresenter createPresenter() {
        return new CurrentAddressPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_current_address_standard;
    }

    @OnClick(R.id.add_question)
    public void add_question(View view) {
        // str[i] matches serviceTypes.get(i), so the position the dialog returns maps back to the
        // same entry.
        String[] str = new String[serviceTypes.size()];
        for (int i = 0; i < serviceTypes.size(); i++) {
            str[i] = serviceTypes.get(i).serviceName;
        }
        // An empty serviceTypes list gives a dialog with nothing to pick.
        new SelectionDialog(CurrentAddressStandardActivity.this, str, "发生问题的服务类别").showMiddleDialog().setOnSureClickListener(new SelectionDialog.OnSureClickListener() {
            @Override
            public void OnSure(int position, String content) {
                // Service type "45" opens AddProblemActivity with the extra key "service_type";
                // every other type opens NonComplianceTastActivity with "serviceType", so each
                // receiver must read its own key.
                if (serviceTypes.get(position).serviceType.equals("45")) {
                    Intent intent = new Intent(CurrentAddressStandardActivity.this, AddProblemActivity.class);
                    intent.putExtra("task", task);
                    intent.putExtra("address", address);
                    intent.putExtra("service_type", serviceTypes.get(position));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(CurrentAddressStandardActivity.this, NonComplianceTastActivity.class);
                    intent.putExtra("task", task);
                    intent.putExtra("address", address);
                    intent.putExtra("serviceType", serviceTypes.get(position));
                    startActivity(intent);
                }

            }
        });
    }


    @OnClick(R.id.complete)
    public void complete(View view) {
        // The address is saved before the query runs, so it is counted among the finished ones.
        address.status = "2";
        address.checkEndTime = "" + System.currentTimeMillis();
        GreenDaoManager.getInstance().getSession().getAddressDao().update(address);

        // Counts this task and plan's addresses whose status is "2". For example, if two of five
        // addresses were already done, completing a third makes finishCount 3.
        Query<Address> query = GreenDaoManager.getInstance().getSession().getAddressDao().queryBuilder().where(AddressDao.Properties.TaskId.eq(task.taskId), AddressDao.Properties.PlanId.eq(task.planId), AddressDao.Properties.Status.eq("2")).build();
        // Each list() call runs the query again, so the size comes from a second run.
        if (query != null && query.list() != null) {
            task.finishCount = query.list().size();
        }
        GreenDaoManager.getInstance().getSession().getWeekCheckTaskDao().update(task);

        // Reports success to whichever screen started this one for a result.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returning screen triggers a reload, whatever the request or result code;
        // initListener itself does nothing.
        mPresenter.getDataFromDB();
        initListener();
    }

    /**
     * Refills serviceTypeList from the chosen tab's source list: positions 0, 1 and 2 pick the
     * first three lists, and any other position picks sopList. It acts only when isFromUser is
     * false, and it always returns true.
     */
    private class PagerIndicatorSwitchListener implements ViewPagerIndicator.ClickListener {
        @Override
        public boolean onClick(int position, boolean isFromUser, int code) {
            if (!isFromUser) {
                if (position == 0) {//结果标准
                    serviceTypeList.clear();
                    serviceTypeList.addAll(resultStandardList);
                    mCurrentAddressStandardContainerAdapter.notifyDataSetChanged();
                    // Group 0 is expanded only when a group exists, since an empty list has no
                    // group to expand.
                    if (serviceTypeList.size() > 0) {
                        container.expandGroup(0);
                    }

                } else if (position == 1) {//过程标准
                    serviceTypeList.clear();
                    serviceTypeList.addAll(processStandardList);
                    mCurrentAddressStandardContainerAdapter.notifyDataSetChanged();
                    if (serviceTypeList.size() > 0) {
                        container.expandGroup(0);
                    }
                } else if (position == 2) {//人员标准
                    serviceTypeList.clear();
                    serviceTypeList.addAll(staffTypeList);
                    mCurrentAddressStandardContainerAdapter.notifyDataSetChanged();
                    if (serviceTypeList.size() > 0) {
                        container.expandGroup(0);
                    }
                } else {//SOP
                    serviceTypeList.clear();
                    serviceTypeList.addAll(sopList);
                    mCurrentAddressStandardContainerAdapter.notifyDataSetChanged();
                    if (serviceTypeList.size() > 0) {
                        container.expandGroup(0);
                    }
                }
            }
            return true;
        }
    }

    /**
     * Resets the shown list to resultStandardList, the first tab's source, and opens its first
     * group, as a switch to position 0 does.
     */
    public void getDataBack() {
        serviceTypeList.clear();
        serviceTypeList.addAll(resultStandardList);
        mCurrentAddressStandardContainerAdapter.notifyDataSetChanged();
        if (serviceTypeList.size() > 0) {
            container.expandGroup(0);
        }
    }

    public String getServiceFormObjStandard(String serviceTypeObjStandard) {
        String serviceTypeStandard = "";
        String[] objectServiceClass = serviceTypeObjStandard.split("@@");
        for (int j = 0; j < objectServiceClass.length; j++) {
            String[] objectScheduleGroup = objectServiceClass[j].split("##");
            if (objectScheduleGroup.length > 1 && objectScheduleGroup[1] != null) {
                if (serviceTypeStandard.length() == 0) {
                    serviceTypeStandard = objectScheduleGroup[1];
                } else {
                    serviceTypeStandard = serviceTypeStandard + "," + objectScheduleGroup[1];
                }
            }
        }
        return serviceTypeStandard;
    }

    //组装循环任务
    public String getPositionFreq(String cycFreq) {
        // Returns an empty string for null or empty input.
        String text = "";
        if (!TextUtils.isEmpty(cycFreq)) {
            String string = "" + cycFreq;
            // Expects three parts: frequency, level and count. A frequency above 1 is written
            // before the unit, so "2,1,3" gives "3次/2周", while "1,2,4" gives "4次/月". Fewer parts,
            // or a non-numeric frequency or level, throw.
            String[] cycFreqs = string.split(",");//频率,等级,次数
            if (Integer.parseInt(cycFreqs[0]) > 1) {
                text = cycFreqs[2] + "次/" + cycFreqs[0] + getStandardLevel(Integer.parseInt(cycFreqs[1]));
            } else {
                text = cycFreqs[2] + "次/" + getStandardLevel(Integer.parseInt(cycFreqs[1]));
            }
        }
        return text;
    }

    /**
     * Maps levels 0 to 4 to a time unit; any other value gives an empty string.
     */
    public String getStandardLevel(int cycFreq) {
        String text = "";
        switch (cycFreq) {
            case 0:
                text = "日";
                break;
            case 1:
                text = "周";
                break;
            case 2:
                text = "月";
                break;
            case 3:
                text = "季";
                break;
            case 4:
                text = "年";
                break;
        }
        return text;
    }
}
