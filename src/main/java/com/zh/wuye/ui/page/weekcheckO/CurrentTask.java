/*
 * Shows the user's current tasks from the local database in a pull-to-refresh list. initData and
 * each swipe refresh ask the presenter for the stored current tasks, and getTaskBack replaces the
 * whole list with what comes back. Tapping a row checks that the task still exists for the current
 * user before opening its detail screen.
 */
package com.zh.wuye.ui.page.weekcheckO;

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
import com.zh.wuye.db.gen.TaskDao;
import com.zh.wuye.model.entity.weekcheckO.Task;
import com.zh.wuye.presenter.weekcheckO.CurrentTaskPresenter;
import com.zh.wuye.ui.activity.weekcheckO.TaskDetailsActivity;
import com.zh.wuye.ui.adapter.weekcheckO.CurrentTaskAdapter;
import com.zh.wuye.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.Query;

public class CurrentTask extends BaseFragment<CurrentTaskPresenter> implements
        AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.list_content)
    ListView list_content;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;


    /**
     * Shared by reference with the adapter, so it is only cleared and refilled, never replaced.
     */
    private ArrayList<Task> taskList = new ArrayList<Task>();
    private CurrentTaskAdapter mCurrentTaskAdapter;
    private Boolean isRefresh = true;


    @Override
    protected void loadData() {

    }


    protected int provideContentViewId() {
        return R.layout.common_refresh_listview;
    }

    @Override
    protected void initData() {
        mPresenter.getCurrentTaskFromDB();
    }

    @Override
    protected void initView(View view) {
        mCurrentTaskAdapter = new CurrentTaskAdapter(getActivity(), taskList);
        list_content.setAdapter(mCurrentTaskAdapter);
        list_content.setOnItemClickListener(this);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeResources(R.color.titlebar);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected CurrentTaskPresenter createPresenter() {
        return new CurrentTaskPresenter(this);
    }


    /**
     * Queries the local task table by this row's id and the stored user id; position maps straight
     * onto taskList because the adapter draws from that list.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long id) {

        //判断当前任务是否存在
        Query<Task> taskQuery = GreenDaoManager.getInstance().getSession().getTaskDao().queryBuilder().where(
              TaskDao.Properties.Id.eq(taskList.get(position).id),TaskDao.Properties.UserId.eq(PreferenceManager.getUserId())).build();
        List<Task> tasksList = taskQuery.list();
        // No matching row means the task is gone from the database, so a message is shown in place
        // of the detail screen.
        if(tasksList!=null&&tasksList.size()>0){
            Intent intent = new Intent(getActivity(), TaskDetailsActivity.class);
            intent.putExtra("task_id", taskList.get(position).id);
            startActivity(intent);
        }else{
            Toast.makeText(getActivity(), "任务已经被删除,或退回！", Toast.LENGTH_SHORT).show();
        }

    }

    public void getTaskBack(List<Task> mTaskList) {
        // Stopped first so the spinner ends even when the result is null.
        mSwipeRefresh.setRefreshing(false);
        if (mTaskList != null ) {
            // Always clears, whatever isRefresh holds, so each result is a full snapshot of the
            // current tasks.
            taskList.clear();

            taskList.addAll(mTaskList);
            if (taskList.size() > 0) {
                hideState();
            } else {
                showNoData();
            }
            mCurrentTaskAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reloads from the database; the result arrives through getTaskBack and replaces the list.
     */
    public void onRefresh() {
        isRefresh = true;
        mPresenter.getCurrentTaskFromDB();
    }
}
