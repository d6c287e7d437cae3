/*
 * Base activity without a toolbar that wraps the subclass layout in a shared frame, which also
 * holds stubs for the no-network, error, no-data and loading overlays. onCreate sets up the frame
 * and optionally makes the status bar translucent. It then adds the layout named by
 * provideContentViewId and calls initView and initData in that order, so both run with the content
 * already attached. The UIState methods switch overlays, and each one hides all four through
 * normal before showing one.
 */
package com.bridarex.zhwy_chart.ui.activity.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bridarex.zhwy_chart.R;
import com.bridarex.zhwy_chart.presenter.base.BasePresenter;

public abstract class NormalBaseActivity<T extends BasePresenter> extends BaseActivity<T>
        implements UIInit, UIState {

    private FrameLayout f_content;

    private ViewStub v_no_net;
    //系统故障
    private ViewStub v_error;
    //数据为空
    private ViewStub v_no_data;
    //加载中...
    private ViewStub v_loading;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_noraml_layout);

        // All five views come from base_activity_noraml_layout, so that layout must contain these
        // ids for the casts and later setVisibility calls to work.
        f_content = (FrameLayout) findViewById(R.id.f_content);
        v_error = (ViewStub) findViewById(R.id.v_error);
        v_no_data = (ViewStub) findViewById(R.id.v_no_data);
        v_no_net = (ViewStub) findViewById(R.id.v_no_net);
        v_loading = (ViewStub) findViewById(R.id.v_loading);

        if (ifSupportTranslucentStatus()) {
            setTranslucentStatus();
        }

        // Inflated with no parent, so the root's layout_ attributes are not applied; addView then
        // gives it the frame's default layout params.
        View mContentView = LayoutInflater.from(this).inflate(provideContentViewId(), null);
        f_content.addView(mContentView);
        // Calls the no-argument initView; the initView(View) overload below is an empty default
        // and is not called here.
        initView();
        initData();
    }

    public abstract boolean ifSupportTranslucentStatus();

    protected void setupHomeUp() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * 用于初始化控制，与数据无关
     */
    @Override
    public void initView(View contentView) {

    }

    @Override
    public void noData() {
        normal();
        // Setting a ViewStub visible inflates its layout the first time; calling normal first
        // keeps only one overlay visible.
        v_no_data.setVisibility(View.VISIBLE);
    }

    @Override
    public void noNet() {
        normal();
        v_no_net.setVisibility(View.VISIBLE);
    }

    @Override
    public void error() {
        normal();
        v_error.setVisibility(View.VISIBLE);
    }

    @Override
    public void normal() {
        v_error.setVisibility(View.GONE);
        v_no_data.setVisibility(View.GONE);
        v_no_net.setVisibility(View.GONE);
        v_loading.setVisibility(View.GONE);
    }

    @Override
    public void loading() {
        normal();
        v_loading.setVisibility(View.VISIBLE);
    }

    public void setTranslucentStatus() {
        // From API 19 the translucent status flag is added; from API 21 the status bar color is
        // also set to transparent.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            if (Build.VERSION.SDK_INT >= 21) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(attributes);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(attributes);
            }
        }
    }

    /**
     * Empty hook that subclasses can override.
     */
    public void onReLoadData() {

    }
}
