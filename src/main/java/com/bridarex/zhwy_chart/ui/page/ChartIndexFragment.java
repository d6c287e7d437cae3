/*
 * Home dashboard that loads today's summary figures, the user's feature permissions and the user's
 * first project, then draws counters and charts and opens detail screens. initData sends three
 * presenter requests keyed by the userCode argument. Their replies come back through
 * getPowerDataReturn, getDataBack and getProjectDataReturn. projectCode and projectName start
 * empty and change only after a successful project reply. Every tile click checks projectCode and
 * passes both values plus userCode to the chosen detail activity. Pull-to-refresh repeats the
 * index and project requests but not the permission request.
 */
package com.bridarex.zhwy_chart.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bridarex.zhwy_chart.R;
import com.bridarex.zhwy_chart.model.response.GetIndexDataResponse;
import com.bridarex.zhwy_chart.model.response.GetPowerDataResponse;
import com.bridarex.zhwy_chart.model.response.GetProjectResponse;
import com.bridarex.zhwy_chart.presenter.ChartIndexPresenter;
import com.bridarex.zhwy_chart.ui.activity.CustomerVoiceInfoActivity;
import com.bridarex.zhwy_chart.ui.activity.FixSheetActivity;
import com.bridarex.zhwy_chart.ui.activity.MechanicImplementationActivity;
import com.bridarex.zhwy_chart.ui.activity.SafetyInfoActivity;
import com.bridarex.zhwy_chart.ui.activity.SupplierCompanyInfoActivity;
import com.bridarex.zhwy_chart.ui.activity.TaskInfoActivity;
import com.bridarex.zhwy_chart.ui.page.base.BaseFragment;
import com.bridarex.zhwy_chart.utils.TimeUtils;
import com.bridarex.zhwy_chart.widget.CircleProgressChart;
import com.bridarex.zhwy_chart.widget.DoubleHorizontalBarPercentChart;
import com.bridarex.zhwy_chart.widget.HorizontalBarChart;
import com.bridarex.zhwy_chart.widget.ItemType;
import com.bridarex.zhwy_chart.widget.VerticalBarChart;

import java.util.HashMap;

public class ChartIndexFragment extends BaseFragment<ChartIndexPresenter> implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {


    /**
     * userCode is stored in the arguments and read back by initData, so it is the only input the
     * fragment needs.
     */
    public static ChartIndexFragment getInstance(String userCode) {
        ChartIndexFragment newFragment = new ChartIndexFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userCode", userCode);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    /**
     * getDataBack stops this refresh spinner whether the index request succeeds or fails.
     */
    public SwipeRefreshLayout refreshLayout;
    private LinearLayout safety_info;
    private VerticalBarChart barChart;
    private CircleProgressChart mechanics_circle_progress;
    private CircleProgressChart fix_sheet_circle_progress;
    private HorizontalBarChart mechanic_horizontal_bar;
    private HorizontalBarChart fix_sheet_horizontal_bar;
    /**
     * Drawn from the supplier input share of input plus out.
     */
    private DoubleHorizontalBarPercentChart company_percent_bar;


    /**
     * Entry tiles, all wired to onClick in initView. getPowerDataReturn can hide three of them:
     * mechanic_implementation, fix_sheet and task_info.
     */
    private LinearLayout customer_voice;
    private LinearLayout mechanic_implementation;
    private LinearLayout fix_sheet;
    private LinearLayout task_info;
    private LinearLayout supplier_company_info;

    @Override
    protected ChartIndexPresenter createPresenter() {
        return new ChartIndexPresenter(this);
    }

    @Override
    protected boolean ifAddStatusBar() {
        return false;
    }

    @Override
    public int setStatusBarColor() {
        return R.color.colorPrimary;
    }

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_layout_index_chart;
    }

    /**
     * Filled by initUi, with each group showing all, done and undone counts from one section of
     * the index reply.
     */
    public TextView key_event_all;
    public TextView key_event_done;
    public TextView key_event_undone;

    public TextView risk_all;
    public TextView risk_done;
    public TextView risk_undone;

    public TextView today_problem_report_all;
    public TextView today_problem_report_done;
    public TextView today_problem_report_undone;

    public TextView today_complain_all;
    public TextView today_complain_done;
    public TextView today_complain_undone;

