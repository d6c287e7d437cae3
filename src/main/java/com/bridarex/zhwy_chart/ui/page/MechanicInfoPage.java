/*
 * Shows a project's equipment counts (total, online, failed) in three text views, and the online
 * share as a circular progress ring, for a date range. getInstance stores the dates and project
 * code as fragment arguments. initData reads them back, picks timeType and calls getData, which
 * hands a parameter map to the presenter. A DeviceStatusResponse passed to getDataReturn fills the
 * views, and refreshData swaps in a new range and project and requests again.
 */
package com.bridarex.zhwy_chart.ui.page;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bridarex.zhwy_chart.R;
import com.bridarex.zhwy_chart.model.response.DeviceStatusResponse;
import com.bridarex.zhwy_chart.presenter.MechanicInfoPresenter;
import com.bridarex.zhwy_chart.ui.page.base.BaseFragment;
import com.bridarex.zhwy_chart.widget.CircleProgressChart;

import java.util.HashMap;

public class MechanicInfoPage extends BaseFragment<MechanicInfoPresenter> {

    public CircleProgressChart progress_circle;
    public TextView total_num;
    public TextView online_num;
    public TextView exception_num;

    private String startTime;
    private String endTime;
    private String projectCode;
    /**
     * Set in both initData and refreshData: 1 when the start and end day strings are equal, 4
     * otherwise. It is sent to the server unchanged.
     */
    private int timeType = 1;

    public static MechanicInfoPage getInstance(String startTime, String endTime, String projectCode) {
        MechanicInfoPage page = new MechanicInfoPage();
        Bundle b = new Bundle();
        b.putString("startTime", startTime);
        b.putString("endTime", endTime);
        b.putString("projectCode", projectCode);
        page.setArguments(b);
        return page;
    }

    @Override
    protected boolean ifAddStatusBar() {
        return false;
    }

    @Override
    protected MechanicInfoPresenter createPresenter() {
        return new MechanicInfoPresenter(this);
    }

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_mechanic_info_chart;
    }

    @Override
    public void initView(View view) {
        progress_circle = view.findViewById(R.id.progress_circle);
        total_num = view.findViewById(R.id.total_num);
        online_num = view.findViewById(R.id.online_num);
        exception_num = view.findViewById(R.id.exception_num);
    }

    @Override
    public void initData() {
        // Missing arguments become empty strings, so two missing dates compare equal and give
        // timeType 1.
        startTime = getArguments().getString("startTime", "");
        endTime = getArguments().getString("endTime", "");
        projectCode=getArguments().getString("projectCode", "");
        if (startTime.equals(endTime)) {
            timeType = 1;
        } else {
            timeType = 4;
        }
        loading();
        getData();
    }

    @Override
    public int setStatusBarColor() {
        return 0;
    }

    /**
     * The day strings get time suffixes that stretch the range to whole days, so an equal start
     * and end cover one full day. sign is the current time in whole seconds, e.g. 12345678 ms
     * gives 12345.
     */
    public void getData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sign", System.currentTimeMillis() / 1000);
        params.put("startTime", startTime + " 00:00:00");
        params.put("endTime", endTime + " 23:59:59");
        params.put("projectCode",projectCode);
        params.put("timeType", timeType);
        mPresenter.getData(params);
    }

    public void getDataReturn(DeviceStatusResponse response) {
        normal();
        dismissLoadingDialog();
        // Only code "200" fills the views; any other code leaves them as they were and shows the
        // server message instead.
        if (response.code.equals("200")) {
            total_num.setText(response.data.totleEquipment + "");
            online_num.setText(response.data.onlineEquipment + "");
            exception_num.setText(response.data.failEquipment + "");
            // The float cast avoids integer division: 3 online of 4 total gives 0.75 rather than
            // 0. A zero total sets 0 instead of dividing by zero.
            if (response.data.totleEquipment != 0) {
                progress_circle.setProgress(response.data.onlineEquipment / (float) response.data.totleEquipment);
            } else {
                progress_circle.setProgress(0);
            }
            // The progress value is set first and the ring is redrawn after, so both branches pass
            // through this update.
            progress_circle.update();
        } else {
            Toast.makeText(getContext(), response.message, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void refreshData(String startTime, String endTime,String projectCode) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.projectCode=projectCode;
        if (this.startTime.equals(this.endTime)) {
            timeType = 1;
        } else {
            timeType = 4;
        }
        getData();
    }
}
