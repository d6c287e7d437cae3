/*
 * Shows a two-tab detail screen whose first tab title and toolbar heading depend on the
 * businessType extra in the launching intent. initView reads that extra, replaces the first title
 * and sets the heading for the three known codes, and only then passes the titles to the tab
 * strip. Tab taps and page swipes are linked so that the strip and the ViewPager always show the
 * same index. The toolbar's own title is blanked, and the separate toolbar_title TextView carries
 * the visible heading.
 */
package com.zh.wuye.ui.activity.checkBack;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.zh.wuye.R;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.adapter.checkBack.RecordDetailPagerAdapter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.widget.SlidingTabLayout.CommonTabLayout;
import com.zh.wuye.widget.SlidingTabLayout.OnTabSelectListener;
import com.zh.wuye.widget.ViewPagerIndicator;

public class RecordDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar_main)
    Toolbar mToolbar;
    @BindView(R.id.container)
    ViewPager container;
    @BindView(R.id.tab)
    CommonTabLayout tab;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    private ViewPagerIndicator type_tab;
    /**
     * The reference is final, but initView replaces element 0. Each activity instance starts from
     * its own copy of the defaults, so the title chosen in one launch does not carry over to the
     * next.
     */
    private final String[] mTitles = {
            "位置详情", "问题列表"
    };

    /**
     * Business code read from the intent in initView: "1", "2" and "3" each select a different
     * first-tab title and heading.
     */
    private String businessType;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_record_detail;
    }

    @Override
    public void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new OnCommonBackListener());
        // Defaults to an empty string when the key is absent. That value matches none of the codes
        // below, so the default first title is kept.
        businessType = getIntent().getExtras().getString("businessType", "");
        // Example: with businessType "2", the second branch runs, and mTitles[0] and the heading
        // both become that branch's string. Any value other than "1", "2" or "3" leaves the
        // heading with whatever text the layout gives it.
        if (businessType.equals("1")){
            mTitles[0] = "抽查详情";
            toolbar_title.setText("抽查详情");
        }else if (businessType.equals("2")){
            mTitles[0] = "自查详情";
            toolbar_title.setText("自查详情");
        }else if (businessType.equals("3")){
            mTitles[0] = "作业详情";
            toolbar_title.setText("作业详情");
        }
        // The strip receives mTitles only here, so the branch above must run first for the
        // replaced title to appear.
        tab.setTabData(mTitles);
        tab.setOnTabSelectListener(new OnAddressTabSelectListener());
        container.setAdapter(new RecordDetailPagerAdapter(getSupportFragmentManager()));
        container.addOnPageChangeListener(new OnAddressDetailPageChangeListener());
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    private class OnAddressTabSelectListener implements OnTabSelectListener {
        @Override
        public void onTabSelect(int position) {
            // Sends the tapped tab's index to the pager. The two titles map to pages 0 and 1 of
            // the adapter.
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
            // Mirrors swipes back onto the tab strip using the same index.
            tab.setCurrentTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
