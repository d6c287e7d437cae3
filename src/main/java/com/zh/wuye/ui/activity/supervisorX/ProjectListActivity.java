/*
 * Lists projects page by page, with pull-to-refresh and load-more, and opens
 * ProjectProblemActivity for a tapped entry once the server reports the user's role. initData uses
 * stored preferences to decide whether to load at all. getDataList sends the page request, and
 * selectQuestionListReturn merges the reply into the adapter's list and stores the paging state
 * that the next load uses. A tap calls getUserRole; its reply in getUserRoleReturn either opens
 * the project or shows a no-permission toast.
 */
package com.zh.wuye.ui.activity.supervisorX;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.response.supervisorX.GetUserRoleResponse;
import com.zh.wuye.model.response.supervisorX.SelectQuestionListResponse;
import com.zh.wuye.presenter.supervisorX.ProjectListPresenter;
import com.zh.wuye.ui.adapter.supervisorX.ProjectListAdapter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.widget.ListSwipeRefreshView;

import java.util.ArrayList;
import java.util.HashMap;

public class ProjectListActivity extends BaseActivity<ProjectListPresenter> implements AdapterView.OnItemClickListener, ListSwipeRefreshView.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.toolbar_main)
    Toolbar mToolbar;
    @BindView(R.id.container)
    ListView container;
    @BindView(R.id.swipeRefresh)
    ListSwipeRefreshView swipeRefresh;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    private ProjectListAdapter mProjectListAdapter;
    private ArrayList<SelectQuestionListResponse.DataBean> selectQuestionList = new ArrayList<>();
    /**
     * curPage and pageCount are copied from the last successful reply; isRefresh records whether
     * the pending request replaces the list or appends to it.
     */
    private int curPage;
    private int pageCount;
    private boolean isRefresh = true;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_supervisor_project_x;
    }


    @Override
    public void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new OnCommonBackListener());
        container.setAdapter(mProjectListAdapter = new ProjectListAdapter(this, selectQuestionList));
        container.setOnItemClickListener(this);
        swipeRefresh.setOnLoadMoreListener(this);
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Company code "0" together with user type "-1" always loads, even for role "2". Otherwise
        // role "2" shows the empty text and loads nothing, and any other role loads.
        if (PreferenceManager.getCompanyCode().equals("0") && PreferenceManager.getUserType().equals("-1")) {
            tv_empty.setVisibility(View.GONE);
        } else if (PreferenceManager.getRole().equals("2")) {
            tv_empty.setVisibility(View.VISIBLE);
            return;
        } else {
            tv_empty.setVisibility(View.GONE);
        }
        getDataList(true);
    }

    @Override
    protected ProjectListPresenter createPresenter() {
        return new ProjectListPresenter(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        showLoading();
        // planId and projectName are passed along so that the role reply can open the right
        // project.
        mPresenter.getUserRole(selectQuestionList.get(position).planId, selectQuestionList.get(position).projectName);
    }


    private void getDataList(boolean isRefresh) {
        this.isRefresh = isRefresh;
        // Example: with curPage 2 and pageCount 3, a load-more requests page 3. At curPage 3 the
        // counter stays put, but onLoadMore does not call this in that case. The page size is
        // fixed at "20".
        if (isRefresh) {
            curPage = 1;
        } else if (curPage < pageCount) {
            curPage++;
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("pageSize", "20");
        param.put("curPage", curPage);
        mPresenter.selectQuestionList(param);
    }

    public void selectQuestionListReturn(SelectQuestionListResponse response) {
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setLoading(false);
        if (response.code.equals("200")) {
            // A refresh clears the list first, so page 1 replaces everything; a load-more appends.
            if (isRefresh) {
                selectQuestionList.clear();
            }
            selectQuestionList.addAll(response.data.data);
            // The paging state is taken from the server reply, overriding the local counter.
            curPage = response.data.curPage;
            pageCount = response.data.pageCount;
            mProjectListAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show();
        }
    }

    public void getUserRoleReturn(GetUserRoleResponse response, String planId, String projectName) {
        dismissLoading();
        if (response.code.equals("200")) {
            // Roles 0 and 1 are refused. Null is treated as role 3, and any other value is passed
            // on as the "role" extra. Example: data 2 opens the project with role 2, null opens it
            // with role 3, and 0 shows the toast.
            if (response.data == null || (response.data != null && response.data != 0 && response.data != 1)) {
                if (response.data == null) {
                    response.data = 3;
                }
                Intent intent = new Intent(this, ProjectProblemActivity.class);
                intent.putExtra("planId", planId);
                intent.putExtra("role", response.data);
                intent.putExtra("projectName", projectName);
                startActivity(intent);
            } else {
                Toast.makeText(this, "您不具备项目权限！", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoadMore() {
        // When the last page is already loaded, only the loading indicator is turned off and no
        // request is sent.
        if (curPage < pageCount) {
            getDataList(false);
        } else {
            swipeRefresh.setLoading(false);
        }
    }

    @Override
    public void onRefresh() {
        getDataList(true);
    }
}
