/*
 * Shows a paged list of check records for one address and time range, with pull-to-refresh and
 * load-more, and opens a record's detail on tap. getOrderList builds each request and records in
 * isRefresh whether it is a refresh. getOrderListReturn reads that flag to decide between clearing
 * and appending, then takes the server's curPage as currentPage for the next load-more. Every
 * request is tagged businessType "2", and the same value is passed on to the detail screen.
 * recordList backs the adapter and is only ever cleared or appended to.
 */
package com.zh.wuye.ui.page.checkBack;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.checkBack.CheckRecord;
import com.zh.wuye.model.response.checkBack.GetOrderListResponse;
import com.zh.wuye.presenter.checkBack.SelfCheckRecordPresenter;
import com.zh.wuye.ui.activity.checkBack.RecordDetailActivity;
import com.zh.wuye.ui.adapter.checkBack.DoingRecordListAdapter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.widget.ListSwipeRefreshView;

import java.util.ArrayList;
import java.util.HashMap;

public class SelfCheckRecordPage extends BaseFragment<SelfCheckRecordPresenter> implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, ListSwipeRefreshView.OnLoadMoreListener {

    @BindView(R.id.list_content)
    ListView list_content;
    @BindView(R.id.swipeRefresh)
    ListSwipeRefreshView swipeRefresh;
    private DoingRecordListAdapter mDoingRecordListAdapter;
    private ArrayList<CheckRecord> recordList = new ArrayList<>();
    private String addressID;
    /**
     * Each request sets this and the next reply reads it. With two requests in flight, a reply is
     * judged by whichever request was sent last.
     */
    private boolean isRefresh = false;
    /**
     * The last page the server confirmed; it is 1 before any reply.
     */
    private int currentPage = 1;
    private long beginTime;
    private long endTime;
    private String addressName;




    @Override
    protected void initData() {
        addressID = getActivity().getIntent().getExtras().getString("addressID", "");
        beginTime = getActivity().getIntent().getExtras().getLong("beginTime", 0);
        endTime = getActivity().getIntent().getExtras().getLong("endTime", 0);
        addressName = getActivity().getIntent().getExtras().getString("addressName", "");
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setOnLoadMoreListener(this);
        list_content.setOnItemClickListener(this);

        showLoading();
        // The first load is a refresh, so it asks for page 1 and replaces any rows.
        getOrderList(true);
    }

    @Override
    protected void initView(View view) {
        list_content.setAdapter(mDoingRecordListAdapter = new DoingRecordListAdapter(getActivity(), recordList));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.common_list;
    }

    @Override
    protected SelfCheckRecordPresenter createPresenter() {
        return new SelfCheckRecordPresenter(this);
    }

    /**
     * Refresh sends page "1". Load-more asks for the next page, so after curPage 1 it asks for page 2, ten
     * rows per page.
     */
    private void getOrderList(Boolean isRefresh) {
        this.isRefresh = isRefresh;
        HashMap map = new HashMap();
        map.put("addressID", addressID);
        map.put("userId", PreferenceManager.getUserId());
        map.put("startTime", beginTime);
        map.put("endTime", endTime);
        map.put("businessType", "2");
        if (isRefresh) {
            map.put("page", "1");
        } else {
            map.put("page", currentPage + 1);
        }
        map.put("pageSize", "10");
        mPresenter.getOrderList(map);
    }

    public void getOrderListReturn(GetOrderListResponse response) {
        // While a refresh is pending, a successful reply for any page other than 1, such as a
        // load-more sent just before, is dropped. The list and the indicators are left untouched,
        // and the refresh's own reply ends them.
        if (isRefresh && response.code.equals("200") && response.data.curPage != 1) {
            return;
        }
        dismissLoading();
        // Clears both the load-more and the refresh indicators, whichever request this was.
        swipeRefresh.setLoading(false);
        swipeRefresh.setRefreshing(false);
        if (response.code.equals("200")) {
            if (isRefresh) {
                recordList.clear();
            }
            recordList.addAll(response.data.data);
            // This value comes from the server rather than a local count. After a refresh that
            // replies with curPage 1, the next load-more asks for page 2.
            currentPage = response.data.curPage;
            mDoingRecordListAdapter.notifyDataSetChanged();
        } else {
            // On failure the list and currentPage stay as they were, so the next load-more asks
            // for the same page again.
            Toast.makeText(getActivity(), response.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        getOrderList(true);
        // Stops any load-more indicator, since the refresh will replace the list.
        swipeRefresh.setLoading(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps on positions beyond the data rows are ignored.
        if (position < recordList.size()) {
            Intent intent = new Intent(getActivity(), RecordDetailActivity.class);
            // IDs are appended to "" so they travel as strings, matching RecordDetailPage's
            // getString reads of addressID, taskID, pversion and planId. beginTime and endTime go
            // as longs, matching its getLong reads.
            intent.putExtra("addressID", (recordList.get(position).addressID) + "");
            intent.putExtra("taskID", (recordList.get(position).taskID) + "");
            intent.putExtra("pversion", (recordList.get(position).pversion) + "");
            intent.putExtra("planId", (recordList.get(position).planID) + "");
            intent.putExtra("record", recordList.get(position));
            intent.putExtra("businessType", "2");
            intent.putExtra("beginTime", beginTime);
            intent.putExtra("endTime", endTime);
            intent.putExtra("addressName", addressName);
            startActivity(intent);
        }
    }

    @Override
    public void onLoadMore() {
        getOrderList(false);
    }
}
