/*
 * Shows one random check's problems as a paged list with pull-to-refresh and load-more, and opens
 * a problem's detail when a row is tapped. initData reads the check's id from the host activity's
 * intent and starts the first load. getProblemList builds the request map and hands it to the
 * presenter, which answers through getProblemListReturn. isRefresh and currentPage link a request
 * to its reply: the reply either replaces or extends dataList and then stores the server's page,
 * so the next load-more asks for the page after it.
 */
package com.zh.wuye.ui.page.randomCheck;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.randomCheck.RandomCheckProblem;
import com.zh.wuye.model.response.randomCheck.GetProblemListResponse;
import com.zh.wuye.presenter.randomCheck.AddressProblemListPresenter;
import com.zh.wuye.ui.activity.randomCheck.ProblemDetailActivity;
import com.zh.wuye.ui.adapter.randomCheck.ProblemListAdapter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.widget.ListSwipeRefreshView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 问题列表 of one random check (the "orderID" extra of the address detail screen), paged.
 */
public class AddressProblemListFragment extends BaseFragment<AddressProblemListPresenter> implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, ListSwipeRefreshView.OnLoadMoreListener {

    @BindView(R.id.list_content)
    ListView list_content;
    @BindView(R.id.swipeRefresh)
    ListSwipeRefreshView swipeRefresh;
    private ArrayList<RandomCheckProblem> dataList = new ArrayList<>();
    private ProblemListAdapter mProblemListAdapter;
    /**
     * Set when a request is sent and read when its reply arrives, to choose between replacing and
     * appending.
     */
    private boolean isRefresh = false;
    private int currentPage = 1;
    private String orderID;

    @Override
    protected void initData() {
        // Falls back to an empty id when the extra is absent, but the extras bundle itself must
        // exist.
        orderID = getActivity().getIntent().getExtras().getString("orderID", "");
        showLoading();
        getProblemList(true);
    }

    @Override
    protected void initView(View view) {
        list_content.setAdapter(mProblemListAdapter = new ProblemListAdapter(getContext(), dataList));
        list_content.setOnItemClickListener(this);
        swipeRefresh.setOnLoadMoreListener(this);
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected AddressProblemListPresenter createPresenter() {
        return new AddressProblemListPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.common_list;
    }

    @Override
    public void onRefresh() {
        getProblemList(true);
        // A refresh replaces the whole list, so any load-more indicator is stopped.
        swipeRefresh.setLoading(false);
    }

    @Override
    public void onLoadMore() {
        getProblemList(false);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Taps on positions at or past the end of dataList are ignored.
        if (i < dataList.size()) {
            Intent intent = new Intent(getActivity(), ProblemDetailActivity.class);
            intent.putExtra("questionID", dataList.get(i).id);
            startActivity(intent);
        }
    }

    private void getProblemList(Boolean refresh) {
        isRefresh = refresh;
        HashMap map = new HashMap();
        if (refresh) {
            map.put("page", "1");
        } else {
            // Example: after a reply with curPage 2, load-more asks for page 3, while refresh
            // always asks for page 1.
            map.put("page", currentPage + 1);
        }
        map.put("pageSize", "10");
        map.put("userId", PreferenceManager.getUserId());
        map.put("randomOrderID", orderID);
        mPresenter.getProblemList(map);
    }

    public void getProblemListReturn(GetProblemListResponse response) {
        dismissLoading();
        swipeRefresh.setLoading(false);
        swipeRefresh.setRefreshing(false);
        // Only code "200" changes the list. Any other code just shows the server's message and
        // leaves the list and page as they were.
        if (response.code.equals("200")) {
            if (isRefresh) {
                dataList.clear();
            }
            dataList.addAll(response.data.data);
            // The page comes from the server rather than from counting requests, so a failed
            // load-more does not skip a page.
            currentPage = response.data.curPage;
            mProblemListAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(getActivity(), response.message, Toast.LENGTH_SHORT).show();
        }
    }
}
