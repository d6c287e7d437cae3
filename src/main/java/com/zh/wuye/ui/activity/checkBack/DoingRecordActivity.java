/*
 * Shows a three-page record screen in which a CommonTabLayout strip and a ViewPager always point
 * at the same index. initView sets up the toolbar, gives the strip its titles, installs the pager
 * adapter and adds two listeners: tapping a tab moves the pager, and swiping the pager moves the
 * highlighted tab. The screen has no presenter, and initData and initListener are left empty.
 */
package com.zh.wuye.ui.activity.checkBack;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.zh.wuye.R;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.adapter.checkBack.DoingRecordPagerAdapter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.widget.SlidingTabLayout.CommonTabLayout;
import com.zh.wuye.widget.SlidingTabLayout.OnTabSelectListener;

/**
 * 正在进行的作业记录
 */
public class DoingRecordActivity extends BaseActivity {
    @BindView(R.id.toolbar_main)
    Toolbar mToolbar;
    @BindView(R.id.tab)
    CommonTabLayout tab;
    @BindView(R.id.container)
    ViewPager container;
    /**
     * Tab titles in page order. Positions pass unchanged between the strip and the pager, so title
     * i labels page i of the adapter.
     */
    private final String[] mTitles = {
            "作业记录", "问题记录", "巡视记录"
    };


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_check_back_doing_record;
    }

    @Override
    public void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        // Clicks on the navigation icon go to the base class's shared listener.
        mToolbar.setNavigationOnClickListener(new OnCommonBackListener());

        tab.setTabData(mTitles);
        tab.setOnTabSelectListener(new OnDoingTabChange());
        container.setAdapter(new DoingRecordPagerAdapter(getSupportFragmentManager()));

        container.addOnPageChangeListener(new OnDoingPageChangeListener());
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null: this screen creates no presenter.
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    private class OnDoingTabChange implements OnTabSelectListener {
        @Override
        public void onTabSelect(int position) {
            // Moves the pager to the tapped tab's index. The onPageSelected callback then sets the
            // strip to that same index.
            container.setCurrentItem(position);
        }

        @Override
        public void onTabReselect(int position) {

        }
    }
    private class OnDoingPageChangeListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the highlighted tab in step when the user swipes instead of tapping.
            tab.setCurrentTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }


}
