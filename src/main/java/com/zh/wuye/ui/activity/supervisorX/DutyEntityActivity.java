/*
 * Lets the user pick one person to hand a problem to and returns that person's name and id to the
 * caller. When the intent's type is 1, all users of the project are loaded once and the search box
 * filters them locally. Any other type queries the server page by page with the search text, but
 * pull-to-refresh and load-more act only when type is 2. originalUserEntityList holds everything
 * loaded, userEntityList holds the rows shown, and selectedUserEntityList holds the choice. The
 * last two are passed to DutyEntityAdapter and are updated in place, each change followed by
 * notifyDataSetChanged.
 */
package com.zh.wuye.ui.activity.supervisorX;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.supervisorX.SupervisorUserEntity;
import com.zh.wuye.model.response.supervisorX.GetAllUserPageResponse;
import com.zh.wuye.model.response.supervisorX.GetUserOfProjectResponse;
import com.zh.wuye.presenter.supervisorX.DutyEntityPresenter;
import com.zh.wuye.ui.adapter.supervisorX.DutyEntityAdapter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.widget.ListSwipeRefreshView;

import java.util.ArrayList;
import java.util.Iterator;

public class DutyEntityActivity extends BaseActivity<DutyEntityPresenter> implements DutyEntityAdapter.OnContentClickListener,  ListSwipeRefreshView.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener{


