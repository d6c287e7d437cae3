/*
 * Shows one supervision task as tabbed pages and starts the follow-up screens. initView reads the
 * plan, project and task extras, sets the user's power by whether they are the task's headman, and
 * sets up the pager and tab strip, which keep each other in step. The add-question, member-list
 * and scan buttons open other screens. A scanned code goes to the presenter as an address lookup,
 * its callback opens the standard-check screen, and that screen's result is handed to the pager's
 * current fragment.
 */
package com.zh.wuye.ui.activity.supervisor;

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
import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.supervisor.SupervisorTask;
import com.zh.wuye.model.response.supervisor.QueryAddressInfoResponse;
import com.zh.wuye.presenter.supervisor.TaskDetailActivityPresenter;
import com.zh.wuye.ui.adapter.supervisor.TaskDetailActivityContainerAdapter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.utils.PublicFunc;
import com.zh.wuye.widget.SlidingTabLayout.CommonTabLayout;
import com.zh.wuye.widget.SlidingTabLayout.OnTabSelectListener;

import java.util.HashMap;
import java.util.Map;

public class TaskDetailActivity extends BaseActivity<TaskDetailActivityPresenter> implements OnTabSelectListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.toolbar_main)
    Toolbar mToolbar;
    @BindView(R.id.stl_key_event)
    CommonTabLayout stl_key_event;
    @BindView(R.id.vp_task_container)
    ViewPager vp_task_container;
    @BindView(R.id.add_question)
    RelativeLayout add_question;

    TaskDetailActivityContainerAdapter mTaskDetailActivityContainerAdapter;

    /**
     * Four titles for power 1 and three for power 2; the adapter receives the same power value,
     * and tabs and pages are synced by index.
     */
    private final String[] mTitles = {
            "任务简介", "当前问题", "历史问题", "整改单"
    };

    private final String[] mTitles_ = {
            "任务简介", "当前问题", "历史问题"
    };

    private int planId;
    private int projectId;
    private int power;
    private SupervisorTask supervisorTask;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_supervisor_task_detail;
    }

    @Override
    public void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new OnCommonBackListener());

        // Extras are read here rather than in initData because the adapter built below already
        // needs planId, projectId and the task.
        planId = getIntent().getExtras().getInt("planId");
        projectId = getIntent().getExtras().getInt("projectId");
        supervisorTask = (SupervisorTask) getIntent().getExtras().getSerializable("supervisorTask");
        // power is 1 when the current user is the task's headman and 2 otherwise.
        if (supervisorTask.headmanId.equals(PreferenceManager.getUserId())){
            power = 1;
        }else {
            power = 2;
        }

        // planState 5 hides the add-question button; any other state shows it.
        if (supervisorTask.planState == 5){
            add_question.setVisibility(View.GONE);
        }else {
            add_question.setVisibility(View.VISIBLE);
        }

        vp_task_container.setAdapter(mTaskDetailActivityContainerAdapter = new TaskDetailActivityContainerAdapter(power, getSupportFragmentManager(), planId, projectId, supervisorTask));
        vp_task_container.addOnPageChangeListener(this);

        if(power == 1) {
            stl_key_event.setTabData(mTitles);
        }else if(power == 2) {
            stl_key_event.setTabData(mTitles_);
        }
        stl_key_event.setOnTabSelectListener(this);
    }

    @Override
    protected TaskDetailActivityPresenter createPresenter() {
        return new TaskDetailActivityPresenter(this);
    }

    @OnClick({R.id.member_tag})
    public void member_tag(final View view) {
        Intent intent = new Intent(TaskDetailActivity.this, SupervisorMemberListActivity.class);
        intent.putExtra("planId", planId);
        startActivity(intent);
    }

    @OnClick({R.id.add_question})
    public void add_question(final View view) {
        Intent intent = new Intent(TaskDetailActivity.this, AddQuestionActivity.class);
        intent.putExtra("planId", planId);
        intent.putExtra("serviceValues",supervisorTask.serviceValue);
        intent.putExtra("serviceTypes",supervisorTask.serviceType);
        intent.putExtra("projectId",projectId);
        intent.putExtra("questionType",0);
        startActivityForResult(intent, 2);
    }

    @OnClick({R.id.code_scan})
    public void code_scan(final View view) {
        // Scanning is only offered when the network is available, because the scanned code is then
        // looked up through the presenter.
        if (PublicFunc.checkWirelessEnable(this)) {
            Intent intent = new Intent(this, MipcaActivityCapture.class);
            startActivityForResult(intent, 3);
        } else {
            Toast.makeText(this, "没有网络！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        stl_key_event.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelect(int position) {
        vp_task_container.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // Request 3 is the scanner; a missing or empty result string is ignored.
        if (requestCode == 3){
            if (resultCode == RESULT_OK) {
                String result = data.getExtras().getString("result");
                if (!TextUtils.isEmpty(result)){
                    queryAddressInfo(result);
                }
            }
        }else if (requestCode == 4){
            // Request 4 is the standard-check screen, and its result is passed on to whichever
            // fragment the adapter reports as current.
            mTaskDetailActivityContainerAdapter.getCurrentFragment().onActivityResult(requestCode, resultCode, data);
        }

        // Every result, including those handled above, also reaches the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Unlike the standard-selection screen, this lookup identifies the address by the scanned code
     * and sends no supervisionAddressId.
     */
    private void queryAddressInfo(String addressCode){
        //唯一标示请求
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", "09");
        params.put("userId", PreferenceManager.getUserId());
        params.put("planId", planId);
        params.put("addressCode", addressCode);
        mPresenter.queryAddressInfo(params);
    }

    /**
     * On msgCode "00" opens standard check for the found address with request code 4; otherwise
     * the response's msg is shown as a toast.
     */
    public void queryAddressInfoListener(QueryAddressInfoResponse data){
        if (data.msgCode.equals("00")) {
            Intent intent = new Intent(TaskDetailActivity.this, CheckStandardActivity.class);
            intent.putExtra("supervisionAddressId", data.address.id);
            intent.putExtra("addressPath", data.address.addressPath);
            intent.putExtra("planId", planId);
            intent.putExtra("supervisorTask", supervisorTask);
            startActivityForResult(intent, 4);
        }else {
            Toast.makeText(this, data.msg, Toast.LENGTH_SHORT).show();
        }
    }
}
