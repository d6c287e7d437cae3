/*
 * Lists the user's supervisor tasks whose end time has not yet passed, and opens a task's details
 * when it is tapped. Requests go to the presenter, either for stored data when wireless is off or
 * to the server with a cursor and a page size. The presenter answers through getTaskListListener
 * or getDataFormNativeListener. Two lists are kept: planListTwo holds every task received and
 * supplies the paging cursor, and planList holds only unexpired tasks and backs the adapter and
 * clicks. isRefresh, set when a server request is built, tells the reply handlers whether to clear
 * both lists first.
 */
package com.zh.wuye.ui.page.supervisor;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.supervisor.SupervisorTask;
import com.zh.wuye.model.response.supervisor.GetSupervisorTaskListResponse;
import com.zh.wuye.presenter.supervisor.CurrentTaskPresenter;
import com.zh.wuye.ui.activity.supervisor.TaskDetailActivity;
import com.zh.wuye.ui.adapter.supervisor.AllTaskAdapter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.utils.PublicFunc;
import com.zh.wuye.widget.ListSwipeRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CurrentTask extends BaseFragment<CurrentTaskPresenter> implements SwipeRefreshLayout.OnRefreshListener, ListSwipeRefreshView.OnLoadMoreListener, AdapterView.OnItemClickListener {
    @BindView(R.id.list_content)
    ListView list_content;
    @BindView(R.id.swipeRefresh)
    ListSwipeRefreshView mSwipeRefresh;
    private AllTaskAdapter mAllTaskAdapter;
    public boolean isRefresh;
    /**
     * Adapter-backed list of tasks whose endTime is still in the future; click positions index
     * this list.
     */
    private ArrayList<SupervisorTask> planList = new ArrayList<>();
    /**
     * Every task received, expired or not, so the next cursor comes from the last raw row rather
     * than from the filtered list.
     */
    private ArrayList<SupervisorTask> planListTwo = new ArrayList<>();

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The empty state is shown first and replaced once a reply handler finds at least one live
        // task.
        showNoData();
        if (!PublicFunc.checkWirelessEnable(getActivity())) {
            mPresenter.getTaskFromNative();
        } else {
            showLoading();
            getTaskList(true);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView(View view) {
        mAllTaskAdapter = new AllTaskAdapter(getActivity(), planList);
        list_content.setAdapter(mAllTaskAdapter);
        list_content.setOnItemClickListener(this);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setItemCount(10);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.common_refresh_listview;
    }

    @Override
    protected CurrentTaskPresenter createPresenter() {
        return new CurrentTaskPresenter(this);
    }

    /**
     * 获取任务列表
     */
    private void getTaskList(boolean isRefresh) {
        this.isRefresh = isRefresh;
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", "01");
        params.put("userId", PreferenceManager.getUserId());
        params.put("type", "2");
        if (isRefresh) {
            // begin is 0 for the first page; later pages pass the id of the last task received, so
            // load-more expects planListTwo to hold at least one task.
            params.put("begin", 0);
        } else {
            params.put("begin", planListTwo.get(planListTwo.size() - 1).id);
        }
        // Example: if a refresh returns 20 tasks and the last has id 57, load-more sends begin 57
        // with pageSize 20.
        params.put("pageSize", 20);
        mPresenter.getTaskList(params);
    }

    public void getTaskListListener(GetSupervisorTaskListResponse response) {
        mSwipeRefresh.setRefreshing(false);
        mSwipeRefresh.setLoading(false);
        if (response.msgCode.equals("00")) {
            if (isRefresh) {
                planListTwo.clear();
                planList.clear();
            }
            planListTwo.addAll(response.planList);
            for (SupervisorTask supervisorTask : response.planList) {
                // endTime is compared with the current time in milliseconds. A task ending at
                // 1,000 when the clock reads 2,000 stays in planListTwo but is left out of
                // planList.
                if (System.currentTimeMillis() < supervisorTask.endTime) {
                    planList.add(supervisorTask);
                }
            }
            // The empty state depends on the filtered list, so a page made up only of expired
            // tasks still shows no data.
            if (planList.size() > 0) {
                hideState();
            } else {
                showNoData();
            }
            mAllTaskAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Handles tasks read from the device with the same clear, append and filter steps as the
     * server handler, but without checking msgCode.
     */
    public void getDataFormNativeListener(ArrayList<SupervisorTask> planModels) {
        mSwipeRefresh.setRefreshing(false);
        mSwipeRefresh.setLoading(false);
        if (isRefresh) {
            planListTwo.clear();
            planList.clear();
        }
        planListTwo.addAll(planModels);
        for (SupervisorTask supervisorTask : planListTwo) {
            if (System.currentTimeMillis() < supervisorTask.endTime) {
                planList.add(supervisorTask);
            }
        }
        if (planList.size() > 0) {
            hideState();
        } else {
            showNoData();
        }
        mAllTaskAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        if (!PublicFunc.checkWirelessEnable(getActivity())) {
            mPresenter.getTaskFromNative();
        } else {
            showLoading();
            getTaskList(true);
        }
    }

    @Override
    public void onLoadMore() {
        // Load-more always asks the server, whatever the wireless state.
        getTaskList(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
        // The whole task object also goes in as a Serializable extra, next to its id and
        // projectId.
        intent.putExtra("planId", planList.get(position).id);
        intent.putExtra("projectId", planList.get(position).projectId);
        intent.putExtra("supervisorTask", planList.get(position));
        startActivity(intent);
    }

}
