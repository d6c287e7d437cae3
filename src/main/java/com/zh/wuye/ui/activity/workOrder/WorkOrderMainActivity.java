/*
 * Shows the work-order list with pull-to-refresh and load-more paging. For users whom a reply
 * marks as managers, it also shows a statistics header whose tiles switch the category. initData
 * opens a loading dialog and requests page 1. getWorkOrderCallBack closes the dialog and, on the
 * first successful reply, settles the role, adds the header and sets the adapter. getData and the
 * callback share workOrders, currentPage, isRefresh and key: getData records the page, the
 * category and whether this is a refresh, and the callback then replaces or appends rows. A row
 * tap opens the detail screen, and a RESULT_OK return from it reloads page 1.
 */
package com.zh.wuye.ui.activity.workOrder;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.workOrder.Statistics;
import com.zh.wuye.model.entity.workOrder.WorkOrder;
import com.zh.wuye.model.response.workOrder.WorkOrderResponse;
import com.zh.wuye.presenter.workOrder.WorkOrderMainPresenter;
import com.zh.wuye.ui.adapter.workOrder.WorkOrderMainAdapter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.widget.ListSwipeRefreshView;
import com.zh.wuye.widget.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 工单列表
 */
public class WorkOrderMainActivity extends BaseActivity<WorkOrderMainPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, ListSwipeRefreshView.OnLoadMoreListener, AdapterView.OnItemClickListener {

    @BindView(R.id.lv_work_order)
    ListView mWorkOrderListView;

    /**
     * Row of manager actions; the first successful reply shows it for "1" and hides it for "2".
     */
    @BindView(R.id.ll_work_order_manager)
    LinearLayout mWorkOrderManagerView;

    @BindView(R.id.swipeRefresh)
    ListSwipeRefreshView mSwipeRefresh;

    /**
     * Shows excuteNum from each reply's statistics and is hidden while that count is 0.
     */
    @BindView(R.id.float_text)
    TextView float_text;

    private WorkOrderMainAdapter adapter;

    private Dialog mLoadingDialog;

    /**
     * The same list instance the adapter shows. It is cleared and appended in place, so
     * notifyDataSetChanged is enough to redraw.
     */
    private List<WorkOrder> workOrders;

    /**
     * Stays true until the first successful reply, so the role setup, addHeaderView and setAdapter
     * run only once.
     */
    private Boolean isFirst = true;

    /**
     * Remembers whether the request in flight is a refresh, so the callback knows to clear the
     * rows first.
     */
    private Boolean isRefresh = true;

    /**
     * Next page to ask for: getData sends it and then increments it, so after a refresh it holds
     * 2.
     */
    private int currentPage = 1;
    private View mHeader;//表头
    /**
     * String keys to the header's count TextViews. initHeader fills it and setHeaderView reads it,
     * so the keys must match; the map is a raw type, hence the casts on read.
     */
    private HashMap viewMap;

    /**
     * Category sent with every request; it stays 0 until a header tile sets 1, 2, 3 or 5.
     */
    private int key = 0;//订单分类

    private String  isManage = "";//1.管理者,2.维修员

