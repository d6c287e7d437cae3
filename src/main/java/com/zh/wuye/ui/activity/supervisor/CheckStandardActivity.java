/*
 * Shows a two-tab screen in which a CommonTabLayout sits over a ViewPager filled by
 * CheckStandardAdapter. initView reads an address id, a plan id, a SupervisorTask and an optional
 * address code from the starting intent, then passes all four to the adapter. Selecting a tab
 * moves the pager, and selecting a page moves the tab strip, so both stay on the same index. No
 * presenter is created for this screen.
 */
package com.zh.wuye.ui.activity.supervisor;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.supervisor.SupervisorTask;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.adapter.supervisor.CheckStandardAdapter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.widget.SlidingTabLayout.CommonTabLayout;
import com.zh.wuye.widget.SlidingTabLayout.OnTabSelectListener;

public class CheckStandardActivity extends BaseActivity implements OnTabSelectListener, ViewPager.OnPageChangeListener{

    @BindView(R.id.toolbar_main)
    Toolbar mToolbar;

    @BindView(R.id.stl_key_event)
    CommonTabLayout stl_key_event;

    @BindView(R.id.vp_task_container)
    ViewPager vp_task_container;

    /**
     * Two titles give tab indexes 0 and 1, which onTabSelect passes straight to the pager as page
     * indexes.
     */
    private final String[] mTitles = {
            "检查标准", "当前问题"
    };


    private int supervisionAddressId;
    private int planId;
    private SupervisorTask supervisorTask;
    /**
     * Stays empty when the intent has no addressCode, because the adapter receives this value in
     * every case.
     */
    private String addressCode = "";


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_check_standard;
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new OnCommonBackListener());
        // getExtras() returns null when the intent has no extras, so the launcher must supply
        // extras; getInt yields 0 for a missing key.
        supervisionAddressId = getIntent().getExtras().getInt("supervisionAddressId");
        planId = getIntent().getExtras().getInt("planId");
        // The result is null if the extra is absent, and the adapter then receives null.
        supervisorTask = (SupervisorTask)getIntent().getSerializableExtra("supervisorTask");
        if(getIntent().getExtras().getString("addressCode")!=null){
            addressCode = getIntent().getExtras().getString("addressCode");
        }

        vp_task_container.setAdapter(new CheckStandardAdapter(getSupportFragmentManager(), supervisionAddressId,planId,supervisorTask,addressCode));
        vp_task_container.addOnPageChangeListener(this);
        stl_key_event.setTabData(mTitles);
        stl_key_event.setOnTabSelectListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onTabSelect(int position) {
        // Moving the pager triggers onPageSelected, which sets the same tab again; this does no
        // harm because the index is unchanged.
        vp_task_container.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab strip in step when the user swipes the pager instead of tapping a tab.
        stl_key_event.setCurrentTab(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
