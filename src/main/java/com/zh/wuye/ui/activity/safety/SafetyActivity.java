/*
 * Sets up a two-tab screen whose ViewPagerIndicator and ViewPager are kept on the same page in
 * both directions. A tab click moves the pager. Every page change, from a swipe or from that
 * click, then sets the indicator to the new page. The pages come from SafetyContentAdapter, and
 * tab position i is used directly as page position i.
 */
package com.zh.wuye.ui.activity.safety;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.zh.wuye.R;
import com.zh.wuye.presenter.safety.SafetyPresenter;
import com.zh.wuye.ui.adapter.safety.SafetyContentAdapter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.widget.ViewPagerIndicator;

import java.util.Arrays;
import java.util.List;

public class SafetyActivity extends BaseActivity<SafetyPresenter> {
    @BindView(R.id.vp_container)
    public ViewPager mViewPagerContainer;
    @BindView(R.id.week_check_indicator)
    ViewPagerIndicator mViewPagerIndicator;
    /**
     * Tab labels by position, with index 0 as the first tab; the list has a fixed size.
     */
    private List<String> titles = Arrays.asList("教育培训", "预案演练");

    @Override
    public void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_main);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        setupHomeUp();
        mViewPagerIndicator.setItemTitles(titles);
        mViewPagerContainer.setAdapter(new SafetyContentAdapter(getSupportFragmentManager()));

        mViewPagerIndicator.setSwitchListener(new ViewPagerIndicator.ClickListener() {
            @Override
            public boolean onClick(int position, boolean isCurrent, int viewId) {
                // A click on the tab already shown leaves the pager alone, and true is returned
                // for every click.
                if (!isCurrent) {
                    mViewPagerContainer.setCurrentItem(position);
                }
                return true;
            }
        });
        mViewPagerContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs for swipes and for setCurrentItem calls made by a tab click, so the
                // indicator ends on the pager's position either way.
                mViewPagerIndicator.setCurrentPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_safety;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {

    }

    @Override
    protected SafetyPresenter createPresenter() {
        return new SafetyPresenter(this);
    }
}
