/*
 * Shows review counts for one project over a range of days as a horizontal bar chart with three
 * bars, taken from the reviewed, notReview and pendingReview fields. initData reads the arguments
 * that getInstance stored. getData sends them, with a time sign, to the presenter built with this
 * page. getDataReturn rebuilds the chart from a CycleResponse, and refreshData replaces the range
 * and project before requesting again.
 */
package com.bridarex.zhwy_chart.ui.page;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.bridarex.zhwy_chart.R;
import com.bridarex.zhwy_chart.model.response.CycleResponse;
import com.bridarex.zhwy_chart.presenter.CycleReviewPresenter;
import com.bridarex.zhwy_chart.ui.page.base.BaseFragment;
import com.bridarex.zhwy_chart.widget.HorizontalBarChart;
import com.bridarex.zhwy_chart.widget.ItemType;

import java.util.HashMap;

public class CycleReviewPage extends BaseFragment<CycleReviewPresenter> {
    private String startTime;
    private String endTime;
    private String projectCode;

    private HorizontalBarChart bar_chart;

    public static CycleReviewPage getInstance(String startTime,String endTime,String projectCode) {
        CycleReviewPage cycleReviewPage = new CycleReviewPage();
        Bundle bundle = new Bundle();
        bundle.putString("startTime",startTime);
        bundle.putString("endTime",endTime);
        bundle.putString("projectCode",projectCode);
        cycleReviewPage.setArguments(bundle);
        return cycleReviewPage;
    }

    @Override
    protected CycleReviewPresenter createPresenter() {
        return new CycleReviewPresenter(this);
    }

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_cycle_review;
    }

    @Override
    public void initView(View view) {
        bar_chart = view.findViewById(R.id.bar_chart);
    }

    @Override
    public void initData() {
        // The keys match those written in getInstance; an absent key becomes an empty string.
        startTime = getArguments().getString("startTime","");
        endTime = getArguments().getString("endTime","");
        projectCode = getArguments().getString("projectCode","");
        loading();
        getData();
    }

    /**
     * The start date gets " 00:00:00" and the end date " 23:59:59", so a range whose two dates are
     * equal still spans that whole day. The sign is the current time in seconds.
     */
    private void getData(){
        HashMap map = new HashMap();
        map.put("sign",System.currentTimeMillis()/1000);
        map.put("startTime",startTime+" 00:00:00");
        map.put("endTime",endTime+" 23:59:59");
        map.put("projectCode",projectCode);
        mPresenter.getData(map);
    }

    public void getDataReturn(CycleResponse response){
        dismissLoadingDialog();
        normal();
        // On code "200" the chart is cleared first, so a refresh replaces the bars instead of
        // adding to them. With null data the chart is still committed, now empty. Any other code
        // keeps the old bars and toasts the server message.
        if(response.code.equals("200")){
            bar_chart.clearData();
            if(response.data != null){
                // Bars are added in a fixed order (reviewed, notReview, pendingReview), each
                // paired with its label.
                bar_chart.addItemTipe(new ItemType("已评审",response.data.reviewed));
                bar_chart.addItemTipe(new ItemType("未评审",response.data.notReview));
                bar_chart.addItemTipe(new ItemType("待评审",response.data.pendingReview));
            }
            bar_chart.commit();
        }else {
            Toast.makeText(getContext(),response.message,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void refreshData(String startTime, String endTime, String projectCode) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.projectCode = projectCode;
        getData();
    }

    @Override
    protected boolean ifAddStatusBar() {
        return false;
    }

    @Override
    public int setStatusBarColor() {
        return Color.TRANSPARENT;
    }
}
