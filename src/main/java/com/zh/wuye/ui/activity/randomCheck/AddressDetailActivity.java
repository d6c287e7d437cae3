/*
 * Shows details for one address in a ViewPager whose pages come from AddressDetailActivityAdapter.
 * The pages are chosen by the type extra, and a tab bar with two titles sits above them. A type of
 * 0 hides the tab bar. The two inner listeners keep the tabs and the pager in step in both
 * directions. It has no presenter.
 */
package com.zh.wuye.ui.activity.randomCheck;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.zh.wuye.R;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.adapter.randomCheck.AddressDetailActivityAdapter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.widget.SlidingTabLayout.CommonTabLayout;
import com.zh.wuye.widget.SlidingTabLayout.OnTabSelectListener;

public class AddressDetailActivity extends BaseActivity {
    /**
     * Tab titles, in page order. Tab index i maps to pager item i.
     */
    private final String[] mTitles = {"位置详情", "问题列表"};

    @BindView(R.id.toolbar_main)
    Toolbar mToolbar;

    @BindView(R.id.tab)
    CommonTabLayout tab;

    @BindView(R.id.container)
    ViewPager container;

    /**
     * Read from the extras with 0 as the default. It picks the adapter's pages and whether the
     * tabs show.
     */
    private int type = 0;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_random_check_address_detail;
    }

    @Override
    public void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);

        mToolbar.setNavigationOnClickListener(new OnCommonBackListener());

        type = getIntent().getExtras().getInt("type",0);
        container.setAdapter(new AddressDetailActivityAdapter(getSupportFragmentManager(),type));
        container.addOnPageChangeListener(new OnAddressDetailPageChangeListener());
        // With type 0 the tabs are hidden, but tab data and listeners are still set up.
        tab.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        tab.setTabData(mTitles);
        tab.setOnTabSelectListener(new OnAddressTabSelectListener());
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected BasePresenter createPresenter() {
        // The screen uses no presenter, so the base class gets null.
        return null;
    }

    private class OnAddressTabSelectListener implements OnTabSelectListener{

        @Override
        public void onTabSelect(int position) {
             // Selecting a tab moves the pager to the same index.
             container.setCurrentItem(position);
        }

        @Override
        public void onTabReselect(int position) {

        }
    }

    private class OnAddressDetailPageChangeListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Swiping the pager highlights the matching tab. Together with onTabSelect, this keeps
            // the two in step.
            tab.setCurrentTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
