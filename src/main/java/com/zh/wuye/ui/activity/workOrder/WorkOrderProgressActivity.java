/*
 * Shows the progress records of one work order, whose id arrives as the workOrderId intent extra.
 * initView adds a header and then an adapter that reads two lists: the main records and the
 * status-15 records. initData sends the user id and order id to the presenter.
 * getOrderProgressCallBack splits a state-0 reply between the two lists and redraws.
 */
package com.zh.wuye.ui.activity.workOrder;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.workOrder.WorkOrderProgress;
import com.zh.wuye.model.response.workOrder.WorkOrderProgressResponse;
import com.zh.wuye.presenter.workOrder.WorkOrderProgressPresenter;
import com.zh.wuye.ui.adapter.workOrder.WorkOrderProgressAdapter;
import com.zh.wuye.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 工单进度页面
 */
public class WorkOrderProgressActivity extends BaseActivity<WorkOrderProgressPresenter> {

    @BindView(R.id.lv_work_order_progress)
    ListView mWorkOrderListView;

    private WorkOrderProgressAdapter adapter;
    /**
     * Stays -1 unless initData finds the workOrderId extra.
     */
    private int workOrdreId = -1;
    private List<WorkOrderProgress> workOrderProgressList;
    private List<WorkOrderProgress> turnOrders;


    private View mHeader;//表头


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_work_order_progress;
    }

    @Override
    public void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_main);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        setupHomeUp();

        // The header is added before setAdapter, as older ListView versions require.
        mHeader = View.inflate(this, R.layout.item_supervisor_sheet_tag, null);
        mWorkOrderListView.addHeaderView(mHeader);

        workOrderProgressList = new ArrayList<>();
        // Both lists are owned here and handed to the adapter, which reads them after
        // notifyDataSetChanged.
        turnOrders = new ArrayList<>();
        adapter = new WorkOrderProgressAdapter(this, workOrderProgressList, turnOrders);
        mWorkOrderListView.setAdapter(adapter);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        workOrdreId = getIntent().getIntExtra("workOrderId", -1);

        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", PreferenceManager.getUserId());
        map.put("workOrderId", workOrdreId);

        mPresenter.getOrderProgress(map);
    }

    @Override
    protected WorkOrderProgressPresenter createPresenter() {
        return new WorkOrderProgressPresenter(this);
    }

    /**
     * 返回订单进度数据
     */
    public void getOrderProgressCallBack(WorkOrderProgressResponse response){
        if (response.state == 0){
            List<WorkOrderProgress> allList = new ArrayList<>();
            allList.addAll(response.data.orderProgresses);


            // 转单记录全部收入 turnOrders，主列表只保留第一条
            int j = 1;
            // j records whether the first status-15 record has been seen. Every such record goes
            // into turnOrders, the first stays in allList and later ones are removed, with i--
            // re-reading the slot the removal shifted. Trace: statuses 10,15,15,20 leave 10,15,20
            // in the main list and both 15s in turnOrders.
            for (int i=0; i<allList.size();i++){
                WorkOrderProgress workOrderProgress = allList.get(i);
                if (workOrderProgress.status == 15){
                    turnOrders.add(workOrderProgress);
                    if (j ==1){
                        j--;
                    } else {
                        allList.remove(i);
                        i--;
                    }
                }

            }
            // Appended, not replaced, so each reply adds to what is already shown.
            workOrderProgressList.addAll(allList);
            adapter.notifyDataSetChanged();
        }
    }
}
