/*
 * Lists service entries in an expandable list through a StandardSelectionListAdapter that also
 * holds the already selected standards. It works the same way as SopStandard. newInstance packs
 * both lists into the fragment's arguments. initData unpacks them, sets the adapter, supplies the
 * services and opens the first group. initView sets the empty view. The presenter, listener and
 * loading hooks are all left empty.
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

public class StaffStandard extends BaseFragment {

    @BindView(R.id.list)
    ExpandableListView list;
    @BindView(R.id.empty_view)
    View empty_view;

    private ArrayList<service> dataServices;
    private ArrayList<SupervisorStandard> selectedStandard;

    private StandardSelectionListAdapter mStandardSelectionListAdapter;

    /**
     * The Bundle keys must match the ones read in initData, and both lists must be Serializable to
     * be stored.
     */
    public static StaffStandard newInstance(ArrayList<service> dataServices, ArrayList<SupervisorStandard> selectedStandard) {
        StaffStandard superStandardFragment = new StaffStandard();
        Bundle args = new Bundle();
        args.putSerializable("dataServices", dataServices);
        args.putSerializable("selectedStandard", selectedStandard);
        superStandardFragment.setArguments(args);
        return superStandardFragment;
    }

    @Override
    protected void initData() {
        // This works only if the fragment came from newInstance, because without arguments
        // getArguments is null. The casts are unchecked.
        dataServices = (ArrayList<service>) getArguments().getSerializable("dataServices");
        selectedStandard = (ArrayList<SupervisorStandard>) getArguments().getSerializable("selectedStandard");
        // Passing selectedStandard here gives the adapter the very list taken from the arguments.
        mStandardSelectionListAdapter = new StandardSelectionListAdapter(getActivity(), selectedStandard);
        list.setAdapter(mStandardSelectionListAdapter);
        mStandardSelectionListAdapter.setDatas(dataServices);
        // Expands group 0 so that the first service's entries are visible at once.
        list.expandGroup(0);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.common_expandable_listview;
    }

    @Override
    protected void initView(View view) {
        list.setEmptyView(empty_view);
    }

}
