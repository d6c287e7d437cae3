/*
 * Shows repair counts by type for one project over a range of days as a vertical bar chart, with
 * one bar per returned entry. initData reads the arguments stored by getInstance and derives a
 * type flag from whether the range is a single day. getData sends them to the presenter built with
 * this page. getDataReturn rebuilds the chart from a RepairTypeResponse, and refreshData swaps in
 * a new range or project before fetching again.
 */
package com.bridarex.zhwy_chart.ui.page;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.bridarex.zhwy_chart.R;
import com.bridarex.zhwy_chart.model.response.RepairTypeResponse;
import com.bridarex.zhwy_chart.presenter.FixTypePresenter;
import com.bridarex.zhwy_chart.ui.page.base.BaseFragment;
import com.bridarex.zhwy_chart.widget.ItemType;
import com.bridarex.zhwy_chart.widget.VerticalBarChart;

import java.util.HashMap;

public class FixTypePage extends BaseFragment<FixTypePresenter> {
    private String startTime;
    private String endTime;
    private String projectCode;
    /**
     * This flag is sent as "type": 0 when start and end are the same string, 1 otherwise. It is
     * set again before every request.
     */
    private int timeType = 0;

    private VerticalBarChart barChart;

    public static FixTypePage getInstance(String startTime,String endTime,String projectCode) {
        FixTypePage fixTypePage = new FixTypePage();
        Bundle bundle = new Bundle();
        bundle.putString("startTime",startTime);
        bundle.putString("endTime",endTime);
        bundle.putString("projectCode",projectCode);
        fixTypePage.setArguments(bundle);
        return fixTypePage;
    }

    @Override
    protected FixTypePresenter createPresenter() {
        return new FixTypePresenter(this);
    }

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_fix_type;
    }

    @Override
    public void initView(View view) {
        barChart = view.findViewById(R.id.barChart);
    }

    @Override
    public void initData() {
        startTime = getArguments().getString("startTime","");
        endTime = getArguments().getString("endTime","");
        projectCode = getArguments().getString("projectCode","");
        if(startTime.equals(endTime)){
            timeType = 0;
        }else{
            timeType = 1;
        }
        loading();
        getData();
    }

    /**
     * The map carries the sign in seconds, the day bounds stretched to 00:00:00 and 23:59:59, the
     * project code and the flag.
     */
    public void getData(){
        HashMap hashMap = new HashMap();
        hashMap.put("sign",System.currentTimeMillis()/1000);
        hashMap.put("startTime",startTime+" 00:00:00");
        hashMap.put("endTime",endTime+" 23:59:59");
        hashMap.put("projectCode",projectCode);
        hashMap.put("type",timeType);
        mPresenter.getData(hashMap);
    }

    public void getDataReturn(RepairTypeResponse response){
        normal();
        dismissLoadingDialog();
        // A code other than "200", or a null data body, leads to noData() and a toast of the
        // server message instead of redrawing.
        if(response.code.equals("200") && response.data != null){
            barChart.clearData();
            // Each entry in repairTypeList adds one bar, labeled by x with value y, in list order.
            // An empty list commits an empty chart.
            for (RepairTypeResponse.RepairType repairType : response.data.repairTypeList){
                barChart.addItemType(new ItemType(repairType.x,repairType.y));
            }
            barChart.commit();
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
