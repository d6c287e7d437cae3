/*
 * Shows task statistics for one of six task kinds over a date range and project. The kind comes
 * from the "type" argument, and the dates and project come from the fragment arguments. initView
 * binds the widgets and labels the page from type; initData reads the dates, works out the two
 * time-type codes and sends the request that matches type. refreshData does the same with new
 * values. Replies land in getDataReturn or getPaiXunDataReturn, which fill the three count views,
 * both circle charts and the line chart. The request methods read the shared fields startTime,
 * endTime, projectCode, timeType and timeTypetwo, so these must be set before any request is
 * built.
 */
package com.bridarex.zhwy_chart.ui.page;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bridarex.zhwy_chart.R;
import com.bridarex.zhwy_chart.model.response.PaxXunTaskInfoResponse;
import com.bridarex.zhwy_chart.model.response.TaskInfoResponse;
import com.bridarex.zhwy_chart.presenter.TaskInfoPresenter;
import com.bridarex.zhwy_chart.ui.page.base.BaseFragment;
import com.bridarex.zhwy_chart.widget.ChartPoint;
import com.bridarex.zhwy_chart.widget.CircleProgressChart;
import com.bridarex.zhwy_chart.widget.ItemType;
import com.bridarex.zhwy_chart.widget.LineChart;

import java.util.ArrayList;
import java.util.HashMap;

public class TaskInfoPage extends BaseFragment<TaskInfoPresenter> {
    /**
     * finish_circle_progress shows the completed share as a value from 0 to 1;
     * over_circle_progress shows a percentage rate divided by 100.
     */
    private CircleProgressChart finish_circle_progress, over_circle_progress;
    private LineChart line_chart;
    private TextView text_tag, all, done, undone;
    /**
     * Keeps its default "1" until initView reads the argument. Any value outside "1" to "6" leaves
     * the tag text as the layout set it and makes initData and refreshData send no request.
     */
    private String type = "1";//1-巡查情况 2-抄表情况 3-维保情况 4-自查任务 5-抽查任务 6-作业任务
    private String startTime, endTime, projectCode;
    /**
     * 0 when startTime equals endTime, 1 otherwise. getTaskInfo, getSpot and getSelf send it, and
     * getDataReturn passes it to line_chart.setType.
     */
    private int timeType = 0;
    /**
     * Comes from the same start/end comparison as timeType, but only patrolStatus, meterStatus and
     * maintenanceStatus send it, in place of timeType.
     */
    private int timeTypetwo = 1;//1: 单日，4: 时间段

