/*
 * Shows a paged list of tasks tied to one event, whose id comes from the fragment arguments, and
 * opens a detail screen for a tapped task. Pull-to-refresh and load-more both go through
 * getTaskList, which builds the request and hands it to the presenter. The presenter later answers
 * through TaskListCallBack or LoadError. The fields isRefresh and currentPage carry state from a
 * request to its answer: the callback uses isRefresh to decide whether to replace or extend the
 * list, and both answer paths use it to roll the page counter back.
 */
package com.zh.wuye.ui.page.keyEvent;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.keyEvent.AssociateTask;
import com.zh.wuye.model.response.keyEvent.AssociateTaskResponse;
import com.zh.wuye.presenter.keyEvent.AssociateTaskPresenter;
import com.zh.wuye.ui.activity.keyEvent.AssociateTaskDetailActivity;
import com.zh.wuye.ui.adapter.keyEvent.AssociateTaskAdapter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.widget.ListSwipeRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AssociateTaskFragment extends BaseFragment<AssociateTaskPresenter>implements SwipeRefreshLayout.OnRefreshListener, ListSwipeRefreshView.OnLoadMoreListener, AdapterView.OnItemClickListener {

    @BindView(R.id.associate_task_list)
    ListView mAssocaiteTaskList;
    @BindView(R.id.swipeRefresh)
    ListSwipeRefreshView mSwipeRefresh;

    private AssociateTaskAdapter mAssociateTaskAdapter;
    /**
     * Holds the page the next load-more will ask for, so it runs one ahead of the page last
     * requested.
     */
    private int currentPage=1;//当前页码
    /**
     * Starts true so the first load from initData counts as a refresh and clears the list.
     */
    private Boolean isRefresh=true;
    private int eventId;
    /**
     * The adapter is built on this same list, so row positions in the ListView are indexes into
     * it.
     */
    List<AssociateTask> associateTaskList=new ArrayList<>();

    public static AssociateTaskFragment newInstance(int eventId) {
        AssociateTaskFragment fragment = new AssociateTaskFragment();
        Bundle data = new Bundle();
        data.putInt("eventId", eventId);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        eventId=getArguments().getInt("eventId");
        mAssociateTaskAdapter=new AssociateTaskAdapter(getActivity(),associateTaskList);
        mAssocaiteTaskList.setAdapter(mAssociateTaskAdapter);
        mAssocaiteTaskList.setOnItemClickListener(this);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setItemCount(10);
    }

    @Override
    protected void initData() {
        getTaskList(isRefresh);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_associate_task;
    }

    @Override
    protected AssociateTaskPresenter createPresenter() {
        return new AssociateTaskPresenter(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(getActivity(), AssociateTaskDetailActivity.class);
        // Position i indexes associateTaskList directly because the adapter shows that list.
        intent.putExtra("taskId", associateTaskList.get(i).id);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        getTaskList(true);
    }

    @Override
    public void onLoadMore() {
        // With nothing loaded yet there is no page to continue from, so load-more is ignored.
        if (associateTaskList.size()!=0)
            getTaskList(false);
    }

    /**
     * Stops the indicators and, after a failed load-more, steps the page counter back; the list is
     * left as it is.
     */
    public void LoadError(){
        mSwipeRefresh.setRefreshing(false);
        mSwipeRefresh.setLoading(false);
        if (!isRefresh){
            currentPage--;
        }
    }

    private void getTaskList(Boolean isRefresh){
        // Stored so TaskListCallBack and LoadError know which kind of request they are answering.
        this.isRefresh=isRefresh;
        HashMap<String,Object> map=new HashMap<>();

        if (isRefresh){
            map.put("begin",1);
            this.currentPage=1;
        }else{
            map.put("begin",currentPage);
        }
        // Example: a refresh sends begin 1 and leaves currentPage at 2, and the next load-more
        // sends begin 2 and leaves 3. If that load-more fails, the decrement in TaskListCallBack
        // or LoadError puts the counter back to 2, so a retry asks for page 2 again.
        currentPage++;
        map.put("code", "17");
        map.put("userId", PreferenceManager.getUserId());
        map.put("eventId", eventId);
        mPresenter.getAssociateTaskList(map);
    }

    public void TaskListCallBack(AssociateTaskResponse data){
        // Both indicators are stopped before the status check, so they end on success and on
        // rejection alike.
        mSwipeRefresh.setRefreshing(false);
        mSwipeRefresh.setLoading(false);
        if (data.msgCode.equals("00")) {
            List<AssociateTask> tempList=new ArrayList<>();
            for (AssociateTask task:data.taskList){
                tempList.add(task);
            }
            // A refresh replaces the list, while a load-more appends the new page after what is
            // already shown.
            if (isRefresh){
                associateTaskList.clear();
            }
            associateTaskList.addAll(tempList);
            mAssociateTaskAdapter.notifyDataSetChanged();
        }else if (!isRefresh){
            // A rejected load-more steps the page counter back, as LoadError does. A rejected
            // refresh leaves the list and the counter as they are.
            currentPage--;
        }
    }

}
