/*
 * Lists week-check tasks that TimeOutTaskPresenter reads from the local database. initData and
 * each swipe-to-refresh ask the presenter to load them, and the presenter hands them back through
 * getTaskBack, which fills the shared taskList and switches between the list and the no-data
 * state. Tapping a row opens TaskDetailsActivity for that task.
 */
package com.zh.wuye.ui.page.weekcheck;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.weekcheck.WeekCheckTask;
import com.zh.wuye.presenter.weekcheck.TimeOutTaskPresenter;
import com.zh.wuye.ui.activity.weekcheck.TaskDetailsActivity;
import com.zh.wuye.ui.adapter.weekcheck.TimeOutTaskAdapter;
import com.zh.wuye.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TimeOutTask extends BaseFragment<TimeOutTaskPresenter>implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.list_content)
    ListView list_content;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;

    /**
     * Chooses in getTaskBack whether to clear the list before appending. In the code shown it is
     * only ever set to true, so each delivery replaces the list.
     */
    private Boolean isRefresh = true;
    private ArrayList<WeekCheckTask> taskList = new ArrayList<>();

    private TimeOutTaskAdapter mTimeOutTaskAdapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.common_refresh_listview;
    }

    @Override
    protected void initData() {
        // The presenter exists by this point because createPresenter returns it; results arrive
        // later through getTaskBack.
        mPresenter.getTimeOutTaskFromDB();
    }

    @Override
    protected void initView(View view) {
        mTimeOutTaskAdapter = new TimeOutTaskAdapter(getActivity(), taskList);
        list_content.setAdapter(mTimeOutTaskAdapter);
        list_content.setOnItemClickListener(this);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeResources(R.color.titlebar);
    }

    @Override
    protected TimeOutTaskPresenter createPresenter() {
        return new TimeOutTaskPresenter(this);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void loadData() {

    }

    /**
     * The presenter's callback. It stops the spinner whatever the outcome; a null list changes
     * neither the data nor the empty state.
     */
    public void getTaskBack(List<WeekCheckTask> tasks) {

        mSwipeRefresh.setRefreshing(false);
        if (tasks != null) {
            if (isRefresh) {
                taskList.clear();
            }
            taskList.addAll(tasks);
            // Decides the empty state from the combined list after appending, not from this batch
            // alone.
            if (taskList.size() > 0) {
                hideState();
            } else {
                showNoData();
            }
            mTimeOutTaskAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), TaskDetailsActivity.class);
        // There is no bounds check, so position must index into taskList.
        intent.putExtra("task",taskList.get(position));
        // Uses request code 10. This class defines no onActivityResult, so the result is not
        // handled here.
        startActivityForResult(intent,10);
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        mPresenter.getTimeOutTaskFromDB();
    }
}
