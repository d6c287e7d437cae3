/*
 * Task screen with three tabs, where a CommonTabLayout sits over a ViewPager filled by
 * SupervisorTaskContainerAdapter. initView wires the pager and the tab strip so that each one
 * follows the other's selection. It then opens on the tab given by the intent's "TAB" extra. No
 * presenter is created.
 */
package com.zh.wuye.ui.activity.supervisor;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.zh.wuye.R;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.adapter.supervisor.SupervisorTaskContainerAdapter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.widget.SlidingTabLayout.CommonTabLayout;
import com.zh.wuye.widget.SlidingTabLayout.OnTabSelectListener;

public class SupervisorActivity extends BaseActivity implements OnTabSelectListener,ViewPager.OnPageChangeListener{

    @BindView(R.id.toolbar_main)
    Toolbar mToolbar;

    @BindView(R.id.stl_key_event)
    CommonTabLayout stl_key_event;

    @BindView(R.id.vp_task_container)
    ViewPager vp_task_container;


    /**
     * Three titles give tab indexes 0 to 2, and setTab and the listeners use the same indexes for
     * pager pages.
     */
    private final String[] mTitles = {
            "当前任务", "所有任务", "领取任务"
    };




    @Override
    protected int provideContentViewId() {
        return R.layout.activity_supervisor;
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new OnCommonBackListener());
        vp_task_container.setAdapter(new SupervisorTaskContainerAdapter(getSupportFragmentManager()));
        vp_task_container.addOnPageChangeListener(this);
        stl_key_event.setTabData(mTitles);
        stl_key_event.setOnTabSelectListener(this);
        // With no "TAB" extra the screen opens on index 0; for example, TAB 2 opens the third tab.
        setTab(getIntent().getIntExtra("TAB",0));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onTabSelect(int position) {
        vp_task_container.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        stl_key_event.setCurrentTab(position);
    }

    /**
     * Sets the pager and the strip directly rather than relying on the listener callback, so both
     * show the requested index at once.
     */
    public void setTab(int position){
        vp_task_container.setCurrentItem(position);
        stl_key_event.setCurrentTab(position);
    }
}
