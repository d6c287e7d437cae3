/*
 * Shows the history-problem list for one plan and project, combining server pages with problems
 * stored on the device for the same project. newInstance packs power, plan, project and task into
 * arguments that initView unpacks before it connects the adapter and refresh widget. Loading goes
 * from initData or onRefresh either to the presenter's device read or to a server request for page
 * one. The presenter replies through getSupervisorHistoryProblemListListener or
 * getDataFormNativeListener. isRefresh and currentPage link each request to its reply, and
 * problemList is the one list that both the adapter and onItemClick read.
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
import com.zh.wuye.presenter.supervisor.HistoryProblemPresenter;
import com.zh.wuye.ui.activity.supervisor.SupervisorProblemDetailActivity;
import com.zh.wuye.ui.adapter.supervisor.CurrentProblemListAdapter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.utils.PublicFunc;
import com.zh.wuye.widget.ListSwipeRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.greendao.query.Query;

public class HistoryProblemFragment extends BaseFragment<HistoryProblemPresenter> implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, ListSwipeRefreshView.OnLoadMoreListener {
    @BindView(R.id.list_content)
    ListView list_content;
    @BindView(R.id.swipeRefresh)
    ListSwipeRefreshView mSwipeRefresh;
    private int planId;
    /**
     * projectId scopes both the server request and the device query for Id 0 rows in the reply
     * handler.
     */
    public int projectId;
    private SupervisorTask supervisorTask;
    private int power;
    private CurrentProblemListAdapter mCurrentProblemListAdapter;
    public boolean isRefresh;
    private ArrayList<Problem> problemList = new ArrayList<>();
    /**
     * Page number sent as begin. It is reset to 1 on refresh and goes up after every successful
     * reply, empty or not.
     */
    private int currentPage = 1;

    public static HistoryProblemFragment newInstance(int power,int planId, int projectId, SupervisorTask supervisorTask) {
        HistoryProblemFragment fragment = new HistoryProblemFragment();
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
        // With no wireless, the presenter supplies problems stored on the device instead of
        // calling the server.
        if (!PublicFunc.checkWirelessEnable(getActivity())) {
            mPresenter.getDataFromNative();
        } else {
            showLoading();
            getSupervisorHistoryProblemList(true);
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
    protected HistoryProblemPresenter createPresenter() {
        return new HistoryProblemPresenter(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position indexes problemList, the adapter's own list. Request code 1 links
        // this launch to the refresh in onActivityResult.
        Intent intent = new Intent(getActivity(), SupervisorProblemDetailActivity.class);
        intent.putExtra("problemId", problemList.get(position).id);
        intent.putExtra("serviceType",problemList.get(position).serviceType);
        intent.putExtra("serviceName",problemList.get(position).serviceName);
        intent.putExtra("planId", planId);
        intent.putExtra("projectId", projectId);
        intent.putExtra("serviceValues", supervisorTask.serviceValue);
        intent.putExtra("serviceTypes", supervisorTask.serviceType);
        intent.putExtra("power", power);
        intent.putExtra("problem",problemList.get(position));
        startActivityForResult(intent,1);
    }

    /**
     * 获取历史问题
     */
    public void getSupervisorHistoryProblemList(boolean isRefresh) {
        // Kept on the field because the reply arrives later and its handler needs to know whether
        // to clear the list.
        this.isRefresh = isRefresh;
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", "05");
        params.put("userId", PreferenceManager.getUserId());
        params.put("planId", planId);
        // type 2 is the only value that differs from the current-problem request; code and the
        // other values are passed as they are.
        params.put("type", 2);
        params.put("projectId", projectId);
        if (isRefresh) {
            currentPage = 1;
        }
        // Example: a refresh sends begin 1, and each successful reply adds one, so the next two
        // load-mores send 2 and then 3.
        params.put("begin", currentPage);
        mPresenter.getSupervisorHistoryProblemList(params);
    }

    public void getSupervisorHistoryProblemListListener(GetProblemListResponse response) {
        mSwipeRefresh.setRefreshing(false);
        // Spinners stop before msgCode is checked, so they stop even when the reply is not a
        // success.
        mSwipeRefresh.setLoading(false);
        if (response.msgCode.equals("00")) {
            // Local rows with Id 0 for this project, not this plan, are put ahead of the server
            // rows on a refresh.
            Query<Problem> problemQuery =  GreenDaoManager.getInstance().getSession().getProblemDao()
                    .queryBuilder()
                    .where(ProblemDao.Properties.Id.eq(0),
                            ProblemDao.Properties.ProjectId.eq(projectId))
                    .build();
            ArrayList<Problem> list = new ArrayList<>();
            // Stored rows head the list only on refresh; load-more adds server rows alone.
            if(isRefresh && problemQuery != null && problemQuery.list() != null){
                list.addAll(problemQuery.list());
            }
            if (response.problem != null) {
                list.addAll(response.problem);
            }
            if (isRefresh) {
                problemList.clear();
            }
            // Unlike the current-problem list, the page moves forward even when the server
            // returned nothing, so a later load-more asks for the next page instead of repeating
            // this one.
            currentPage++;
            problemList.addAll(list);
            // problemList is changed in place, so one notify call redraws the existing adapter.
            mCurrentProblemListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        // Mirrors initData and chooses device storage or the server by the wireless state at the
        // moment of the pull.
        if (!PublicFunc.checkWirelessEnable(getActivity())) {
            mPresenter.getDataFromNative();
        } else {
            showLoading();
            getSupervisorHistoryProblemList(true);
        }
    }

    @Override
    public void onLoadMore() {
        // Load-more always goes to the server with the current page, whatever the wireless state.
        getSupervisorHistoryProblemList(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from the detail screen reloads from page one; any other result keeps the list
        // as it is.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            getSupervisorHistoryProblemList(true);
        }
    }

    /**
     * Data from the device replaces or extends problemList without changing currentPage or adding
     * the Id 0 rows.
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
