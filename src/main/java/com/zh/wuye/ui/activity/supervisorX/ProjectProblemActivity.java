/*
 * Shows a searchable, paged list of supervisor problems for one plan, and lets users with role 2
 * select problems and approve them in one batch request. initData reads planId, role and
 * projectName from the intent extras, builds the adapter over the shared problemList and
 * selectedProblemList, and requests page 1. The presenter replies through getDataListReturn and
 * batchPassProblemReturn. curPage, pageCount and isRefresh carry paging state from a request to
 * its reply, so each reply is handled according to the last request sent. Search, pull-to-refresh
 * and a successful batch approval all reload from page 1, while load-more appends the next page.
 */
package com.zh.wuye.ui.activity.supervisorX;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.wuye.R;
import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.entity.supervisorX.SupervisorProblem;
import com.zh.wuye.model.response.supervisorX.GetSupervisorProblemListResponse;
import com.zh.wuye.presenter.supervisorX.ProjectProblemPresenter;
import com.zh.wuye.ui.adapter.supervisorX.ProjectProblemListAdapter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.widget.ListSwipeRefreshView;

import java.util.ArrayList;
import java.util.HashMap;

public class ProjectProblemActivity extends BaseActivity<ProjectProblemPresenter> implements ListSwipeRefreshView.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, ProjectProblemListAdapter.OnContentClickListener {
    @BindView(R.id.toolbar_main)
    Toolbar mToolbar;
    @BindView(R.id.list_content)
    ListView list_content;
    @BindView(R.id.swipeRefresh)
    ListSwipeRefreshView swipeRefresh;
    @BindView(R.id.ll_bottom)
            LinearLayout ll_bottom;
    @BindView(R.id.checkbox_selected_all)//全选
            CheckBox checkbox_selected_all;
    @BindView(R.id.et_search)
    EditText et_search;
    public ProjectProblemListAdapter mProjectProblemListAdapter;
    /**
     * Holds every loaded page in order; the adapter receives this same list, so changes show after
     * notifyDataSetChanged.
     */
    public ArrayList<SupervisorProblem> problemList = new ArrayList<>();
    /**
     * Subset of problemList chosen for batch approval, shared with the adapter in the same way.
     */
    public ArrayList<SupervisorProblem> selectedProblemList = new ArrayList<>();

    private String planId;
    /**
     * Only role 2 shows the bottom bar with select-all and batch approval.
     */
    private int role;
    private String projectName = "";
    //请求页数
    private int curPage;
    /**
     * Taken from the last successful reply; load-more only requests a new page while curPage is
     * below it.
     */
    private int pageCount;
    //是否刷新
    private boolean isRefresh = true;

