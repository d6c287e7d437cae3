/*
 * Shows one locally stored task in a two-tab pager and starts code scanning for it. initView reads
 * the task id from the intent, loads the matching task for the current user from the greenDAO
 * database, and builds the pager adapter from the task's businessType. The tab strip and the pager
 * keep each other in step, and the scan area is shown only on the first page. codescan refuses to
 * start outside the task's time window; otherwise it opens the capture screen for a result, which
 * onActivityResult passes on to the adapter's current fragment.
 */
package com.zh.wuye.ui.activity.weekcheckO;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.codescan.zxing.activity.MipcaActivityCapture;
import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.db.gen.TaskDao;
import com.zh.wuye.model.entity.weekcheckO.Task;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.adapter.weekcheckO.TaskDetailContentAdapter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.utils.PermissionRequest;
import com.zh.wuye.widget.SlidingTabLayout.CommonTabLayout;
import com.zh.wuye.widget.SlidingTabLayout.OnTabSelectListener;

import org.greenrobot.greendao.query.Query;

public class TaskDetailsActivity extends BaseActivity {
    /**
     * Set in initView. It stays null when no row matches both the id and the current user.
     */
    public Task task;
    @BindView(R.id.toolbar_main)
    Toolbar mToolbar;
    @BindView(R.id.vp_task_detail)
    ViewPager mViewPagerContainer;
    @BindView(R.id.stl_task_detail)
    CommonTabLayout mWeekCheckTab;
    /**
     * Id read from the intent. It is -1 when the extra is absent.
     */
    public long task_id = -1l;
    public TaskDetailContentAdapter mTaskDetailContentAdapter;
    @BindView(R.id.rl_codescan)
    RelativeLayout mCodeScanView;

    /**
     * Tab index and page index are used interchangeably, so these labels must be in the same order
     * as the adapter's pages.
     */
    private final String[] mTitles = {
        "任务简介"
        , "问题列表"
    };

    @Override
    public void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new OnCommonBackListener());
        // A missing "task_id" extra gives -1, and the query below then looks for id -1.
        task_id = getIntent().getExtras().getLong("task_id", -1l);
        // Both conditions must hold, so a task stored under a different user id is not returned.
        Query<Task> query = GreenDaoManager.getInstance().getSession().getTaskDao().queryBuilder()
                .where(
                        TaskDao.Properties.Id.eq(task_id)
                        , TaskDao.Properties.UserId.eq(PreferenceManager.getUserId())
                )
                .build();
        // Only the first matching row is used.
        if (query.list() != null && query.list().size() > 0) {
            task = query.list().get(0);
        }
        mWeekCheckTab.setTabData(mTitles);
        // Tab taps move the pager. Both this listener and the page listener below toggle the scan
        // area the same way, so it is visible only on page 0 whichever control changed.
        mWeekCheckTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPagerContainer.setCurrentItem(position);
                if (position == 0) {
                    mCodeScanView.setVisibility(View.VISIBLE);
                } else {
                    mCodeScanView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // The adapter chooses its pages from task.businessType, so task must be loaded before this
        // line.
        mViewPagerContainer.setAdapter(
                mTaskDetailContentAdapter = new TaskDetailContentAdapter(getSupportFragmentManager(), task.businessType));
        mViewPagerContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page changes made by swiping reach the tab strip only through this call.
                mWeekCheckTab.setCurrentTab(position);
                if (position == 0) {
                    mCodeScanView.setVisibility(View.VISIBLE);
                } else {
                    mCodeScanView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // For businessType 3 the tab strip is hidden. Any other value shows it.
        if (task.businessType == 3) {
            mWeekCheckTab.setVisibility(View.GONE);
        } else {
            mWeekCheckTab.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
    }

    @OnClick(R.id.rl_codescan)
    public void codescan(View v) {
        boolean timeF = false;
        // The window is inclusive at both ends. With beginTime 1000 and endTime 2000 (epoch ms), a
        // tap at 1000 or 2000 goes on, a tap at 999 shows "not started" and a tap at 2001 shows
        // "timed out".
        if (System.currentTimeMillis() < task.beginTime) {
            timeF = true;
            Toast.makeText(this, "任务还未开始！", Toast.LENGTH_SHORT).show();
        } else if (System.currentTimeMillis() > task.endTime) {
            timeF = true;
            Toast.makeText(this, "该任务已经超时！", Toast.LENGTH_SHORT).show();
        }
        if (timeF) {
            return;
        }
        // The capture screen opens only when the camera and both storage permissions are reported
        // as held; otherwise this method starts nothing.
        if (PermissionRequest.hassPermissions(this
                , new String[]{Manifest.permission.CAMERA
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_EXTERNAL_STORAGE
                })) {
            Intent intent = new Intent(this, MipcaActivityCapture.class);
            intent.putExtra("isNeedSavePhoth", true);
            // Request code 3 marks the scan result that onActivityResult forwards to the current
            // fragment.
            startActivityForResult(intent, 3);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super hands a result that a fragment asked for to that fragment, with its own request code.
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are not forwarded. Forwarded results go to the adapter's current
        // fragment with the activity's request code unchanged.
        if (data != null && mTaskDetailContentAdapter.getCurrentFragment() != null) {
            mTaskDetailContentAdapter.getCurrentFragment().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter; this screen reads the database directly.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_task_details;
    }

}