    /**
     * Puts the four strings in the argument bundle, which initView and initData read back through
     * getArguments().
     */
    public static TaskInfoPage getInstance(String type, String startTime, String endTime, String projectCode) {
        TaskInfoPage fragment = new TaskInfoPage();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("startTime", startTime);
        bundle.putString("endTime", endTime);
        bundle.putString("projectCode", projectCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected TaskInfoPresenter createPresenter() {
        return new TaskInfoPresenter(this);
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
        return R.layout.fragment_check_info;
    }

    @Override
    public void initView(View rootView) {
        finish_circle_progress = (CircleProgressChart) rootView.findViewById(R.id.finish_circle_progress);
        over_circle_progress = (CircleProgressChart) rootView.findViewById(R.id.over_circle_progress);
        line_chart = (LineChart) rootView.findViewById(R.id.line_chart);
        text_tag = (TextView) rootView.findViewById(R.id.text_tag);
        all = (TextView) rootView.findViewById(R.id.all);
        done = (TextView) rootView.findViewById(R.id.done);
        undone = (TextView) rootView.findViewById(R.id.undone);
        // A missing key gives "", which matches none of the branches below.
        type = getArguments().getString("type", "");
        if (type.equals("1")) {
            text_tag.setText("巡查情况");
        } else if (type.equals("2")) {
            text_tag.setText("抄表情况");
        } else if (type.equals("3")) {
            text_tag.setText("维保情况");
        } else if (type.equals("4")) {
            text_tag.setText("自查任务");
        } else if (type.equals("5")) {
            text_tag.setText("抽查任务");
        } else if (type.equals("6")) {
            text_tag.setText("作业任务");
        }
    }

    @Override
    public void initData() {

        startTime = getArguments().getString("startTime", "");
        endTime = getArguments().getString("endTime", "");
        projectCode = getArguments().getString("projectCode", "");
        // Equal dates count as a single day, and so do two missing dates that both default to "".
        // Start equal to end gives timeType 0 and timeTypetwo 1; different days give 1 and 4.
        if (startTime.equals(endTime)) {
            timeType = 0;
        } else {
            timeType = 1;
        }
        if (startTime.equals(endTime)) {
            timeTypetwo = 1;
        } else {
            timeTypetwo = 4;
        }
        loading();
        // Types 1 to 3 go to methods that send timeTypetwo; types 4 to 6 go to methods that send
        // timeType.
        if (type.equals("1")) {
            patrolStatus();
        } else if (type.equals("2")) {
            meterStatus();
        } else if (type.equals("3")) {
            maintenanceStatus();
        } else if (type.equals("4")) {
            getSelf();
        } else if (type.equals("5")) {
            getSpot();
        } else if (type.equals("6")) {
            getTaskInfo();
        }

    }

    public void getTaskInfo() {
        // Every request map is built the same way. sign is the current Unix time in seconds, and
        // the dates are widened to whole days, start at 00:00:00 and end at 23:59:59.
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("sign", System.currentTimeMillis() / 1000);
        maps.put("startTime", startTime + " 00:00:00");
        maps.put("endTime", endTime + " 23:59:59");
        maps.put("projectCode", projectCode);
        maps.put("timeType", timeType);
        mPresenter.getTaskInfo(maps);
    }

    public void getSpot() {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("sign", System.currentTimeMillis() / 1000);
        maps.put("startTime", startTime + " 00:00:00");
        maps.put("endTime", endTime + " 23:59:59");
        maps.put("projectCode", projectCode);
        maps.put("timeType", timeType);
        mPresenter.getSpot(maps);
    }

    public void getSelf() {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("sign", System.currentTimeMillis() / 1000);
        maps.put("startTime", startTime + " 00:00:00");
        maps.put("endTime", endTime + " 23:59:59");
        maps.put("projectCode", projectCode);
        maps.put("timeType", timeType);
        mPresenter.getSelf(maps);
    }

    /**
     * Same as getTaskInfo, except it sends timeTypetwo (1 or 4) under the key "timeType".
     * meterStatus and maintenanceStatus differ from this only in the presenter method they call.
     */
    public void patrolStatus() {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("sign", System.currentTimeMillis() / 1000);
        maps.put("startTime", startTime + " 00:00:00");
        maps.put("endTime", endTime + " 23:59:59");
        maps.put("projectCode", projectCode);
        maps.put("timeType", timeTypetwo);
        mPresenter.patrolStatus(maps);
    }

    public void meterStatus() {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("sign", System.currentTimeMillis() / 1000);
        maps.put("startTime", startTime + " 00:00:00");
        maps.put("endTime", endTime + " 23:59:59");
        maps.put("projectCode", projectCode);
        maps.put("timeType", timeTypetwo);
        mPresenter.meterStatus(maps);
    }

    public void maintenanceStatus() {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("sign", System.currentTimeMillis() / 1000);
        maps.put("startTime", startTime + " 00:00:00");
        maps.put("endTime", endTime + " 23:59:59");
        maps.put("projectCode", projectCode);
        maps.put("timeType", timeTypetwo);
        mPresenter.maintenanceStatus(maps);
    }

    /**
     * normal() and dismissLoadingDialog() run before the code check, so the loading state ends
     * even when the reply fails and its message is shown as a toast.
     */
    public void getDataReturn(TaskInfoResponse response) {
        normal();
        dismissLoadingDialog();
        if (response.code.equals("200")) {
            // Without data or allVo, all counts and both circles reset to zero instead of keeping
            // numbers from an earlier range.
            if (response.data != null && response.data.allVo != null) {
                all.setText(response.data.allVo.allNum + "");
                done.setText(response.data.allVo.done + "");
                // Undone is derived, not sent: allNum 10 and done 7 show 3.
                undone.setText(response.data.allVo.allNum - response.data.allVo.done + "");
                if (response.data.allVo.allNum != 0) {
                    // The float casts avoid integer division, so 7 / 10 gives 0.7 rather than 0.
                    // The allNum check keeps an empty range from dividing by zero.
                    finish_circle_progress.setProgress((float) response.data.allVo.done / (float) response.data.allVo.allNum);
                } else {
                    finish_circle_progress.setProgress(0f);
                }

                finish_circle_progress.update();
                // coverageRate arrives as a percentage, so 85 becomes 0.85.
                over_circle_progress.setProgress((float) response.data.allVo.coverageRate / 100f);
                over_circle_progress.update();
            } else {
                all.setText("0");
                done.setText("0");
                undone.setText("0");
                finish_circle_progress.setProgress(0f);
                finish_circle_progress.update();
                over_circle_progress.setProgress(0f);
                over_circle_progress.update();
            }
            // The chart is cleared even when no series follow, so a reply without lists leaves an
            // empty chart. Each list is added only when it is present.
            line_chart.clearData();
            if (response.data != null && response.data.allData != null) {
                line_chart.addItemType(new ItemType("任务数", response.data.allData, 0xffca4bff));
            }
            if (response.data != null && response.data.doneData != null) {
                line_chart.addItemType(new ItemType("已完成数", response.data.doneData, 0xff74b7e8));
            }
            if (response.data != null && response.data.unDoneData != null) {
                line_chart.addItemType(new ItemType("未完成数", response.data.unDoneData, 0xfff7b952));
            }
            line_chart.setType(timeType);
            line_chart.upadte();
        } else {
            Toast.makeText(getContext(), response.message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles the PaxXunTaskInfoResponse reply shape. Both of its rates are percentages, and its
     * points must be converted to ChartPoint. It draws two series, not three.
     */
    public void getPaiXunDataReturn(PaxXunTaskInfoResponse response) {
        normal();
        dismissLoadingDialog();
        // A 200 reply without data takes the failure branch.
        if (response.code.equals("200") && response.data != null) {
            all.setText(response.data.total + "");
            done.setText(response.data.done + "");
            // Undone is total minus done. totalCompletionRate is divided by 100, so 70 fills the
            // circle to 0.7.
            undone.setText(response.data.total - response.data.done + "");
            finish_circle_progress.setProgress((float) response.data.totalCompletionRate / 100f);
            finish_circle_progress.update();
            over_circle_progress.setProgress((float) response.data.overlayRate / 100f);
            over_circle_progress.update();
            line_chart.clearData();
            ArrayList<ChartPoint> list1 = new ArrayList<>();
            // Each pPonit's time and value become one ChartPoint, in the reply's order.
            for (PaxXunTaskInfoResponse.pPonit tPonit : response.data.totalList) {
                ChartPoint chartPoint = new ChartPoint(tPonit.time, tPonit.value);
                list1.add(chartPoint);
            }
            line_chart.addItemType(new ItemType("任务数", list1, 0xffca4bff));
            ArrayList<ChartPoint> list2 = new ArrayList<>();
            for (PaxXunTaskInfoResponse.pPonit tPonit : response.data.doneList) {
                ChartPoint chartPoint = new ChartPoint(tPonit.time, tPonit.value);
                list2.add(chartPoint);
            }
            line_chart.addItemType(new ItemType("已完成数", list2, 0xff74b7e8));
            // This reply always uses chart type 2, whatever timeType holds.
            line_chart.setType(2);
            line_chart.upadte();
        } else {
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
        if (this.startTime.equals(this.endTime)) {
            timeTypetwo = 1;
        } else {
            timeTypetwo = 4;
        }
        if (type.equals("1")) {
            patrolStatus();
        } else if (type.equals("2")) {
            meterStatus();
        } else if (type.equals("3")) {
            maintenanceStatus();
        } else if (type.equals("4")) {
            getSelf();
        } else if (type.equals("5")) {
            getSpot();
        } else if (type.equals("6")) {
            getTaskInfo();
        }


    }

}
