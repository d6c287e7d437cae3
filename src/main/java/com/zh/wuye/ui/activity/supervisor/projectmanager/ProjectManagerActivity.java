/*
 * Hosts two pages, titled by mTitles, in a ViewPager whose tab strip stays in step both ways.
 * Choosing a tab moves the pager, and a swipe to a page selects the matching tab. Pages come from
 * ProjectManagerPagerAdapter, and the activity itself loads no data.
 */
package com.zh.wuye.ui.activity.supervisor.projectmanager;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.zh.wuye.R;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.adapter.supervisor.projectmanager.ProjectManagerPagerAdapter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.widget.SlidingTabLayout.CommonTabLayout;
import com.zh.wuye.widget.SlidingTabLayout.OnTabSelectListener;

public class ProjectManagerActivity extends BaseActivity implements OnTabSelectListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.slidingTab)
    CommonTabLayout slidingTab;
    @BindView(R.id.toolbar_main)
    Toolbar mToolbar;
    @BindView(R.id.vp_container)
    ViewPager vp_container;
    /**
     * Tab positions pass to the pager unchanged, so this order must match the adapter's page
     * order.
     */
    private final String[] mTitles = {"督导整改单", "风险整改单"};

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new OnCommonBackListener());
        slidingTab.setTabData(mTitles);
        slidingTab.setOnTabSelectListener(this);
        vp_container.setAdapter(new ProjectManagerPagerAdapter(getSupportFragmentManager()));
        vp_container.addOnPageChangeListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_supervisor_project_manager;
    }

    @Override
    public void onTabSelect(int position) {
        // Moves the pager to the tapped tab's index.
        vp_container.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab strip in step when the page changes by swiping.
        slidingTab.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter, because this screen sends no requests of its own.
        return null;
    }
}
