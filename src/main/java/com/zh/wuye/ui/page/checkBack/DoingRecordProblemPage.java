/*
 * Shows a paged, pull-to-refresh list of question records for the address and time window taken
 * from the host activity's intent, and opens a question's detail screen when a row is tapped.
 * Every request is built in getQuestionList and sent through the presenter. The reply arrives in
 * getQuestionListReturn, which replaces the list after a refresh or appends to it after a
 * load-more. The fields isRefresh and currentPage carry state from request to reply, so each reply
 * is read against the kind of request made last.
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
import com.zh.wuye.presenter.checkBack.DoingRecordProblemPresenter;
import com.zh.wuye.ui.activity.randomCheck.ProblemDetailActivity;
import com.zh.wuye.ui.adapter.checkBack.ProblemListAdapter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.widget.ListSwipeRefreshView;

import java.util.ArrayList;
import java.util.HashMap;

public class DoingRecordProblemPage extends BaseFragment<DoingRecordProblemPresenter> implements SwipeRefreshLayout.OnRefreshListener,  ListSwipeRefreshView.OnLoadMoreListener  {
    @BindView(R.id.list_content)
    ListView list_content;
    @BindView(R.id.swipeRefresh)  ListSwipeRefreshView swipeRefresh;

    private ArrayList<QuestionRecord> problemList;
    private ProblemListAdapter mProblemListAdapter;
    private long beginTime,endTime;
    private String addressID,addressName;

    private boolean isRefresh = false;
    /**
     * Last loaded page: a load-more raises it before sending, a failed load-more lowers it back,
     * and a successful reply overwrites it with the server's curPage.
     */
    private int currentPage = 1;

    public DoingRecordProblemPage() {
        super();
        problemList = new ArrayList<>();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.common_list;
    }

    @Override
    protected void initData() {
        // getExtras() is null when the intent has no extras, so the host activity must pass a
        // bundle; absent keys fall back to an empty string or 0.
        addressID = getActivity().getIntent().getExtras().getString("addressID","");
        beginTime = getActivity().getIntent().getExtras().getLong("beginTime",0);
        endTime = getActivity().getIntent().getExtras().getLong("endTime",0);
        showLoading();
        getQuestionList(true);
    }

    @Override
    protected void initView(View view) {
        addressName = getActivity().getIntent().getExtras().getString("addressName","");
        list_content.setAdapter(mProblemListAdapter = new ProblemListAdapter(
                getActivity(), problemList, addressName));
        list_content.setOnItemClickListener(new OnProblemItemClickListener());
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setOnLoadMoreListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected DoingRecordProblemPresenter createPresenter() {
        return new DoingRecordProblemPresenter(this);
    }

    private void getQuestionList(Boolean refresh){
        isRefresh = refresh;
        HashMap<String, Object> map = new HashMap<>();
        map.put("addressID",addressID);
        map.put("businessType","3");
        map.put("endTime",endTime);
        map.put("startTime",beginTime);
        map.put("userID", PreferenceManager.getUserId());
        // A refresh always asks for page 1; a load-more raises currentPage first, so after page 3
        // it asks for page 4.
        if (refresh){
            map.put("page","1");
        } else {
            currentPage++;
            map.put("page",currentPage);
        }
        map.put("pageSize","10");
        mPresenter.getQuestionList(map);
    }

    public  void getQuestionListReturn(GetQuestionListResponse response){
        // While a refresh is pending, a successful reply whose curPage is not 1, such as a late
        // page-2 load-more reply, is dropped before the spinners or the list change; failed
        // replies always get past this check.
        if (isRefresh && response.code.equals("200") && response.data.curPage != 1) return;
        dismissLoading();
        swipeRefresh.setLoading(false);
        swipeRefresh.setRefreshing(false);
        if (response.code.equals("200")){
            if (isRefresh){
                problemList.clear();
            }
            problemList.addAll(response.data.data);
            currentPage=response.data.curPage;
            mProblemListAdapter.notifyDataSetChanged();
        }else{
            // Undoes the raise made in getQuestionList: a failed request for page 4 leaves
            // currentPage at 3, so the next load-more asks for page 4 again.
            if (!isRefresh) currentPage--;
            Toast.makeText(getActivity(),response.message,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        getQuestionList(true);
        // A load-more reply still in flight will now be dropped by the guard in
        // getQuestionListReturn, so its spinner is stopped here instead.
        swipeRefresh.setLoading(false);
    }

    @Override
    public void onLoadMore() {
        getQuestionList(false);
    }

    private class OnProblemItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions at or past the end of problemList are ignored, so only rows backed by a
            // record open the detail screen.
            if (position < problemList.size()) {
                Intent mIntent = new Intent(getActivity(), ProblemDetailActivity.class);
                mIntent.putExtra("questionID",""+problemList.get(position).questionID);
                startActivity(mIntent);
            }
        }
    }

}
