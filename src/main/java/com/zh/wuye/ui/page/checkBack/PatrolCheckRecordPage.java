/*
 * Shows a paged, pull-to-refresh list of patrol records for the business type, address and time
 * window taken from the host activity's intent, optionally filtered by a user name typed into the
 * search field. getPatrolList builds the query, including the trimmed search text, and sends it
 * through the presenter. getPatrolListReturn then replaces the list after a refresh or appends to
 * it after a load-more. currentPage is kept on the client: a refresh resets it, a load-more raises
 * it, and a failed load-more lowers it.
 */
package com.zh.wuye.ui.page.checkBack;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.checkBack.PatrolRecord;
import com.zh.wuye.model.response.checkBack.GetPatrolListResponse;
import com.zh.wuye.presenter.checkBack.PatrolCheckRecordPresenter;
import com.zh.wuye.ui.adapter.checkBack.PatrolCheckRecordListAdapter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.widget.ListSwipeRefreshView;

import java.util.ArrayList;
import java.util.HashMap;

public class PatrolCheckRecordPage extends BaseFragment<PatrolCheckRecordPresenter> implements SwipeRefreshLayout.OnRefreshListener,ListSwipeRefreshView.OnLoadMoreListener {

    @BindView(R.id.container) ListView container;
    @BindView(R.id.swipeRefresh) ListSwipeRefreshView swipeRefresh;
    @BindView(R.id.et_search_text) EditText et_search_text;

    private PatrolCheckRecordListAdapter mPatrolCheckRecordListAdapter;
    private ArrayList<PatrolRecord> dataList = new ArrayList<>();

    private String businessType,addressID;
    private Long endTime,startTime;
    private int currentPage = 1;
    private boolean isRefresh = false;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_check_back_patrol_record;
    }

    @Override
    protected void initData() {
        businessType = getActivity().getIntent().getExtras().getString("businessType","");
        addressID=getActivity().getIntent().getExtras().getString("addressID","");
        // getLong without a default yields 0 for a missing key, which is boxed into the Long
        // field; getExtras() itself must be non-null.
        endTime = getActivity().getIntent().getExtras().getLong("endTime");
        startTime = getActivity().getIntent().getExtras().getLong("beginTime");
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setOnLoadMoreListener(this);
        et_search_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                showLoading();
                getPatrolList(true);
                return true;
            }
        });
        showLoading();
        getPatrolList(true);
    }

    @Override
    protected void initView(View view) {
        container.setAdapter(mPatrolCheckRecordListAdapter = new PatrolCheckRecordListAdapter(getActivity(), dataList));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected PatrolCheckRecordPresenter createPresenter() {
        return new PatrolCheckRecordPresenter(this);
    }

    private void getPatrolList(Boolean refresh){
        isRefresh = refresh;
        HashMap<String, Object> map = new HashMap<>();
        map.put("addressID",addressID);
        map.put("businessType",businessType);
        map.put("endTime",endTime);
        map.put("startTime",startTime);
        map.put("userID",PreferenceManager.getUserId());
        // A blank search box sends an empty userName.
        map.put("userName",et_search_text.getText().toString().trim());
        if (refresh){
            // the page counter is not synced from the response, so reset it here
            currentPage = 1;
            map.put("page","1");
        } else {
            // After pages 1 and 2, a load-more raises currentPage to 3 and requests page 3.
            currentPage++;
            map.put("page",currentPage);
        }
        map.put("pageSize","10");
        mPresenter.getPatrolList(map);
    }

    public void getPatrolListReturn(GetPatrolListResponse response){
        // curPage can be null here, and a null curPage passes; a curPage other than 1 while a
        // refresh is pending drops the reply. Failed replies always pass.
        if (isRefresh && response.code.equals("200") && response.data.curPage != null && response.data.curPage != 1) return;
        dismissLoading();
        swipeRefresh.setLoading(false);
        swipeRefresh.setRefreshing(false);
        if (response.code.equals("200")){
            if (isRefresh){
                dataList.clear();
            }
            // A successful reply without data still stops the spinners and, after a refresh,
            // leaves the list empty.
            if (response.data.data != null) {
                dataList.addAll(response.data.data);
            }
            mPatrolCheckRecordListAdapter.notifyDataSetChanged();
        }else{
            // A failed request for page 3 lowers currentPage to 2, so the next load-more asks for
            // page 3 again.
            if (!isRefresh) currentPage--;
            Toast.makeText(getActivity(),response.message,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        getPatrolList(true);
        // A load-more reply still in flight will be dropped by the guard in getPatrolListReturn,
        // so its spinner is stopped here.
        swipeRefresh.setLoading(false);
    }

    @Override
    public void onLoadMore() {
        getPatrolList(false);
    }
}
