/*
 * Shows the handling history of one problem as a list. initData reads "problemId" from the intent
 * extras and asks the presenter for the record. The reply arrives in getDataReturn, which rebuilds
 * handleActionList and refreshes the adapter bound to that list in initView. An entry whose title
 * contains a comma becomes two rows, one for the current step and one for the next handler.
 */
package com.zh.wuye.ui.activity.supervisorX;

import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.supervisorX.SupervisorHandleAction;
import com.zh.wuye.model.response.supervisorX.GetProblemRecordResponse;
import com.zh.wuye.presenter.supervisorX.ProblemHandleProgressPresenter;
import com.zh.wuye.ui.adapter.supervisorX.ProblemHandleProgressListAdapter;
import com.zh.wuye.ui.base.BaseActivity;

import java.util.ArrayList;

//问题处理进度页面
public class ProblemHandleProgressActivity extends BaseActivity<ProblemHandleProgressPresenter> {

    @BindView(R.id.toolbar_main)
    Toolbar mToolbar;
    @BindView(R.id.container)
    ListView container;
    private ProblemHandleProgressListAdapter mProblemHandleProgressListAdapter;
    private String problemId;
    /**
     * The list adapter holds this same list; getDataReturn clears and refills it and then calls
     * notifyDataSetChanged once.
     */
    private ArrayList<SupervisorHandleAction> handleActionList = new ArrayList<>();

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_supervisor_problem_handle_progress;
    }


    @Override
    public void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new OnCommonBackListener());
        container.setAdapter(mProblemHandleProgressListAdapter = new ProblemHandleProgressListAdapter(this, handleActionList));
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Falls back to "" when the key is absent, but getExtras() returns null when the intent
        // has no extras, so callers must pass extras.
        problemId = getIntent().getExtras().getString("problemId", "");
        mPresenter.getProblemRecord(problemId);
    }

    @Override
    protected ProblemHandleProgressPresenter createPresenter() {
        return new ProblemHandleProgressPresenter(this);
    }

    public void getDataReturn(GetProblemRecordResponse response) {
        // Only code "200" counts as success; any other code shows the server message and leaves
        // the current rows untouched.
        if (response.code.equals("200")) {
            handleActionList.clear();
            for (SupervisorHandleAction supervisorHandleAction : response.data) {
                // Example: title "A,B" gives a row "A" with the entry's status, time, executor
                // name, mobile and cause, then a row "B" with the same time and cause, the next
                // executor's name and mobile, and no status. The limit -1 keeps trailing empty
                // parts, so "A," gives a second row titled "". Only the first two parts are used,
                // so "A,B,C" drops "C".
                if(supervisorHandleAction.workflowTitle.contains(",")){
                    String[] strings = supervisorHandleAction.workflowTitle.split(",", -1);
                    SupervisorHandleAction handleAction = new SupervisorHandleAction();
                    SupervisorHandleAction hancleActionNext = new SupervisorHandleAction();
                    handleAction.workflowTitle = strings[0];
                    handleAction.workflowStatus = supervisorHandleAction.workflowStatus;
                    handleAction.createTime = supervisorHandleAction.createTime;
                    handleAction.workflowExecutorName = supervisorHandleAction.workflowExecutorName;
                    handleAction.workflowExecutorMobile = supervisorHandleAction.workflowExecutorMobile;
                    handleAction.workflowExecutorCause = supervisorHandleAction.workflowExecutorCause;
                    handleActionList.add(handleAction);
                    hancleActionNext.workflowTitle = strings[1];
                    hancleActionNext.createTime = supervisorHandleAction.createTime;
                    hancleActionNext.workflowExecutorName = supervisorHandleAction.workflowNextExecutorName;
                    hancleActionNext.workflowExecutorMobile = supervisorHandleAction.workflowNextExecutorMobile;
                    hancleActionNext.workflowExecutorCause = supervisorHandleAction.workflowExecutorCause;
                    handleActionList.add(hancleActionNext);
                }else{
                    // An entry without a comma is added as the response object itself, not as a
                    // copy.
                    handleActionList.add(supervisorHandleAction);
                }
            }
            mProblemHandleProgressListAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show();
        }
    }
}
