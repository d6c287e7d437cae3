/*
 * Shows the current user's problem list ten items at a time, fetched through ProblemListPresenter,
 * and opens ProblemDetailActivity for a tapped row. The first load and pull-to-refresh ask for
 * page 1, and load-more asks for the page after currentPage. getProblemList stores the request's
 * mode in isRefresh. The presenter passes the reply to getProblemListReturn, which uses that flag
 * to replace or extend dataList. It then takes currentPage from the reply's curPage and notifies
 * the adapter.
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
import com.zh.wuye.presenter.randomCheck.ProblemListPresenter;
import com.zh.wuye.ui.activity.randomCheck.ProblemDetailActivity;
import com.zh.wuye.ui.adapter.randomCheck.ProblemListAdapter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.widget.ListSwipeRefreshView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 问题清单
 */
public class ProblemListFragment extends BaseFragment<ProblemListPresenter> implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener ,  ListSwipeRefreshView.OnLoadMoreListener{

    @BindView(R.id.list_content)
    ListView list_content;
    @BindView(R.id.swipeRefresh)
    ListSwipeRefreshView swipeRefresh;

    private ArrayList<RandomCheckProblem> dataList = new ArrayList<>();

    private ProblemListAdapter mProblemListAdapter;

    /**
     * Written when a request is sent and read when a reply arrives, so it always holds the mode of
     * the most recent request.
     */
    private boolean isRefresh = false;
    /**
     * Last page number confirmed by the server; it is 1 before any reply.
     */
    private int currentPage = 1;

    @Override
    protected void initData() {
        // The loading state shown here is dismissed in getProblemListReturn.
        showLoading();
        getProblemList(true);
    }

    @Override
    protected void initView(View view) {
        // dataList is given to the adapter; getProblemListReturn changes dataList and then calls
        // notifyDataSetChanged.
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
    protected ProblemListPresenter createPresenter() {
        return new ProblemListPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.common_list;
    }

    @Override
    public void onRefresh() {
        getProblemList(true);
        // Stops any running load-more spinner, since a refresh reloads from page 1.
        swipeRefresh.setLoading(false);
    }

    @Override
    public void onLoadMore() {
        getProblemList(false);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(getActivity(), ProblemDetailActivity.class);
        // Position i indexes dataList directly, and the problem's id is passed under "questionID".
        intent.putExtra("questionID",dataList.get(i).id);
        startActivity(intent);
    }

    /**
     * 问题列表
     * @param refresh 是否从第一页重新加载
     */
    private void getProblemList(Boolean refresh){
        isRefresh = refresh;
        // Raw map: "page" is a String on refresh but an int on load-more, and "pageSize" is a
        // String; the presenter receives these values unchanged.
        HashMap map = new HashMap();
        if (refresh){
            map.put("page", "1");
        }else{
            // Asks for the page after the last confirmed one; the reply then sets currentPage to
            // the server's curPage. Example: with page 2 loaded, load-more sends 3.
            map.put("page", currentPage + 1);
        }
        map.put("pageSize", "10");
        map.put("userId", PreferenceManager.getUserId());
        mPresenter.getProblemList(map);
    }

    public void getProblemListReturn(GetProblemListResponse response){
        // The spinners stop before the code is checked, so they also stop on failed replies.
        dismissLoading();
        swipeRefresh.setLoading(false);
        swipeRefresh.setRefreshing(false);
        // Only code "200" changes the list; any other code shows the server's message in a toast
        // and keeps both dataList and currentPage.
        if (response.code.equals("200")){
            if (isRefresh){
                // A reply for any page other than 1 belongs to an earlier load-more; drop it.
                if (response.data.curPage != 1){
                    return;
                }
                dataList.clear();
            }
            // After a refresh these rows fill the cleared list; after a load-more they are
            // appended to it.
            dataList.addAll(response.data.data);
            // Example: a load-more reply with curPage 3 sets currentPage to 3, so the next
            // load-more sends page 4.
            currentPage = response.data.curPage;
            mProblemListAdapter.notifyDataSetChanged();
        }else{
            Toast.makeText(getActivity(), response.message, Toast.LENGTH_SHORT).show();
        }
    }
}
