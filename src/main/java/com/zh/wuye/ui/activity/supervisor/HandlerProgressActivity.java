/*
 * Shows a problem's handling progress as a list with a header row. initView reads problemId from
 * the intent and gives the adapter two empty lists that it keeps. initData then asks the presenter
 * for progress, sending request code "07", the user id and problemId. The reply is handled in
 * problemProgressCallBack, which appends to those same lists and refreshes the adapter, so the
 * lists must not be replaced.
 */
package com.zh.wuye.ui.activity.supervisor;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.supervisor.HandlerProgress;
import com.zh.wuye.model.entity.supervisor.HandlerProgressPersonInfo;
import com.zh.wuye.model.response.supervisor.HandlerProgressResponse;
import com.zh.wuye.presenter.supervisor.HandlerProgressPresenter;
import com.zh.wuye.ui.adapter.supervisor.HandlerProgressListAdapter;
import com.zh.wuye.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HandlerProgressActivity extends BaseActivity<HandlerProgressPresenter>{

    @BindView(R.id.list_content)
    ListView list_content;

    @BindView(R.id.toolbar_main)
    Toolbar mToolbar;

    private View mHeader;
    private int problemId;
    private HandlerProgressListAdapter adapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_handler_progress;
    }

    List<HandlerProgress> handlerProgresses;
    List<HandlerProgressPersonInfo> progressPersonInfos;

    @Override
    protected HandlerProgressPresenter createPresenter() {
        return new HandlerProgressPresenter(this);
    }

    @Override
    public void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new OnCommonBackListener());

        // The header is inflated without a parent and is added before setAdapter, the order that
        // older ListView versions require.
        mHeader = View.inflate(this,R.layout.item_supervisor_sheet_tag,null);
        list_content.addHeaderView(mHeader);

        problemId = getIntent().getExtras().getInt("problemId");

        // The adapter holds these exact list objects, so later data has to be added to them rather
        // than assigned as new lists.
        handlerProgresses = new ArrayList<HandlerProgress>();
        progressPersonInfos = new ArrayList<HandlerProgressPersonInfo>();
        adapter = new HandlerProgressListAdapter(this,handlerProgresses,progressPersonInfos);
        list_content.setAdapter(adapter);
    }

    @Override
    public void initData() {
        getProblemProgress();
    }

    @Override
    public void initListener() {

    }

    private void getProblemProgress(){
        HashMap map = new HashMap<>();
        map.put("code", "07");
        map.put("userId", PreferenceManager.getUserId());
        map.put("problemId",problemId);
        mPresenter.getHandlerProgress(map);
    }

    public void problemProgressCallBack(HandlerProgressResponse response){
        // Only msgCode "00" counts as success, and any other code leaves the list as it was;
        // msgCode must not be null here.
        if (response.msgCode.equals("00")){
            // addAll appends, so a second successful callback would add its rows after the first
            // set.
            handlerProgresses.addAll(response.progress);
            progressPersonInfos.addAll(response.personInfo);
            adapter.notifyDataSetChanged();
        }
    }

}
