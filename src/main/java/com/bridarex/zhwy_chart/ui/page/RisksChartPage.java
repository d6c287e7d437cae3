/*
 * Shows risk counts (all, done, undone) and the done share as a circular progress ring, for a
 * project and date range. getInstance stores the dates and project code as arguments. initData
 * reads them and calls getData, which passes the request map to the presenter. A RiskResponse
 * handed to getDataResponse fills the views, and refreshData replaces the range and project and
 * requests again. Unlike the mechanic and problem-report pages, this request carries no timeType.
 */
package com.bridarex.zhwy_chart.ui.page;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bridarex.zhwy_chart.R;
import com.bridarex.zhwy_chart.model.response.RiskResponse;
import com.bridarex.zhwy_chart.presenter.RisksChartPresenter;
import com.bridarex.zhwy_chart.ui.page.base.BaseFragment;
import com.bridarex.zhwy_chart.widget.CircleProgressChart;

import java.util.HashMap;

public class RisksChartPage extends BaseFragment<RisksChartPresenter> {

    private CircleProgressChart progress_circle;
    private TextView all_report;
    private TextView report_in;
    private TextView report_out;

    private String startTime;
    private String endTime;

    private String projectCode;
    public static RisksChartPage getInstance(String startTime, String endTime, String projectCode) {
        RisksChartPage page = new RisksChartPage();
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
    protected RisksChartPresenter createPresenter() {
        return new RisksChartPresenter(this);
    }

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_risks_chart;
    }

    @Override
    public void initView(View view) {
        progress_circle = view.findViewById(R.id.progress_circle);
        // The field names differ from the view ids: report_in shows the risk_done view and
        // report_out shows the risk_undone view.
        all_report = view.findViewById(R.id.risk_all);
        report_in = view.findViewById(R.id.risk_done);
        report_out = view.findViewById(R.id.risk_undone);
    }

    @Override
    public void initData() {
        startTime = getArguments().getString("startTime", "");
        endTime = getArguments().getString("endTime", "");
        projectCode=getArguments().getString("projectCode", "");

        loading();
        getData();
    }

    @Override
    public int setStatusBarColor() {
        return 0;
    }

    /**
     * The suffixes stretch the day strings to whole days. sign is the current time in whole
     * seconds.
     */
    private void getData() {
        HashMap<String, Object> p = new HashMap<>();
        p.put("sign", System.currentTimeMillis() / 1000);
        p.put("startTime", startTime + " 00:00:00");
        p.put("endTime", endTime + " 23:59:59");
        p.put("projectCode", projectCode);
        mPresenter.getData(p);
    }


    public void getDataResponse(RiskResponse response){
        normal();
        dismissLoadingDialog();
        if (response.code.equals("200")) {
            // A success code with null data still counts as success and shows 0 in all three
            // texts.
            all_report.setText("" + (response.data != null ? response.data.allNum : 0));
            report_in.setText("" + (response.data != null ? response.data.done : 0));
            report_out.setText("" + (response.data != null ? response.data.undone : 0));

            // Done over all as a float, e.g. 2 of 8 gives 0.25. Null data or a zero total gives 0,
            // which avoids dividing by zero.
            if (response.data != null && response.data.allNum != 0) {
                progress_circle.setProgress(response.data.done / (float) (response.data.allNum));
            } else {
                progress_circle.setProgress(0);
            }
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
        getData();
    }
}
