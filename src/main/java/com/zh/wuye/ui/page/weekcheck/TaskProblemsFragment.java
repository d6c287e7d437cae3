/*
 * Shows the locally stored week-check questions for one task and opens a question's detail screen
 * when it is tapped. The task comes from the host activity's intent. initData, onRefresh and
 * onActivityResult each query the greenDAO session for questions with that taskId, refill the
 * shared questionList in place, reverse it and notify the adapter. initData relies on initView
 * having created mTaskProblemAdapter before it runs.
 */
package com.zh.wuye.ui.page.weekcheck;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.zh.wuye.R;
import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.db.gen.WeekCheckQuestionDao;
import com.zh.wuye.model.entity.weekcheck.WeekCheckQuestion;
import com.zh.wuye.model.entity.weekcheck.WeekCheckTask;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.weekcheck.ProblemDetailActivity;
import com.zh.wuye.ui.adapter.weekcheck.TaskProblemAdapter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.widget.ListSwipeRefreshView;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.greendao.query.Query;

public class TaskProblemsFragment extends BaseFragment implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    public WeekCheckTask task;
    @BindView(R.id.list_task_problem)
    ListView mTaskProblemListView;
    @BindView(R.id.swipeRefresh)
    ListSwipeRefreshView swipeRefresh;
    /**
     * The same list instance is handed to the adapter, so reloads clear and refill it rather than
     * replacing it.
     */
    private ArrayList<WeekCheckQuestion> questionList = new ArrayList<>();
    private TaskProblemAdapter mTaskProblemAdapter;

    public static TaskProblemsFragment newInstance(int param1) {
        TaskProblemsFragment fragment = new TaskProblemsFragment();
        Bundle args = new Bundle();
        args.putInt("task_id", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_task_problems;
    }

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter; every load goes straight through GreenDaoManager.
        return null;
    }

    @Override
    protected void initData() {
        // Reads the task from the host activity's intent extra "task", not from the fragment
        // arguments; this fails if the activity was started without extras.
        task = (WeekCheckTask) getActivity().getIntent().getExtras().getSerializable("task");

        Query<WeekCheckQuestion> questionQuery = GreenDaoManager.getInstance().getSession()
                .getWeekCheckQuestionDao().queryBuilder()
                .where(WeekCheckQuestionDao.Properties.TaskId.eq(task.taskId))
                .build();
        questionList.clear();
        // Each list() call runs the query again. An empty result leaves questionList empty, and
        // the adapter then shows nothing.
        if(questionQuery.list()!=null&&questionQuery.list().size()>0){
            questionList.addAll(questionQuery.list());
        }
        for (WeekCheckQuestion q : questionList) {
            // Loads each question's standards through getStandards() and stores them in the public
            // standards field.
            q.standards = q.getStandards();
        }
        // Shows the rows in the opposite order to the query's: rows returned as A, B, C are listed
        // as C, B, A.
        Collections.reverse(questionList);
        mTaskProblemAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initView(View view) {

        mTaskProblemAdapter = new TaskProblemAdapter(getActivity(), questionList);
        mTaskProblemListView.setAdapter(mTaskProblemAdapter);
        mTaskProblemListView.setOnItemClickListener(this);
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    protected void initListener() {


    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps on positions past the end of questionList are ignored.
        if(position < questionList.size()) {
            Intent intent = new Intent(getContext(), ProblemDetailActivity.class);
            // Reloads standards on the tapped question just before it is put into the Intent as an
            // extra.
            questionList.get(position).standards = questionList.get(position).getStandards();
            intent.putExtra("question", questionList.get(position));
            intent.putExtra("task", task);
            // Request code 2 is the value onActivityResult checks before reloading.
            startActivityForResult(intent, 2);
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is cleared first because the reload below runs synchronously on this thread.
        swipeRefresh.setRefreshing(false);
        Query<WeekCheckQuestion> questionQuery = GreenDaoManager.getInstance().getSession()
                .getWeekCheckQuestionDao().queryBuilder()
                .where(WeekCheckQuestionDao.Properties.TaskId.eq(task.taskId))
                .build();
        questionList.clear();
        if(questionQuery.list()!=null&&questionQuery.list().size()>0){
            questionList.addAll(questionQuery.list());
        }
        for (WeekCheckQuestion q : questionList) {
            q.standards = q.getStandards();
        }
        Collections.reverse(questionList);
        mTaskProblemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads for any result code, including a cancelled detail screen, since the detail
        // screen may have changed stored questions.
        if (requestCode == 2) {
            Query<WeekCheckQuestion> questionQuery = GreenDaoManager.getInstance().getSession()
                    .getWeekCheckQuestionDao().queryBuilder()
                    .where(WeekCheckQuestionDao.Properties.TaskId.eq(task.taskId))
                    .build();
            questionList.clear();
            if(questionQuery.list()!=null&&questionQuery.list().size()>0){
                questionList.addAll(questionQuery.list());
            }
            Collections.reverse(questionList);
            mTaskProblemAdapter.notifyDataSetChanged();
        }
    }

}
