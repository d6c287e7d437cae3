/*
 * Hosts three tabbed pages for one event in a ViewPager fed by DiscussPagerAdapter: discussion
 * group, related tasks and event details. The tab strip and the pager each follow the other
 * through listeners, so a tab tap or a swipe leaves both on the same index. The event id, title
 * and group flag come from the launching intent and go to the adapter. Two toolbar icons open
 * group management and task creation for the same event. No presenter is created.
 */
package com.zh.wuye.ui.activity.keyEvent;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.wuye.Manager.IMManager;
import com.zh.wuye.R;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.adapter.keyEvent.DiscussPagerAdapter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.widget.SlidingTabLayout.CommonTabLayout;
import com.zh.wuye.widget.SlidingTabLayout.OnTabSelectListener;

public class EventDiscussActivity extends BaseActivity {

    @BindView(R.id.vp_discuss_container)
    ViewPager mViewPager;
    @BindView(R.id.stl_discus)
    CommonTabLayout mKeyEventTab;
    private DiscussPagerAdapter mPagerAdapter;
    private int eventId;
    private String eventTitle;
    /**
     * Group flag, read with getInt, so it is 0 when the extra is missing; it is only passed on to
     * the pager adapter.
     */
    private int isCreateGroup;
    /**
     * Tab labels; tabs and pages are linked only by index, so this order must match the page order
     * of DiscussPagerAdapter.
     */
    private final String[] mTitles = {
            "讨论组", "关联任务", "事件详情"
    };

    @Override
    public void initView() {
        Toolbar mToolBar = (Toolbar) findViewById(R.id.toolbar_main);
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        setupHomeUp();
        IMManager.getInstance().init();
        // getIntExtra gives -1 when no eventId was sent; this is the value the pager adapter
        // receives.
        eventId = getIntent().getIntExtra("eventId", -1);
        eventTitle = getIntent().getExtras().getString("title");
        isCreateGroup = getIntent().getExtras().getInt("isCreateGroup");
        mPagerAdapter = new DiscussPagerAdapter(getSupportFragmentManager(), eventId, eventTitle,isCreateGroup);
        mViewPager.setAdapter(mPagerAdapter);
        mKeyEventTab.setTabData(mTitles);
        // From tab to page: selecting a tab moves the pager, and reselecting the current tab does
        // nothing.
        mKeyEventTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // From page to tab: after a swipe the tab strip highlights the new page, which closes the
        // two-way link.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mKeyEventTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mViewPager.setCurrentItem(0);
    }

    @Override
    public void initData() {
        // Reads eventId again through getInt on the extras bundle, which gives 0 rather than -1
        // when it is absent; this is the value the two toolbar buttons send.
        eventId = getIntent().getExtras().getInt("eventId");
    }

    @Override
    public void initListener() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick(R.id.iv_group_manager)
    public void iv_group_manager(View v) {
        // Both buttons pass the same "eventId" and "eventTitle" keys to the next screen.
        Intent groupManager = new Intent(this, GroupManagerActivity.class);
        groupManager.putExtra("eventId", eventId);
        groupManager.putExtra("eventTitle", eventTitle);
        startActivity(groupManager);
    }

    @OnClick(R.id.iv_add_task)
    public void iv_add_task(View v) {
        Intent groupManager = new Intent(this, AddTaskActivity.class);
        groupManager.putExtra("eventId", eventId);
        groupManager.putExtra("eventTitle", eventTitle);
        startActivity(groupManager);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_key_event_discuss;
    }

}
