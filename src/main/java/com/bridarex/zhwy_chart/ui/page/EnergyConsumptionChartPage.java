/*
 * Shows energy use for one project over a range of days as a line chart with a total. One of three
 * variants is chosen by the type argument, "1", "2" or "3", matching the electricity, water and
 * gas labels. The type sets the title, unit, total label and color in initView. It also decides
 * which request method initData and refreshData call, and how getDataBack labels the series. Each
 * request carries a timeType that depends on whether the range is a single day. getDataBack turns
 * the response list into chart points and shows the total.
 */
package com.bridarex.zhwy_chart.ui.page;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bridarex.zhwy_chart.R;
import com.bridarex.zhwy_chart.model.response.PowerResponse;
import com.bridarex.zhwy_chart.presenter.EnergyConsumptionChartPresenter;
import com.bridarex.zhwy_chart.ui.page.base.BaseFragment;
import com.bridarex.zhwy_chart.widget.ChartPoint;
import com.bridarex.zhwy_chart.widget.ItemType;
import com.bridarex.zhwy_chart.widget.LineChart;

import java.util.ArrayList;
import java.util.HashMap;

public class EnergyConsumptionChartPage extends BaseFragment<EnergyConsumptionChartPresenter> {
    private String startTime;
    private String endTime;
    private String projectCode;
    /**
     * This flag is sent with every request: 1 when the start and end strings are equal, 4
     * otherwise. It is recomputed in initData and refreshData before each fetch.
     */
    private int timeType = 1;
    private TextView text_tag,unit,total_num,total_num_text;
    private LineChart line_chart;
    /**
     * type is read in initView and then used by initData, refreshData and getDataBack, so initView
     * has to run before them. A value other than "1", "2" or "3" sets no labels and sends no
     * request.
     */
    private String type;


    public static EnergyConsumptionChartPage getInstance(String type, String startTime, String endTime, String projectCode) {
        EnergyConsumptionChartPage fragment = new EnergyConsumptionChartPage();
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        bundle.putString("startTime",startTime);
        bundle.putString("endTime",endTime);
        bundle.putString("projectCode",projectCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected EnergyConsumptionChartPresenter createPresenter() {
        return new EnergyConsumptionChartPresenter(this);
    }

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_line_chart;
    }

    @Override
    public void initView(View view) {
        // The type defaults to "1" when the argument is missing.
        type = getArguments().getString("type","1");
        line_chart = view.findViewById(R.id.line_chart);
        text_tag = view.findViewById(R.id.text_tag);
        unit = view.findViewById(R.id.unit);
        total_num = view.findViewById(R.id.total_num);
        total_num_text = view.findViewById(R.id.total_num_text);
        // Each branch gives the total and the unit the same color, and getDataBack draws the line
        // of the same type in that color.
        if(type.equals("1")){
            text_tag.setText("能耗情况—用电量");
            unit.setText("kwh");
            total_num_text.setText("总用电量");
            total_num.setTextColor(0xFF74B7E8);
            unit.setTextColor(0xFF74B7E8);
        }else if(type.equals("2")){
            text_tag.setText("能耗情况—用水量");
            unit.setText("t");
            total_num_text.setText("总用水量");
            total_num.setTextColor(0xFF80C269);
            unit.setTextColor(0xFF80C269);
        }else if(type.equals("3")){
            text_tag.setText("能耗情况—用气量");
            unit.setText("t");
            total_num_text.setText("总用气量");
            total_num.setTextColor(0xFFF7B952);
            unit.setTextColor(0xFFF7B952);
        }
    }

    @Override
    public void initData() {
        startTime = getArguments().getString("startTime","");
        endTime = getArguments().getString("endTime","");
        projectCode = getArguments().getString("projectCode","");
        // This is a plain string comparison. Equal date strings send timeType 1; any other pair
        // sends 4.
        if(startTime.equals(endTime)){
            timeType = 1;
        }else{
            timeType = 4;
        }
        // The loading() call happens only on this first load; refreshData requests without it.
        loading();
        if(type.equals("1")){
            getElectricData();
        }else if(type.equals("2")){
            getWaterData();
        }else if(type.equals("3")){
            getCoalData();
        }
    }

    /**
     * The three request builders differ only in the presenter method they call. Each map carries
     * the sign in seconds, the whole-day time bounds, the project code and timeType.
     */
    public void getElectricData(){
        HashMap hashMap = new HashMap();
        hashMap.put("sign",System.currentTimeMillis()/1000);
        hashMap.put("startTime",startTime+" 00:00:00");
        hashMap.put("endTime",endTime+" 23:59:59");
        hashMap.put("projectCode",projectCode);
        hashMap.put("timeType",timeType);
        mPresenter.getElectricData(hashMap);
    }

    public void getWaterData(){
        HashMap hashMap = new HashMap();
        hashMap.put("sign",System.currentTimeMillis()/1000);
        hashMap.put("startTime",startTime+" 00:00:00");
        hashMap.put("endTime",endTime+" 23:59:59");
        hashMap.put("projectCode",projectCode);
        hashMap.put("timeType",timeType);
        mPresenter.getWaterData(hashMap);
    }
    public void getCoalData(){
        HashMap hashMap = new HashMap();
        hashMap.put("sign",System.currentTimeMillis()/1000);
        hashMap.put("startTime",startTime+" 00:00:00");
        hashMap.put("endTime",endTime+" 23:59:59");
        hashMap.put("projectCode",projectCode);
        hashMap.put("timeType",timeType);
        mPresenter.getCoalData(hashMap);
    }

    /**
     * All three request kinds are answered here, so the type field, not anything in the response,
     * decides the series label and color.
     */
    public void getDataBack(PowerResponse response){
        dismissLoadingDialog();
        normal();
        if(response.code.equals("200")){
            ArrayList<ChartPoint> charPoints = new ArrayList<ChartPoint>();
            // Each list entry becomes one point built from its time and alarmNum values, kept in
            // list order.
            for(int i=0;i<response.data.list.size();i++){
                charPoints.add(new ChartPoint(response.data.list.get(i).time,response.data.list.get(i).alarmNum));
            }
            // Clearing before adding means a refresh replaces the single series instead of
            // stacking a second one on top.
            line_chart.clearData();
            if(type.equals("1")){
                total_num.setText(""+response.data.totalNum);
                line_chart.addItemType(new ItemType("用电量",charPoints,0xFF74B7E8));
            }else if(type.equals("2")){
                total_num.setText(""+response.data.totalNum);
                line_chart.addItemType(new ItemType("用水量",charPoints,0xFF80C269));
            }else if(type.equals("3")){
                total_num.setText(""+response.data.totalNum);
                line_chart.addItemType(new ItemType("用气量",charPoints,0xFFF7B952));
            }
            // setType and upadte run after the series is added, whichever type branch was taken.
            line_chart.setType(2);
            line_chart.upadte();
        }else{
            Toast.makeText(getContext(),response.message,Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void refreshData(String startTime, String endTime, String projectCode) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.projectCode = projectCode;
        if(this.startTime.equals(this.endTime)){
            timeType = 1;
        }else{
            timeType = 4;
        }
        if(type.equals("1")){
            getElectricData();
        }else if(type.equals("2")){
            getWaterData();
        }else if(type.equals("3")){
            getCoalData();
        }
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
