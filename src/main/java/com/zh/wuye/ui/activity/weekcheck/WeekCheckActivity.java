/*
 * Main week-check screen with four task lists (current, all, timed out, to be claimed) in a
 * ViewPager, kept in step with a tab strip. The starting page comes from the "TAB" intent extra.
 * The sync button checks the network, shows loading, resets the sync counter and asks the
 * presenter to synchronize. synchronousReturn, and any child screen that returns RESULT_OK, make
 * the adapter refresh its pages. Each resume asks the presenter to save an app log.
 */
package com.zh.wuye.ui.activity.weekcheck;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.wuye.R;
import com.zh.wuye.presenter.weekcheck.WeekCheckPresenter;
import com.zh.wuye.ui.adapter.weekcheck.WeekCheckContentAdapter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.utils.PublicFunc;
import com.zh.wuye.widget.SlidingTabLayout.CommonTabLayout;
import com.zh.wuye.widget.SlidingTabLayout.OnTabSelectListener;

/**
 * 周检页面主 Activity
 */
public class WeekCheckActivity extends BaseActivity<WeekCheckPresenter> {

    @BindView(R.id.vp_container)
    ViewPager mViewPagerContainer;
    @BindView(R.id.stl_week_check)
    CommonTabLayout mWeekCheckTab;

    public WeekCheckContentAdapter mWeekCheckContentAdapter;

    private final String[] mTitles = {
            "当前任务", "所有任务", "超时任务", "领取任务"
    };

    /**
     * Reset to 0 at the start of each synchronization; nothing in this class changes it otherwise.
     */
    public int synTaskTotal = 0;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_week_check;
    }

    @Override
    protected WeekCheckPresenter createPresenter() {
        // The presenter receives this activity; mPresenter carries the synchronization and the log
        // saving below.
        return new WeekCheckPresenter(this);
    }

    @Override
    public void initView() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar_main);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        setupHomeUp();

        mWeekCheckTab.setTabData(mTitles);
        mWeekCheckTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPagerContainer.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) { }
        });

        //设置ViewPager滑动监听
        mWeekCheckContentAdapter = new WeekCheckContentAdapter(getSupportFragmentManager());
        mViewPagerContainer.setAdapter(mWeekCheckContentAdapter);
        mViewPagerContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) { }

            @Override
            public void onPageSelected(int position) {
                mWeekCheckTab.setCurrentTab(position);
            }
            @Override
            public void onPageScrollStateChanged(int i) { }
        });

        // An absent "TAB" extra opens the first page; the value is used directly as a page index.
        int tabNum = getIntent().getIntExtra("TAB", 0);
        setTab(tabNum);
    }

    @Override
    public void initData() { }

    @Override
    public void initListener() { }

    /**
     * Sets the tab and the pager separately so they agree even when the pager is already on that
     * page and fires no page-selected callback.
     */
    public void setTab(int tab) {
        mWeekCheckTab.setCurrentTab(tab);
        mViewPagerContainer.setCurrentItem(tab);
    }

    /**
     * 同步任务
     */
    @OnClick(R.id.synchronous)
    public void synchronous(View view) {
        // The network check comes before showLoading, so no loading state starts when offline.
        if (!PublicFunc.checkWirelessEnable(this)) {
            PublicFunc.showMsg(this, R.string.toast_network_enable);
            return;
        }
        showLoading();
        synTaskTotal = 0;
        mPresenter.synchronization();
    }

    /**
     * Refreshes every page through the adapter after a synchronization.
     */
    public void synchronousReturn() {
        mWeekCheckContentAdapter.notifyChildRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results refresh the lists; cancelled child screens leave them as they
        // are.
        if (resultCode == RESULT_OK) {
            mWeekCheckContentAdapter.notifyChildRefresh();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, including after child screens close.
        mPresenter.saveAppLog();
    }
}
