/*
 * Shows a paged list of work orders fetched with the fixed key 4, with pull-to-refresh and
 * load-more. initData opens a loading dialog and requests page 1. getWorkOrderCallBack stops the
 * indicators, closes the dialog and, on state 0, replaces or appends rows according to the
 * isRefresh flag that getData stored. Tapping a row opens the detail screen with acType 1 without
 * waiting for a result, so coming back does not reload the list.
 */
package com.zh.wuye.ui.activity.workOrder;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.workOrder.WorkOrder;
import com.zh.wuye.model.response.workOrder.WorkOrderResponse;
import com.zh.wuye.presenter.workOrder.WorkOrderManagerPresenter;
import com.zh.wuye.ui.adapter.workOrder.WorkOrderMainAdapter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.widget.ListSwipeRefreshView;
import com.zh.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 个人工单列表
 */
public class WorkOrderManagerActivity extends BaseActivity<WorkOrderManagerPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, ListSwipeRefreshView.OnLoadMoreListener, AdapterView.OnItemClickListener {

    @BindView(R.id.lv_work_order_manager_personal)
    ListView mWorkOrderListView;



    @BindView(R.id.swipeRefresh)
    ListSwipeRefreshView mSwipeRefresh;

    private WorkOrderMainAdapter adapter;

    private Dialog mLoadingDialog;

    /**
     * The same list the adapter shows; it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<WorkOrder> workOrders;


    private Boolean isRefresh = true;

    /**
     * Next page to ask for: getData sends it and then increments it, so after a refresh it is 2.
     */
    private int currentPage = 1;

    @Override
    public void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_main);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        setupHomeUp();

        workOrders = new ArrayList<>();
        adapter = new WorkOrderMainAdapter(this, workOrders);
        // There is no header here, so the adapter is set at once and list positions equal
        // workOrders indexes.
        mWorkOrderListView.setAdapter(adapter);
        mWorkOrderListView.setOnItemClickListener(this);

        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setItemCount(10);

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Closed in getWorkOrderCallBack when the reply arrives.
        mLoadingDialog = LoadingDialog.createLoadingDialog(this, "加载中...");
        getData(isRefresh);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_work_order_manager_personal;
    }

    @Override
    protected WorkOrderManagerPresenter createPresenter() {
        return new WorkOrderManagerPresenter(this);
    }



    /**
     * 获取接口数据
     */
    private void getData(Boolean isRefresh){
        // Kept for the callback, which clears the rows only after a refresh.
        this.isRefresh = isRefresh;

        HashMap<String,Object> map = new HashMap<>();
        map.put("userId", PreferenceManager.getUserId());

        if(isRefresh){
            map.put("pageNum", 1);
            currentPage = 1;
        }else {
            map.put("pageNum", currentPage);
        }
        currentPage ++;
        map.put("key", 4); //1,2,3,4,5  1为待处理、2为正在处理、3为已转工单、4查询所有订单、5我的上报工单

        mPresenter.getPersonalWorkOrder(map);
    }

    /**
     * 获取工单列表回调
     */
    public void getWorkOrderCallBack(WorkOrderResponse response) {
        // Indicators stop and the dialog closes on any reply, before the state is checked.
        mSwipeRefresh.setRefreshing(false);
        mSwipeRefresh.setLoading(false);

        LoadingDialog.closeDialog(mLoadingDialog);
        if (response.state == 0) {

            // A null list shows the empty state; the size check below also reaches it whenever no
            // rows remain.
            if (response.data.workOrderList == null) {
                showNoData();
            }
            List<WorkOrder> list = new ArrayList<>();
            if (response.data.workOrderList != null) {
                for(com.zh.wuye.model.entity.workOrder.WorkOrder item : response.data.workOrderList){
                    list.add(item);
                }
            }

            // With 10 rows shown, a load-more page of 10 gives 20, while a refresh of 10 gives 10.
            if (isRefresh) {
                workOrders.clear();
            }
            workOrders.addAll(list);
            if (workOrders.size() > 0) {
                hideState();
            } else {
                showNoData();
            }

            // An empty load-more page needs no redraw; a refresh always does, because the rows
            // were cleared.
            if (list.size() > 0 || isRefresh) {
                adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        getData(true);
    }

    /**
     * 上拉刷新
     */
    @Override
    public void onLoadMore() {
        // Load-more waits until a first page has filled the list.
        if (workOrders.size() != 0) {
            getData(false);
        }
    }

    /**
     * 列表事件
     */

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, WorkOrderDetailActivity.class);
        // position indexes workOrders directly because this list has no header row.
        intent.putExtra("workOrderId", workOrders.get(position).workOrderId);

        intent.putExtra("acType", 1);
        startActivity(intent);

    }


}
