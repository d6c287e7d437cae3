/*
 * Shows a paged, pull-to-refresh list of check records for the address and time window taken from
 * the host activity's intent, and opens a record's detail screen on tap. getOrderList builds the
 * query and hands it to the presenter, and getOrderListReturn applies the reply, replacing the
 * list after a refresh or appending to it after a load-more. isRefresh and currentPage are shared
 * between the two. initData wires the listeners before sending the first request, so it needs the
 * views to be bound already.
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
import com.zh.wuye.presenter.checkBack.DrawCheckRecordPresenter;
import com.zh.wuye.ui.activity.checkBack.RecordDetailActivity;
import com.zh.wuye.ui.adapter.checkBack.DoingRecordListAdapter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.widget.ListSwipeRefreshView;

import java.util.ArrayList;
import java.util.HashMap;

public class DrawCheckRecordPage extends BaseFragment<DrawCheckRecordPresenter> implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener,  ListSwipeRefreshView.OnLoadMoreListener {

    @BindView(R.id.list_content)
    ListView list_content;
    @BindView(R.id.swipeRefresh)  ListSwipeRefreshView swipeRefresh;

    private ArrayList<CheckRecord> recordList = new ArrayList<>();
    private DoingRecordListAdapter mDoingRecordListAdapter;
    private String addressID,addressName;
    private long beginTime,endTime;

    private boolean isRefresh = false;
    /**
     * Last loaded page: a load-more raises it before sending, a failure lowers it back, and a
     * successful reply replaces it with curPage.
     */
    private int currentPage = 1;

    @Override
    protected int provideContentViewId() {
        return R.layout.common_list;
    }

    @Override
    protected void initData() {
        addressID = getActivity().getIntent().getExtras().getString("addressID","");
        beginTime = getActivity().getIntent().getExtras().getLong("beginTime",0);
        endTime = getActivity().getIntent().getExtras().getLong("endTime",0);
        // Each getExtras() call needs the intent to carry a bundle; missing keys fall back to an
        // empty string or 0.
        addressName=getActivity().getIntent().getExtras().getString("addressName","");
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setOnLoadMoreListener(this);
        list_content.setOnItemClickListener(this);
        showLoading();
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
    protected DrawCheckRecordPresenter createPresenter() {
        return new DrawCheckRecordPresenter(this);
    }

    private void getOrderList(Boolean refresh) {
        isRefresh = refresh;
        HashMap<String, Object> map = new HashMap<>();
        map.put("addressID",addressID);
        map.put("userId", PreferenceManager.getUserId());
        map.put("startTime",beginTime);
        map.put("endTime",endTime);
        map.put("businessType","1");
        // A refresh sends page 1; a load-more raises currentPage first, so after page 2 it
        // requests page 3.
        if (refresh){
            map.put("page","1");
        } else {
            currentPage++;
            map.put("page",currentPage);
        }
        map.put("pageSize","10");
        mPresenter.getOrderList(map);
    }

    public  void getOrderListReturn(GetOrderListResponse response){
        // While a refresh is pending, a successful reply whose curPage is not 1, such as a late
        // load-more reply, is dropped before the spinners or the list are touched; failed replies
        // always pass.
        if (isRefresh && response.code.equals("200") && response.data.curPage != 1) {
            return;
        }
        dismissLoading();
        swipeRefresh.setLoading(false);
        swipeRefresh.setRefreshing(false);
        if (response.code.equals("200")) {
            if (isRefresh) {
                recordList.clear();
            }
            recordList.addAll(response.data.data);
            currentPage = response.data.curPage;
            mDoingRecordListAdapter.notifyDataSetChanged();
        } else {
            if (!isRefresh) {
                // A failed request for page 3 puts currentPage back to 2, so the next load-more
                // retries page 3.
                currentPage--;
            }
            Toast.makeText(getActivity(), response.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        getOrderList(true);
        // A load-more reply still in flight will be dropped by the guard in getOrderListReturn, so
        // its spinner is stopped here.
        swipeRefresh.setLoading(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < recordList.size()) {
            Intent mIntent = new Intent(getActivity(), RecordDetailActivity.class);
            // The IDs are concatenated with an empty string, so the detail screen receives string
            // extras; if a field is null it arrives as the text "null".
            mIntent.putExtra("addressID",""+recordList.get(position).addressID);
            mIntent.putExtra("taskID",""+recordList.get(position).taskID);
            mIntent.putExtra("pversion",""+recordList.get(position).pversion);
            mIntent.putExtra("planId",""+recordList.get(position).planID);
            // This putExtra overload requires CheckRecord to be Serializable or Parcelable; the
            // time window and addressName are passed on unchanged.
            mIntent.putExtra("record",recordList.get(position));
            mIntent.putExtra("businessType","1");
            mIntent.putExtra("beginTime",beginTime);
            mIntent.putExtra("endTime",endTime);
            mIntent.putExtra("addressName",addressName);
            startActivity(mIntent);
        }
    }

    @Override
    public void onLoadMore() {
        getOrderList(false);
    }
}
