/*
 * Shows the details of one supervision problem. initView reads problemId from the intent and loads
 * the status labels. initData then sends request code "06", the user id and problemId through the
 * presenter, and the reply arrives in queryProblemDetailListener, which fills the text views.
 * Tapping the progress bar opens HandlerProgressActivity for the same problemId.
 */
package com.zh.wuye.ui.activity.supervisor;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.supervisor.Problem;
import com.zh.wuye.model.response.supervisor.QueryProblemDetailResponse;
import com.zh.wuye.presenter.supervisor.SupProblemDetailPresenter;
import com.zh.wuye.ui.base.BaseActivity;

import java.util.HashMap;

public class SupProblemDetailActivity extends BaseActivity<SupProblemDetailPresenter>{

    @BindView(R.id.toolbar_main)
    Toolbar mToolbar;

    @BindView(R.id.tv_problem_status)
    TextView problemStatusView;

    @BindView(R.id.problem_code)
    TextView mProblemCodeView;

    @BindView(R.id.dutyEntity)
    TextView mDutyEntityView; //责任单位

    @BindView(R.id.problem_type)
    TextView mProblemTypeView;

    @BindView(R.id.problem_score)
    TextView mProblemScoreView;

    @BindView(R.id.problem_property)
    TextView problemPropertyView;

    @BindView(R.id.address)
    TextView addressView;

    @BindView(R.id.content)
    TextView contentView;

    @BindView(R.id.advance_idea)
    TextView advanceIdeaView;

    private int problemId;

    /**
     * Status labels from resources, indexed by problem.type minus one.
     */
    private String[] problemDatailStatus;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_sup_problem_detail;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initView() {
        problemId = getIntent().getExtras().getInt("problemId");
        // The labels must be loaded before any response arrives, because the listener indexes into
        // this array.
        problemDatailStatus = getResources().getStringArray(R.array.supervisor_problem_status);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new OnCommonBackListener());
    }

    @Override
    public void initData() {
        getProblemDetail();
    }

    @Override
    public void initListener() {

    }

    @Override
    protected SupProblemDetailPresenter createPresenter() {
        return new SupProblemDetailPresenter(this);
    }

    private void getProblemDetail() {
        HashMap map = new HashMap<>();
        map.put("code", "06");
        map.put("userId", PreferenceManager.getUserId());
        map.put("problemId",problemId);
        mPresenter.queryProblemDetail(map);
    }

    public void queryProblemDetailListener(QueryProblemDetailResponse response){
        if(response.msgCode.equals("00")){
            Problem problem = response.problemInfo;

            // type is treated as 1-based: type 1 shows the array's first entry, while type 0 or a
            // type above the array length throws ArrayIndexOutOfBoundsException.
            problemStatusView.setText("处理进度："+problemDatailStatus[problem.type-1]);
            mProblemCodeView.setText(problem.problemCode);

            mDutyEntityView.setText(problem.responsibleName);
            mProblemTypeView.setText(problem.serviceName);
            // If score has a fraction, the int cast drops it, so 4.7 is shown as "4".
            mProblemScoreView.setText(String.valueOf((int)problem.score));
            // Attribute codes 1, 2 and 3 select the three labels; any other value clears the text.
            if(problem.attribute == 1){
                problemPropertyView.setText("一般项");
            }else if(problem.attribute == 2){
                problemPropertyView.setText("观察项");
            }else if(problem.attribute == 3){
                problemPropertyView.setText("严重项");
            }else{
                problemPropertyView.setText("");
            }
            addressView.setText(problem.addressPath);
            contentView.setText(problem.details);
            advanceIdeaView.setText(problem.opinion);
        }

    }

    @OnClick(R.id.progress_bar)
    public void progressBarOnClick(){
        Intent intent = new Intent(this,HandlerProgressActivity.class);
        // Uses the "problemId" key that HandlerProgressActivity reads with getInt.
        intent.putExtra("problemId",problemId);
        startActivity(intent);
    }
}
