/*
 * Shows key-event totals for one project over a range of days: counts of all, done and undone
 * events, plus a circle chart of the done share. getInstance stores the range and project code as
 * arguments, and initData reads them before the first request. getData builds the request for the
 * presenter created with this page. getDataReturn fills the views from a CrucialResponse, and
 * refreshData replaces the range or project and fetches again.
 */
package com.bridarex.zhwy_chart.ui.page;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bridarex.zhwy_chart.R;
import com.bridarex.zhwy_chart.model.response.CrucialResponse;
import com.bridarex.zhwy_chart.presenter.KeyEventChartPresenter;
import com.bridarex.zhwy_chart.ui.page.base.BaseFragment;
import com.bridarex.zhwy_chart.widget.CircleProgressChart;

import java.util.HashMap;

public class KeyEventChartPage extends BaseFragment<KeyEventChartPresenter> {
    private String startTime;
    private String endTime;
    private String projectCode;

    private CircleProgressChart progress_circle;
    private TextView key_event_all;
    private TextView key_event_done;
    private TextView key_event_undone;

    /**
     * The three arguments are read back in initData, so the page has to be created here for
     * getArguments to hold them.
     */
    public static KeyEventChartPage getInstance(String startTime,String endTime,String projectCode) {
        KeyEventChartPage fragment = new KeyEventChartPage();
        Bundle bundle = new Bundle();
        bundle.putString("startTime",startTime);
        bundle.putString("endTime",endTime);
        bundle.putString("projectCode",projectCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected KeyEventChartPresenter createPresenter() {
        return new KeyEventChartPresenter(this);
    }

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_key_event_chart;
    }

    @Override
    public void initView(View view) {
        progress_circle = view.findViewById(R.id.progress_circle);
        key_event_all = view.findViewById(R.id.key_event_all);
        key_event_done = view.findViewById(R.id.key_event_done);
        key_event_undone = view.findViewById(R.id.key_event_undone);
    }

    @Override
    public void initData() {
        startTime = getArguments().getString("startTime","");
        endTime = getArguments().getString("endTime","");
        projectCode = getArguments().getString("projectCode","");
        // loading() is called only on this first load; refreshData fetches without it.
        loading();
        getData();
    }
    /**
     * A new map is built on each call. The sign is the current time in seconds, and the day bounds
     * are widened to 00:00:00 and 23:59:59 so a single date covers the full day.
     */
    private void getData(){
        HashMap map = new HashMap();
        map.put("sign",System.currentTimeMillis()/1000);
        map.put("startTime",startTime+" 00:00:00");
        map.put("endTime",endTime+" 23:59:59");
        map.put("projectCode",projectCode);
        mPresenter.getData(map);
    }

    public void getDataReturn(CrucialResponse response){
        dismissLoadingDialog();
        normal();
        // Only code "200" redraws. When data is null, all three counts show 0 and the chart is set
        // to 0.
        if(response.code.equals("200")){
            key_event_all.setText(""+(response.data != null?response.data.allNum:0));
            key_event_done.setText(""+(response.data != null?response.data.done:0));
            key_event_undone.setText(""+(response.data != null?response.data.undone:0));
            // The zero guard keeps the ratio from dividing by zero. Otherwise the float cast keeps
            // the fraction, so 1 done out of 4 gives 0.25.
            if(response.data == null||response.data.allNum == 0){
                progress_circle.setProgress(0);
            }else {
                progress_circle.setProgress((float) response.data.done / response.data.allNum);
            }
            progress_circle.update();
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
