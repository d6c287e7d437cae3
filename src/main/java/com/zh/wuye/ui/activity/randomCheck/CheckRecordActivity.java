/*
 * Shows a two-tab screen where a tab strip and a swipeable pager stay in step. Choosing a tab
 * moves the pager, and swiping the pager highlights the matching tab. Pages come from
 * CheckRecordAdapter over the support fragment manager, and the bound views must already be set
 * when initView runs.
 */
package com.zh.wuye.ui.activity.randomCheck;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.zh.wuye.R;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.adapter.randomCheck.CheckRecordAdapter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.widget.SlidingTabLayout.CommonTabLayout;
import com.zh.wuye.widget.SlidingTabLayout.OnTabSelectListener;

public class CheckRecordActivity extends BaseActivity{
    @BindView(R.id.toolbar_main)
    Toolbar mToolbar;
    @BindView(R.id.vp_container)
    ViewPager mViewPagerContainer;
    @BindView(R.id.stl_week_check)
    CommonTabLayout mWeekCheckTab;

    /**
     * Tab labels, in order. Their order fixes which pager index each tab selects, so indices 0 and
     * 1 must match the pages CheckRecordAdapter supplies.
     */
    private final String[] mTitles = {"抽查记录", "问题列表"};

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_random_check_record;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    public void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new OnCommonBackListener());

        mWeekCheckTab.setTabData(mTitles);
        mWeekCheckTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The tab position is used directly as the page index.
                mViewPagerContainer.setCurrentItem(position);
            }
            @Override
            public void onTabReselect(int position) {
            }
        });

        mViewPagerContainer.setAdapter(new CheckRecordAdapter(getSupportFragmentManager()));
        mViewPagerContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reflects swipes back onto the tab strip, which completes the two-way link with
                // onTabSelect above.
                mWeekCheckTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
