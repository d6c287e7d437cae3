/*
 * Shows counts of customer and public work orders for a date range and project from the fragment
 * arguments. initData reads the arguments, works out timeType and calls getData; refreshData
 * replaces them and calls getData again. getDataReturn writes the two totals and draws one line
 * series per order kind, or shows the no-data state and a toast on failure.
 */
package com.bridarex.zhwy_chart.ui.page;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bridarex.zhwy_chart.R;
import com.bridarex.zhwy_chart.model.response.OrderTypeResponse;
import com.bridarex.zhwy_chart.presenter.WorkSheetTypePresenter;
import com.bridarex.zhwy_chart.ui.page.base.BaseFragment;
import com.bridarex.zhwy_chart.widget.ItemType;
import com.bridarex.zhwy_chart.widget.LineChart;

import java.util.HashMap;

public class WorkSheetTypePage extends BaseFragment<WorkSheetTypePresenter> {
    private LineChart line_chart;
    private TextView tv_customer, tv_common;
    private String startTime, endTime, projectCode;
    /**
     * 0 when startTime equals endTime, 1 otherwise. getData sends it under "type" and the chart
     * uses it as its type.
     */
    private int timeType = 0;

    /**
     * Stores the three strings as arguments; initData reads them back through getArguments().
     */
    public static WorkSheetTypePage getInstance(String startTime, String endTime, String projectCode) {
        WorkSheetTypePage fragment = new WorkSheetTypePage();
        Bundle bundle = new Bundle();
        bundle.putString("startTime", startTime);
        bundle.putString("endTime", endTime);
        bundle.putString("projectCode", projectCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected WorkSheetTypePresenter createPresenter() {
        return new WorkSheetTypePresenter(this);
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
        return R.layout.fragment_work_sheet_type;
    }

    @Override
    public void initView(View rootView) {
        line_chart = (LineChart) rootView.findViewById(R.id.line_chart);
        tv_customer = (TextView) rootView.findViewById(R.id.tv_customer);
        tv_common = (TextView) rootView.findViewById(R.id.tv_common);

    }

    /**
     * Reads the shared range fields, so initData or refreshData must set them first. sign is Unix
     * seconds, and the dates cover whole days from 00:00:00 to 23:59:59.
     */
    public void getData() {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("sign", System.currentTimeMillis() / 1000);
        maps.put("startTime", startTime + " 00:00:00");
        maps.put("endTime", endTime + " 23:59:59");
        maps.put("projectCode", projectCode);
        maps.put("type", timeType);
        mPresenter.getData(maps);
    }

    @Override
    public void initData() {
        startTime = getArguments().getString("startTime", "");
        endTime = getArguments().getString("endTime", "");
        projectCode = getArguments().getString("projectCode", "");
        // Two missing dates both default to "" and so count as a single day.
        if (startTime.equals(endTime)) {
            timeType = 0;
        } else {
            timeType = 1;
        }
        loading();
        getData();
    }

    /**
     * normal() and dismissLoadingDialog() run before the check. A failed reply, or one without
     * data, then calls noData() and shows its message.
     */
    public void getDataReturn(OrderTypeResponse response) {
        normal();
        dismissLoadingDialog();
        if (response.code.equals("200") && response.data != null) {
            tv_customer.setText("" + response.data.costomerOrder);
            tv_common.setText("" + response.data.publicOrder);
            // Clearing first leaves only this reply's two series. The public list is added first,
            // before the customer list.
            line_chart.clearData();
            line_chart.addItemType(new ItemType("公共单", response.data.publicOrderList, 0xffca4bff));
            line_chart.addItemType(new ItemType("客户单", response.data.costomerOrderList, 0xff74b7e8));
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
