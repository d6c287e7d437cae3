/*
 * Lists the questions recorded at one address for a task and time range, with pull-to-refresh and
 * load-more paging. The address, task and time values come from the host activity's intent extras.
 * getQuestionList turns them into a request map for the presenter, and getQuestionListReturn
 * merges each returned page into problemList. isRefresh records the kind of the latest request so
 * that a response can be matched to it. Tapping a row opens ProblemDetailActivity for that
 * question.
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
import com.zh.wuye.model.entity.checkBack.QuestionRecord;
import com.zh.wuye.model.response.checkBack.GetQuestionListResponse;
import com.zh.wuye.presenter.checkBack.AddressProblemPresenter;
import com.zh.wuye.ui.activity.randomCheck.ProblemDetailActivity;
import com.zh.wuye.ui.adapter.checkBack.ProblemListAdapter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.widget.ListSwipeRefreshView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 简述:地点问题列表
 */

public class AddressProblemListPage extends BaseFragment<AddressProblemPresenter>
		implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, ListSwipeRefreshView.OnLoadMoreListener {
	
	@BindView(R.id.list_content)
	ListView list_content;
	private ProblemListAdapter mProblemListAdapter;
	
	@BindView(R.id.swipeRefresh)
	ListSwipeRefreshView swipeRefresh;
	private String addressID;
	private String taskID;
	private String businessType;
	private boolean isRefresh = false;
	private int currentPage = 1;
	private long beginTime;
	private long endTime;
	private String addressName;
	private ArrayList<QuestionRecord> problemList = new ArrayList<>();
	
	@Override
	protected int provideContentViewId() {
		return R.layout.common_list;
	}
	
	@Override
	protected void initView(View view) {
		addressName = getActivity().getIntent().getExtras().getString("addressName", "");
		// The adapter wraps problemList directly, so the list may only be changed in place and
		// then followed by notifyDataSetChanged.
		list_content.setAdapter(mProblemListAdapter = new ProblemListAdapter(getActivity(), problemList, addressName));
		swipeRefresh.setOnRefreshListener(this);
		swipeRefresh.setOnLoadMoreListener(this);
		list_content.setOnItemClickListener(this);
	}
	
	@Override
	protected void initListener() {
	
	}
	
	@Override
	protected void loadData() {
	
	}
	
	@Override
	protected void initData() {
		// Missing extras fall back to empty strings, and to 0 for the time range; the intent
		// itself must carry an extras bundle.
		addressID = getActivity().getIntent().getExtras().getString("addressID", "");
		taskID = getActivity().getIntent().getExtras().getString("taskID", "");
		businessType = getActivity().getIntent().getExtras().getString("businessType", "");
		beginTime = getActivity().getIntent().getExtras().getLong("beginTime", 0);
		endTime = getActivity().getIntent().getExtras().getLong("endTime", 0);
		showLoading();
		getQuestionList(true);
	}

	@Override
	protected AddressProblemPresenter createPresenter() {
		return new AddressProblemPresenter(this);
	}
	
	private void getQuestionList(Boolean isRefresh) {
		this.isRefresh = isRefresh;
		HashMap<String, Object> map = new HashMap<>();
		map.put("addressID", addressID);
		map.put("taskID", taskID);
		map.put("endTime", endTime);
		map.put("startTime", beginTime);
		map.put("userID", PreferenceManager.getUserId());
		// Refresh sends page as the string "1", while load-more sends currentPage + 1 as an
		// Integer.
		if (isRefresh)
			map.put("page", "1");
		else
			map.put("page", currentPage + 1);
		map.put("pageSize", "10");
		mPresenter.getQuestionList(map);
	}
	
	public void getQuestionListReturn(GetQuestionListResponse data) {
		// When the latest request was a refresh, a successful response for any page other than 1
		// is dropped untouched. For example, a page-3 load-more answered after a pull-to-refresh
		// started is ignored, and the page-1 answer then clears and refills the list.
		if (isRefresh && data.code.equals("200") && data.data.curPage != 1)
			return;
		dismissLoading();
		swipeRefresh.setLoading(false);
		swipeRefresh.setRefreshing(false);
		if (data.code.equals("200")) {
			if (isRefresh)
				problemList.clear();
			problemList.addAll(data.data.data);
			// currentPage follows the server's curPage, so the next load-more asks for curPage +
			// 1; a failed load-more leaves it unchanged and the same page is requested again.
			currentPage = data.data.curPage;
			mProblemListAdapter.notifyDataSetChanged();
		} else {
			Toast.makeText(getActivity(), data.message, Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void onRefresh() {
		getQuestionList(true);
		// Clears any load-more indicator, since the refresh takes over from it.
		swipeRefresh.setLoading(false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Clicks at positions past the end of problemList are ignored.
		if (position < problemList.size()) {
			Intent intent = new Intent(getActivity(), ProblemDetailActivity.class);
			intent.putExtra("questionID", problemList.get(position).questionID + "");
			startActivity(intent);
		}
	}
	
	@Override
	public void onLoadMore() {
		getQuestionList(false);
	}
	
}
