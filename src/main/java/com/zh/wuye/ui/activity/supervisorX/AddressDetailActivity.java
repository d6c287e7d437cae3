/*
 * Shows the project name and address path passed in by the launching screen, and opens
 * CameraActivity when the camera button is tapped. initData copies the extras into fields, and
 * take_camera puts the plan ID, address code, full path and project ID back into a new intent.
 * CameraActivity therefore receives the same values this screen was started with, under the same
 * keys.
 */
package com.zh.wuye.ui.activity.supervisorX;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.wuye.R;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.base.BaseActivity;

public class AddressDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar_main)
    Toolbar mToolbar;
    @BindView(R.id.tv_project_name)
    TextView tv_project_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    /**
     * These defaults hold when the screen starts without extras: the plan ID becomes "0" and the
     * other fields stay blank.
     */
    private String planId = "0";
    private String addressCode = "";
    private String fullpath = "";
    private String projectName = "";
    private String projectId = "";

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_supervisor_address_detail;
    }

    @Override
    public void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new OnCommonBackListener());
    }

    @Override
    public void initData() {
        if(getIntent().getExtras()!=null) {
            // A missing key falls back to the same default as its field, so a partial set of
            // extras still leaves every field with a usable string.
            planId = getIntent().getExtras().getString("planId","0");
            addressCode = getIntent().getExtras().getString("addressCode","");
            fullpath = getIntent().getExtras().getString("fullpath","");
            projectName = getIntent().getExtras().getString("projectName","");
            projectId = getIntent().getExtras().getString("projectId","");
        }
        tv_address.setText(fullpath);
        tv_project_name.setText(projectName);
    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.take_camera)
    public void take_camera() {
        Intent intent = new Intent(this,CameraActivity.class);
        intent.putExtra("planId",planId);
        intent.putExtra("addressCode",addressCode);
        intent.putExtra("fullpath",fullpath);
        intent.putExtra("projectId",projectId);
        startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
