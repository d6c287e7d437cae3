/*
 * Fragment listing staff quality standards as an expandable list, with the first group opened.
 * newInstance stores a selection list in the arguments; onCreate reads it back, and initView
 * passes it with staffTypeList to the adapter. initData reads the task, address and service from
 * the host activity's intent extras and asks the presenter for that service's standard data.
 */
package com.zh.wuye.ui.page.weekcheck;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.weekcheck.Address;
import com.zh.wuye.model.entity.weekcheck.WeekCheckService;
import com.zh.wuye.model.entity.weekcheck.WeekCheckTask;
import com.zh.wuye.presenter.weekcheck.PersonStandardPresenter;
import com.zh.wuye.ui.adapter.weekcheck.StuffQualityStandardAdapter;
import com.zh.wuye.ui.base.BaseFragment;

import java.util.ArrayList;

public class StuffQualityStandard extends BaseFragment<PersonStandardPresenter> {
    @BindView(R.id.list)
    ExpandableListView list;
    private StuffQualityStandardAdapter listAdapter;
    private ArrayList<WeekCheckService> staffTypeList = new ArrayList<>();
    public Address address;
    public WeekCheckTask task;
    private WeekCheckService mWeekCheckService;
    /**
     * Raw-typed list from the arguments, given to the adapter as is.
     */
    private ArrayList selectList;

    @Override
    protected int provideContentViewId() {
        return R.layout.common_expandable_listview;
    }

    public static StuffQualityStandard newInstance(ArrayList arrayList) {
        StuffQualityStandard fragment = new StuffQualityStandard();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("selectList", arrayList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectList = getArguments().getParcelableArrayList("selectList");
    }

    @Override
    protected void initData() {
        // Reading the extras throws if the activity's intent has none.
        task = (WeekCheckTask) getActivity().getIntent().getExtras().getSerializable("task");
        address = (Address) getActivity().getIntent().getExtras().getSerializable("address");
        mWeekCheckService = (WeekCheckService) getActivity().getIntent().getExtras().getSerializable("serviceType");
        // initView must already have run, as listAdapter is notified next; the presenter's rows
        // are appended to whatever staffTypeList holds.
        staffTypeList.addAll(mPresenter.getPersonStandardData(mWeekCheckService));
        listAdapter.notifyDataSetChanged();
        // The first group is expanded only if at least one row came back.
        if (staffTypeList.size() > 0) {
            list.expandGroup(0);
        }
    }

    @Override
    protected void initView(View view) {
        listAdapter = new StuffQualityStandardAdapter(getActivity(), staffTypeList, selectList); //创建adapter
        list.setAdapter(listAdapter); //绑定adapter
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected PersonStandardPresenter createPresenter() {
        return new PersonStandardPresenter(this);
    }
}
