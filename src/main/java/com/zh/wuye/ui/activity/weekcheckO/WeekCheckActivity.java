/*
 * Hosts the week-check task lists in four pager tabs and starts loading and syncing through
 * WeekCheckPresenter. initView links the tab strip and the pager in both directions and opens the
 * tab given by the "TAB" extra. initData asks the presenter for standards only when wireless is
 * enabled. synchronous collects the ids of every locally stored task for the current user into
 * taskIds, resets synTaskTotal, shows loading and asks the presenter for the sync task list.
 */
package com.zh.wuye.ui.activity.weekcheckO;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.db.gen.TaskDao;
import com.zh.wuye.model.entity.weekcheckO.Task;
import com.zh.wuye.presenter.weekcheckO.WeekCheckPresenter;
import com.zh.wuye.ui.adapter.weekcheckO.WeekCheckContentAdapter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.utils.PublicFunc;
import com.zh.wuye.widget.SlidingTabLayout.CommonTabLayout;
import com.zh.wuye.widget.SlidingTabLayout.OnTabSelectListener;

import java.util.ArrayList;

import org.greenrobot.greendao.query.Query;

public class WeekCheckActivity extends BaseActivity<WeekCheckPresenter> {
    @BindView(R.id.vp_container)
    ViewPager mViewPagerContainer;

    @BindView(R.id.stl_week_check)
    CommonTabLayout mWeekCheckTab;

    /**
     * Raw list that each synchronous call refills with the ids of the current user's stored tasks.
     */
    public ArrayList taskIds = new ArrayList();

    /**
     * Reset to 0 at the start of each sync.
     */
    public int synTaskTotal = 0;

    /**
     * The same index selects both the tab and the page, so these labels must follow
     * WeekCheckContentAdapter's page order.
     */
    private final String[] mTitles = {
        "当前任务"
        , "所有任务"
        ,"超时任务"
        , "领取任务"
    };

    @Override
    public void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_main);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        setupHomeUp();

        mWeekCheckTab.setTabData(mTitles);
        mWeekCheckTab.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                mViewPagerContainer.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mViewPagerContainer.setAdapter(new WeekCheckContentAdapter(getSupportFragmentManager()));
        mViewPagerContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
              mWeekCheckTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Defaults to tab 0 when there is no extra. This runs after the adapter is set, so
        // setCurrentItem has pages to select.
        int tab = getIntent().getIntExtra("TAB",0);
        setTab(tab);
    }

    /**
     * Moves the tab strip and the pager together. ViewPager clamps an index outside its page
     * range.
     */
    public void setTab(int tab){
        mWeekCheckTab.setCurrentTab(tab);
        mViewPagerContainer.setCurrentItem(tab);
    }

    @Override
    public void initData() {
        // With wireless disabled, nothing is loaded and no message is shown, unlike in
        // synchronous.
        if (!PublicFunc.checkWirelessEnable(this)) {
            return;
        }else {
         mPresenter.getStandards();
        }
    }

    @Override
    protected WeekCheckPresenter createPresenter() {
        return new WeekCheckPresenter(this);
    }
    @OnClick(R.id.synchronous)
    public void synchronous(View v) {
        // With wireless disabled, a tap only shows a toast and changes no state.
        if (!PublicFunc.checkWirelessEnable(this)) {
            PublicFunc.showMsg(this, R.string.toast_network_enable);
            return;
        }else {
            // Clearing first keeps ids from an earlier sync from being collected twice.
            taskIds.clear();
            synTaskTotal = 0;
            Query<Task> query = GreenDaoManager.getInstance().getSession().getTaskDao().queryBuilder()
                    .where(TaskDao.Properties.UserId.eq(PreferenceManager.getUserId()))
                    .build();
            // Every stored task for this user is included, whatever its state.
            if (query != null && query.list() != null) {
                for (Task t : query.list()) {
                    taskIds.add(t.id);
                }
            }
            // Loading is shown before the request is made.
            showLoading();
            mPresenter.getSyncTaskList();
        }
    }
    @Override
    public void initListener() {
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_week_check;
    }
}
