/*
 * Fragment showing the current week-check tasks read via CurrentTaskPresenter from the local
 * database. Loading starts in initData and again on each pull-to-refresh. The presenter replies
 * through getTaskBack, which replaces the contents of taskList, the list the adapter displays, and
 * switches between the list and an empty-data state. A row tap launches the details screen for
 * that task.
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
import com.zh.wuye.presenter.weekcheck.CurrentTaskPresenter;
import com.zh.wuye.ui.activity.weekcheck.TaskDetailsActivity;
import com.zh.wuye.ui.adapter.weekcheck.CurrentTaskAdapter;
import com.zh.wuye.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CurrentTask extends BaseFragment<CurrentTaskPresenter> implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.list_content)
    ListView list_content;
    private CurrentTaskAdapter mCurrentTaskAdapter;

    /**
     * Owned by this fragment but read by the adapter, so updates change its contents in place
     * before notifying.
     */
    private ArrayList<WeekCheckTask> taskList = new ArrayList<>();
    private Boolean isRefresh = true;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;


    @Override
    protected int provideContentViewId() {
        return R.layout.common_refresh_listview;
    }

    @Override
    protected void initData() {
        mPresenter.getCurrentTaskFromDB();
    }

    @Override
    protected void initView(View view) {
        mCurrentTaskAdapter = new CurrentTaskAdapter(getActivity(), taskList);
        list_content.setAdapter(mCurrentTaskAdapter);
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
    protected CurrentTaskPresenter createPresenter() {

        return new CurrentTaskPresenter(this);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), TaskDetailsActivity.class);
        // position indexes taskList directly, relying on the adapter showing that list in the same
        // order.
        intent.putExtra("task", taskList.get(position));
        startActivityForResult(intent, 10);
    }


    /**
     * Always replaces rather than appends: a non-null empty list clears the rows and shows the
     * no-data state, while null keeps the previous rows.
     */
    public void getTaskBack(List<WeekCheckTask> mList) {
        mSwipeRefresh.setRefreshing(false);
        if (mList != null) {
            taskList.clear();
            taskList.addAll(mList);
            if (taskList.size() > 0) {
                hideState();
            } else {
                showNoData();
            }
            mCurrentTaskAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        mPresenter.getCurrentTaskFromDB();
    }
}
