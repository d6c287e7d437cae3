/*
 * Shows work-order totals, open and closed counts and a completion ratio for a date range and
 * project from the fragment arguments. initData and refreshData set the shared range fields and
 * timeType, then call getData, which sends the request. getDataReturn writes the counts, computes
 * the ratio and draws three line series. A failed reply switches to the no-data state and shows a
 * toast.
 */
package com.bridarex.zhwy_chart.ui.page;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bridarex.zhwy_chart.R;
import com.bridarex.zhwy_chart.model.response.RepairSurveyResponse;
import com.bridarex.zhwy_chart.presenter.WorkSheetInfoPresenter;
import com.bridarex.zhwy_chart.ui.page.base.BaseFragment;
import com.bridarex.zhwy_chart.widget.ItemType;
import com.bridarex.zhwy_chart.widget.LineChart;

import java.util.HashMap;

public class WorkSheetInfoPage extends BaseFragment<WorkSheetInfoPresenter> {
    private LineChart line_chart;
    private TextView all, undone, done, done_ratio;
    private String startTime, endTime, projectCode;
    /**
     * 0 when startTime equals endTime, 1 otherwise. It is sent under "type" and used as the chart
     * type.
     */
    private int timeType = 0;


    /**
     * Stores the three strings as arguments; initData reads them back through getArguments().
     */
    public static WorkSheetInfoPage getInstance(String startTime, String endTime, String projectCode) {
        WorkSheetInfoPage fragment = new WorkSheetInfoPage();
        Bundle bundle = new Bundle();
        bundle.putString("startTime", startTime);
        bundle.putString("endTime", endTime);
        bundle.putString("projectCode", projectCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected WorkSheetInfoPresenter createPresenter() {
        return new WorkSheetInfoPresenter(this);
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
        return R.layout.fragment_work_sheet_info;
    }

    @Override
    public void initView(View rootView) {
        line_chart = (LineChart) rootView.findViewById(R.id.line_chart);
        all = (TextView) rootView.findViewById(R.id.all);
        undone = (TextView) rootView.findViewById(R.id.undone);
        done = (TextView) rootView.findViewById(R.id.done);
        done_ratio = (TextView) rootView.findViewById(R.id.done_ratio);
    }

    @Override
    public void initData() {

        startTime = getArguments().getString("startTime", "");
        endTime = getArguments().getString("endTime", "");
        projectCode = getArguments().getString("projectCode", "");
        // Two missing dates both default to "" and count as a single day.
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
        // sign is the current Unix time in seconds, and the dates are widened to whole days,
        // 00:00:00 to 23:59:59.
        maps.put("sign", System.currentTimeMillis() / 1000);
        maps.put("startTime", startTime + " 00:00:00");
        maps.put("endTime", endTime + " 23:59:59");
        maps.put("projectCode", projectCode);
        maps.put("type", timeType);
        mPresenter.getData(maps);
    }

    /**
     * normal() and dismissLoadingDialog() run before the check, so they run on failure as well;
     * noData() then takes over on failure.
     */
    public void getDataReturn(RepairSurveyResponse response) {
        normal();
        dismissLoadingDialog();
        if (response.code.equals("200") && response.data != null) {
            all.setText(response.data.orderTotal + "");
            undone.setText(response.data.notOrderTotal + "");
            done.setText(response.data.endOrderTotal + "");
            // A zero total would divide by zero, so a fixed zero ratio is shown instead.
            if (response.data.orderTotal == 0) {
                done_ratio.setText("0 %");
            } else {
                // Integer arithmetic truncates: 7 closed out of 9 gives 700 / 9 = 77, shown as
                // "77%". Multiplying before dividing keeps the result from collapsing to 0.
                done_ratio.setText(response.data.endOrderTotal * 100 / response.data.orderTotal + "%");
            }

            // Clearing first leaves only this reply's three series on the chart.
            line_chart.clearData();
            line_chart.addItemType(new ItemType("工单数", response.data.orderList, 0xffca4bff));
            line_chart.addItemType(new ItemType("已结单数", response.data.endOrderList, 0xff74b7e8));
            line_chart.addItemType(new ItemType("未结单数", response.data.notOrderList, 0xfff7b952));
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
        // Shows the loading dialog that getDataReturn dismisses when the reply arrives.
        showLoadingDialog();
        getData();
    }

}
