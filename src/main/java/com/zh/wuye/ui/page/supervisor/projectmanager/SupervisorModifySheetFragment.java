/*
 * Lists supervisor modify sheets in a RecyclerView with pull-to-refresh and load-more.
 * getAbarbeitungList stores the refresh flag, builds the paging parameters and passes them to the
 * presenter. supervisorModifySheetListCallBack takes the response and either replaces or extends
 * abarbeitungs, depending on that stored flag. It then notifies the adapter, which was built over
 * abarbeitungs. Tapping a row starts the detail screen with that sheet's plan, sheet and project
 * ids.
 */
package com.zh.wuye.ui.page.supervisor.projectmanager;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.supervisor.SupervisorModifySheet;
import com.zh.wuye.model.response.supervisor.GetModifySheetListResponse;
import com.zh.wuye.presenter.supervisor.SupervisorModifySheetPresenter;
import com.zh.wuye.ui.activity.supervisor.projectmanager.ModifySheetDetailActivity;
import com.zh.wuye.ui.adapter.supervisor.projectmanager.ModifySheetRecyclerViewAdapter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.widget.ListSwipeRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SupervisorModifySheetFragment extends BaseFragment<SupervisorModifySheetPresenter> implements SwipeRefreshLayout.OnRefreshListener, ListSwipeRefreshView.OnLoadMoreListener {

    /**
     * Set by each request and read by the callback to decide whether to clear the list before
     * adding the new rows.
     */
    private Boolean isRefresh = true;

    /**
     * Page number for the next load-more request; it starts at 1 and is incremented after every
     * request is built.
     */
    private int currentPage = 1;

    @BindView(R.id.rv_list_content)
    RecyclerView rv_list_content;

    private ModifySheetRecyclerViewAdapter recyclerViewAdapter;

    // 下拉刷新
    @BindView(R.id.swipeRefresh)
    ListSwipeRefreshView mSwipeRefresh;


    /**
     * Rows shown by the adapter; the click handler indexes into it by adapter position.
     */
    private List<SupervisorModifySheet> abarbeitungs = new ArrayList<>();

    @Override
    protected int provideContentViewId() {
        return R.layout.supervisor_modify_sheet_listview;
    }

    @Override
    protected SupervisorModifySheetPresenter createPresenter() {
        return new SupervisorModifySheetPresenter(this);
    }

    @Override
    protected void initData() {

        showLoading();
        // isRefresh is still true here, so the first load asks for page 1.
        getAbarbeitungList(isRefresh);
    }

    @Override
    protected void initView(View view){
        // 初始化列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity.getApplicationContext());
        rv_list_content.setLayoutManager(layoutManager);

        recyclerViewAdapter = new ModifySheetRecyclerViewAdapter(getActivity(), abarbeitungs);
        rv_list_content.setAdapter(recyclerViewAdapter);

        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setItemCount(10);
        recyclerViewAdapter.setOnItemClickListener(new ModifySheetRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Intent intent = new Intent(getActivity(), ModifySheetDetailActivity.class);
                // The position indexes abarbeitungs, so it must match the rows the adapter is
                // showing.
                SupervisorModifySheet supervisorModifySheet = abarbeitungs.get(position);
                intent.putExtra("planId",supervisorModifySheet.planId);
                intent.putExtra("abarbeitungId",supervisorModifySheet.id);
                intent.putExtra("projectId",supervisorModifySheet.projectId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initListener() {

    }


    @Override
    protected void loadData() {

    }


    @Override
    public void onRefresh() {
        getAbarbeitungList(true);
    }

    @Override
    public void onLoadMore() {
        // Load-more is ignored while the list is empty, so an empty screen reloads only through
        // pull-to-refresh.
        if (abarbeitungs.size() != 0) {
            getAbarbeitungList(false);
        }
    }

    public void getAbarbeitungList(Boolean isRefresh) {
        // Stored here because the callback has no other way to tell a refresh from a load-more.
        this.isRefresh = isRefresh;
        // 条件
        HashMap<String, Object> params = new HashMap<>();
        params.put("code","11");
        params.put("userId", PreferenceManager.getUserId());

        // 翻页
        if (isRefresh) {
            params.put("begin", 1);
            currentPage = 1;
        } else {
            params.put("begin", currentPage);
        }
        // Incremented after either branch, so currentPage always names the page the following
        // load-more will request.
        currentPage++;

        mPresenter.getSupervisorModifySheetList(params);

    }

    public void supervisorModifySheetListCallBack(GetModifySheetListResponse response) {

        // Both indicators are stopped first so they stop on every response, including ones whose
        // msgCode is not "00".
        mSwipeRefresh.setRefreshing(false);
        mSwipeRefresh.setLoading(false);

        // Only msgCode "00" changes the list; any other code leaves rows and state views as they
        // were.
        if (response.msgCode.equals("00")) {
            if (response.abarbeitung == null) {
                showNoData();
            }
            // On a refresh the old rows are cleared even when the response list is null, so the
            // screen ends up showing no data.
            if (isRefresh) {
                abarbeitungs.clear();
            }
            if (response.abarbeitung != null) {
                abarbeitungs.addAll(response.abarbeitung);
            }

            // The final state depends on the whole list, not on this page: a load-more returning
            // nothing still keeps the earlier rows visible.
            if (abarbeitungs.size() > 0) {
                hideState();
                recyclerViewAdapter.notifyDataSetChanged();
            } else {
                showNoData();
            }
        }
    }


}
