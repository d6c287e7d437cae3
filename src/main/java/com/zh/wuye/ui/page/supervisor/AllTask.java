/*
 * Lists supervisor tasks for the current user. When PublicFunc.checkWirelessEnable reports a
 * network, tasks come from the server through AllTaskPresenter; otherwise they come from local
 * storage. Server paging is keyed by the id of the last shown task, sent as "begin", with ten
 * tasks per request. The presenter answers through getTaskListListener for server replies and
 * getDataFormNativeListener for local data. Both replace or extend planList according to
 * isRefresh, switch between the list and the no-data state, and notify the adapter.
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
import com.zh.wuye.presenter.supervisor.AllTaskPresenter;
import com.zh.wuye.ui.activity.supervisor.TaskDetailActivity;
import com.zh.wuye.ui.adapter.supervisor.AllTaskAdapter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.utils.PublicFunc;
import com.zh.wuye.widget.ListSwipeRefreshView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 全部任务
 */
public class AllTask extends BaseFragment<AllTaskPresenter> implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, ListSwipeRefreshView.OnLoadMoreListener {


    @BindView(R.id.list_content)
    ListView list_content;
    @BindView(R.id.swipeRefresh)
    ListSwipeRefreshView mSwipeRefresh;


    private ArrayList<SupervisorTask> planList = new ArrayList<>();
    private AllTaskAdapter mAllTaskAdapter;


    /**
     * Written only by getTaskList and read by both listeners to choose between clear-then-add and
     * append; it starts as false.
     */
    public boolean isRefresh;

    @Override
    protected void initData() {
        // The empty state shows until a listener receives at least one task.
        showNoData();
        // 无网络时读取本地任务，否则从服务器获取
        if (!PublicFunc.checkWirelessEnable(getActivity())) {
            mPresenter.getTaskFromNative();
        }else {
            showLoading();
            getTaskList(true);
        }

    }

    @Override
    protected void initView(View view) {
        list_content.setAdapter(mAllTaskAdapter = new AllTaskAdapter(getActivity(),planList));
        list_content.setOnItemClickListener(this);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        // Passes the swipe view the same 10 that getTaskList sends as pageSize.
        mSwipeRefresh.setItemCount(10);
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

    @Override
    protected int provideContentViewId() {
        return R.layout.common_refresh_listview;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
        // Sends the tapped task's id and projectId as separate extras, together with the task
        // object itself.
        intent.putExtra("planId", planList.get(position).id);
        intent.putExtra("projectId", planList.get(position).projectId);
        intent.putExtra("supervisorTask", planList.get(position));
        startActivity(intent);

    }

    private void getTaskList(boolean isRefresh) {
        this.isRefresh = isRefresh;
        HashMap map = new HashMap();
        map.put("code", "01");
        map.put("userId", PreferenceManager.getUserId());
        map.put("type", "2");
        if (isRefresh) {
            // A refresh starts from begin 0, and a load-more continues from the last task's id;
            // for example, a last task with id 57 sends begin 57. A load-more needs at least one
            // task in planList, because get(size - 1) throws on an empty list.
            map.put("begin", 0);
        } else {
            map.put("begin", planList.get(planList.size() - 1).id);
        }
        map.put("pageSize", 10);
        mPresenter.getTaskList(map);
    }

    public void getTaskListListener(GetSupervisorTaskListResponse response) {
        mSwipeRefresh.setRefreshing(false);
        mSwipeRefresh.setLoading(false);
        // Only msgCode "00" updates the list; with any other code the spinners stop and the list
        // stays unchanged, with no message shown.
        if (response.msgCode.equals("00")) {
            if (isRefresh) {
                planList.clear();
            }
            planList.addAll(response.planList);
            // Example: a refresh that returns no tasks clears planList, so the no-data state is
            // shown.
            if (planList.size() > 0) {
                hideState();
            }else {
                showNoData();
            }
            mAllTaskAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        // Chooses the source the same way initData does, depending on whether a network is
        // reported.
        if (!PublicFunc.checkWirelessEnable(getActivity())) {
            mPresenter.getTaskFromNative();
        }else {
            showLoading();
            getTaskList(true);
        }
    }

    @Override
    public void onLoadMore() {
        getTaskList(false);
    }

    /**
     * Receives tasks read from local storage and updates the list like getTaskListListener, but
     * there is no response code to check.
     */
    public void getDataFormNativeListener(ArrayList<SupervisorTask> list) {
        mSwipeRefresh.setRefreshing(false);
        mSwipeRefresh.setLoading(false);
        if (isRefresh) {
            planList.clear();
        }
        planList.addAll(list);
        if (planList.size() > 0) {
            hideState();
        }else {
            showNoData();
        }
        mAllTaskAdapter.notifyDataSetChanged();
    }
}
