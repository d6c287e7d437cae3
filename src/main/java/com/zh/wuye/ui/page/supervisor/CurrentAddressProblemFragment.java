/*
 * Lists the problems recorded at one supervision location, with pull-to-refresh and load-more
 * paging. Once the address query through CurrentAddressProblemPresenter returns,
 * queryAddressInfoListener stores the server's address id and starts a refresh.
 * getSupervisorCurrentAddressProblemList then builds each page request, and its listener clears or
 * appends problemList, which the adapter shares. currentPage and isRefresh carry state from each
 * request to its reply, telling the handler whether to replace the list and which page comes next.
 * Tapping a row opens SupervisorProblemDetailActivity for a result.
 */
package com.zh.wuye.ui.page.supervisor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.supervisor.Problem;
import com.zh.wuye.model.entity.supervisor.SupervisorTask;
import com.zh.wuye.model.response.supervisor.GetProblemListResponse;
import com.zh.wuye.model.response.supervisor.QueryAddressInfoResponse;
import com.zh.wuye.presenter.supervisor.CurrentAddressProblemPresenter;
import com.zh.wuye.ui.activity.supervisor.SupervisorProblemDetailActivity;
import com.zh.wuye.ui.adapter.supervisor.CurrentProblemListAdapter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.widget.ListSwipeRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CurrentAddressProblemFragment extends BaseFragment<CurrentAddressProblemPresenter>
        implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, ListSwipeRefreshView.OnLoadMoreListener {

    @BindView(R.id.list_content)
    ListView list_content;
    @BindView(R.id.swipeRefresh)
    ListSwipeRefreshView mSwipeRefresh;

    private CurrentProblemListAdapter mCurrentProblemListAdapter;
    /**
     * The adapter gets this same list, so rows update by changing it and calling
     * notifyDataSetChanged.
     */
    private ArrayList<Problem> problemList = new ArrayList<>();
    /**
     * Holds the next page to request, starting at 1.
     */
    private int currentPage = 1;
    private boolean isRefresh;

    private int planId;
    private int projectId;
    private int supervisionAddressId;
    private SupervisorTask supervisorTask;
    private String addressCode = "";

    public static CurrentAddressProblemFragment newInstance(int planId, int projectId, SupervisorTask supervisorTask, String addressCode
    ,int supervisionAddressId) {

        CurrentAddressProblemFragment f = new CurrentAddressProblemFragment();
        Bundle args = new Bundle();
        args.putInt("planId", planId);
        args.putInt("projectId", projectId);
        args.putSerializable("supervisorTask", supervisorTask);
        args.putSerializable("addressCode", addressCode);
        args.putSerializable("supervisionAddressId", supervisionAddressId);
        f.setArguments(args);
        return f;
    }

    @Override
    protected void initData() {
        showLoading();
        queryAddressInfo();
    }

    @Override
    protected void initView(View view) {

        planId = getArguments().getInt("planId");
        projectId = getArguments().getInt("projectId");
        supervisorTask = (SupervisorTask) getArguments().getSerializable("supervisorTask");
        supervisionAddressId=getArguments().getInt("supervisionAddressId");

        if (getArguments().getString("addressCode")!=null) {
            addressCode = getArguments().getString("addressCode");
        }

        mCurrentProblemListAdapter = new CurrentProblemListAdapter(getActivity(), problemList);
        list_content.setAdapter(mCurrentProblemListAdapter);
        list_content.setOnItemClickListener(this);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setItemCount(10);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.common_list;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {


    }

    @Override
    protected CurrentAddressProblemPresenter createPresenter() {
        return new CurrentAddressProblemPresenter(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(getActivity(),
                SupervisorProblemDetailActivity.class);
        // Problem values come from problemList at the tapped position, and request code 1 tags the
        // result coming back from the detail screen.
        intent.putExtra("problemId", problemList.get(position).id);
        intent.putExtra("serviceType", problemList.get(position).serviceType);
        intent.putExtra("serviceName", problemList.get(position).serviceName);
        intent.putExtra("planId", planId);
        intent.putExtra("serviceValues", supervisorTask.serviceValue);
        intent.putExtra("serviceTypes", supervisorTask.serviceType);
        intent.putExtra("projectId", projectId);
        startActivityForResult(intent, 1);

    }

    /**
     * Example: a refresh sends begin=1, and a non-empty reply makes currentPage 2, so the next
     * load-more sends begin=2.
     */
    public void getSupervisorCurrentAddressProblemList(boolean isRefresh) {
        this.isRefresh = isRefresh;
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", "05");
        params.put("userId", PreferenceManager.getUserId());
        params.put("planId", planId);
        params.put("type", 5);
        params.put("projectId", projectId);
        params.put("supervisionAddressId", supervisionAddressId);
        if (isRefresh) {
            currentPage = 1;
        }
        params.put("begin", currentPage);
        mPresenter.getSupervisorCurrentAddressProblemList(params);
    }

    private void queryAddressInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", "09");
        params.put("userId", PreferenceManager.getUserId());
        params.put("planId", planId);
        params.put("supervisionAddressId", supervisionAddressId);
        params.put("addressCode", addressCode);
        mPresenter.queryAddressInfo(params);
    }

    public void getSupervisorCurrentAddressProblemListListener(GetProblemListResponse getSupervisorCurrentAddressProblemList) {

        // Both spinners stop before the msgCode check, so a failed reply still ends the refresh or
        // load-more indicator.
        mSwipeRefresh.setRefreshing(false);
        mSwipeRefresh.setLoading(false);

        if (getSupervisorCurrentAddressProblemList.msgCode.equals("00")) {
            if (isRefresh) {
                problemList.clear();
            }
            // currentPage advances only on a non-empty page, so after an empty reply the next
            // load-more asks for the same page again. A refresh that returns no rows still clears
            // the list.
            if (getSupervisorCurrentAddressProblemList.problem != null &&
                    getSupervisorCurrentAddressProblemList.problem.size() > 0) {
                currentPage++;
                problemList.addAll(getSupervisorCurrentAddressProblemList.problem);
            }
            mCurrentProblemListAdapter.notifyDataSetChanged();

        }
    }

    public void queryAddressInfoListener(QueryAddressInfoResponse queryAddressInfoResponse) {
        if (queryAddressInfoResponse.msgCode.equals("00")) {
            // The address id from the reply replaces the argument value before the first page is
            // fetched as a refresh.
            supervisionAddressId = queryAddressInfoResponse.address.id;
            getSupervisorCurrentAddressProblemList(true);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from page 1, while onLoadMore asks for currentPage.
        getSupervisorCurrentAddressProblemList(true);
    }

    @Override
    public void onLoadMore() {
        getSupervisorCurrentAddressProblemList(false);
    }
}
