/*
 * Shows a paged list of problems for one address and time range, with pull-to-refresh and
 * load-more, and opens a problem's detail by questionID on tap. Unlike SelfCheckRecordPage,
 * currentPage is advanced when a load-more is sent. It is rolled back if the reply fails, and
 * overwritten with the server's curPage if it succeeds. isRefresh is set for each request and
 * tells the reply whether to replace or append. addressName is read in initView and passed to the
 * adapter.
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
import com.zh.wuye.presenter.checkBack.SelfCheckRecordProblemPresenter;
import com.zh.wuye.ui.activity.randomCheck.ProblemDetailActivity;
import com.zh.wuye.ui.adapter.checkBack.ProblemListAdapter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.widget.ListSwipeRefreshView;

import java.util.ArrayList;
import java.util.HashMap;

public class SelfCheckRecordProblemPage extends BaseFragment<SelfCheckRecordProblemPresenter> implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, ListSwipeRefreshView.OnLoadMoreListener {

    @BindView(R.id.list_content)
    ListView list_content;
    @BindView(R.id.swipeRefresh)
    ListSwipeRefreshView swipeRefresh;
    private ProblemListAdapter mProblemListAdapter;
    private String addressID;
    private long beginTime;
    private long endTime;
    private String addressName;
    private boolean isRefresh = false;
    /**
     * The page counter. It is bumped when a load-more is sent, so it can run one ahead of the
     * server until the reply comes back.
     */
    private int currentPage = 1;
    private ArrayList<QuestionRecord> problemList = new ArrayList<>();

    @Override
    protected void initData() {
        addressID = getActivity().getIntent().getExtras().getString("addressID", "");
        beginTime = getActivity().getIntent().getExtras().getLong("beginTime", 0);
        endTime = getActivity().getIntent().getExtras().getLong("endTime", 0);

        showLoading();
        getQuestionList(true);
    }

    @Override
    protected void initView(View view) {
        addressName = getActivity().getIntent().getExtras().getString("addressName", "");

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
    protected int provideContentViewId() {
        return R.layout.common_list;
    }

    @Override
    protected SelfCheckRecordProblemPresenter createPresenter() {
        return new SelfCheckRecordProblemPresenter(this);
    }

    private void getQuestionList(Boolean isRefresh) {
        this.isRefresh = isRefresh;

        HashMap map = new HashMap();
        map.put("addressID", addressID);
        map.put("businessType", "2");
        map.put("endTime", endTime);
        map.put("startTime", beginTime);
        map.put("userID", PreferenceManager.getUserId());
        if (isRefresh) {
            map.put("page", "1");
        } else {
            // Pre-increment: with currentPage 1, the request asks for page 2 and currentPage is
            // already 2.
            map.put("page", ++currentPage);
        }
        map.put("pageSize", "10");

        mPresenter.getQuestionList(map);
    }

    public void getQuestionListReturn(GetQuestionListResponse response) {
        // While a refresh is pending, a successful reply for a page other than 1 is dropped. The
        // refresh's own reply ends the indicators.
        if (isRefresh && response.code.equals("200") && response.data.curPage != 1) {
            return;
        }
        dismissLoading();
        swipeRefresh.setLoading(false);
        swipeRefresh.setRefreshing(false);
        if (response.code.equals("200")) {
            if (isRefresh) {
                problemList.clear();
            }
            problemList.addAll(response.data.data);
            // Replaces the locally bumped value with the page the server says it sent.
            currentPage = response.data.curPage;
            mProblemListAdapter.notifyDataSetChanged();
        } else {
            // Undoes the bump from a failed load-more: 2 goes back to 1, so the next attempt asks
            // for page 2 again. A failed refresh never bumped the counter, so it is left alone.
            if (!isRefresh) {
                currentPage--;
            }
            Toast.makeText(getActivity(), response.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        getQuestionList(true);
        // Cancels any running load-more indicator while the refresh replaces the list.
        swipeRefresh.setLoading(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps on positions beyond the problem rows are ignored.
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