    @BindView(R.id.toolbar_main)
    Toolbar mToolbar;
    @BindView(R.id.list_content)
    ListView list_content;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.swipeRefresh)
    ListSwipeRefreshView swipeRefresh ;

    private ArrayList<SupervisorUserEntity> originalUserEntityList = new ArrayList<>();
    private ArrayList<SupervisorUserEntity> userEntityList = new ArrayList<>();
    private ArrayList<SupervisorUserEntity> selectedUserEntityList = new ArrayList<>();

    private DutyEntityAdapter mDutyEntityAdapter;
    private String projectId,problemId;
    /**
     * isRefresh records whether the pending page request is a refresh, so getAllUserPageReturn
     * knows whether to drop earlier pages. curPage and pageCount hold the values from the last
     * response.
     */
    private boolean isRefresh = true;
    private int type,curPage,pageCount;

    @Override
    public void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new OnCommonBackListener());

        swipeRefresh.setOnLoadMoreListener(this);
        swipeRefresh.setOnRefreshListener(this);

        mDutyEntityAdapter = new DutyEntityAdapter(DutyEntityActivity.this,userEntityList,selectedUserEntityList);
        list_content.setAdapter(mDutyEntityAdapter);
        mDutyEntityAdapter.setOnContentClickListener(DutyEntityActivity.this);

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Every editor action, not only search, lands here and is consumed by returning
                // true. Both paths later dismiss the indicator: searchFromNative directly and the
                // paged path in getAllUserPageReturn.
                showLoading();
                if(type == 1){
                    searchFromNative(et_search.getText().toString().trim());
                }else {
                    // A paged search restarts at page 1 and uses the box text as the server
                    // filter.
                    getAllUserPage(true);
                }
                return true;
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        projectId = getIntent().getExtras().getString("projectId","");
        problemId = getIntent().getExtras().getString("problemId","");
        // getInt yields 0 when type is missing, which takes the paged branch here.
        type = getIntent().getExtras().getInt("type");

        if(type == 1){
            getUserOfProject();
        }else {
            getAllUserPage(true);
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_supervisor_duty_entity;
    }

    @Override
    protected DutyEntityPresenter createPresenter() {
        return new DutyEntityPresenter(this);
    }

    @OnClick(R.id.sure)
    public void sure(){
        // The selection holds at most one user, so only index 0 is returned.
        if(selectedUserEntityList.size() == 0){
            Toast.makeText(DutyEntityActivity.this,"请选择转办人",Toast.LENGTH_SHORT).show();
        }else {
            Intent mIntent = new Intent();
            mIntent.putExtra("userName",selectedUserEntityList.get(0).userName);
            mIntent.putExtra("userId",selectedUserEntityList.get(0).id);
            setResult(Activity.RESULT_OK,mIntent);
            finish();
        }
    }

    /************************getUserOfProject******************************/
    public void getUserOfProject(){
        mPresenter.getUserOfProject(projectId);
    }

    public void getUserOfProjectReturn(GetUserOfProjectResponse response){
        dismissLoading();
        if(response.code.equals("200")){
            originalUserEntityList.clear();
            originalUserEntityList.addAll(response.data);

            // The shown list starts as the full project list, with no filter applied until a
            // search.
            userEntityList.addAll(originalUserEntityList);
            mDutyEntityAdapter.notifyDataSetChanged();
        }else {
            Toast.makeText(DutyEntityActivity.this,response.message,Toast.LENGTH_SHORT).show();
        }
    }

    /**************************getAllUserPage****************************/
    public void  getAllUserPage(boolean isRefresh){
        // Example: a refresh sets curPage to 1. A load-more with curPage 2 and pageCount 3
        // requests page 3. If curPage already equals pageCount, the same page is requested again.
        // The page size is fixed at "20".
        this.isRefresh = isRefresh;
        if(isRefresh){
            curPage = 1;
        }else if(curPage < pageCount){
            curPage += 1;
        }
        mPresenter.getAllUserPage(curPage+"", "20",problemId,et_search.getText().toString().trim());
    }

    public void getAllUserPageReturn(GetAllUserPageResponse response){
        dismissLoading();

        // Both spinners are stopped on every response, whether it succeeds or not.
        swipeRefresh.setRefreshing(false);swipeRefresh.setLoading(false);
        if(response.code.equals("200")){
            // A refresh replaces the loaded users, and a load-more appends the new page. The shown
            // list is then rebuilt from the full list, so in paged mode every loaded user is
            // shown.
            if(isRefresh)
                originalUserEntityList.clear();
            originalUserEntityList.addAll(response.data.data);

            userEntityList.clear();
            userEntityList.addAll(originalUserEntityList);

            // The server's page numbers overwrite the local ones, and the next load-more is
            // checked against them.
            curPage = response.data.curPage;
            pageCount = response.data.pageCount;
            mDutyEntityAdapter.notifyDataSetChanged();
        }else {
            Toast.makeText(DutyEntityActivity.this,response.message,Toast.LENGTH_SHORT).show();
        }
    }

    //筛选数据
    public void searchFromNative(String searchText){
        // Filtering always starts from the full list, so a new search is not narrowed by the one
        // before it. A user matches when userName or nickName contains the text, and null names
        // are skipped. An empty text matches everyone with at least one non-null name.
        ArrayList<SupervisorUserEntity> searchUserEntityList = new ArrayList<>();
        Iterator<SupervisorUserEntity> iterator = originalUserEntityList.iterator();
        while (iterator.hasNext()){
            SupervisorUserEntity temp = iterator.next();
            if((temp.userName != null && temp.userName.contains(searchText)) || (temp.nickName != null && temp.nickName.contains(searchText)))
                searchUserEntityList.add(temp);
        }

        userEntityList.clear();
        userEntityList.addAll(searchUserEntityList);

        mDutyEntityAdapter.notifyDataSetChanged();
        dismissLoading();
    }

    //选择转办人
    @Override
    public void onItemSelected(int position) {
        // Tapping the chosen user deselects it, and tapping another replaces it, so the selection
        // has zero or one entry. contains and remove compare with equals. The selection lives
        // apart from the shown list, so it stays in place while filtering.
        if(selectedUserEntityList.contains(userEntityList.get(position))){
            selectedUserEntityList.remove(userEntityList.get(position));
        }else {
            selectedUserEntityList.clear();
            selectedUserEntityList.add(userEntityList.get(position));
        }

        mDutyEntityAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Project mode loads its data once, so a refresh only stops the spinner.
        if(type == 2){
            getAllUserPage(true);
        }else {
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onLoadMore() {
        if(type == 2){
            // Load-more asks for the next page only while pages remain; otherwise it just stops
            // the spinner.
            if(curPage < pageCount){
                getAllUserPage(false);
            }else {
                swipeRefresh.setLoading(false);
            }
        }else {
            swipeRefresh.setLoading(false);
        }
    }
}
