/*
 * Shows three exception counts for one project over a range of days as a horizontal bar chart:
 * door timeouts, order timeouts and negative comments. initData reads the arguments from
 * getInstance and sets the type flag sent with the request. getData passes the map to the
 * presenter built with this page. getDataReturn rebuilds the chart from an UnusualOrderResponse,
 * and refreshData repeats the flag choice for a new range before fetching.
 */
package com.bridarex.zhwy_chart.ui.page;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.bridarex.zhwy_chart.R;
import com.bridarex.zhwy_chart.model.response.UnusualOrderResponse;
import com.bridarex.zhwy_chart.presenter.ExceptionWorkSheetPresenter;
import com.bridarex.zhwy_chart.ui.page.base.BaseFragment;
import com.bridarex.zhwy_chart.widget.HorizontalBarChart;
import com.bridarex.zhwy_chart.widget.ItemType;

import java.util.HashMap;

public class ExceptionWorkSheetPage extends BaseFragment<ExceptionWorkSheetPresenter> {
    private String startTime;
    private String endTime;
    private String projectCode;
    /**
     * This flag is sent under the key "type": 0 for a same-day range and 1 for any other. It is
     * recomputed before each request.
     */
    private int timeType = 0;
    private HorizontalBarChart bar_chart;

    public static ExceptionWorkSheetPage  getInstance(String startTime,String endTime,String projectCode) {
        ExceptionWorkSheetPage page = new ExceptionWorkSheetPage();
        Bundle bundle = new Bundle();
        bundle.putString("startTime",startTime);
        bundle.putString("endTime",endTime);
        bundle.putString("projectCode",projectCode);
        page.setArguments(bundle);
        return page;
    }

    @Override
    protected ExceptionWorkSheetPresenter createPresenter() {
        return new ExceptionWorkSheetPresenter(this);
    }

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_exception_work_sheet;
    }

    @Override
    public void initView(View view) {
        bar_chart = view.findViewById(R.id.bar_chart);
    }

    @Override
    public void initData() {
        startTime = getArguments().getString("startTime","");
        endTime = getArguments().getString("endTime","");
        projectCode = getArguments().getString("projectCode","");
        // Equal start and end strings mean a single day, so the flag is 0.
        if(startTime.equals(endTime)){
            timeType = 0;
        }else {
            timeType = 1;
        }
        loading();
        getData();
    }

    /**
     * Both bounds get their time of day, so whole days are covered. The sign is the current time
     * in whole seconds.
     */
    public void  getData(){
        HashMap hashMap = new HashMap();
        hashMap.put("sign",System.currentTimeMillis()/1000);
        hashMap.put("startTime",startTime+" 00:00:00");
        hashMap.put("endTime",endTime+" 23:59:59");
        hashMap.put("projectCode",projectCode);
        hashMap.put("type",timeType);
        mPresenter.getData(hashMap);
    }

    public void getDataReturn(UnusualOrderResponse response){
        dismissLoadingDialog();
        normal();
        // Both a code other than "200" and a null data body fall to the else branch, which calls
        // noData() and toasts response.message.
        if(response.code.equals("200") && response.data!=null){
            normal();
            // The chart is cleared first so each response replaces the three bars, which are
            // always added in the same order.
            bar_chart.clearData();
            bar_chart.addItemTipe(new ItemType("上门超时数",response.data.doorTimeoutNumber));
            bar_chart.addItemTipe(new ItemType("接单超时数",response.data.orderTimeoutNumber));
            bar_chart.addItemTipe(new ItemType("差评数",response.data.negativeCommentNumber));
            bar_chart.commit();
        }else{
            noData();
            Toast.makeText(getContext(),response.message,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void refreshData(String startTime, String endTime, String projectCode) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.projectCode = projectCode;
        if(this.startTime.equals(this.endTime)){
            timeType = 0;
        }else{
            timeType = 1;
        }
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
