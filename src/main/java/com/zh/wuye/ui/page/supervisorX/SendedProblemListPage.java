/*
 * Lists the problems dispatched under a plan, 20 per page, filtered by the search box text, with
 * pull-to-refresh and load-more. Problems with status 2 can be selected, singly through the
 * adapter or all at once through the checkbox, and passed in one batch request whose comma-joined
 * ids go to the presenter. problemList and selectedProblemList are handed to the adapter, so the
 * page and the adapter work on the same lists. After a successful batch pass the selection is
 * cleared and the list reloads from page 1. Role 1 hides the bottom bar holding the batch
 * controls.
 */
package com.zh.wuye.ui.page.supervisorX;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.zh.wuye.presenter.supervisorX.SendedProblemListPagePresenter;
import com.zh.wuye.ui.activity.supervisorX.OnChildRefreshed;
import com.zh.wuye.ui.activity.supervisorX.SupervisorProblemDetailActivity;
import com.zh.wuye.ui.adapter.supervisorX.SendedProblemListAdapter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.widget.ListSwipeRefreshView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @Description: 已派发问题页
 */

public class SendedProblemListPage extends BaseFragment<SendedProblemListPagePresenter> implements ListSwipeRefreshView.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, SendedProblemListAdapter.OnContentClickListener {

    @BindView(R.id.list_content)
    ListView list_content;
    @BindView(R.id.swipeRefresh)
    ListSwipeRefreshView swipeRefresh;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.checkbox_selected_all)
    CheckBox checkbox_selected_all;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;


    public SendedProblemListAdapter mSendedProblemListAdapter;

    public ArrayList<SupervisorProblem> problemList = new ArrayList<>();
    /**
     * Shared with the adapter, which is given this list along with the full list.
     */
    public ArrayList<SupervisorProblem> selectedProblemList = new ArrayList<>();

    private int curPage;
    private String planId;
    private String projectName = "";
    private int pageCount;
    /**
     * Read from the intent; a value of 1 hides the bottom selection bar.
     */
    private int role;


    private boolean isRefresh = true; //是否刷新
    private OnChildRefreshed mOnChildRefreshed;


    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_sended_problem;
    }

    @Override
    protected void initData() {
        // Bundle.getString without a default gives null when projectName is absent, and that null
        // is passed on to the adapter.
        if (getActivity().getIntent() != null) {
            planId = getActivity().getIntent().getExtras().getString("planId", "");
            role = getActivity().getIntent().getExtras().getInt("role");
            projectName = getActivity().getIntent().getExtras().getString("projectName");
        }

        if (role == 1) {
            ll_bottom.setVisibility(View.GONE);
        } else {
            ll_bottom.setVisibility(View.VISIBLE);
        }
        list_content.setAdapter(mSendedProblemListAdapter = new SendedProblemListAdapter(getContext(), problemList, selectedProblemList, role, projectName));
        mSendedProblemListAdapter.setOnContentClickListener(this);

        getDataList(true);
    }

    @Override
    protected void initView(View view) {
        swipeRefresh.setOnLoadMoreListener(this);
        swipeRefresh.setOnRefreshListener(this);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action runs a new search from page 1 using the trimmed box text.
                showLoading();
                getDataList(true);
                return true;
            }
        });
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void loadData() {
    }

    /**
     * 全选
     */
    @OnClick(R.id.checkbox_selected_all)
    public void checkbox_selected_all() {
        if (checkbox_selected_all.isChecked()) {
            for (SupervisorProblem problem : problemList) {
                // Only problems with status 2 are added, and ones already selected are skipped, so
                // checking twice adds no duplicates.
                if (!selectedProblemList.contains(problem) && problem.status == 2) {
                    selectedProblemList.add(problem);
                }
            }
        } else {
            // Unchecking drops every selection, including those made row by row.
            selectedProblemList.clear();
        }
        checkbox_selected_all.setText("全选（" + selectedProblemList.size() + "）");
        mSendedProblemListAdapter.notifyDataSetChanged();
    }

    /**
     * 全部通过
     */
    @OnClick(R.id.pass_all)
    public void pass_all() {
        if (selectedProblemList.size() == 0) {
            Toast.makeText(getActivity(), "请选择要通过的问题！", Toast.LENGTH_SHORT).show();
            return;
        }

        // The ids are joined with commas, so ids a, b and c give "a,b,c".
        String ids = "";
        for (int i = 0; i < selectedProblemList.size(); i++) {
            if (i == 0) {
                ids = selectedProblemList.get(i).id;
            } else {
                ids = ids + "," + selectedProblemList.get(i).id;
            }
        }

        showLoading();
        mPresenter.batchPassProblem(ids);
    }

    @Override
    protected SendedProblemListPagePresenter createPresenter() {
        return new SendedProblemListPagePresenter(this);
    }

    public void getDataList(boolean isRefresh) {
        this.isRefresh = isRefresh;
        if (isRefresh) {
            curPage = 1;
        } else {
            // Same paging rule as a refresh: at the last page the same page is requested again.
            if (curPage < pageCount) {
                curPage++;
            }
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("curPage", curPage);
        map.put("pageSize", "20");
        map.put("planId", planId);
        // The keyword is read at request time, so a load-more keeps the current search text.
        map.put("keyword", et_search.getText().toString().trim());
        map.put("type", "App");

        mPresenter.getProblemList(map);
    }

    public void getDataListReturn(GetSupervisorProblemListResponse response) {
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setLoading(false);
        dismissLoading();

        if (response.code.equals("200")) {
            // The list is cleared only after a successful refresh response, so a failed refresh
            // keeps the old rows.
            if (isRefresh) {
                problemList.clear();
            }

            // A page with null data adds nothing, but the page numbers are still taken from the
            // response.
            if (response.data.data != null) {
                problemList.addAll(response.data.data);
            }
            curPage = response.data.curPage;
            pageCount = response.data.pageCount;
            mSendedProblemListAdapter.notifyDataSetChanged();

            if (mOnChildRefreshed != null) {
                mOnChildRefreshed.childRefreshed(0);
            }
        } else {
            Toast.makeText(getActivity(), response.message, Toast.LENGTH_SHORT).show();
        }
    }

    public void batchPassProblemReturn(BaseResponse_ response) {
        dismissLoading();
        if (response.code.equals("200")) {
            selectedProblemList.clear();
            getDataList(true);
            // The checkbox and its count are reset to match the now empty selection.
            checkbox_selected_all.setChecked(false);
            checkbox_selected_all.setText("全选（0）");
        } else {
            Toast.makeText(getActivity(), response.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        getDataList(true);
    }

    @Override
    public void onLoadMore() {
        // The load-more footer is stopped when no pages remain.
        if (curPage < pageCount) {
            getDataList(false);
        } else {
            swipeRefresh.setLoading(false);
        }
    }

    @Override
    public void onItemSelected(int i) {
        Intent intent = new Intent(getActivity(), SupervisorProblemDetailActivity.class);
        // The detail screen gets both the problem id and the role.
        intent.putExtra("problemId", problemList.get(i).id);
        intent.putExtra("role", role);
        startActivity(intent);
    }

    @Override
    public void onCheckboxChecked() {
        checkbox_selected_all.setText("全选（" + selectedProblemList.size() + "）");
    }

    public void setmOnChildRefreshed(OnChildRefreshed mOnChildRefreshed) {
        this.mOnChildRefreshed = mOnChildRefreshed;
    }
}