    @Override
    public void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new OnCommonBackListener());

        swipeRefresh.setOnLoadMoreListener(this);
        swipeRefresh.setOnRefreshListener(this);
        // Any editor action on the search box, not just the search key, reloads page 1 with the
        // current keyword; returning true consumes the action.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                showLoading();
                getDataList(true);
                return true;
            }
        });
    }

    @Override
    public void initData() {
        // Without extras, planId stays null, role stays 0 (bottom bar hidden) and projectName
        // stays empty.
        if (getIntent().getExtras() != null) {
            planId = getIntent().getExtras().getString("planId", "");
            role = getIntent().getExtras().getInt("role");
            // No default here, so a missing projectName extra becomes null.
            projectName = getIntent().getExtras().getString("projectName");
        }
        // The extras must be read first because role and projectName are passed to the adapter's
        // constructor.
        list_content.setAdapter(mProjectProblemListAdapter = new ProjectProblemListAdapter(this, problemList,selectedProblemList,role,projectName));
        mProjectProblemListAdapter.setOnContentClickListener(this);
        if (role == 2) {
            ll_bottom.setVisibility(View.VISIBLE);
        }else{
            ll_bottom.setVisibility(View.GONE);
        }

        getDataList(true);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_supervisor_project_main;
    }

    @Override
    protected ProjectProblemPresenter createPresenter() {
        return new ProjectProblemPresenter(this);
    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.checkbox_selected_all)
    public void checkbox_selected_all() {
        // Checking adds only problems with status 7, and the contains test stops duplicates when
        // some were already picked one by one; unchecking clears the whole selection, including
        // those individual picks.
        if (checkbox_selected_all.isChecked()) {
            for (SupervisorProblem problem : problemList) {
                //只选中状态为7的问题
                if (!selectedProblemList.contains(problem) && problem.status == 7) {
                    selectedProblemList.add(problem);
                }
            }
        } else {
            selectedProblemList.clear();
        }
        // For example, with 3 eligible problems loaded, the label reads 全选（3）.
        checkbox_selected_all.setText("全选（"+selectedProblemList.size()+"）");
        mProjectProblemListAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.pass_all)
    public void pass_all() {
        if (selectedProblemList.size() == 0) {
            Toast.makeText(this, "请选择要通过的问题！", Toast.LENGTH_SHORT).show();
        } else {
            //批量通过
            String selectedId = "";
            // Joins the selected ids with commas, for example ids a, b and c give "a,b,c".
            for (int i = 0; i < selectedProblemList.size(); i++) {
                if (i == 0) {
                    selectedId = selectedProblemList.get(i).id;
                } else {
                    selectedId = selectedId + "," + selectedProblemList.get(i).id;
                }
            }
            showLoading();
            mPresenter.batchConfirmProblem(selectedId);
        }
    }

    /**
     * 请求数据
     */
    public void getDataList(boolean isRefresh) {
        // Stored so that getDataListReturn knows whether to replace or append.
        this.isRefresh = isRefresh;
        if (isRefresh) {
            curPage = 1;
        } else {
            // For example, curPage 2 and pageCount 3 requests page 3; at the last page the same
            // page is requested again.
            if (curPage < pageCount) {
                curPage++;
            }
        }
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("curPage", curPage);
        map.put("pageSize", "20");
        map.put("planId", planId);
        // Each request, refresh or load-more, filters by the trimmed text currently in the search
        // box.
        map.put("keyword", et_search.getText().toString().trim());
        map.put("type", "App");//App：APP端
        mPresenter.getProblemList(map);
    }

    public void getDataListReturn(GetSupervisorProblemListResponse response) {
        // Stops both indicators and the loading dialog whatever the outcome.
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setLoading(false);
        dismissLoading();
        if (response.code.equals("200")) {
            if (isRefresh) {
                problemList.clear();
            }
            // The server's curPage and pageCount replace the local values, so later load-more
            // checks follow the server.
            problemList.addAll(response.data.data);
            curPage = response.data.curPage;
            pageCount = response.data.pageCount;
            mProjectProblemListAdapter.notifyDataSetChanged();
        } else {
            // A failed load-more steps curPage back one, so the next attempt asks for the same
            // page again.
            if (!isRefresh) {
                curPage--;
            }
            Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 批量通过
     * @param response
     */
    public void batchPassProblemReturn(BaseResponse_ response) {
        dismissLoading();
        if (response.code.equals("200")) {
            // Clears the selection before reloading page 1 and resets the select-all box and its
            // count.
            selectedProblemList.clear();
            getDataList(true);
            checkbox_selected_all.setChecked(false);
            checkbox_selected_all.setText("全选（0）");
        } else {
            Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        getDataList(true);
    }

    @Override
    public void onLoadMore() {
        // At the last page, no request is sent and the loading spinner is simply stopped.
        if (curPage < pageCount) {
            getDataList(false);
        } else {
            swipeRefresh.setLoading(false);
        }
    }

    @Override
    public void onItemSelected(int position) {
        Intent intent = new Intent(this, SupervisorProblemDetailActivity.class);
        // The position indexes problemList directly, so it must match the adapter's order.
        intent.putExtra("problemId", problemList.get(position).id);
        intent.putExtra("role", role);
        startActivity(intent);
    }


    @Override
    public void onCheckboxChecked() {
        // Adapter callback after a single checkbox changes; only the count label is updated here.
        checkbox_selected_all.setText("全选（" + selectedProblemList.size() + "）");
    }
}
