/*
 * Shows the current-problem list for one plan and project, mixing server pages with problems saved
 * on the device. initView reads the arguments that newInstance packed, then connects the adapter
 * and the refresh widget. initData and onRefresh either ask the presenter for stored data when
 * wireless is off, or request page one from the server. The presenter answers through
 * getSupervisorHistoryProblemListListener or getDataFormNativeListener, which fill problemList,
 * the same list the adapter shows and onItemClick reads. The isRefresh and currentPage fields
 * carry state from each request to its reply, so a request must go out before its reply is
 * handled.
 */
package com.zh.wuye.ui.page.supervisor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.db.gen.ProblemDao;
import com.zh.wuye.model.entity.supervisor.Problem;
import com.zh.wuye.model.entity.supervisor.SupervisorTask;
import com.zh.wuye.model.response.supervisor.GetProblemListResponse;
import com.zh.wuye.presenter.supervisor.CurrentProblemPresenter;
import com.zh.wuye.ui.activity.supervisor.SupervisorProblemDetailActivity;
import com.zh.wuye.ui.adapter.supervisor.CurrentProblemListAdapter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.utils.PublicFunc;
import com.zh.wuye.widget.ListSwipeRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.greendao.query.Query;

public class CurrentProblemFragment extends BaseFragment<CurrentProblemPresenter> implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, ListSwipeRefreshView.OnLoadMoreListener {
    @BindView(R.id.list_content)
    ListView list_content;
    @BindView(R.id.swipeRefresh)
    ListSwipeRefreshView mSwipeRefresh;
    /**
     * planId, projectId, supervisorTask and power come from the fragment arguments in initView and
     * are passed on to the detail screen on each click.
     */
    public int planId;
    private int projectId;
    private SupervisorTask supervisorTask;
    private int power;
    private CurrentProblemListAdapter mCurrentProblemListAdapter;
    /**
     * Set by getSupervisorCurrentProblemList and read by both reply handlers to decide whether
     * problemList is cleared before new rows are added.
     */
    public boolean isRefresh;
    /**
     * The adapter is built on this list, and the list is only changed in place and never
     * reassigned, so notifyDataSetChanged sees every change.
     */
    private ArrayList<Problem> problemList = new ArrayList<>();
    /**
     * Next page number sent as begin. It is reset to 1 on refresh and moves forward only after a
     * non-empty server page.
     */
    private int currentPage = 1;

