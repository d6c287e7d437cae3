/*
 * Lists in-progress check records for one address and time range, with pull-to-refresh and
 * load-more paging, and opens RecordDetailActivity for a tapped record. initData reads the address
 * and time extras from the host activity and sends the first request. getOrderList builds each
 * request with businessType "3", and getOrderListReturn merges the returned page into recordList.
 * Unlike AddressProblemListPage, currentPage is advanced before a load-more request is sent and
 * rolled back if that request fails.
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
import com.zh.wuye.presenter.checkBack.DoingRecordPresenter;
import com.zh.wuye.ui.activity.checkBack.RecordDetailActivity;
import com.zh.wuye.ui.adapter.checkBack.DoingRecordListAdapter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.widget.ListSwipeRefreshView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class DoingRecordPage extends BaseFragment<DoingRecordPresenter> implements SwipeRefreshLayout.OnRefreshListener, ListSwipeRefreshView.OnLoadMoreListener {
	
	@BindView(R.id.list_content)
	ListView list_content;
	
	@BindView(R.id.swipeRefresh)
	ListSwipeRefreshView swipeRefresh;
	private String addressID;
	private long beginTime;
	private long endTime;
	private String addressName;
	private DoingRecordListAdapter mDoingRecordListAdapter;
	
	private ArrayList<CheckRecord> recordList = new ArrayList<>();
	
	private boolean isRefresh = false;
	private int currentPage = 1;
	
	@Override
	protected int provideContentViewId() {
		return R.layout.common_list;
	}
	
	@Override
	protected void initView(View view) {
		list_content.setAdapter(mDoingRecordListAdapter = new DoingRecordListAdapter(getActivity(), recordList));
		// initData installs another OnRecordListItemClickListener later; the second replaces this
		// one, and both behave the same.
		list_content.setOnItemClickListener(new OnRecordListItemClickListener());
	}
	
	@Override
	protected void initListener() {
	
	}
	
	@Override
	protected DoingRecordPresenter createPresenter() {
		return new DoingRecordPresenter(this);
	}
	
	@Override
	protected void loadData() {
	
	}
	
	@Override
	protected void initData() {
		addressID = getActivity().getIntent().getExtras().getString("addressID", "");
		beginTime = getActivity().getIntent().getExtras().getLong("beginTime", 0);
		endTime = getActivity().getIntent().getExtras().getLong("endTime", 0);
		addressName = getActivity().getIntent().getExtras().getString("addressName", "");
		// Paging listeners are attached here, after the extras that the requests use have been
		// read.
		swipeRefresh.setOnRefreshListener(this);
		swipeRefresh.setOnLoadMoreListener(this);
		list_content.setOnItemClickListener(new OnRecordListItemClickListener());
		showLoading();
		getOrderList(true);
	}
	
	@Override
	public void onRefresh() {
		getOrderList(true);
		swipeRefresh.setLoading(false);
	}
	
	@Override
	public void onLoadMore() {
		getOrderList(false);
	}
	
	private void getOrderList(Boolean isRefresh) {
		this.isRefresh = isRefresh;
		HashMap<String, Object> map = new HashMap<>();
		map.put("addressID", addressID);
		map.put("userId", PreferenceManager.getUserId());
		map.put("startTime", beginTime);
		map.put("endTime", endTime);
		map.put("businessType", "3");
		// Load-more increments currentPage before sending. For example, from page 2 it asks for
		// page 3, and getOrderListReturn then either sets it to the server's curPage or, on
		// failure, steps back to 2.
		if (isRefresh)
			map.put("page", "1");
		else
			map.put("page", ++currentPage);
		map.put("pageSize", "10");
		mPresenter.getOrderList(map);
	}
	
	public void getOrderListReturn(GetOrderListResponse data) {
		// When the latest request was a refresh, a successful answer for any page other than 1 is
		// ignored, leaving the list and indicators to the page-1 answer.
		if (isRefresh && data.code.equals("200") && data.data.curPage != 1)
			return;
		dismissLoading();
		swipeRefresh.setLoading(false);
		swipeRefresh.setRefreshing(false);
		if (data.code.equals("200")) {
			if (isRefresh)
				recordList.clear();
			recordList.addAll(data.data.data);
			currentPage = data.data.curPage;
			mDoingRecordListAdapter.notifyDataSetChanged();
		} else {
			// Only a failed load-more rolls currentPage back; a failed refresh leaves it as it
			// was.
			if (!isRefresh)
				currentPage--;
			Toast.makeText(getActivity(), data.message, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Passes the tapped record's ids as strings, the whole record as Serializable, and the time
	 * range and address name this page received, with businessType fixed at "3".
	 */
	private class OnRecordListItemClickListener implements AdapterView.OnItemClickListener {
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Taps past the end of recordList are ignored.
			if (position < recordList.size()) {
				Intent intent = new Intent(getActivity(), RecordDetailActivity.class);
				intent.putExtra("addressID", recordList.get(position).addressID + "");
				intent.putExtra("taskID", recordList.get(position).taskID + "");
				intent.putExtra("pversion", recordList.get(position).pversion + "");
				intent.putExtra("planId", recordList.get(position).planID + "");
				intent.putExtra("record", (Serializable) recordList.get(position));
				intent.putExtra("businessType", "3");
				intent.putExtra("beginTime", beginTime);
				intent.putExtra("endTime", endTime);
				intent.putExtra("addressName", addressName);
				startActivity(intent);
			}
		}
	}
}
