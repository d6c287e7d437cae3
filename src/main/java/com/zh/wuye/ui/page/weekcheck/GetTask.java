/*
 * Fragment for claiming week-check tasks: it pages through a server task list filtered by title,
 * lets the user tick unclaimed tasks and submits the selection. getTaskList builds the query, and
 * the presenter answers through getTaskListReturn or LoadError. isRefresh, recorded on each
 * request, decides whether the reply replaces or extends the rows. The adapter receives both
 * weekCheckTaskList and selectedWeekCheckTaskList, and OnItemCheckListener keeps the selection and
 * the confirm button's enabled state in step. After a successful claim, pullTaskReturn reloads
 * page one.
 */
package com.zh.wuye.ui.page.weekcheck;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.weekcheck.WeekCheckTask;
import com.zh.wuye.model.response.weekcheck.GetTaskResponse;
import com.zh.wuye.presenter.weekcheck.GetTaskDataPresenter;
import com.zh.wuye.ui.adapter.weekcheck.GetTaskAdapter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.widget.CommonErrorDialog;
import com.zh.wuye.widget.ListSwipeRefreshView;

import java.util.ArrayList;
import java.util.HashMap;

public class GetTask extends BaseFragment<GetTaskDataPresenter> implements GetTaskAdapter.TaskItemActionListener, SwipeRefreshLayout.OnRefreshListener, ListSwipeRefreshView.OnLoadMoreListener {

    @BindView(R.id.list_content)
    ListView list_content;
    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.swipeRefresh)
    ListSwipeRefreshView mSwipeRefresh;
    private GetTaskAdapter mGetTaskAdapter;
    private ArrayList<WeekCheckTask> weekCheckTaskList = new ArrayList<>();
    /**
     * Holds the tasks the user has ticked; a task appears at most once because each addition
     * checks contains first.
     */
    public ArrayList<WeekCheckTask> selectedWeekCheckTaskList = new ArrayList<>();
    private Boolean isRefresh = true;
    /**
     * Page number last reported by the server, used to ask for the following page on load more.
     */
    private int currentPage = 1;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.clear)
    ImageView clear;

    @Override
    protected int provideContentViewId() {
        return R.layout.week_check_get_task_page;
    }

    @Override
    protected void initData() {
        showLoading();
        getTaskList(true);
    }

    @Override
    protected void initView(View view) {
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        // Matches the pageSize of 20 sent with each request.
        mSwipeRefresh.setItemCount(20);
        mGetTaskAdapter = new GetTaskAdapter(getActivity(), weekCheckTaskList, selectedWeekCheckTaskList);
        list_content.setAdapter(mGetTaskAdapter);
        mGetTaskAdapter.setOnTaskItemActionListener(this);
        et_search.addTextChangedListener(new SearchBarWatcher());
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected GetTaskDataPresenter createPresenter() {

        return new GetTaskDataPresenter(this);
    }

    @OnClick(R.id.sure)
    public void sure() {
        // An empty selection only warns with a toast and sends nothing.
        if (selectedWeekCheckTaskList == null || selectedWeekCheckTaskList.size() == 0) {
            Toast.makeText(getActivity(), "请选择任务！",  Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading();
        pullTask();
    }

    @OnClick(R.id.tv_search)
    public void tv_search() {
        getTaskList(true);
    }

    @OnClick(R.id.clear)
    public void clear() {
        et_search.setText("");
    }

    @Override
    public void onRefresh() {
        // Stops any load-more indicator before restarting from page one.
        mSwipeRefresh.setLoading(false);
        getTaskList(true);
    }

    @Override
    public void onLoadMore() {
        getTaskList(false);
    }

    private void getTaskList(Boolean isRefresh) {
        showLoading();
        // Stored on the field because the reply arrives later in getTaskListReturn, which uses it
        // to choose between replacing and appending.
        this.isRefresh = isRefresh;
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", PreferenceManager.getUserId());
        if (isRefresh) {
            map.put("page", "1");
        } else {
            // The page after currentPage is requested: for example, currentPage 2 requests page 3.
            map.put("page", currentPage + 1);
        }
        map.put("pageSize", "20");
        // The search text is trimmed, so a field of only spaces sends an empty title.
        map.put("taskTitle", et_search.getText().toString().trim());
        mPresenter.getTaskList(map);
    }

    public void getTaskListReturn(GetTaskResponse response) {
        dismissLoading();
        mSwipeRefresh.setRefreshing(false);
        mSwipeRefresh.setLoading(false);
        // Only code "200" counts as success; any other code shows the error state and the server's
        // message.
        if (response.code.equals("200")) {
            hideState();
            if (response.data != null) {
                // currentPage follows curPage even when the page carries no rows, so the next load
                // more asks for the page after it.
                currentPage = response.data.curPage;
            }
            // A refresh clears the old rows even when the new page is empty, leaving an empty
            // list.
            if (isRefresh) {
                weekCheckTaskList.clear();
            }
            if (response.data != null && response.data.data != null) {
                weekCheckTaskList.addAll(response.data.data);
            }
            mGetTaskAdapter.notifyDataSetChanged();
        } else {
            showError();
            Toast.makeText(getContext(), response.message, Toast.LENGTH_SHORT).show();
        }
    }

    public void pullTask() {
        if (selectedWeekCheckTaskList.size() > 0) {
            mPresenter.pullTask();
        }
    }

    public void pullTaskReturn() {
        // After the success dialog, the list restarts from page one with the current search text.
        new CommonErrorDialog(getActivity()).show("提示", "领取成功");
        dismissLoading();
        getTaskList(true);
    }

    @Override
    public void OnItemCheckListener(boolean isChecked, WeekCheckTask weekTask) {
        // A task with a non-empty userName is reported as already claimed, and the selection stays
        // unchanged.
        if (!TextUtils.isEmpty(weekTask.userName)) {
            new CommonErrorDialog(getActivity()).show("提示", "该任务已被" + weekTask.userName + "领取，请重新选择!").hintCancel();
            return;
        }
        if (isChecked) {
            if (!selectedWeekCheckTaskList.contains(weekTask)) {
                selectedWeekCheckTaskList.add(weekTask);
            }
            sure.setBackgroundResource(R.drawable.blue_corrnerx5_bg);
            sure.setClickable(true);
        } else {
            if (selectedWeekCheckTaskList.contains(weekTask)) {
                selectedWeekCheckTaskList.remove(weekTask);
            }
            // The confirm button is disabled only when the last selected task is removed; ticking
            // any task enables it.
            if (selectedWeekCheckTaskList.size() == 0) {
                sure.setBackgroundResource(R.drawable.gray_corrnerx5_bg_three);
                sure.setClickable(false);
            }
        }
    }


    private class SearchBarWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence sequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence sequence, int i, int i2, int i3) {
            // The clear icon shows only while the trimmed text is non-empty.
            if (!TextUtils.isEmpty(sequence.toString().trim())) {
                clear.setVisibility(View.VISIBLE);
            } else {
                clear.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    public void LoadError() {
        // Stops all three progress indicators and leaves the rows and currentPage unchanged.
        dismissLoading();
        mSwipeRefresh.setRefreshing(false);
        mSwipeRefresh.setLoading(false);
    }
}
