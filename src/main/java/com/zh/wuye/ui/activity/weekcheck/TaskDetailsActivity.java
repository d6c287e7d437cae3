/*
 * Shows one week-check task in two pages, an introduction and a problem list, held in a ViewPager,
 * and controls when the QR scanner may be opened. The tab strip and the pager drive each other,
 * and both keep the scan button visible only on the first page. A scan click reloads the task from
 * the GreenDao session by keyID. It then checks the task's time window, its recognition picture
 * and the camera and storage permissions before it starts the capture screen. The scan result is
 * handed to the adapter's current fragment.
 */
package com.zh.wuye.ui.activity.weekcheck;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.codescan.zxing.activity.MipcaActivityCapture;
import com.zh.wuye.R;
import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.model.entity.weekcheck.WeekCheckTask;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.adapter.weekcheck.TaskDetailContentAdapter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.utils.PermissionRequest;
import com.zh.wuye.widget.SlidingTabLayout.CommonTabLayout;
import com.zh.wuye.widget.SlidingTabLayout.OnTabSelectListener;

/**
 * 任务详情 Activity
 */
public class TaskDetailsActivity extends BaseActivity {

    @BindView(R.id.vp_task_detail)
    ViewPager mViewPagerContainer;
    @BindView(R.id.stl_task_detail)
    CommonTabLayout mWeekCheckTab;
    @BindView(R.id.rl_codescan)
    RelativeLayout mCodeScanView;
    @BindView(R.id.toolbar_main)
    Toolbar mToolbar;

    /**
     * Set from the "task" intent extra in initView, then replaced by the database copy on every
     * scan click, so codescan needs keyID from that extra.
     */
    private WeekCheckTask task;

    public TaskDetailContentAdapter mTaskDetailContentAdapter;

    /**
     * Index order is the tab position that both listeners pass to the pager; position 0 is the
     * only page that shows the scan button.
     */
    private final String[] mTitles = {
            "任务简介", "问题列表"
    };

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_task_details;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new BaseActivity.OnCommonBackListener());

        // The launching screen must put a serializable WeekCheckTask under the key "task".
        task = (WeekCheckTask) getIntent().getExtras().getSerializable("task");
        mWeekCheckTab.setTabData(mTitles);
        mWeekCheckTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Moving the pager here does not make the tab handler and the page handler call
                // each other in a loop, because both only set state.
                mViewPagerContainer.setCurrentItem(position);
                if (position == 0) {
                    mCodeScanView.setVisibility(View.VISIBLE);
                } else {
                    mCodeScanView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabReselect(int position) { }
        });

        //设置ViewPager滑动监听
        mTaskDetailContentAdapter = new TaskDetailContentAdapter(getSupportFragmentManager());
        mViewPagerContainer.setAdapter(mTaskDetailContentAdapter);
        mViewPagerContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) { }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip on the page reached by swiping; the visibility rule repeats
                // the one in onTabSelect so both paths agree.
                mWeekCheckTab.setCurrentTab(position);
                if (position == 0) {
                    mCodeScanView.setVisibility(View.VISIBLE);
                } else {
                    mCodeScanView.setVisibility(View.GONE);
                }
            }
            @Override
            public void onPageScrollStateChanged(int i) { }
        });
    }

    @Override
    public void initData() { }

    @Override
    public void initListener() { }


    @OnClick(R.id.rl_codescan)
    public void codescan(View v) {
        // Loads the stored row again so the checks below see values saved since the intent was
        // built rather than the serialized copy.
        task = GreenDaoManager.getInstance().getSession().getWeekCheckTaskDao().load(task.keyID);
        //判断任务是否已经过期, 如果没过期直接进入到二维码扫描界面
        if (System.currentTimeMillis() < task.examineBeginTime) {
            // The allowed window includes both ends: with begin 1000 and end 2000, now 1500 or
            // exactly 2000 passes, 999 is not started yet and 2001 has timed out.
            Toast.makeText(this, "任务还未开始！", Toast.LENGTH_SHORT).show();
            return;
        } else if (System.currentTimeMillis() > task.examineEndTime) {
            Toast.makeText(this, "该任务已经超时！", Toast.LENGTH_SHORT).show();
            return;
        }
        //确认是否有认证图片
        if (task.pictureDiscern.equals("0") && TextUtils.isEmpty(task.discernImgUrl)) {
            // A picture is demanded only when pictureDiscern is "0" and discernImgUrl is null or
            // empty; any other flag value skips this check.
            Toast.makeText(this, "请先添加认证图片！", Toast.LENGTH_SHORT).show();
            return;
        }
        //判断是否有摄像头权限、读写内存权限
        boolean hassPermission = PermissionRequest.hassPermissions(this, new String[]{Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
        // Permissions are only checked here, never requested; if any of the three is missing, the
        // user just sees a toast.
        if (hassPermission) {
            Intent intent = new Intent(this, MipcaActivityCapture.class);
            intent.putExtra("isNeedSavePhoth", true);
            // Request code 3 marks this scan; its result comes back through onActivityResult
            // below.
            startActivityForResult(intent, 3);
        } else {
            Toast.makeText(this, "请打开摄像头权限", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 扫描二维码返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super hands a result that a fragment asked for to that fragment, with its own request code.
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, also goes to the fragment the adapter reports
        // as current, so that fragment sees the scan started by the activity.
        mTaskDetailContentAdapter.getCurrentFragment().onActivityResult(requestCode, resultCode, data);
    }

}
