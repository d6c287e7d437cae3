/*
 * Shows problem-report counts (all, undone, done and a done percentage) plus a line chart of up to
 * three series, for a project and date range. getInstance packs the dates and project code into
 * arguments. initData reads them, sets timeType and calls getData, which passes a parameter map to
 * the presenter. A ReportResponse handed to getDataReturn fills the texts and rebuilds the chart,
 * and refreshData swaps in a new range and project and requests again. The same timeType value
 * goes both into the request and into the chart's setType.
 */
package com.bridarex.zhwy_chart.ui.page;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bridarex.zhwy_chart.R;
import com.bridarex.zhwy_chart.model.response.ReportResponse;
import com.bridarex.zhwy_chart.presenter.ProblemReportSheetPresenter;
import com.bridarex.zhwy_chart.ui.page.base.BaseFragment;
import com.bridarex.zhwy_chart.widget.ItemType;
import com.bridarex.zhwy_chart.widget.LineChart;

import java.util.HashMap;

public class ProblemReportSheetPage extends BaseFragment<ProblemReportSheetPresenter> {


    private LineChart line_chart;
    private TextView problem_report_all;
    private TextView problem_report_undone;
    private TextView problem_report_done;
    private TextView problem_report_done_ratio;

    private String startTime;
    private String endTime;
    private String projectCode;
    /**
     * 0 for a single-day range (start string equals end string) and 1 for a longer one. It is set
     * in initData and refreshData before each request.
     */
    private int timeType = 0;

    public static ProblemReportSheetPage getInstance(String startTime, String endTime, String projectCode) {
        ProblemReportSheetPage page = new ProblemReportSheetPage();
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
    protected ProblemReportSheetPresenter createPresenter() {
        return new ProblemReportSheetPresenter(this);
    }

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_problem_report;
    }

    @Override
    public void initView(View view) {
        line_chart = view.findViewById(R.id.line_chart);
        problem_report_all=view.findViewById(R.id.problem_report_all);
        problem_report_undone = view.findViewById(R.id.problem_report_undone);
        problem_report_done = view.findViewById(R.id.problem_report_done);
        problem_report_done_ratio=view.findViewById(R.id.problem_report_done_ratio);
    }

    @Override
    public void initData() {
        startTime = getArguments().getString("startTime", "");
        endTime = getArguments().getString("endTime", "");
        projectCode=getArguments().getString("projectCode", "");
        if (startTime.equals(endTime)) {
            timeType = 0;
        } else {
            timeType = 1;
        }
        loading();
        getData();
    }

    @Override
    public int setStatusBarColor() {
        return 0;
    }

    /**
     * The time suffixes make the range cover whole days. sign is the current epoch time in whole
     * seconds.
     */
    public void getData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sign", System.currentTimeMillis() / 1000);
        params.put("startTime", startTime + " 00:00:00");
        params.put("endTime", endTime + " 23:59:59");
        params.put("projectCode", projectCode);
        params.put("timeType", timeType);
        mPresenter.getData(params);
    }

    public void getDataReturn(ReportResponse response) {
        normal();
        dismissLoadingDialog();
        // A non-"200" code skips both the counts and the chart, leaving the last shown values, and
        // only shows the message.
        if (response.code.equals("200")) {
            // Without data or allVo the four count texts keep whatever they showed before.
            if(response.data!=null&&response.data.allVo!=null){
                problem_report_all.setText(response.data.allVo.allNum+"");
                problem_report_undone.setText(response.data.allVo.undone + "");
                problem_report_done.setText(response.data.allVo.done + "");
                if(response.data.allVo.allNum!=0) {
                    // Integer percentage, truncated: 2 done of 3 shows 66%. When allNum is 0 this
                    // text shows 0%.
                    problem_report_done_ratio.setText((response.data.allVo.done * 100 / response.data.allVo.allNum) + "%");
                } else {
                    problem_report_done_ratio.setText("0%");
                }
            }


            // Clearing first stops series from an earlier response piling up when refreshData
            // fetches again.
            line_chart.clearData();
            // Each series is added only when its list is non-null, so the chart can end up with
            // zero to three lines.
            if(response.data!=null&&response.data.allData!=null)
                line_chart.addItemType(new ItemType("报事总数", response.data.allData, 0xffca4bff));

            if(response.data!=null&&response.data.doneData!=null)
                line_chart.addItemType(new ItemType("已结单数", response.data.doneData, 0xff74b7e8));

            if(response.data!=null&&response.data.unDoneData!=null)
                line_chart.addItemType(new ItemType("未结单数", response.data.unDoneData, 0xfff7b952));
            // This is set after the series are added and before upadte, so the redraw uses the
            // current timeType.
            line_chart.setType(timeType);
            line_chart.upadte();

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
            timeType = 0;
        } else {
            timeType = 1;
        }
        getData();
    }
}
