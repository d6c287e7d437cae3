/*
 * Shows one check record's detail: a header with the record's service, supplier, check time,
 * checker and problem count, above an expandable list whose rows come from one of four
 * standard-type lists picked by a tab strip. initData reads the hosting activity's intent extras
 * and asks the presenter for the task's standard info. getTaskStandardInfoReturn handles the
 * reply, filling the header and showing the first tab's list. The adapter holds dataList itself,
 * so every tab switch or reply clears and refills that same list and then notifies the adapter.
 * initView must have run before the reply arrives, because the reply uses the header views and the
 * adapter that initView creates.
 */
package com.zh.wuye.ui.page.checkBack;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.checkBack.CheckRecord;
import com.zh.wuye.model.entity.randomCheck.RandomCheckService;
import com.zh.wuye.model.response.checkBack.GetTaskStandardInfoResponse;
import com.zh.wuye.presenter.checkBack.RecordDetailPagePresenter;
import com.zh.wuye.ui.adapter.checkBack.RecordDetailListAdapter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.utils.TimeUtils;
import com.zh.wuye.widget.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class RecordDetailPage extends BaseFragment<RecordDetailPagePresenter> {

    @BindView(R.id.container)
    ExpandableListView container;
    private String addressID;
    private String taskID;
    private String pversion;
    private String planId;
    private ViewPagerIndicator type_tab;
    private TextView execute_time;
    private TextView problem_num;
    private TextView check_person;
    private TextView service_name;
    private TextView company;
    /**
     * Tab titles in display order; PagerIndicatorSwitchListener maps indexes 0 to 3 onto the
     * result, process, person and SOP lists in this same order.
     */
    private List<String> titles = Arrays.asList("结果标准", "过程标准",
            "人员标准", "SOP");
    private RecordDetailListAdapter mRecordDetailListAdapter;
    /**
     * The adapter is built on this list. Only its contents change, never the reference, so
     * notifyDataSetChanged picks up the new rows.
     */
    public ArrayList<RandomCheckService> dataList = new ArrayList<>();
    /**
     * The per-tab source lists; the chosen tab's list is copied into dataList.
     */
    public ArrayList<RandomCheckService> resultDataList = new ArrayList<>();
    public ArrayList<RandomCheckService> sopDataList = new ArrayList<>();
    public ArrayList<RandomCheckService> personDataList = new ArrayList<>();
    public ArrayList<RandomCheckService> processDataList = new ArrayList<>();
    private CheckRecord record;
    private long beginTime;
    private long endTime;

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData() {
        // Missing string extras default to "" and missing times to 0. getExtras() returns null
        // when the intent has no extras, so the page must be opened with them.
        addressID = getActivity().getIntent().getExtras().getString("addressID", "");
        taskID = getActivity().getIntent().getExtras().getString("taskID", "");
        pversion = getActivity().getIntent().getExtras().getString("pversion", "");
        planId = getActivity().getIntent().getExtras().getString("planId", "");
        // This may be null, and initHeaderView then leaves the header text unset.
        record = (CheckRecord)getActivity().getIntent().getExtras().getSerializable("record");
        beginTime = getActivity().getIntent().getExtras().getLong("beginTime", 0);
        endTime = getActivity().getIntent().getExtras().getLong("endTime", 0);

        // The loading indicator stays until getTaskStandardInfoReturn calls dismissLoading.
        showLoading();
        getTaskStandardInfo();
    }

    @Override
    protected void initView(View view) {
        addHeaderView();
        // The header is added first because ListView before Android 4.4 rejects addHeaderView
        // after setAdapter.
        container.setAdapter(mRecordDetailListAdapter = new RecordDetailListAdapter(getActivity(), dataList));
    }


    /**
     * Inflates the header without a parent, keeps its tab strip and text views in fields for
     * initHeaderView, and attaches it above the list rows.
     */
    private void addHeaderView() {
        View headerView = View.inflate(getActivity(), R.layout.item_check_back_record_ui, null);
        type_tab = (ViewPagerIndicator) headerView.findViewById(R.id.type_tab);
        execute_time = (TextView) headerView.findViewById(R.id.execute_time);
        problem_num = (TextView) headerView.findViewById(R.id.problem_num);
        check_person = (TextView) headerView.findViewById(R.id.check_person);
        service_name = (TextView) headerView.findViewById(R.id.service_name);
        company = (TextView) headerView.findViewById(R.id.company);
        type_tab.setItemTitles(titles);
        type_tab.setSwitchListener(new PagerIndicatorSwitchListener());
        container.addHeaderView(headerView);
    }

    private void initHeaderView(int count) {
        if (record != null) {
            service_name.setText(record.serviceName);
            company.setText("供应商：" + record.supplierName);
            execute_time.setText(TimeUtils.getM_D_H_M_String(record.checkTime));
            // Concatenating with "" turns the int into text. Passing the int alone would call
            // setText(int), which treats it as a string resource ID.
            problem_num.setText("" + count);
            check_person.setText(record.userName);
        }
    }

    private class PagerIndicatorSwitchListener implements ViewPagerIndicator.ClickListener {

        @Override
        public boolean onClick(int position, boolean fromInit, int state) {
            // Calls with fromInit true leave the list untouched.
            if (!fromInit) {
                dataList.clear();
                if (position == 0) {
                    dataList.addAll(resultDataList);
                } else if (position == 1) {
                    dataList.addAll(processDataList);
                } else if (position == 2) {
                    dataList.addAll(personDataList);
                } else {
                    dataList.addAll(sopDataList);
                }
                if (dataList.size() > 0) {
                    // Opens the first group so its rows show without a tap. This is skipped on an
                    // empty list, where group 0 does not exist.
                    container.expandGroup(0);
                }
                mRecordDetailListAdapter.notifyDataSetChanged();
            }
            // Returns true for every position.
            return true;
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_check_back_address_detail;
    }

    @Override
    protected RecordDetailPagePresenter createPresenter() {
        return new RecordDetailPagePresenter(this);
    }

    private void getTaskStandardInfo() {
        HashMap map = new HashMap();
        map.put("pversion", pversion);
        map.put("planId", planId);
        map.put("taskId", taskID);
        map.put("userId", PreferenceManager.getUserId());
        map.put("addressID", addressID);
        // The times go as longs, and are 0 when the extras were absent.
        map.put("startTime", beginTime);
        map.put("endTime", endTime);
        mPresenter.getTaskStandardInfo(map);
    }


    public void getTaskStandardInfoReturn(GetTaskStandardInfoResponse response) {
        dismissLoading();
        // Only code "200" counts as success. Any other code shows the server message in a toast
        // and leaves the list as it was.
        if (response.code.equals("200")) {
            initHeaderView(response.data.questionCount);
            dataList.clear();
            // The list starts on the first tab, copying resultDataList.
            dataList.addAll(resultDataList);
            mRecordDetailListAdapter.notifyDataSetChanged();
            if (dataList.size() > 0) {
                container.expandGroup(0);
            }
        } else {
            Toast.makeText(getActivity(), response.msg, Toast.LENGTH_SHORT).show();
        }
    }
}
