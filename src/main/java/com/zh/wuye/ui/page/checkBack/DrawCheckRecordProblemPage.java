/*
 * Shows a paged, pull-to-refresh list of question records for the address and time window taken
 * from the host activity's intent, and opens a question's detail screen on tap. getQuestionList
 * sends the query through the presenter, and getQuestionListReturn applies the reply, replacing
 * the list after a refresh and appending to it after a load-more. currentPage changes only when a
 * successful reply arrives, so a failed load-more leaves nothing to undo.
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
import com.zh.wuye.presenter.checkBack.DrawCheckRecordProblemPresenter;
import com.zh.wuye.ui.activity.randomCheck.ProblemDetailActivity;
import com.zh.wuye.ui.adapter.checkBack.ProblemListAdapter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.widget.ListSwipeRefreshView;

import java.util.ArrayList;
import java.util.HashMap;

public class DrawCheckRecordProblemPage extends BaseFragment<DrawCheckRecordProblemPresenter> implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener,  ListSwipeRefreshView.OnLoadMoreListener   {
    @BindView(R.id.list_content)
    ListView list_content;
    @BindView(R.id.swipeRefresh)  ListSwipeRefreshView swipeRefresh;

    private ArrayList<QuestionRecord> problemList;
    private ProblemListAdapter mProblemListAdapter;
    private long beginTime,endTime;
    private String addressID,addressName;

    private boolean isRefresh = false;
    /**
     * Page of the last successful reply; on a load-more, getQuestionList asks for the page after
     * it.
     */
    private int currentPage = 1;

    public DrawCheckRecordProblemPage() {
        super();
        problemList = new ArrayList<>();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.common_list;
    }

    @Override
    protected void initData() {
        // getExtras() must be non-null for these reads; missing keys fall back to an empty string
        // or 0.
        addressID = getActivity().getIntent().getExtras().getString("addressID","");
        beginTime = getActivity().getIntent().getExtras().getLong("beginTime",0);
        endTime = getActivity().getIntent().getExtras().getLong("endTime",0);
        showLoading();
        getQuestionList(true);
    }

    @Override
    protected void initView(View view) {
        // addressName is given to the adapter at construction, along with the same problemList
        // instance that getQuestionListReturn later clears and fills.
        addressName=getActivity().getIntent().getExtras().getString("addressName","");
        list_content.setAdapter(mProblemListAdapter = new ProblemListAdapter(
                getActivity(), problemList,addressName));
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
    protected DrawCheckRecordProblemPresenter createPresenter() {
        return new DrawCheckRecordProblemPresenter(this);
    }

    /**
     * A refresh asks for page 1. A load-more asks for currentPage + 1, so after curPage 4 came
     * back, the next request asks for page 5.
     */
    private void getQuestionList(Boolean refresh){
        isRefresh = refresh;
        HashMap<String, Object> map = new HashMap<>();
        map.put("addressID",addressID);
        map.put("businessType","1");
        map.put("endTime",endTime);
        map.put("startTime",beginTime);
        map.put("userID", PreferenceManager.getUserId());
        if (refresh){
            map.put("page","1");
        } else {
            map.put("page",currentPage + 1);
        }
        map.put("pageSize","10");
        mPresenter.getQuestionList(map);
    }

    public  void getQuestionListReturn(GetQuestionListResponse response){
        // While a refresh is pending, a successful reply whose curPage is not 1 is dropped before
        // the spinners or the list change; failed replies always pass.
        if (isRefresh && response.code.equals("200") && response.data.curPage != 1) return;
        dismissLoading();
        swipeRefresh.setLoading(false);
        swipeRefresh.setRefreshing(false);
        if (response.code.equals("200")){
            if (isRefresh){
                problemList.clear();
            }
            problemList.addAll(response.data.data);
            // This copy is what advances paging: a reply with curPage 2 makes the next load-more
            // ask for page 3.
            currentPage=response.data.curPage;
            mProblemListAdapter.notifyDataSetChanged();
        }else{
            // currentPage is left alone, so after a failed request for page 3 the next load-more
            // asks for page 3 again.
            Toast.makeText(getActivity(),response.message,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        getQuestionList(true);
        // A load-more reply still in flight will now be dropped by the guard in
        // getQuestionListReturn, so its spinner is stopped here.
        swipeRefresh.setLoading(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past the end of problemList are ignored.
        if (position < problemList.size()) {
            Intent mIntent = new Intent(getActivity(), ProblemDetailActivity.class);
            mIntent.putExtra("questionID",""+problemList.get(position).questionID);
            startActivity(mIntent);
        }
    }

    @Override
    public void onLoadMore() {
        getQuestionList(false);
    }
}
