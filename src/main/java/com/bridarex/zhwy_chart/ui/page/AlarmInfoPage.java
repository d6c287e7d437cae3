/*
 * Shows alarm totals and an alarm-count line chart for one date range and project. getInstance
 * packs the range and project code into the fragment arguments. initData reads them back, picks a
 * time type, shows a loading state and calls getData, which builds the request map for the
 * presenter. The reply arrives in getDataReturn, which fills the four counters and redraws the
 * chart. refreshData repeats the request with new values without recreating the fragment.
 */
package com.bridarex.zhwy_chart.ui.page;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bridarex.zhwy_chart.R;
import com.bridarex.zhwy_chart.model.response.AlarmEquipmentResponse;
import com.bridarex.zhwy_chart.presenter.AlarmInfoPresenter;
import com.bridarex.zhwy_chart.ui.page.base.BaseFragment;
import com.bridarex.zhwy_chart.widget.ChartPoint;
import com.bridarex.zhwy_chart.widget.ItemType;
import com.bridarex.zhwy_chart.widget.LineChart;

import java.util.ArrayList;
import java.util.HashMap;

public class AlarmInfoPage extends BaseFragment<AlarmInfoPresenter> {

    /**
     * The three values travel in the argument bundle under the same keys that initData reads back.
     */
    public static AlarmInfoPage getInstance(String startTime, String endTime, String projectCode) {
        AlarmInfoPage newFragment = new AlarmInfoPage();
        Bundle bundle = new Bundle();
        bundle.putString("startTime", startTime);
        bundle.putString("endTime", endTime);
        bundle.putString("projectCode", projectCode);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    private LineChart line_chart;
    private TextView alarm_all;
    private TextView alarm_done;
    private TextView alarm_undone;
    private TextView alarm_done_ratio;

    private String startTime;
    private String endTime;
    private String projectCode;
    private int timeType = 1;//时间区间：1:同一天，4:其它时间段

    @Override
    protected AlarmInfoPresenter createPresenter() {
        return new AlarmInfoPresenter(this);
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
        return R.layout.fragment_alarm_info_chart;
    }

    @Override
    public void initView(View view) {
        line_chart = (LineChart) view.findViewById(R.id.line_chart);
        alarm_all = (TextView) view.findViewById(R.id.alarm_all);
        alarm_done = (TextView) view.findViewById(R.id.alarm_done);
        alarm_undone = (TextView) view.findViewById(R.id.alarm_undone);
        alarm_done_ratio = (TextView) view.findViewById(R.id.alarm_done_ratio);


    }

    @Override
    public void initData() {
        // Missing arguments default to empty strings, so the equals check below never runs on
        // null. Two empty values count as the same day and give timeType 1.
        startTime = getArguments().getString("startTime", "");
        endTime = getArguments().getString("endTime", "");
        projectCode = getArguments().getString("projectCode", "");
        if (startTime.equals(endTime)) {
            timeType = 1;
        } else {
            timeType = 4;
        }
        // getDataReturn later calls dismissLoadingDialog and normal on both success and failure.
        loading();
        getData();
    }

    /**
     * Each day value is widened to a whole-day bound: start gets " 00:00:00" and end gets "
     * 23:59:59", so both end days are fully included. sign is the current time in whole seconds.
     */
    public void getData() {
        HashMap<String, Object> map = new HashMap();
        map.put("sign", System.currentTimeMillis() / 1000);
        map.put("startTime", startTime + " 00:00:00");
        map.put("endTime", endTime + " 23:59:59");
        map.put("projectCode", projectCode);
        map.put("timeType", timeType);
        mPresenter.getData(map);
    }

    public void getDataReturn(AlarmEquipmentResponse response) {
        dismissLoadingDialog();
        normal();
        // The view is filled only when the code is "200". Any other code shows the server message
        // as a toast and leaves the counters and chart as they were.
        if (response.code.equals("200")) {
            alarm_all.setText(response.data.totleAlarm + "");
            alarm_done.setText(response.data.processed + "");
            alarm_undone.setText(response.data.unProcessed + "");
            alarm_done_ratio.setText(response.data.processedPercent + "%");

            // Clearing first stops repeated replies from stacking series. Each reply draws one
            // series of (time, alarmNum) points, in list order.
            line_chart.clearData();

            ArrayList<ChartPoint> points = new ArrayList<>();
            for (int i = 0; i < response.data.list.size(); i++) {
                points.add(new ChartPoint(response.data.list.get(i).time, response.data.list.get(i).alarmNum));
            }
            line_chart.addItemType(new ItemType("报警数", points, 0xffCA4BFF));
            line_chart.setType(2);
            line_chart.upadte();
        } else {
            Toast.makeText(getContext(), response.message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the same time-type rule as initData. It shows no loading state before the request,
     * although getDataReturn still dismisses one.
     */
    @Override
    public void refreshData(String startTime, String endTime, String projectCode) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.projectCode = projectCode;
        if (this.startTime.equals(this.endTime)) {
            timeType = 1;
        } else {
            timeType = 4;
        }
        getData();
    }
}
