/*
 * Fragment that lists week-check tasks loaded through AllTaskPresenter from the local database.
 * Both initData and pull-to-refresh ask the presenter for tasks, and the presenter hands the
 * result back through getTaskBack, which refills the taskList that the adapter displays. Tapping a
 * row opens the task details screen with that task as an extra.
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
import com.zh.wuye.presenter.weekcheck.AllTaskPresenter;
import com.zh.wuye.ui.activity.weekcheck.TaskDetailsActivity;
import com.zh.wuye.ui.adapter.weekcheck.AllTaskAdapter;
import com.zh.wuye.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class AllTask extends BaseFragment<AllTaskPresenter> implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.list_content)
    ListView list_content;
    private AllTaskAdapter mAllTaskAdapter;

    /**
     * Backs the adapter directly, so it is changed in place and the adapter notified rather than
     * the list being replaced.
     */
    private ArrayList<WeekCheckTask> taskList = new ArrayList<>();
    /**
     * When true, getTaskBack clears the old rows before appending the new ones.
     */
    private Boolean isRefresh = true;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;

    @Override
    protected int provideContentViewId() {
        return R.layout.common_refresh_listview;
    }

    @Override
    protected void initData() {
        mPresenter.getAllTaskFromDB();
    }

    @Override
    protected void initView(View view) {
        mAllTaskAdapter = new AllTaskAdapter(getActivity(), taskList);
        list_content.setAdapter(mAllTaskAdapter);
        list_content.setOnItemClickListener(this);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeResources(R.color.titlebar);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected AllTaskPresenter createPresenter() {

        return new AllTaskPresenter(this);
    }

    /**
     * The refresh spinner is stopped in every case, but a null list leaves the rows and the
     * empty-state view as they were.
     */
    public void getTaskBack(List<WeekCheckTask> mList) {
        mSwipeRefresh.setRefreshing(false);
        if (mList != null) {
            if (isRefresh) {
                taskList.clear();
            }
            taskList.addAll(mList);
            if (taskList.size() > 0) {
                hideState();
            } else {
                showNoData();
            }
            mAllTaskAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), TaskDetailsActivity.class);
        // position indexes taskList directly, relying on the adapter showing that list in the same
        // order.
        intent.putExtra("task", taskList.get(position));
        // Request code 10 marks the result coming back from the details screen.
        startActivityForResult(intent, 10);
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        mPresenter.getAllTaskFromDB();
    }
}
