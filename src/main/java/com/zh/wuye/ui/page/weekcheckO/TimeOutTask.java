/*
 * Shows tasks in a pull-to-refresh list. TimeOutTaskPresenter loads them and delivers the result
 * through getTaskBack. initData and onRefresh both ask the presenter to read tasks from the
 * database. getTaskBack either replaces or extends taskList depending on isRefresh, then shows the
 * data or the no-data state. Tapping a row checks the local database again for that task under the
 * current user before opening TaskDetailsActivity.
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
import com.zh.wuye.presenter.weekcheckO.TimeOutTaskPresenter;
import com.zh.wuye.ui.activity.weekcheckO.TaskDetailsActivity;
import com.zh.wuye.ui.adapter.weekcheckO.TimeOutTaskAdapter;
import com.zh.wuye.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.Query;

/**
 * 类描述：超时未办理任务
 */
public class TimeOutTask extends BaseFragment<TimeOutTaskPresenter> implements
        AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.list_content)
    ListView list_content;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    private TimeOutTaskAdapter mTimeOutTaskAdapter;
    /**
     * Tells getTaskBack whether to clear taskList before adding; it starts true, so the first load
     * replaces the list.
     */
    private Boolean isRefresh = true;
    /**
     * Shared with the adapter and changed in place, so notifyDataSetChanged is enough to redraw.
     */
    private ArrayList<Task> taskList = new ArrayList<>();

    @Override
    protected int provideContentViewId() {
        return R.layout.common_refresh_listview;
    }

    @Override
    protected void initView(View inflatedView) {
        mTimeOutTaskAdapter = new TimeOutTaskAdapter(getActivity(), taskList);
        list_content.setAdapter(mTimeOutTaskAdapter);
        list_content.setOnItemClickListener(this);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeResources(R.color.titlebar);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData() {
        // Results do not come back here; the presenter returns them through getTaskBack.
        mPresenter.getTimeOutTaskFromDB();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected TimeOutTaskPresenter createPresenter() {
        return new TimeOutTaskPresenter(this);
    }

    /**
     * 调取更多数据
     *
     * @param isRefresh
     */
    private void getData(Boolean isRefresh) {
        this.isRefresh = isRefresh;
        // 请求参数
        HashMap<String, Object> params = new HashMap<>();
        if (isRefresh) {
            params.put("begin", 1);
        } else {
            params.put("begin", taskList.size() + 1);
            params.put("length", 20);
            params.put("taskType", "4");
            params.put("userId", PreferenceManager.getUserId());
            mPresenter.getAllTask(params);
        }
    }

    /**
     * 获取任务列表，
     * <p>
     * 从DB加载数据
     *
     */
    public void getTaskBack(List<Task> tasks) {
        // The spinner stops even when tasks is null.
        mSwipeRefresh.setRefreshing(false);
        // A null result leaves the list and the shown state unchanged.
        if (tasks != null) {
            // For example, with 5 rows shown and 3 tasks returned, a refresh shows 3 rows;
            // otherwise the list grows to 8.
            if (isRefresh) {
                taskList.clear();
            }
            taskList.addAll(tasks);
            // The choice depends on the total size of taskList, not on the size of this batch.
            if (taskList.size() > 0) {
                hideState();
            } else {
                showNoData();
            }
            mTimeOutTaskAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Looks the task up again by id and the current user id, because the row may no longer
        // exist locally since the list was loaded.
        Query<Task> taskQuery = GreenDaoManager.getInstance()
                .getSession().getTaskDao().queryBuilder()
                .where(TaskDao.Properties.Id.eq(taskList.get(position).id),
                        TaskDao.Properties.UserId.eq(PreferenceManager.getUserId()))
                .build();

        // A match opens the details for that id; no match shows a toast saying the task was
        // deleted or returned.
        if (taskQuery.list() != null && taskQuery.list().size() > 0) {
            Intent intent = new Intent(getActivity(), TaskDetailsActivity.class);
            intent.putExtra("task_id", taskList.get(position).id);
            startActivity(intent);
        } else {
            Toast.makeText(getActivity(), "任务已经被删除,或退回！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        // Set to true so the reload replaces the rows instead of appending to them.
        isRefresh = true;
        mPresenter.getTimeOutTaskFromDB();
    }
}
