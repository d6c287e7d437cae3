/*
 * Shows two tabbed pages supplied by SupplierPageAdapter and keeps the tab strip and the view
 * pager in step in both directions. A tab tap moves the pager to that index, and a page change
 * marks the matching tab. Both directions assume tab positions equal page positions, so the title
 * array and the adapter's pages must stay in the same order and count.
 */
package com.zh.wuye.ui.activity.supervisor.supplier;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.zh.wuye.R;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.adapter.supervisor.supplier.SupplierPageAdapter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.widget.SlidingTabLayout.CommonTabLayout;
import com.zh.wuye.widget.SlidingTabLayout.OnTabSelectListener;

public class SupplierActivity extends BaseActivity implements OnTabSelectListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.toolbar_main)
    Toolbar mToolbar;
    @BindView(R.id.slidingTab)
    CommonTabLayout slidingTab;
    @BindView(R.id.vp_container)
    ViewPager vp_container;
    private final String[] mTitles = {"督导问题", "风险问题"};

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_supervisor_supplier;
    }

    @Override
    public void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new OnCommonBackListener());
        // The number of tabs comes from this title array, so a new page also needs a title here.
        slidingTab.setTabData(mTitles);
        slidingTab.setOnTabSelectListener(this);
        vp_container.setAdapter(new SupplierPageAdapter(getSupportFragmentManager()));
        vp_container.addOnPageChangeListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onTabSelect(int position) {
        // The tab index is used directly as the page index.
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
        // Keeps the strip in step when the user swipes instead of tapping a tab.
        slidingTab.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected BasePresenter createPresenter() {
        // Nothing is loaded here, since initData and initListener are empty, so no presenter is
        // created.
        return null;
    }
}
