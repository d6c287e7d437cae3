/*
 * Hosts the key event lists as four tabbed pages in a ViewPager, with a button that opens
 * AddKeyEventActivity. initView sets up the toolbar, gives the pager its adapter and the tab strip
 * its titles, and links the two both ways: a tab selection moves the pager and a page swipe moves
 * the tab. No presenter is created.
 */
package com.zh.wuye.ui.activity.keyEvent;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.wuye.R;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.adapter.keyEvent.KeyEventPagerAdapter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.widget.SlidingTabLayout.CommonTabLayout;
import com.zh.wuye.widget.SlidingTabLayout.OnTabSelectListener;

public class KeyEventActivity extends BaseActivity {

    @BindView(R.id.vp_keyevent_container)
    ViewPager mViewPager;
    @BindView(R.id.stl_key_event)
    CommonTabLayout mKeyEventTab;

    /**
     * Tab titles, passed by index to the pager. Their order must match the pages of
     * KeyEventPagerAdapter, because positions pass one-to-one between tabs and pages.
     */
    private final String[] mTitles = {"我参与的", "我组织的", "我申报的", "所有事件"};

    private KeyEventPagerAdapter mPagerAdapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_key_event;
    }

    @Override
    public void initView() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar_main);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        setupHomeUp();

        mPagerAdapter = new KeyEventPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        mKeyEventTab.setTabData(mTitles);
        mKeyEventTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tapping tab 2 shows pager page 2.
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the highlighted tab in step when the user swipes instead of tapping.
                mKeyEventTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on the first page, which matches the first title.
        mViewPager.setCurrentItem(0);
    }

    @OnClick(R.id.rl_add_key_event)
    public void OnAddEvent() {
        Intent intent = new Intent(this, AddKeyEventActivity.class);
        // Opens the add screen with type 0.
        intent.putExtra("type", 0);
        this.startActivity(intent);
    }


    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


}