    @Override
    public void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_main);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        setupHomeUp();

        viewMap = new HashMap();

        // Inflated here but added to the list only in the first successful callback, and only for
        // a manager.
        mHeader = View.inflate(this, R.layout.work_order_header, null);

        initHeader(mHeader);

        workOrders = new ArrayList<>();
        // The adapter is not set on the list yet; the callback sets it after any header is added,
        // because older ListView versions need headers added before setAdapter.
        adapter = new WorkOrderMainAdapter(this, workOrders);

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
        // Closed in getWorkOrderCallBack, so it stays up until the first reply arrives.
        mLoadingDialog = LoadingDialog.createLoadingDialog(this, "加载中...");
        getData(isRefresh);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_work_order_main;
    }

    @Override
    protected WorkOrderMainPresenter createPresenter() {
        return new WorkOrderMainPresenter(this);
    }


    /**
     * 初始化列表头部的统计数据
     */
    private void initHeader(View view) {

        //今日订单数量
        TextView todayNumView = (TextView) view.findViewById(R.id.tv_order_today_num);
        //未接单数量
        TextView waitHandleNumView = (TextView) view.findViewById(R.id.tv_order_wait_handle_num);
        //异常数量
        TextView inProcessNum = (TextView) view.findViewById(R.id.tv_order_in_process_num);
        //差评数量
        TextView orderBadNum = (TextView) view.findViewById(R.id.tv_order_bad_num);
        //本月订单数量
        TextView currentMonthNum = (TextView) view.findViewById(R.id.tv_order_current_month_num);
        //上个月订单数量
        TextView lastMonthNum = (TextView) view.findViewById(R.id.tv_order_last_month_num);
        //累计订单
        TextView orderAllNum = (TextView) view.findViewById(R.id.tv_order_sum_num);
        //我的上报
        TextView mineNum = (TextView) view.findViewById(R.id.tv_mine_order_num);

        // The header's time range runs from today's midnight (getTodayZero) to now, formatted as
        // month-day hour:minute.
        TextView startTime = (TextView) view.findViewById(R.id.tv_header_start_time);
        TextView endTime = (TextView) view.findViewById(R.id.tv_header_end_time);

        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
        startTime.setText(dateFormat.format(new Date(getTodayZero())));
        endTime.setText(dateFormat.format(new Date(System.currentTimeMillis())));

        //----------------------------------------//
        viewMap.put("orderTodayNum", todayNumView);
        viewMap.put("waitHandleNum",waitHandleNumView);
        viewMap.put("orderInProcessNum", inProcessNum);
        viewMap.put("orderBadNum", orderBadNum);
        viewMap.put("currentMonthNum", currentMonthNum);
        viewMap.put("lastMonthNum", lastMonthNum);
        viewMap.put("orderAllNum", orderAllNum);
        viewMap.put("orderMineNum", mineNum);

        // Each tile below clears the rows and notifies the adapter so old rows vanish at once. It
        // then sets key before calling getData(true), because getData reads key for the request.
        View waitHandleView = view.findViewById(R.id.rl_order_list_header_wait_process);
        //待处理
        waitHandleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                workOrders.clear();
                adapter.notifyDataSetChanged();
                key = 1;
                getData(true);
            }
        });
        //处理中
        view.findViewById(R.id.rl_order_list_header_processing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                workOrders.clear();
                adapter.notifyDataSetChanged();
                key = 2;
                getData(true);
            }
        });
        //已经转给员工的
        view.findViewById(R.id.rl_order_list_header_turn_to).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                workOrders.clear();
                adapter.notifyDataSetChanged();
                key = 3;
                getData(true);
            }
        });
        //我的上报
        view.findViewById(R.id.rl_order_list_header_mine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                workOrders.clear();
                adapter.notifyDataSetChanged();
                key = 5;
                getData(true);
            }
        });
    }

    /**
     * 设置头部的总数据
     */
    private void setHeaderView(Statistics statistics){

        //今日订单
        TextView todayNumView = (TextView) viewMap.get("orderTodayNum");
        // Each view is looked up under the key initHeader stored, and each count becomes text by
        // concatenation with an empty string.
        todayNumView.setText(statistics.todayNum + "");

        //未接单数量
        TextView waitHandleNumView = (TextView) viewMap.get("waitHandleNum");
        waitHandleNumView.setText(statistics.waitProcessNum + "");

        //异常数量
        TextView inProcessNum = (TextView) viewMap.get("orderInProcessNum");
        inProcessNum.setText(statistics.inProcessNum + "");

        //差评数量
        TextView orderBadNum = (TextView) viewMap.get("orderBadNum");
        orderBadNum.setText(statistics.badNum + "");

        //本月订单数量
        TextView currentMonthNum = (TextView) viewMap.get("currentMonthNum");
        currentMonthNum.setText(statistics.curMonthNum + "");

        //上个月订单数量
        TextView lastMonthNum = (TextView) viewMap.get("lastMonthNum");
        lastMonthNum.setText(statistics.lastMonthNum + "");

        //累计订单
        TextView orderAllNum = (TextView) viewMap.get("orderAllNum");
        orderAllNum.setText(statistics.totalNum + "");

        //我的上报
        TextView orderMineNum = (TextView) viewMap.get("orderMineNum");
        orderMineNum.setText(statistics.rportedNumber + "");

    }



    //下拉刷新
    @Override
    public void onRefresh() {
        getData(true);
    }

    //上拉加载更多
    @Override
    public void onLoadMore() {
        // Load-more is ignored while the list is empty, so paging starts only after a first page
        // has arrived.
        if (workOrders.size() != 0) {
            getData(false);
        }
    }

    /**
     * 获取工单列表数据
     */
    private void getData(Boolean isRefresh){
        this.isRefresh = isRefresh;

        HashMap<String,Object> map = new HashMap<>();
        map.put("userId", PreferenceManager.getUserId());
        // 下拉刷新
        if(isRefresh){
            map.put("pageNum", 1);
            currentPage = 1;
        }else {
            map.put("pageNum", currentPage);
        }
        // Trace: a refresh sends page 1 and leaves 2; two load-mores then send 2 and 3 and leave
        // 4.
        currentPage ++;
        map.put("key", key); //1,2,3,4,5  1为待处理、2为正在处理、3为已转工单、4查询所有订单、5我的上报工单

        mPresenter.getAllWorkOrder(map);
    }

    /**
     * 获取工单列表回调
     * @param response  回调数据
     */
    public void getWorkOrderCallBack(WorkOrderResponse response) {
        // Both indicators stop on any reply, before the state check, so a failed reply leaves no
        // spinner running.
        mSwipeRefresh.setRefreshing(false);
        mSwipeRefresh.setLoading(false);

        LoadingDialog.closeDialog(mLoadingDialog);
        // The floating count updates whenever statistics are present, even if state is not 0. For
        // example, excuteNum 0 hides the view, while 3 shows "3".
        if (response.data.statistics != null) {
            if(response.data.statistics.excuteNum == 0){
                float_text.setVisibility(View.GONE);
            }else {
                float_text.setVisibility(View.VISIBLE);
            }
            float_text.setText(response.data.statistics.excuteNum + "");
        }
        if (response.state == 0) {

            isManage = response.data.isManage;
            // One-time setup: "1" sets the role flag true, shows the manager row, adds the header
            // and fills its counts. "2" sets the flag false and hides the row. Any other non-empty
            // value changes neither.
            if (isFirst) {
                if(!"".equals(isManage)){
                    if(isManage.equals("1")){
                        PreferenceManager.setWorkOrderOrle(true);//管理者
                        mWorkOrderManagerView.setVisibility(View.VISIBLE);
                        mWorkOrderListView.addHeaderView(mHeader);
                        if(response.data.statistics != null){  //设置头部数字
                            setHeaderView(response.data.statistics);
                        }
                    }else  if(isManage.equals("2")){
                        PreferenceManager.setWorkOrderOrle(false);//维修员
                        mWorkOrderManagerView.setVisibility(View.GONE);
                    }
                }

                // Set after the header is added, so for a manager the header occupies position 0.
                mWorkOrderListView.setAdapter(adapter);
                isFirst = false;
                if(response.data.workOrderList == null){
                    showNoData();
                }

            }

            // A null workOrderList becomes an empty page here.
            List<WorkOrder> list = new ArrayList<>();
            if (response.data.workOrderList != null) {
                for(WorkOrder item: response.data.workOrderList){
                    list.add(item);
                }
            }

            // A refresh replaces the rows and a load-more appends them. With 10 rows shown, a
            // load-more bringing 10 gives 20, while a refresh bringing 10 gives 10.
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
     * 列表点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, WorkOrderDetailActivity.class);
        // When this flag is true, the list is treated as having the header at position 0. Row n
        // then maps to index n-1 and a tap on the header does nothing; otherwise position is the
        // index.
        if(PreferenceManager.getWorkOrderRole()){
            if (position != 0) {
                intent.putExtra("workOrderId", workOrders.get(position - 1).workOrderId);
                startActivityForResult(intent, 0);
            }
        }else {
            intent.putExtra("workOrderId", workOrders.get(position).workOrderId);
            startActivityForResult(intent, 0);
        }

    }

    /**
     * 添加工单 & 转入个人列表
     */
    @OnClick({R.id.rl_work_order_manager_personal, R.id.rl_add_work_order})
    void OnAddWorkOrder(View view) {
        switch (view.getId()) {
            case R.id.rl_add_work_order:
                Intent intent = new Intent(this, AddWorkOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_work_order_manager_personal:
                startActivity(new Intent(this, WorkOrderManagerActivity.class));
                break;
            default:
                break;
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a detail screen started from a row (request code 0) that ends with RESULT_OK
        // reloads page 1 of the current key.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                getData(true);
            }
        }
    }

    //返回今天0点的毫秒数
    private long getTodayZero(){
        // Adding 28800000 ms (8 hours) before taking the remainder of one day (86400000 ms) gives
        // the time since midnight in UTC+8, whatever the device zone, and subtracting it gives
        // that midnight. For example, at 02:00 UTC, (02:00 + 8h) mod 24h = 10h, and 02:00 - 10h =
        // 16:00 UTC the day before.
        Date date = new Date();
        long current = (date.getTime() + 28800000) % 86400000;
        return date.getTime() - current;
    }
}