    /**
     * The Bundle keys here must match the ones initView reads; if only one side changes, the field
     * keeps its default value.
     */
    public static CurrentProblemFragment newInstance(int power,int planId, int projectId, SupervisorTask supervisorTask) {
        CurrentProblemFragment fragment = new CurrentProblemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("planId", planId);
        bundle.putInt("projectId", projectId);
        bundle.putInt("power", power);
        bundle.putSerializable("supervisorTask", supervisorTask);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // With wireless off, the presenter loads the list from storage on the device instead of
        // the server.
        if (!PublicFunc.checkWirelessEnable(getActivity())) {
            mPresenter.getDataFromNative();
        } else {
            showLoading();
            getSupervisorCurrentProblemList(true);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView(View view) {
        planId = getArguments().getInt("planId");
        projectId = getArguments().getInt("projectId");
        supervisorTask = (SupervisorTask) getArguments().getSerializable("supervisorTask");
        power = getArguments().getInt("power");
        mCurrentProblemListAdapter = new CurrentProblemListAdapter(getActivity(), problemList);
        list_content.setAdapter(mCurrentProblemListAdapter);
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
    protected CurrentProblemPresenter createPresenter() {
        return new CurrentProblemPresenter(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes problemList directly, which works because the adapter is built on that
        // same list. Request code 1 is what onActivityResult checks before it refreshes.
        Intent intent = new Intent(getActivity(), SupervisorProblemDetailActivity.class);
        intent.putExtra("problemId", problemList.get(position).id);
        intent.putExtra("serviceType",problemList.get(position).serviceType);
        intent.putExtra("serviceName",problemList.get(position).serviceName);
        intent.putExtra("planId", planId);
        // supervisorTask is read from the arguments, so clicks need newInstance to have been given
        // a task.
        intent.putExtra("serviceValues", supervisorTask.serviceValue);
        intent.putExtra("serviceTypes", supervisorTask.serviceType);
        intent.putExtra("projectId", projectId);
        intent.putExtra("power", power);
        intent.putExtra("problem",problemList.get(position));
        startActivityForResult(intent,1);
    }

    /**
     * 获取当前问题
     */
    public void getSupervisorCurrentProblemList(boolean isRefresh) {
        // Kept on the field so the later reply handler knows whether this request was a refresh or
        // a load-more.
        this.isRefresh = isRefresh;
        HashMap<String, Object> params = new HashMap<>();
        // These values go to the presenter as given; the map differs from the history list's only
        // in type, which is 1 here and 2 there.
        params.put("code", "05");
        params.put("userId", PreferenceManager.getUserId());
        params.put("planId", planId);
        params.put("type", 1);
        params.put("projectId", projectId);
        if (isRefresh) {
            currentPage = 1;
        }
        // Example: a refresh sends begin 1, a non-empty reply moves currentPage to 2, and the next
        // load-more sends begin 2.
        params.put("begin", currentPage);
        mPresenter.getSupervisorCurrentProblemList(params);
    }

    public void getSupervisorHistoryProblemListListener(GetProblemListResponse response) {
        // Both spinners stop before msgCode is checked, so a reply that is not a success still
        // ends the loading state.
        mSwipeRefresh.setRefreshing(false);
        mSwipeRefresh.setLoading(false);
        if (response.msgCode.equals("00")) {
            // Local rows with Id 0 for this plan are put ahead of the server rows in a refresh
            // batch only.
            Query<Problem> problemQuery =  GreenDaoManager.getInstance().getSession().getProblemDao()
                    .queryBuilder()
                    .where(ProblemDao.Properties.Id.eq(0),
                            ProblemDao.Properties.PlanId.eq(planId))
                    .build();
            ArrayList<Problem> list = new ArrayList<>();
            // Stored rows are added only on refresh, so load-more pages do not repeat them.
            if(isRefresh && problemQuery != null && problemQuery.list() != null){
                list.addAll(problemQuery.list());
            }
            if (response.problem != null) {
                list.addAll(response.problem);
            }
            // The new batch is fully built before problemList is cleared, so the list is emptied
            // and refilled in one step before the adapter is told.
            if (isRefresh) {
                problemList.clear();
            }
            // An empty or missing page leaves currentPage as it is, so the next load-more asks for
            // that same page again.
            if (response.problem != null && response.problem.size()>0) {
                currentPage++;
            }
            problemList.addAll(list);
            mCurrentProblemListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        // Same branch as initData, so a pull re-reads either device storage or server page one,
        // depending on wireless state at that moment.
        if (!PublicFunc.checkWirelessEnable(getActivity())) {
            mPresenter.getDataFromNative();
        } else {
            showLoading();
            getSupervisorCurrentProblemList(true);
        }
    }

    @Override
    public void onLoadMore() {
        // Always goes to the server with the current page, even when wireless is off.
        getSupervisorCurrentProblemList(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page one only when the detail screen opened by onItemClick returns
        // RESULT_OK; any other result leaves the list as it is.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            getSupervisorCurrentProblemList(true);
        }
    }

    /**
     * Handles problems loaded from the device. Unlike the server path, it neither adds the Id 0
     * rows nor changes currentPage.
     */
    public void getDataFormNativeListener(ArrayList<Problem> problemArrayList) {
        mSwipeRefresh.setRefreshing(false);
        mSwipeRefresh.setLoading(false);
        // getDataFromNative sets isRefresh to true before it calls here.
        if (isRefresh) {
            problemList.clear();
        }
        problemList.addAll(problemArrayList);
        mCurrentProblemListAdapter.notifyDataSetChanged();
    }
}
