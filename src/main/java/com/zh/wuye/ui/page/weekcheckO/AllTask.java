/*
 * Shows the user's locally stored tasks in a pull-to-refresh list. On first data init and on each
 * swipe refresh it asks the presenter to read tasks from the local database. getTaskBack takes a
 * loaded list, replaces or appends it into the list the adapter draws from, and switches between
 * the content and no-data states. Tapping a row looks the task up again in the database under the
 * current user id before opening the detail screen, so a task that has gone from the database
 * shows a message instead.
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
import com.zh.wuye.presenter.weekcheckO.AllTaskPresenter;
import com.zh.wuye.ui.activity.weekcheckO.TaskDetailsActivity;
import com.zh.wuye.ui.adapter.weekcheckO.AllTaskAdapter;
import com.zh.wuye.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.Query;

public class AllTask extends BaseFragment<AllTaskPresenter> implements
        AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.list_content)
    ListView list_content;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;


    /**
     * The adapter is built on this exact list, so it is changed in place and never reassigned;
     * notifyDataSetChanged is what makes the view pick up each change.
     */
    private ArrayList<Task> taskList = new ArrayList<Task>();
    private AllTaskAdapter mAllTaskAdapter;
    /**
     * Read by getTaskBack: true makes the incoming tasks replace the current rows, false makes
     * them append.
     */
    private Boolean isRefresh = true;


    @Override
    protected void initData() {
        mPresenter.getAllTaskFromDB();
    }

    @Override
    protected void initView(View view) {
        mAllTaskAdapter = new AllTaskAdapter(getActivity(), taskList);
        list_content.setAdapter(mAllTaskAdapter);
        list_content.setOnItemClickListener(this);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeResources(R.color.titlebar);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected AllTaskPresenter createPresenter() {
        return new AllTaskPresenter(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.common_refresh_listview;
    }

    /**
     * Builds a paging request where begin is the 1-based index of the next row to fetch, e.g. with
     * 20 tasks already loaded begin is 21 and length asks for 20 more.
     */
    private void getData(Boolean isRefresh) {
        this.isRefresh = isRefresh;
        HashMap<String, Object> formMap = new HashMap<String, Object>();
        formMap.put("begin", taskList.size() + 1);
        formMap.put("length", 20);                        //每页行数
        formMap.put("taskType", "1");
        formMap.put("userId", PreferenceManager.getUserId());   //用户id
        mPresenter.getAllTask(formMap);
    }

    public void getTaskBack(List<Task> mTaskList) {
        // The refresh spinner is stopped before the null check, so a null result still ends the
        // spinner but leaves the list as it was.
        mSwipeRefresh.setRefreshing(false);
        if (mTaskList != null ) {
            // Clearing only on refresh lets a non-refresh load add to the rows already shown.
            if (isRefresh) {
                taskList.clear();
            }
            taskList.addAll(mTaskList);
            if (taskList.size() > 0) {
                hideState();
            } else {
                showNoData();
            }
            mAllTaskAdapter.notifyDataSetChanged();
        }
    }

    /**
     * position indexes taskList directly, which lines up with the rows because the adapter was
     * built on the same list.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long id) {
        //判断当前任务是否存在
        Query<Task> taskQuery = GreenDaoManager.getInstance().getSession().getTaskDao().queryBuilder().where(
              TaskDao.Properties.Id.eq(taskList.get(position).id),TaskDao.Properties.UserId.eq(PreferenceManager.getUserId())
        ).build();
        List<Task> tasksList = taskQuery.list();


        // An empty result means no row with this task id exists for the current user.
        if(tasksList!=null&&tasksList.size()>0){
            Intent intent = new Intent(getActivity(), TaskDetailsActivity.class);
            intent.putExtra("task_id", taskList.get(position).id);
            startActivity(intent);
        }else{
            Toast.makeText(getActivity(), "任务已经被删除,或退回！", Toast.LENGTH_SHORT).show();
        }




    }

    public void onRefresh() {
        // Set before the reload so the database result replaces the list instead of being appended
        // to it.
        isRefresh = true;
        mPresenter.getAllTaskFromDB();
    }
}
