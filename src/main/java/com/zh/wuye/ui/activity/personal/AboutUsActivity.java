/*
 * Shows a static About Us layout under a toolbar that has an empty title and home-up navigation;
 * it loads no data, sets no listeners and creates no presenter.
 */
package com.zh.wuye.ui.activity.personal;

import android.support.v7.widget.Toolbar;

import com.zh.wuye.R;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.base.BaseActivity;

public class AboutUsActivity extends BaseActivity{
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar_main);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        setupHomeUp();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
