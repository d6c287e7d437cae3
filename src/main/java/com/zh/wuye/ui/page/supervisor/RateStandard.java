/*
 * Shows service standards in an expandable list so the user can select them, with the adapter
 * tracking the selected entries. newInstance passes the services and the already selected
 * standards as Serializable arguments. initData reads them back, builds the adapter around the
 * selected list, supplies the services as data and opens the first group. The fragment makes no
 * server calls, so it has no presenter.
 */
package com.zh.wuye.ui.page.supervisor;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.supervisor.SupervisorStandard;
import com.zh.wuye.model.entity.supervisor.service;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.adapter.supervisor.StandardSelectionListAdapter;
import com.zh.wuye.ui.base.BaseFragment;

import java.util.ArrayList;

public class RateStandard extends BaseFragment {
    @BindView(R.id.list)
    ExpandableListView list;
    @BindView(R.id.empty_view)
    View empty_view;
    private StandardSelectionListAdapter mStandardSelectionListAdapter;
    private ArrayList<service> dataServices;
    private ArrayList<SupervisorStandard> selectedStandard;
    public static RateStandard newInstance(ArrayList<service> dataServices,ArrayList<SupervisorStandard> selectedStandard) {
        RateStandard standard = new RateStandard();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataServices", dataServices);
        bundle.putSerializable("selectedStandard", selectedStandard);
        standard.setArguments(bundle);
        return standard;
    }
    @Override
    protected void initData() {
        dataServices = (ArrayList<service>) getArguments().getSerializable("dataServices");
        selectedStandard = (ArrayList<SupervisorStandard>) getArguments().getSerializable("selectedStandard");
        // The adapter gets the selected list at construction and the service list through
        // setDatas.
        list.setAdapter(mStandardSelectionListAdapter=new StandardSelectionListAdapter(getActivity(),selectedStandard));
        mStandardSelectionListAdapter.setDatas(dataServices);
        // Opens the first group when the screen appears.
        list.expandGroup(0);
    }

    @Override
    protected void initView(View view) {
        // The list shows empty_view whenever its adapter has no groups.
        list.setEmptyView(empty_view);
    }

    @Override
    protected void loadData() {}

    @Override
    protected void initListener() {}

    @Override
    protected int provideContentViewId() {
        return R.layout.common_expandable_listview;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null because this screen has no presenter.
        return null;
    }

}
