/*
 * Shows complaint totals for one project over a range of days: text counts of all, done and undone
 * complaints, plus a circle chart of the done share. getInstance stores the range and project code
 * as fragment arguments, and initData copies them into fields before the first request. getData
 * builds the request map and passes it to the presenter created with this page. getDataReturn
 * fills the three text views and the chart from a ComplaintResponse, and refreshData swaps in a
 * new range or project and requests again.
 */
package com.bridarex.zhwy_chart.ui.page;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bridarex.zhwy_chart.R;
import com.bridarex.zhwy_chart.model.response.ComplaintResponse;
import com.bridarex.zhwy_chart.presenter.CustomerComplainPresenter;
import com.bridarex.zhwy_chart.ui.page.base.BaseFragment;
import com.bridarex.zhwy_chart.widget.CircleProgressChart;

import java.util.HashMap;

public class CustomerComplainPage extends BaseFragment<CustomerComplainPresenter> {
    private String startTime;
    private String endTime;
    private String projectCode;

    private TextView complain_all;
    private TextView complain_done;
    private TextView complain_undone;
    private CircleProgressChart progress_circle;


    /**
     * Building the page through this factory is what puts the three arguments in place. initData
     * reads them through getArguments, which returns null for a page built without arguments.
     */
    public static CustomerComplainPage getInstance(String startTime,String endTime,String projectCode) {
        CustomerComplainPage fragment = new CustomerComplainPage();
        Bundle bundle = new Bundle();
        bundle.putString("startTime",startTime);
        bundle.putString("endTime",endTime);
        bundle.putString("projectCode",projectCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected CustomerComplainPresenter createPresenter() {
        return new CustomerComplainPresenter(this);
    }

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_customer_complain;
    }

    @Override
    public void initView(View view) {
        complain_all = view.findViewById(R.id.complain_all);
        complain_done = view.findViewById(R.id.complain_done);
        complain_undone = view.findViewById(R.id.complain_undone);
        progress_circle = view.findViewById(R.id.progress_circle);
    }

    @Override
    public void initData() {
        // A missing key falls back to an empty string, so the request then carries only the time
        // suffixes for that bound.
        startTime = getArguments().getString("startTime","");
        endTime = getArguments().getString("endTime","");
        projectCode = getArguments().getString("projectCode","");
        loading();
        getData();

    }

    /**
     * Each call builds a fresh map. The sign entry is the current time in whole seconds. The
     * suffixes widen the dates to whole days, so a start and end of the same day D become "D
     * 00:00:00" and "D 23:59:59".
     */
    private void getData(){
        HashMap hashMap = new HashMap();
        hashMap.put("sign",System.currentTimeMillis()/1000);
        hashMap.put("startTime",startTime+" 00:00:00");
        hashMap.put("endTime",endTime+" 23:59:59");
        hashMap.put("projectCode",projectCode);
        mPresenter.getData(hashMap);
    }

    public void getDataReturn(ComplaintResponse response){
        normal();
        dismissLoadingDialog();
        // Only code "200" updates the views. Any other code leaves the previous numbers in place
        // and shows the server message in a short toast.
        if(response.code.equals("200")){
            complain_all.setText(""+(response.data != null?response.data.allNum:0));
            complain_done.setText(""+(response.data != null?response.data.done:0));
            complain_undone.setText(""+(response.data != null?response.data.undone:0));
            // The null and zero checks keep the ratio from dividing by zero. Otherwise done is
            // cast to float before the division, so 3 done out of 4 gives 0.75 rather than a
            // truncated value.
            if(response.data == null||response.data.allNum == 0){
                progress_circle.setProgress(0);
            }else {
                progress_circle.setProgress((float)response.data.done/response.data.allNum);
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
