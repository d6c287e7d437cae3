/*
 * Lists tasks the user can claim, page by page from the server, lets the user tick several, and
 * claims them. getDataNew sends begin, length and taskType, and getTaskBack records the server's
 * current page and replaces or appends rows. Pressing the claim button copies selectedTaskList
 * into the assertedsTaskList queue. pullTaskList sends the head task's id, and pullTaskListReturn
 * pops it and copies the reply into the matching selected Task. That repeats until the queue is
 * empty, and then the presenter is asked to write to the database. pullTaskBack drops the claimed
 * rows and reloads page 1.
 */
package com.zh.wuye.ui.page.weekcheckO;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.weekcheckO.LocationInfo;
import com.zh.wuye.model.entity.weekcheckO.Location_;
import com.zh.wuye.model.entity.weekcheckO.Task;
import com.zh.wuye.model.response.weekcheckO.GetAllTaskResponse;
import com.zh.wuye.model.response.weekcheckO.GetAssertedResponse;
import com.zh.wuye.model.response.weekcheckO.PullTaskListResponse;
import com.zh.wuye.presenter.weekcheckO.GetTaskDataPresenter;
import com.zh.wuye.ui.adapter.weekcheckO.GetTaskAdapter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.utils.PublicFunc;
import com.zh.wuye.widget.CommonErrorDialog;
import com.zh.wuye.widget.ListSwipeRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetTask extends BaseFragment<GetTaskDataPresenter> implements
        GetTaskAdapter.TaskItemActionListener, SwipeRefreshLayout.OnRefreshListener,
        ListSwipeRefreshView.OnLoadMoreListener {

    @BindView(R.id.list_content)
    ListView list_content;

    @BindView(R.id.btn_get_task)
    Button btn_get_task;

    @BindView(R.id.swipeRefresh)
    ListSwipeRefreshView mSwipeRefresh;


    /**
     * Shared with the adapter by reference, so it is mutated in place and followed by
     * notifyDataSetChanged.
     */
    private ArrayList<Task> taskList = new ArrayList<Task>();
    private GetTaskAdapter mGetTaskAdapter;

    /**
     * Decides in getTaskBack whether a page replaces the list (true) or is appended (false).
     */
    private Boolean isRefresh = true;

    //当前选中的Task
    public ArrayList<Task> selectedTaskList = new ArrayList<>();
    //待逐个领取的Task
    public ArrayList<Task> assertedsTaskList = new ArrayList<>();
    /**
     * Last page number the server reported; a non-refresh load asks for currentPage + 1.
     */
    private int currentPage = 1;

    @Override
    protected void initData() {
        showNoData();
        showLoading();
        getDataNew(isRefresh);
    }

    @Override
    protected void initView(View view) {
        // The adapter also receives selectedTaskList, so checked rows and the claim queue work
        // from one list.
        mGetTaskAdapter = new GetTaskAdapter(getActivity(), taskList,selectedTaskList);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setItemCount(5);
        list_content.setAdapter(mGetTaskAdapter);
        mGetTaskAdapter.setOnTaskItemActionListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected GetTaskDataPresenter createPresenter() {
        return new GetTaskDataPresenter(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.week_check_get_task_page_o;
    }


    /**
     * Stops with a network message when wireless is off, leaving isRefresh unchanged. A refresh
     * always asks for page 1; otherwise the next page, e.g. currentPage 2 gives begin 3, with 10
     * rows per page.
     */
    private void getData(Boolean isRefresh) {
        if (!PublicFunc.checkWirelessEnable(getActivity())) {
            PublicFunc.showMsg(getActivity(), R.string.toast_network_enable);
            return;
        }
        this.isRefresh = isRefresh;
        HashMap<String, Object> formMap = new HashMap<String, Object>();
        if(isRefresh){
            formMap.put("begin", 1);        //页数
        }
        else{
            formMap.put("begin", currentPage+1);        //页数
        }

        formMap.put("length", 10);                        //每页行数
        formMap.put("taskType", "2");
        formMap.put("userId", PreferenceManager.getUserId());   //用户id
        mPresenter.getAllTask(formMap);
    }


    /**
     * Same request as getData, but sent through the presenter's getAllTaskNew; init, refresh,
     * load-more and pullTaskBack all go through this method.
     */
    private void getDataNew(Boolean isRefresh) {
        if (!PublicFunc.checkWirelessEnable(getActivity())) {
            PublicFunc.showMsg(getActivity(), R.string.toast_network_enable);
            return;
        }
        this.isRefresh = isRefresh;
        HashMap<String, Object> formMap = new HashMap<String, Object>();
        if(isRefresh){
            formMap.put("begin", 1);        //页数
        }
        else{
            formMap.put("begin", currentPage+1);        //页数
        }

        formMap.put("length", 10);                        //每页行数
        formMap.put("taskType", "2");
        formMap.put("userId", PreferenceManager.getUserId());   //用户id
        mPresenter.getAllTaskNew(formMap);
    }

    public void OnMyItemClickListener(View item_view, boolean ischecked, Task task) {
    }


    public void OnItemCheckListener(boolean ischecked, Task task) {

        // Only tasks whose executeType is "6" or "7" can be selected; any other value shows a
        // dialog naming receiveName and leaves the selection unchanged.
        if (!task.executeType.equals("6")&&!task.executeType.equals("7")) {
            new CommonErrorDialog(getActivity()).show("提示", "该任务已被" + task.receiveName + "领取，请重新选择!").hintCancel();
            return;
        }

        if (ischecked) {
            // The contains check keeps duplicates out, so one task is never queued for claiming
            // twice.
            if (!selectedTaskList.contains(task)) {
                selectedTaskList.add(task);
            }

            btn_get_task.setBackgroundColor(Color.parseColor("#2382eb"));
            btn_get_task.setClickable(true);

        } else {
            if (selectedTaskList.contains(task)) {
                selectedTaskList.remove(task);
            }

            // The button is greyed and disabled only when the last selected task is unticked.
            if (selectedTaskList.size() == 0) {
                btn_get_task.setBackgroundColor(Color.parseColor("#313131"));
                btn_get_task.setClickable(false);
            }
        }
    }

    @OnClick(R.id.btn_get_task)
    public void btn_get_task(View v) {
        if (selectedTaskList == null || selectedTaskList.size() == 0) {
            Toast.makeText(getActivity(), "请选择任务！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The queue is a separate copy, so removing entries from it as claims finish leaves
        // selectedTaskList whole for index arithmetic and for removal afterwards.
        assertedsTaskList.clear();
        assertedsTaskList.addAll(selectedTaskList);
        pullTaskList();
    }

    public void pullTaskList() {
        showLoading();
        // Shows how many are done, e.g. with 3 selected and 2 still queued it shows 1; once a
        // single task is left it shows the generic in-progress text.
        if(assertedsTaskList.size()>1){
            setDialogText("已经领取:"+(selectedTaskList.size()-assertedsTaskList.size())+"个");
        }
        else{
            setDialogText("领取中");
        }
        HashMap<String, Object> formMap = new HashMap<String, Object>();
        // Always claims the head of the queue; the reply is matched back to it in
        // pullTaskListReturn.
        formMap.put("taskId", assertedsTaskList.get(0).id);
        formMap.put("userId",  PreferenceManager.getUserId());//userid
        mPresenter.pullTaskList(formMap);
    }

    public void pullTaskListReturn(PullTaskListResponse response) {
        // Pops the finished head, then finds its Task in the selection as selected - remaining -
        // 1. For example, 3 selected with 1 left after the pop gives index 1, the second task.
        // This relies on the queue keeping the selection's order and on the selection not changing
        // during the run.
        assertedsTaskList.remove(0);
        Task ii = selectedTaskList.get(selectedTaskList.size()-assertedsTaskList.size() - 1);
        // Each location of the task takes the asserteds of any response entry with the same
        // location id; a later match overwrites an earlier one.
        for (LocationInfo jj :ii.locationVos ) {
            for (Location_ jjj:response.assertedsList) {
                if(jj.id==jjj.locationId){
                    jj.asserteds = jjj.asserteds;
                }
            }
        }

        // Only the first responsible entry's companyList is kept on the task.
        if(response.responsible!=null&&response.responsible.size()>0)
        {
            ii.companyList = response.responsible.get(0).companyList;

        }

        // Claims one task per round trip; once the queue is empty the presenter is told to insert
        // into the database.
        if (assertedsTaskList.size() > 0) {
            pullTaskList();
        }
        else{
            mPresenter.insertIntoDB();
        }

    }



    /**
     * Joins the head task's location ids with commas, e.g. ids 4, 7 and 9 give "4,7,9". It
     * requests asserteds for its planId, then pops the head right after sending, before the reply
     * arrives.
     */
    private void getAsserteds() {
        if (!PublicFunc.checkWirelessEnable(getActivity())) {
            PublicFunc.showMsg(getActivity(), R.string.toast_network_enable);
            return;
        }
        String locastionIds = "";
        for (int i = 0; i < assertedsTaskList.get(0).locationVos.size(); i++) {
            if (i == 0) {
                locastionIds = locastionIds + assertedsTaskList.get(0).locationVos.get(i).id;
            } else {
                locastionIds = locastionIds + "," + assertedsTaskList.get(0).locationVos.get(i).id;
            }
        }
        showLoading();
        mPresenter.asserteds(assertedsTaskList.get(0).planId, locastionIds);
        assertedsTaskList.remove(0);
    }

    public void getAssertedsListener(GetAssertedResponse assertedResponse) {
        // Because getAsserteds popped the head before the reply, selected - remaining - 1 points
        // at the task this reply belongs to, e.g. 2 selected and 1 remaining gives index 0.
        int index = selectedTaskList.size() - assertedsTaskList.size() - 1;
        Task ii = selectedTaskList.get(index);
        for (LocationInfo j : ii.locationVos) {
            for (Location_ jj : assertedResponse.data) {
                if (j.id == jj.locationId) {
                    j.asserteds = jj.asserteds;
                }
            }

        }
        // Fetches the next task's asserteds until the queue drains, then claims all selected tasks
        // with getTask.
        if (assertedsTaskList.size() > 0) {
            getAsserteds();
        } else {
            //领取任务
            getTask();
        }
    }

    /**
     * Sends every selected task id in one request, unlike pullTaskList which claims them one at a
     * time.
     */
    private void getTask() {
        if (!PublicFunc.checkWirelessEnable(getActivity())) {
            PublicFunc.showMsg(getActivity(), R.string.toast_network_enable);
            return;
        }

        List<Long> taskIds = new ArrayList<Long>();
        for (int i = 0; i < selectedTaskList.size(); i++) {
            taskIds.add(selectedTaskList.get(i).id);
        }

        HashMap<String, Object> formMap = new HashMap<String, Object>();
        formMap.put("taskIds", taskIds);
        formMap.put("userId", PreferenceManager.getUserId());//userid

        showLoading();
        mPresenter.pullTask(formMap);
    }

    /**
     * Clears the selection and redraws rows so their ticks disappear; the button goes back to grey
     * and disabled.
     */
    @OnClick(R.id.cancel)
    public void cancel() {
        selectedTaskList.clear();
        btn_get_task.setBackgroundColor(Color.parseColor("#313131"));
        btn_get_task.setClickable(false);
        mGetTaskAdapter.notifyDataSetChanged();
    }

    /**
     * Both the refresh and load-more indicators are stopped, along with the loading dialog, before
     * the code is checked, so a failed response still ends them.
     */
    public void getTaskBack(GetAllTaskResponse getAllTaskResponse) {
        mSwipeRefresh.setRefreshing(false);
        mSwipeRefresh.setLoading(false);
        dismissLoading();
        if (getAllTaskResponse.code.equals("200")) {
            // currentPage follows the server's pageTool so the next load-more asks for the page
            // after it.
            if(getAllTaskResponse.pageTool!=null){
                currentPage = getAllTaskResponse.pageTool.currentPage;
            }

            if (getAllTaskResponse.data != null&&getAllTaskResponse.data.size() > 0) {
                List<Task> tasks = new ArrayList<Task>();

                tasks.addAll(getAllTaskResponse.data);


                if (isRefresh) {
                    taskList.clear();
                }
                taskList.addAll(tasks);
                if (taskList.size() > 0) {
                    hideState();
                } else {
                    showNoData();
                }

                if (tasks.size() > 0) {
                    mGetTaskAdapter.notifyDataSetChanged();
                }

            }else{
                // An empty page on refresh empties the list; an empty load-more page keeps the
                // rows already shown.
                if (isRefresh) {
                    taskList.clear();
                }

                if (taskList.size() > 0) {
                    hideState();
                } else {
                    showNoData();
                }
                mGetTaskAdapter.notifyDataSetChanged();
            }

        } else {
            // A non-"200" code shows the server's message and leaves the list unchanged.
            Toast.makeText(getActivity(), getAllTaskResponse.message, Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Called after a claim succeeds.
     */
    public void pullTaskBack() {
        // Removal must happen before selectedTaskList is cleared below, or nothing would be
        // removed.
        taskList.removeAll(selectedTaskList);
        if (taskList.size() > 0) {
            hideState();
        } else {
            showNoData();
        }
        // Reloads page 1 so the list reflects what the server still offers after the claim.
        getDataNew(true);
        mGetTaskAdapter.notifyDataSetChanged();
        selectedTaskList.clear();
        CommonErrorDialog commonErrorDialog = new CommonErrorDialog(getActivity());
        commonErrorDialog.show("", "领取成功");
        btn_get_task.setBackgroundColor(Color.parseColor("#313131"));
        btn_get_task.setClickable(false);
    }


    public void onRefresh() {
        // Without wireless the refresh stops here with a message.
        if (!PublicFunc.checkWirelessEnable(getActivity())) {
            PublicFunc.showMsg(getActivity(), R.string.toast_network_enable);
            return;
        }
        mSwipeRefresh.setLoading(true);
        getDataNew(true);
    }

    @Override
    public void onLoadMore() {
        if (!PublicFunc.checkWirelessEnable(getActivity())) {
            PublicFunc.showMsg(getActivity(), R.string.toast_network_enable);
            return;
        }

        // Load-more is only sent when rows exist, so the first page always comes from init or
        // refresh.
        if (taskList.size() != 0) {
            getDataNew(false);
        }
    }

    /**
     * Ends both indicators after a failed load without touching the list.
     */
    public void LoadError() {
        mSwipeRefresh.setRefreshing(false);
        mSwipeRefresh.setLoading(false);
    }
}
