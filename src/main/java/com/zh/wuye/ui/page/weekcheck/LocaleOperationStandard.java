/*
 * Fragment that shows operation standards of one type as an expandable list, with the first group
 * opened. newInstance packs a selection list and a standard type into the arguments. onCreate
 * reads the selection, and initView hands it to the adapter along with dataList. initData then
 * reads the task, address and service from the host activity's intent extras and fills dataList
 * from the presenter.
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
import com.zh.wuye.presenter.weekcheck.LocaleOperationPresenter;
import com.zh.wuye.ui.adapter.weekcheck.LocaleOperationStandardListAdapter;
import com.zh.wuye.ui.base.BaseFragment;

import java.util.ArrayList;

public class LocaleOperationStandard extends BaseFragment<LocaleOperationPresenter> {
    @BindView(R.id.list)
    ExpandableListView list;
    private LocaleOperationStandardListAdapter listAdapter;
    private ArrayList<WeekCheckService> dataList = new ArrayList<>();
    public Address address;
    public WeekCheckTask task;
    private WeekCheckService mWeekCheckService;
    /**
     * Raw-typed list taken from the arguments in onCreate and handed unchanged to the adapter.
     */
    private ArrayList selectList;
    public String standardType;

    @Override
    protected int provideContentViewId() {
        return R.layout.common_expandable_listview;
    }

    public static LocaleOperationStandard newInstance(ArrayList arrayList, String standardType) {

        LocaleOperationStandard fragment = new LocaleOperationStandard();
        Bundle bundle = new Bundle();
        // The selection list is stored as a parcelable list, so its elements must be Parcelable.
        bundle.putParcelableArrayList("selectList", arrayList);
        bundle.putString("standardType", standardType);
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
        // Throws if the hosting activity's intent carries no extras.
        task = (WeekCheckTask) getActivity().getIntent().getExtras().getSerializable("task");
        address = (Address) getActivity().getIntent().getExtras().getSerializable("address");
        standardType = getArguments().getString("standardType");
        mWeekCheckService = (WeekCheckService) getActivity().getIntent().getExtras().getSerializable("serviceType");
        // Depends on initView having run first, since listAdapter is notified right after; rows
        // are appended, not replaced.
        dataList.addAll(mPresenter.getObjData(standardType, mWeekCheckService));
        listAdapter.notifyDataSetChanged();
        // Only a non-empty list has a first group to open.
        if (dataList.size() > 0) {
            list.expandGroup(0);
        }
    }

    @Override
    protected void initView(View view) {

        listAdapter = new LocaleOperationStandardListAdapter(dataList, getActivity(), selectList); //创建adapter
        list.setAdapter(listAdapter); //绑定adapter
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected LocaleOperationPresenter createPresenter() {
        return new LocaleOperationPresenter(this);
    }
}
