/*
 * Shows three counts from an InOutResponse (allNum, done, undone) in the all, in and out texts,
 * and done over allNum as a circular progress ring, for a project and date range. getInstance
 * stores the dates and project code as arguments. initData reads them and calls getData, which
 * hands the request map to the presenter. getDataReturn then fills the views from the response,
 * and refreshData replaces the range and project and requests again.
 */
package com.bridarex.zhwy_chart.ui.page;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bridarex.zhwy_chart.R;
import com.bridarex.zhwy_chart.model.response.InOutResponse;
import com.bridarex.zhwy_chart.presenter.SupplierCompanyNumPresenter;
import com.bridarex.zhwy_chart.ui.page.base.BaseFragment;
import com.bridarex.zhwy_chart.widget.CircleProgressChart;

import java.util.HashMap;

/**
 * 供应商出入场记录
 */
public class SupplierCompanyNumPage extends BaseFragment<SupplierCompanyNumPresenter> {

    /**
     * The ring shows done divided by allNum from the last response with code "200".
     */
    private CircleProgressChart progress_circle;
    private TextView all;
    private TextView in;
    private TextView out;

    private String startTime;
    private String endTime;
    private String projectCode;

    public static SupplierCompanyNumPage getInstance(String startTime, String endTime, String projectCode) {
        SupplierCompanyNumPage page = new SupplierCompanyNumPage();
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
    protected SupplierCompanyNumPresenter createPresenter() {
        return new SupplierCompanyNumPresenter(this);
    }

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_supplier_company_num;
    }

    @Override
    public void initView(View view) {
        // The in text later shows the response's done field and out shows its undone field.
        all = view.findViewById(R.id.all);
        in = view.findViewById(R.id.in);
        out = view.findViewById(R.id.out);
        progress_circle = view.findViewById(R.id.progress_circle);
    }

    @Override
    public void initData() {
        startTime = getArguments().getString("startTime", "");
        endTime = getArguments().getString("endTime", "");
        projectCode = getArguments().getString("projectCode", "");

        loading();
        getData();
    }

    @Override
    public int setStatusBarColor() {
        return 0;
    }

    /**
     * The request is the same as on the risks page, with no timeType. The dates get whole-day time
     * suffixes, and sign is the current time in seconds.
     */
    private void getData() {
        HashMap<String, Object> p = new HashMap<>();
        p.put("sign", System.currentTimeMillis() / 1000);
        p.put("startTime", startTime + " 00:00:00");
        p.put("endTime", endTime + " 23:59:59");
        p.put("projectCode", projectCode);
        mPresenter.getData(p);
    }


    public void getDataReturn(InOutResponse response) {
        normal();
        dismissLoadingDialog();
        if (response.code.equals("200")) {
            // A success code with null data shows 0 in each text rather than failing.
            all.setText("" + (response.data == null ? 0 : response.data.allNum));
            in.setText("" + (response.data == null ? 0 : response.data.done));
            out.setText("" + (response.data == null ? 0 : response.data.undone));

            // The float cast prevents integer division, e.g. done 5 of allNum 20 gives 0.25 rather
            // than 0. A zero total sets 0.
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
    public void refreshData(String startTime, String endTime, String projectCode) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.projectCode = projectCode;
        getData();
    }
}
