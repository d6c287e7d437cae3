/*
 * Shows the current user's supervision task list, with pull-to-refresh and page-by-page loading of
 * 20 tasks. Online, pages come from the presenter and are added to taskList, while savedTaskList
 * is reloaded from the local greenDAO table on each response. Offline, both lists are filled from
 * that table. Tapping a task opens SupervisorXTaskActivity. The role comes from the cached task
 * when offline, is fixed at 1 for one account type, and is otherwise asked from the server first.
 */
package com.zh.wuye.ui.page.supervisorX;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.db.gen.SupervisorTaskXDao;
import com.zh.wuye.model.entity.supervisorX.SupervisorTaskX;
import com.zh.wuye.model.response.supervisorX.GetUserRoleResponse;
import com.zh.wuye.model.response.supervisorX.QueryMoblePlanTaskListResponse;
import com.zh.wuye.presenter.supervisorX.SupervisorTaskPresenter;
import com.zh.wuye.ui.activity.supervisorX.SupervisorXTaskActivity;
import com.zh.wuye.ui.adapter.supervisorX.SupervisorTaskListAdapter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.utils.PublicFunc;
import com.zh.wuye.widget.ListSwipeRefreshView;

import java.util.ArrayList;

import org.greenrobot.greendao.query.Query;

public class SupervisorTaskPage extends BaseFragment<SupervisorTaskPresenter> implements ListSwipeRefreshView.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.list_content)
    ListView list_content;
    @BindView(R.id.swipeRefresh)
    ListSwipeRefreshView swipeRefresh;

    private SupervisorTaskListAdapter mSupervisorTaskListAdapter;
    /**
     * Both are set from the last response and start at 0, so onLoadMore only stops the loading
     * indicator until a first page arrives.
     */
    private int curPage, pageCount;

    private ArrayList<SupervisorTaskX> taskList = new ArrayList<>();
    /**
     * Tasks already stored locally, handed to the adapter alongside taskList.
     */
    private ArrayList<SupervisorTaskX> savedTaskList = new ArrayList<>();


    /**
     * Tells the response handler whether to clear taskList before adding the page. There is only
     * one flag, so it reflects the latest request.
     */
    private boolean isRefresh = true;

    @Override
    protected void initData() {
        if (!PublicFunc.checkWirelessEnable(getActivity())) {
            getDataFromNative();
        } else {
            getDataList(true);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView(View inflateView) {
        mSupervisorTaskListAdapter = new SupervisorTaskListAdapter(getContext(), taskList,savedTaskList);
        list_content.setAdapter(mSupervisorTaskListAdapter);
        list_content.setOnItemClickListener(new OnTaskItemClickListener());
        swipeRefresh.setOnLoadMoreListener(this);
        swipeRefresh.setOnRefreshListener(this);
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.common_list;
    }

    @Override
    protected SupervisorTaskPresenter createPresenter() {
        return new SupervisorTaskPresenter(this);
    }

    @Override
    public void onLoadMore() {
        if (curPage < pageCount) {
            getDataList(false);
        } else {
            swipeRefresh.setLoading(false);
        }
    }

    @Override
    public void onRefresh() {
        if (!PublicFunc.checkWirelessEnable(getActivity())) {
            getDataFromNative();
        } else {
            getDataList(true);
        }
    }

    /**
     * Stops both spinners and replaces both lists with every stored task of the current user. With
     * no rows, the lists keep their old contents, but the adapter is still notified.
     */
    private void getDataFromNative() {
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setLoading(false);
        Query<SupervisorTaskX> supervisorTaskXQuery = GreenDaoManager.getInstance().getSession().getSupervisorTaskXDao().queryBuilder().where(
                SupervisorTaskXDao.Properties.UserId.eq(PreferenceManager.getUserId())
        ).build();
        if(supervisorTaskXQuery != null ) {
            if(supervisorTaskXQuery.list().size() > 0){
                savedTaskList.clear();
                taskList.clear();
                savedTaskList.addAll(supervisorTaskXQuery.list());
                taskList.addAll(supervisorTaskXQuery.list());
            }
        }
        mSupervisorTaskListAdapter.notifyDataSetChanged();
    }

    /**
     * A refresh restarts at page 1, and load-more asks for the next page; for example, curPage 2
     * of pageCount 5 requests page 3. Page number and page size are sent as strings.
     */
    private void getDataList(boolean isRefresh) {
        this.isRefresh = isRefresh;
        if (isRefresh) {
            curPage = 1;
        } else {
            if (curPage < pageCount) {
                curPage++;
            }
        }
        mPresenter.queryMoblePlanTaskList("" + curPage, "20");
    }


    /**
     * Refreshes savedTaskList from the database before applying the page. curPage and pageCount
     * are then taken from the response and drive the next onLoadMore. Null data leaves the list
     * and the paging values unchanged.
     */
    public void getDataListResponse(QueryMoblePlanTaskListResponse response) {
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setLoading(false);
        Query<SupervisorTaskX> supervisorTaskXQuery = GreenDaoManager.getInstance().getSession().getSupervisorTaskXDao().queryBuilder().where(
                SupervisorTaskXDao.Properties.UserId.eq(PreferenceManager.getUserId())
        ).build();
        if(supervisorTaskXQuery != null ) {
            if(supervisorTaskXQuery.list().size() > 0){
                savedTaskList.clear();
                savedTaskList.addAll(supervisorTaskXQuery.list());
            }
        }
        if(response.data != null) {
            if (isRefresh) {
                taskList.clear();
            }
            taskList.addAll(response.data);
            curPage = response.curPage;
            pageCount = response.pageCount;
        }
        mSupervisorTaskListAdapter.notifyDataSetChanged();
    }


    private class OnTaskItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Offline, the role is read from the cached task, and Integer.valueOf requires it to
            // be numeric text.
            if (!PublicFunc.checkWirelessEnable(getActivity())) {
                SupervisorTaskX supervisorTaskX = taskList.get(position);
                Intent intent = new Intent(getActivity(), SupervisorXTaskActivity.class);
                intent.putExtra("planId", supervisorTaskX.planId);
                intent.putExtra("role", Integer.valueOf(supervisorTaskX.role));
                intent.putExtra("projectId", supervisorTaskX.projectId);
                intent.putExtra("projectName", supervisorTaskX.projectName);
                startActivity(intent);
                return;
            }
            // Company code "0" combined with user type "-1" opens the task as role 1 without
            // asking the server.
            if(PreferenceManager.getCompanyCode().equals("0") && PreferenceManager.getUserType().equals("-1")){
                SupervisorTaskX supervisorTaskX = taskList.get(position);
                Intent intent = new Intent(getActivity(), SupervisorXTaskActivity.class);
                intent.putExtra("planId", supervisorTaskX.planId);
                intent.putExtra("role", 1);
                intent.putExtra("projectId", supervisorTaskX.projectId);
                intent.putExtra("projectName", supervisorTaskX.projectName);
                startActivity(intent);
                return;
            }
            // Otherwise the role is fetched from the server. The loading dialog opened here is
            // closed in getUserRoleReturn.
            showLoading();
            ((SupervisorTaskPresenter) mPresenter).getUserRole(taskList.get(position).planId, taskList.get(position).projectId, taskList.get(position).projectName);
        }

    }

    /**
     * Only roles 0 and 1 open the task. Any other value, or null data, shows the no-permission
     * toast, and a non-200 code shows the server message. The plan id, project id and project name
     * passed with the request are forwarded to the activity unchanged.
     */
    public void getUserRoleReturn(GetUserRoleResponse response, String planId, String projectId, String projectName) {
        dismissLoading();
        if (response.code.equals("200")) {
            if (response.data != null) {
                if (response.data.intValue() == 0 || response.data.intValue() == 1) {
                    Intent intent = new Intent(getActivity(), SupervisorXTaskActivity.class);
                    intent.putExtra("planId", planId);
                    intent.putExtra("role", response.data);
                    intent.putExtra("projectId", projectId);
                    intent.putExtra("projectName", projectName);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "您不具备督导权限！", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), "您不具备督导权限！", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), response.message, Toast.LENGTH_SHORT).show();
        }
    }
}
