/*
 * Lists the questions stored in the local greenDAO database for one task, in reverse of the order
 * the query returns them. initView attaches the adapter to questionList. initData takes the task
 * id from the hosting activity's intent and loads the list. Pull-to-refresh and a return from
 * ProblemDetailActivity with request code 2 reload it the same way. questionList is only cleared
 * and refilled in place, so the adapter's reference stays valid and notifyDataSetChanged shows the
 * new contents. Tapping a row opens ProblemDetailActivity for that question.
 */
package com.zh.wuye.ui.page.weekcheckO;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.zh.wuye.R;
import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.db.gen.QuestionDao;
import com.zh.wuye.model.entity.weekcheckO.Question;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.weekcheckO.ProblemDetailActivity;
import com.zh.wuye.ui.adapter.weekcheckO.TaskProblemAdapter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.widget.ListSwipeRefreshView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.query.Query;

/**
 * 类描述：任务中的问题列表
 */
public class TaskProblemsFragment extends BaseFragment implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.list_task_problem)
    ListView mTaskProblemListView;
    @BindView(R.id.swipeRefresh)
    ListSwipeRefreshView swipeRefresh;
    private TaskProblemAdapter mTaskProblemAdapter;
    /**
     * Shared with the adapter; never replaced, only cleared and refilled.
     */
    private ArrayList<Question> questionList = new ArrayList<>();
    /**
     * 带过来的taskID
     */
    public long task_id = -1;

    public static TaskProblemsFragment newInstance(int taskID) {
        Bundle args = new Bundle();
        args.putInt("task_id", taskID);
        TaskProblemsFragment fragment = new TaskProblemsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_task_problems;
    }

    @Override
    protected void initView(View inflatedView) {
        mTaskProblemAdapter = new TaskProblemAdapter(getActivity(), questionList);
        mTaskProblemListView.setAdapter(mTaskProblemAdapter);
        mTaskProblemListView.setOnItemClickListener(this);
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData() {
        // getExtras returns null for an intent without extras, so the hosting activity must be
        // started with extras.
        Intent intent = getActivity().getIntent();
        Bundle bundle = intent.getExtras();
        task_id = bundle.getLong("task_id", -1);

        // Selects every question whose Task_id equals task_id, with no explicit sort.
        Query<Question> build = GreenDaoManager.getInstance().getSession().getQuestionDao()
                .queryBuilder()
                .where(QuestionDao.Properties.Task_id.eq(task_id))
                .build();
        // Clearing first keeps a reload from duplicating rows.
        questionList.clear();
        // An empty result skips addAll, leaving questionList empty after the clear.
        if (build.list() != null && build.list().size() > 0) {
            List<Question> questions = build.list();
            questionList.addAll(questions);
        }
        // For example, a query result of q1, q2, q3 is shown as q3, q2, q1.
        Collections.reverse(questionList);
        mTaskProblemAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past the end of questionList open nothing.
        if (position<questionList.size()){
            Intent intent = new Intent(getContext(), ProblemDetailActivity.class);
            intent.putExtra("questionKeyID", questionList.get(position).keyID);
            intent.putExtra("location_id", questionList.get(position).location_info_id);
            intent.putExtra("task_id", task_id);
            // Request code 2 is the value onActivityResult checks before reloading.
            startActivityForResult(intent, 2);
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once because the reload below runs synchronously on the
        // calling thread.
        swipeRefresh.setRefreshing(false);
        // Same query, clear, refill and reverse as initData.
        Query<Question> build = GreenDaoManager.getInstance().getSession().getQuestionDao()
                .queryBuilder()
                .where(QuestionDao.Properties.Task_id.eq(task_id))
                .build();
        questionList.clear();
        if (build.list() != null && build.list().size() > 0) {
            List<Question> questions = build.list();
            questionList.addAll(questions);
        }
        Collections.reverse(questionList);
        mTaskProblemAdapter.notifyDataSetChanged();
    }

    /**
     * 问题修改回来后刷新页面
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The resultCode is not checked, so returning from the detail screen by any route reloads
        // the list.
        if (requestCode == 2) {
            Query<Question> build = GreenDaoManager.getInstance().getSession().getQuestionDao()
                    .queryBuilder()
                    .where(QuestionDao.Properties.Task_id.eq(task_id))
                    .build();
            questionList.clear();
            if (build.list() != null && build.list().size() > 0) {
                List<Question> questions = build.list();
                questionList.addAll(questions);
            }
            Collections.reverse(questionList);
            mTaskProblemAdapter.notifyDataSetChanged();
        }

    }
}
