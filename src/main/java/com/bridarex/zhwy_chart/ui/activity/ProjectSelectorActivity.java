/*
 * Lets the user search and pick one project, then returns its name and code to the calling
 * activity. Results are fetched page by page through ProjectSelectorPresenter, which calls back
 * into getProjectDataReturn. Page 1 replaces the list and later pages are appended, with current
 * tracking the last page the server reported. Selection is a list holding at most one project:
 * each request clears it, and item taps replace or toggle it. The title-bar confirm button sends
 * the selection back with RESULT_OK.
 */
package com.bridarex.zhwy_chart.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bridarex.zhwy_chart.R;
import com.bridarex.zhwy_chart.model.entity.Project;
import com.bridarex.zhwy_chart.model.response.GetProjectResponse;
import com.bridarex.zhwy_chart.presenter.ProjectSelectorPresenter;
import com.bridarex.zhwy_chart.ui.activity.base.TitleBaseActivity;
import com.bridarex.zhwy_chart.ui.adapter.ProjectSelectorAdapter;
import com.bridarex.zhwy_chart.widget.ListSwipeRefreshView;

import java.util.ArrayList;
import java.util.HashMap;

public class ProjectSelectorActivity extends TitleBaseActivity<ProjectSelectorPresenter>  implements
        AdapterView.OnItemClickListener, TextView.OnEditorActionListener, SwipeRefreshLayout.OnRefreshListener, ListSwipeRefreshView.OnLoadMoreListener {
    private ListView container;
    private TextView et_search;
    /**
     * Both lists are handed to the adapter, which draws from them after each notifyDataSetChanged.
     */
    private ArrayList<Project> projectArrayList=new ArrayList<>();
    private ArrayList<Project> selectedProjectArrayList=new ArrayList<>();
    private ProjectSelectorAdapter mProjectSelectorAdapter;
    private String projectName="";
    private String userCode;
    private ListSwipeRefreshView refresh_view;
    /**
     * Stored on each request from getProjectData's argument.
     */
    private boolean isRefresh=true;
    /**
     * Page number the last successful response reported; starts at 1.
     */
    private int current=1;
    @Override
    protected ProjectSelectorPresenter createPresenter() {
        return new ProjectSelectorPresenter(this);
    }

    @Override
    public int provideContentViewId() {
        return R.layout.activity_project_selector;
    }

    @Override
    public void initView() {
        container=(ListView)findViewById(R.id.container);
        et_search=(TextView)findViewById(R.id.et_search);
        refresh_view=(ListSwipeRefreshView)findViewById(R.id.refresh_view);
        container.setAdapter(mProjectSelectorAdapter=new ProjectSelectorAdapter(this,projectArrayList,selectedProjectArrayList));
        container.setOnItemClickListener(this);
        et_search.setOnEditorActionListener(this);
        refresh_view.setOnRefreshListener(this);
        refresh_view.setOnLoadMoreListener(this);
        // The confirm button is added in code to the base class's title_bar_right container.
        addBarRight();
    }

    @Override
    public void initData() {
        // userCode is required by every request; a missing extra becomes "".
        userCode=getIntent().getExtras().getString("userCode","");
        loading();
        getProjectData(true);
    }

    /**
     * Builds the request map and hands it to the presenter; the response comes back in
     * getProjectDataReturn.
     */
    private void getProjectData(boolean isRefresh){
        this.isRefresh=isRefresh;
        // A new search or page drops any selection, so confirm must be tapped after a fresh tap on
        // an item.
        selectedProjectArrayList.clear();
        HashMap<String,Object> hashMap=new HashMap<>();
        long currentTime = System.currentTimeMillis();
        // sign is the current time in whole seconds, for example 12,345 ms gives 12.
        long timestamp = currentTime/1000;
        hashMap.put("sign",timestamp);
        hashMap.put("userCode",userCode);
        // projectName is the last search text, "" until the user searches.
        hashMap.put("projectName",projectName);
        hashMap.put("pageSize","20");
        // A refresh always asks for page "1"; a load-more asks for the page after current.
        if(isRefresh){
            hashMap.put("currentPage","1");
        }else{
            // The next page is sent without advancing current, so after page 3 a load-more
            // asks for page 4.
            hashMap.put("currentPage",current+1);
        }
        mPresenter.getProjectData(hashMap);
    }

    public void getProjectDataReturn(GetProjectResponse getProjectResponse){
        normal();
        // Refresh, load-more and loading indicators are cleared before the code check, so they
        // stop even on an error response.
        refresh_view.setRefreshing(false);
        refresh_view.setLoading(false);
        dismissLoadingDialog();
        if(getProjectResponse.code.equals("200")){
            // When the server reports page 1 the list is replaced; for example a load-more
            // answered with page 2 appends its 20-or-fewer records after page 1's.
            current= getProjectResponse.data.current;
            if(getProjectResponse.data.current==1){
                projectArrayList.clear();
            }
            projectArrayList.addAll(getProjectResponse.data.records);
            mProjectSelectorAdapter.notifyDataSetChanged();
        }else{
            // On any code other than "200" the list is left unchanged and the server message is
            // shown.
            Toast.makeText(this,getProjectResponse.message,Toast.LENGTH_SHORT).show();
        }
    }

    private void addBarRight(){
        TextView tv=new TextView(this);
        tv.setText("确定");
        tv.setTextSize(14);
        tv.setTextColor(Color.WHITE);
        tv.setOnClickListener(new OnSureClickListener());
        title_bar_right.addView(tv);
    }

    public class OnSureClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Without a selection the button only shows a prompt and the activity stays open.
            if(selectedProjectArrayList.size()==0){
                Toast.makeText(ProjectSelectorActivity.this,"请选择项目",Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent=new Intent();
            // The extras use the keys projectName and projectCode, which the chart activities read
            // in onActivityResult.
            intent.putExtra("projectName",selectedProjectArrayList.get(0).name);
            intent.putExtra("projectCode",selectedProjectArrayList.get(0).code);
            setResult(RESULT_OK,intent);
            finish();
        }
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
           // Tapping the selected item clears the selection; tapping another replaces it, so at
           // most one project is ever selected.
           if(selectedProjectArrayList.contains(projectArrayList.get(position))){
               selectedProjectArrayList.remove(projectArrayList.get(position));
           }else{
               selectedProjectArrayList.clear();
               selectedProjectArrayList.add(projectArrayList.get(position));
           }
        mProjectSelectorAdapter.notifyDataSetChanged();
    }
    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
            // Any editor action runs a new search with the trimmed text from page 1, and returning
            // false leaves the event unconsumed.
            projectName=textView.getText().toString().trim();
            showLoadingDialog();
            getProjectData(true);
        return false;
    }

    @Override
    public void onRefresh() {
        getProjectData(true);
        // Loading is marked during a pull-to-refresh; getProjectDataReturn clears it when the
        // response arrives.
        refresh_view.setLoading(true);
    }

    @Override
    public void onLoadMore() {
        getProjectData(false);
    }

    @Override
    public String setTitle() {
        return "项目选择";
    }

    @Override
    public int setTitleBarColor() {
        return 0;
    }
}
