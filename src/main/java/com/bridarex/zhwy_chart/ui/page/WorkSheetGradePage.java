/*
 * Shows work-order counts by level for a date range and project taken from the fragment arguments.
 * initData reads the arguments, works out timeType and sends the request through getData.
 * refreshData swaps in new values and sends it again. getDataReturn writes the three totals and
 * draws one line series per level; on failure it switches to the no-data state and shows the
 * server message.
 */
package com.bridarex.zhwy_chart.ui.page;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bridarex.zhwy_chart.R;
import com.bridarex.zhwy_chart.model.response.OrderLevelResponse;
import com.bridarex.zhwy_chart.presenter.WorkSheetGradePresenter;
import com.bridarex.zhwy_chart.ui.page.base.BaseFragment;
import com.bridarex.zhwy_chart.widget.ItemType;
import com.bridarex.zhwy_chart.widget.LineChart;

import java.util.HashMap;

public class WorkSheetGradePage extends BaseFragment<WorkSheetGradePresenter> {
    private LineChart line_chart;
    private TextView normal, critical, serious;
    private String startTime, endTime, projectCode;
    /**
     * 0 when startTime equals endTime, 1 otherwise. It is sent under "type" and passed to
     * line_chart.setType.
     */
    private int timeType = 0;


    /**
     * Stores the three strings as arguments; initData reads them back through getArguments().
     */
    public static WorkSheetGradePage getInstance(String startTime, String endTime, String projectCode) {
        WorkSheetGradePage fragment = new WorkSheetGradePage();
        Bundle bundle = new Bundle();
        bundle.putString("startTime", startTime);
        bundle.putString("endTime", endTime);
        bundle.putString("projectCode", projectCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected WorkSheetGradePresenter createPresenter() {
        return new WorkSheetGradePresenter(this);
    }

    @Override
    protected boolean ifAddStatusBar() {
        return false;
    }

    @Override
    public int setStatusBarColor() {
        return 0;
    }

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_work_sheet_grade;
    }

    @Override
    public void initView(View rootView) {
        line_chart = (LineChart) rootView.findViewById(R.id.line_chart);
        normal = (TextView) rootView.findViewById(R.id.normal);
        critical = (TextView) rootView.findViewById(R.id.critical);
        serious = (TextView) rootView.findViewById(R.id.serious);
    }

    @Override
    public void initData() {
        startTime = getArguments().getString("startTime", "");
        endTime = getArguments().getString("endTime", "");
        projectCode = getArguments().getString("projectCode", "");
        // Missing dates both default to "", compare equal, and so count as a single day.
        if (startTime.equals(endTime)) {
            timeType = 0;
        } else {
            timeType = 1;
        }
        loading();
        getData();
    }

    public void getData() {
        HashMap<String, Object> maps = new HashMap<>();
        // sign is the current Unix time in seconds, and the dates cover whole days from 00:00:00
        // to 23:59:59. Here the range code goes under "type", not "timeType".
        maps.put("sign", System.currentTimeMillis() / 1000);
        maps.put("startTime", startTime + " 00:00:00");
        maps.put("endTime", endTime + " 23:59:59");
        maps.put("projectCode", projectCode);
        maps.put("type", timeType);
        mPresenter.getData(maps);
    }

    /**
     * dismissLoadingDialog() always runs, but normal() runs only on success; a failed reply, or
     * one without data, calls noData() and shows the message as a toast.
     */
    public void getDataReturn(OrderLevelResponse response) {
        dismissLoadingDialog();
        if (response.code.equals("200") && response.data != null) {
            normal();
            normal.setText(response.data.commonlyOrder + "");
            critical.setText(response.data.urgentOrder + "");
            serious.setText(response.data.crisisOrder + "");
            // Clearing first leaves only this reply's three level series on the chart.
            line_chart.clearData();
            line_chart.addItemType(new ItemType("一般工单", response.data.commonlyOrderList, 0xffca4bff));
            line_chart.addItemType(new ItemType("紧急工单", response.data.urgentOrderList, 0xff74b7e8));
            line_chart.addItemType(new ItemType("危机工单", response.data.crisisOrderList, 0xfff7b952));

            line_chart.setType(timeType);
            line_chart.upadte();
        } else {
            noData();
            Toast.makeText(getContext(), response.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void refreshData(String startTime, String endTime, String projectCode) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.projectCode = projectCode;
        if (this.startTime.equals(this.endTime)) {
            timeType = 0;
        } else {
            timeType = 1;
        }
        getData();
    }


}
