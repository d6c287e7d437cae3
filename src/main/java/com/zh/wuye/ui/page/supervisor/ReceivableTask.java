/*
 * Lists supervision tasks the user can take on, loads them page by page with pull-to-refresh and
 * load-more, and claims the ticked tasks in one request. getTaskList sends request code "01" and
 * saves its isRefresh flag in a field. getTaskListListener uses that flag to replace or extend the
 * list. The adapter reports each tick through onContentClick, which adds to or removes from the
 * selection and enables or disables the claim button. A successful claim removes the claimed tasks
 * from the list.
 */
package com.zh.wuye.ui.page.supervisor;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.supervisor.SupervisorTask;
import com.zh.wuye.model.response.supervisor.GetSupervisorTaskListResponse;
import com.zh.wuye.model.response.supervisor.ReceiveTaskResponse;
import com.zh.wuye.presenter.supervisor.ReceivableTaskPresenter;
import com.zh.wuye.ui.adapter.supervisor.ReceivableTaskAdapter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.widget.ListSwipeRefreshView;

import java.util.ArrayList;
import java.util.HashMap;

public class ReceivableTask extends BaseFragment<ReceivableTaskPresenter> implements ReceivableTaskAdapter.OnContentClickListener, SwipeRefreshLayout.OnRefreshListener, ListSwipeRefreshView.OnLoadMoreListener {
    @BindView(R.id.list_content)
    ListView list_content;
    @BindView(R.id.btn_get_task)
    Button btn_get_task;
    @BindView(R.id.swipeRefresh)
    ListSwipeRefreshView mSwipeRefresh;
    private ReceivableTaskAdapter mReceivableTaskAdapter;
    /**
     * Task rows shared with the adapter; the listeners change this list and then notify the
     * adapter.
     */
    private ArrayList<SupervisorTask>planList=new ArrayList<>();
    /**
     * Ticked tasks waiting to be claimed, also passed to the adapter.
     */
    private ArrayList<SupervisorTask>selectedplanList=new ArrayList<>();
    /**
     * Records whether the pending request is a refresh, so its response either replaces or extends
     * planList.
     */
    public boolean isRefresh;
    @Override
    protected void initData() {
        // showNoData runs as soon as the request is sent. getTaskListListener later calls
        // hideState if tasks arrived.
        showLoading();
        getTaskList(true);
        showNoData();
    }
    @Override
    protected void initView(View view) {
        list_content.setAdapter(mReceivableTaskAdapter=new ReceivableTaskAdapter(getActivity(),planList,selectedplanList));
        mReceivableTaskAdapter.setOnContentClickListener(this);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setItemCount(10);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_supervisor_task_list;
    }

    @Override
    protected ReceivableTaskPresenter createPresenter() {
        return new ReceivableTaskPresenter(this);
    }
    private void getTaskList(boolean isRefresh){
        this.isRefresh=isRefresh;
        HashMap map=new HashMap();
        map.put("code","01");
        map.put("userId", PreferenceManager.getUserId());
        map.put("type","3");
        // Paging uses a cursor: a refresh starts at 0, and load-more starts at the id of the last
        // loaded task, 20 rows at a time.
        if (isRefresh){
            map.put("begin",0);
        }else {
            map.put("begin",planList.get(planList.size()-1).id);
        }
        map.put("pageSize",20);
        mPresenter.getTaskList(map);
    }
    public void getTaskListListener(GetSupervisorTaskListResponse response){
        // Both spinners stop before msgCode is checked, so they also stop when a request fails.
        mSwipeRefresh.setRefreshing(false);
        mSwipeRefresh.setLoading(false);
        if (response.msgCode.equals("00")){
            if (this.isRefresh){
                planList.clear();
            }
            planList.addAll(response.planList);
            if (planList.size()>0){
                hideState();
            }else {
                showNoData();
            }
            mReceivableTaskAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onContentClick(int position, boolean ischecked) {
        // The ifSelected check keeps a task from being added twice. The claim button turns blue
        // and clickable on any tick, and turns grey and unclickable only when the last selection
        // is removed.
        if (ischecked){
            if (!mReceivableTaskAdapter.ifSelected(planList.get(position))){
                selectedplanList.add(planList.get(position));
            }
            btn_get_task.setBackgroundColor(Color.parseColor("#2382eb"));
            btn_get_task.setClickable(true);
        }else {
            if (mReceivableTaskAdapter.ifSelected(planList.get(position))){
                selectedplanList.remove(planList.get(position));
            }
            if (selectedplanList.size()==0){
                btn_get_task.setBackgroundColor(Color.parseColor("#313131"));
                btn_get_task.setClickable(false);
            }
        }
    }

    @Override
    public void onRefresh() {
        getTaskList(true);
    }

    @Override
    public void onLoadMore() {
        getTaskList(false);
    }

    @OnClick(R.id.btn_get_task)
    public void btn_get_task(View view){
        // Does nothing when no task is selected.
        if (selectedplanList.size()==0)return;
        String projectIds="";
        String planIds="";
        // The two strings are built in the same order. Tasks (id 5, project 2) and (id 8, project
        // 3) give planId "5,8" and projectId "2,3".
        for (int i = 0; i < selectedplanList.size(); i++) {
            if (i==0){
                projectIds=selectedplanList.get(i).projectId+"";
                planIds=selectedplanList.get(i).id+"";
            }else {
                projectIds=projectIds+","+selectedplanList.get(i).projectId;
                planIds=planIds+","+selectedplanList.get(i).id;
            }
        }
        HashMap map=new HashMap();
        map.put("code","03");
        map.put("userId",PreferenceManager.getUserId());
        map.put("planId",planIds);
        map.put("projectId",projectIds);
        mPresenter.receiveTask(map);
    }
    public void receiveTaskListener(ReceiveTaskResponse response){
        if (response.msgCode.equals("00")){
            // On success the claimed tasks leave the list, the selection is emptied, and the empty
            // state is shown if no tasks remain.
            planList.removeAll(selectedplanList);
            selectedplanList.clear();
            if (planList.size()>0){
                hideState();
            }else {
                showNoData();
            }
            mReceivableTaskAdapter.notifyDataSetChanged();
        }
    }
}