    @Override
    public void initView(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshLayout);
        safety_info = (LinearLayout) view.findViewById(R.id.safety_info);
        barChart = (VerticalBarChart) view.findViewById(R.id.barChart);
        mechanics_circle_progress = (CircleProgressChart) view.findViewById(R.id.mechanics_circle_progress);
        fix_sheet_circle_progress = (CircleProgressChart) view.findViewById(R.id.fix_sheet_circle_progress);
        mechanic_horizontal_bar = (HorizontalBarChart) view.findViewById(R.id.mechanic_horizontal_bar);
        fix_sheet_horizontal_bar = (HorizontalBarChart) view.findViewById(R.id.fix_sheet_horizontal_bar);
        company_percent_bar = (DoubleHorizontalBarPercentChart) view.findViewById(R.id.company_percent_bar);
        customer_voice = (LinearLayout) view.findViewById(R.id.customer_voice);
        mechanic_implementation = (LinearLayout) view.findViewById(R.id.mechanic_implementation);
        fix_sheet = (LinearLayout) view.findViewById(R.id.fix_sheet);
        task_info = (LinearLayout) view.findViewById(R.id.task_info);
        supplier_company_info = (LinearLayout) view.findViewById(R.id.supplier_company_info);

        key_event_all = (TextView) view.findViewById(R.id.key_event_all);
        key_event_done = (TextView) view.findViewById(R.id.key_event_done);
        key_event_undone = (TextView) view.findViewById(R.id.key_event_undone);

        risk_all = (TextView) view.findViewById(R.id.risk_all);
        risk_done = (TextView) view.findViewById(R.id.risk_done);
        risk_undone = (TextView) view.findViewById(R.id.risk_undone);

        today_problem_report_all = (TextView) view.findViewById(R.id.today_problem_report_all);
        today_problem_report_done = (TextView) view.findViewById(R.id.today_problem_report_done);
        today_problem_report_undone = (TextView) view.findViewById(R.id.today_problem_report_undone);

        today_complain_all = (TextView) view.findViewById(R.id.today_complain_all);
        today_complain_done = (TextView) view.findViewById(R.id.today_complain_done);
        today_complain_undone = (TextView) view.findViewById(R.id.today_complain_undone);


        safety_info.setOnClickListener(this);
        customer_voice.setOnClickListener(this);
        mechanic_implementation.setOnClickListener(this);
        fix_sheet.setOnClickListener(this);
        task_info.setOnClickListener(this);
        supplier_company_info.setOnClickListener(this);

        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * Stay empty until a successful project reply contains at least one record. Until then,
     * onClick refuses to open any detail screen.
     */
    public String projectName = "";
    public String projectCode = "";
    public String userCode = "";//用户的编号

    /**
     * The three requests are only sent in this order. Nothing here waits for one reply before
     * handling another, so a tile can be tapped before the project reply has set projectCode.
     */
    @Override
    public void initData() {
        userCode = getArguments().getString("userCode", "");
        getPowerData();
        getData();
        getProjectData();
    }

    /**
     * Always asks for today: the formatted current day with whole-day bounds appended, plus the
     * sign in seconds. The date-range arguments used elsewhere do not apply here.
     */
    public void getData() {
        HashMap<String, Object> map = new HashMap();
        map.put("sign", System.currentTimeMillis() / 1000);
        map.put("startTime", TimeUtils.gety_m_d_String(System.currentTimeMillis()) + " 00:00:00");
        map.put("endTime", TimeUtils.gety_m_d_String(System.currentTimeMillis()) + " 23:59:59");
        map.put("userCode", userCode);
        mPresenter.getData(map);
    }

    public void getPowerData() {
        HashMap<String, Object> map = new HashMap();
        map.put("userCode", userCode);
        map.put("sign", System.currentTimeMillis() / 1000);
        mPresenter.getPowerData(map);
    }

    /**
     * Asks for the first page of at most 20 projects with an empty name filter.
     * getProjectDataReturn uses only the first record.
     */
    private void getProjectData() {
        HashMap<String, Object> map = new HashMap();
        map.put("sign", System.currentTimeMillis() / 1000);
        map.put("userCode", userCode);
        map.put("projectName", "");
        map.put("pageSize", "20");
        map.put("currentPage", "1");
        mPresenter.getProjectData(map);
    }

    /**
     * While projectCode is empty, whether because no reply has arrived or the reply had no
     * records, a toast appears and nothing opens. Otherwise each tile opens its own activity with
     * the same three extras. A view with any other id does nothing.
     */
    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(projectCode)) {
            Toast.makeText(getActivity(), "没有项目", Toast.LENGTH_SHORT).show();
            return;
        }
        if (v.getId() == R.id.safety_info) {
            Intent intent = new Intent(getActivity(), SafetyInfoActivity.class);
            intent.putExtra("projectCode", projectCode);
            intent.putExtra("projectName", projectName);
            intent.putExtra("userCode", userCode);
            startActivity(intent);
        } else if (v.getId() == R.id.customer_voice) {

            Intent intent = new Intent(getActivity(), CustomerVoiceInfoActivity.class);
            intent.putExtra("projectCode", projectCode);
            intent.putExtra("projectName", projectName);
            intent.putExtra("userCode", userCode);
            startActivity(intent);
        } else if (v.getId() == R.id.mechanic_implementation) {

            Intent intent = new Intent(getActivity(), MechanicImplementationActivity.class);
            intent.putExtra("projectCode", projectCode);
            intent.putExtra("projectName", projectName);
            intent.putExtra("userCode", userCode);
            startActivity(intent);
        } else if (v.getId() == R.id.fix_sheet) {

            Intent intent = new Intent(getActivity(), FixSheetActivity.class);
            intent.putExtra("projectCode", projectCode);
            intent.putExtra("projectName", projectName);
            intent.putExtra("userCode", userCode);
            startActivity(intent);
        } else if (v.getId() == R.id.task_info) {

            Intent intent = new Intent(getActivity(), TaskInfoActivity.class);
            intent.putExtra("projectCode", projectCode);
            intent.putExtra("projectName", projectName);
            intent.putExtra("userCode", userCode);
            startActivity(intent);
        } else if (v.getId() == R.id.supplier_company_info) {

            Intent intent = new Intent(getActivity(), SupplierCompanyInfoActivity.class);
            intent.putExtra("projectCode", projectCode);
            intent.putExtra("projectName", projectName);
            intent.putExtra("userCode", userCode);
            startActivity(intent);
        }

    }

    /**
     * The spinner is stopped before the code check, so a failed reply also ends the refresh. On
     * failure the previous figures stay on screen.
     */
    public void getDataBack(GetIndexDataResponse response) {
        refreshLayout.setRefreshing(false);
        if (response.code.equals("200")) {
            initUi(response);

        } else {
            Toast.makeText(getContext(), response.message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Acts on only three permission codes, each switching one tile between VISIBLE and GONE
     * according to enable. The other listed codes skip through continue, and unlisted codes fall
     * through untouched. A tile whose code is absent keeps its layout visibility. A non-"200"
     * reply changes no tile.
     */
    public void getPowerDataReturn(GetPowerDataResponse response) {

        if (response.code.equals("200")) {
            for (GetPowerDataResponse.DataBean dataBean : response.data) {
                if (dataBean.code.equals("2019012000000001")) {
                    continue;
                } else if (dataBean.code.equals("2019012000000002")) {
                    continue;
                } else if (dataBean.code.equals("2019012000000003")) {
                    if (dataBean.enable) {
                        mechanic_implementation.setVisibility(View.VISIBLE);
                    } else {
                        mechanic_implementation.setVisibility(View.GONE);
                    }

                } else if (dataBean.code.equals("2019012000000004")) {
                    if (dataBean.enable) {
                        fix_sheet.setVisibility(View.VISIBLE);
                    } else {
                        fix_sheet.setVisibility(View.GONE);
                    }
                } else if (dataBean.code.equals("2019012000000005")) {
                    if (dataBean.enable) {
                        task_info.setVisibility(View.VISIBLE);
                    } else {
                        task_info.setVisibility(View.GONE);
                    }
                } else if (dataBean.code.equals("2019012000000006")) {
                    continue;
                }
            }
        } else {
            Toast.makeText(getActivity(), response.message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On success with records, the first record becomes the current project. A successful reply
     * with no records leaves the earlier project selected, including after a refresh.
     */
    public void getProjectDataReturn(GetProjectResponse response) {
        if (response.code.equals("200")) {
            if (response.data != null && response.data.records != null && response.data.records.size() > 0) {
                projectName = response.data.records.get(0).name;
                projectCode = response.data.records.get(0).code;
            }
        } else {
            Toast.makeText(getActivity(), response.message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Permissions are not requested again, so tile visibility stays as first loaded. The spinner
     * ends only when getDataBack runs.
     */
    @Override
    public void onRefresh() {
        getData();
        getProjectData();
    }

    /**
     * Assumes every section of response.data is present. It is called only for "200" replies.
     */
    private void initUi(GetIndexDataResponse response) {
        key_event_all.setText(response.data.crucialData.all + "");
        key_event_done.setText(response.data.crucialData.done + "");
        key_event_undone.setText(response.data.crucialData.undone + "");

        risk_all.setText(response.data.unSaveData.all + "");
        risk_done.setText(response.data.unSaveData.done + "");
        risk_undone.setText(response.data.unSaveData.undone + "");

        today_problem_report_all.setText(response.data.reportData.all + "");
        today_problem_report_done.setText(response.data.reportData.done + "");
        today_problem_report_undone.setText(response.data.reportData.undone + "");

        today_complain_all.setText(response.data.complaintData.all + "");
        today_complain_done.setText(response.data.complaintData.done + "");
        today_complain_undone.setText(response.data.complaintData.undone + "");

        // Progress is done divided by all, as a fraction. The zero check keeps 0 divided by 0 from
        // producing NaN. For example, done 3 and all 4 give 0.75. The float cast keeps the
        // division from truncating to zero when the counts are integers.
        if (response.data.facilityData.all == 0) {
            mechanics_circle_progress.setProgress(0);
        } else {
            mechanics_circle_progress.setProgress(response.data.facilityData.done / ((float) response.data.facilityData.all));
        }
        mechanics_circle_progress.update();

        // Clearing first keeps bars from piling up across refreshes. The three bars take all, done
        // and undone in that order, and commit draws them.
        mechanic_horizontal_bar.clearData();
        mechanic_horizontal_bar.addItemTipe(new ItemType("设备总数", response.data.facilityData.all));
        mechanic_horizontal_bar.addItemTipe(new ItemType("报警数", response.data.facilityData.done));
        mechanic_horizontal_bar.addItemTipe(new ItemType("未处理", response.data.facilityData.undone));
        mechanic_horizontal_bar.commit();

        // Follows the same rule for work orders: all 10 and done 4 give 0.4, and all 0 gives 0.
        if (response.data.serviceData.all == 0) {
            fix_sheet_circle_progress.setProgress(0);
        } else {
            fix_sheet_circle_progress.setProgress(response.data.serviceData.done / ((float) response.data.serviceData.all));
        }
        fix_sheet_circle_progress.update();


        fix_sheet_horizontal_bar.clearData();
        fix_sheet_horizontal_bar.addItemTipe(new ItemType("总工单", response.data.serviceData.all));
        fix_sheet_horizontal_bar.addItemTipe(new ItemType("已完成", response.data.serviceData.done));
        fix_sheet_horizontal_bar.addItemTipe(new ItemType("未完成", response.data.serviceData.undone));
        fix_sheet_horizontal_bar.commit();


        // Six task categories are added in a fixed order from taskData, each as one bar, and drawn
        // by commit.
        barChart.clearData();
        barChart.addItemType(new ItemType("巡检", response.data.taskData.inspection));
        barChart.addItemType(new ItemType("抄表", response.data.taskData.table));
        barChart.addItemType(new ItemType("维保", response.data.taskData.protect));
        barChart.addItemType(new ItemType("自查", response.data.taskData.self));
        barChart.addItemType(new ItemType("抽查", response.data.taskData.spot));
        barChart.addItemType(new ItemType("作业", response.data.taskData.work));
        barChart.commit();

        // The percent is input over input plus out; for example, input 3 and out 1 give 0.75. When
        // both are zero, type 1 and a zero percent are set instead of dividing by zero.
        if (response.data.supplier.input + response.data.supplier.out == 0) {
            company_percent_bar.setType(1);
            company_percent_bar.setPercent(0);
        } else {
            company_percent_bar.setPercent((float) response.data.supplier.input / (response.data.supplier.input + response.data.supplier.out));
        }
        company_percent_bar.upadte();

    }
}
