/*
 * Shows a fixed set of standards in an expandable list and lets the user tick them into a
 * selection list supplied by the caller. newInstance stores both lists in the arguments. initView
 * reads them back and gives them to ObjectStandardSelectionAdapter, which handles the ticking. No
 * presenter and no loading are involved, since all the data arrives with the arguments.
 */
package com.zh.wuye.ui.page.randomCheck;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.randomCheck.RandomCheckService;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.adapter.randomCheck.ObjectStandardSelectionAdapter;
import com.zh.wuye.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 随机抽检标准选择-对象 (result, process or SOP standards): the checked standards land in the
 * selection list handed in.
 */
public class ObjectStandardSelectionFragment extends BaseFragment {

    @BindView(R.id.list)
    ExpandableListView list;
    private ArrayList<RandomCheckService> standardData = new ArrayList<>();
    private ArrayList selectList;

    public static ObjectStandardSelectionFragment newInstance(ArrayList selectList, ArrayList<RandomCheckService> standardData) {
        ObjectStandardSelectionFragment fragment = new ObjectStandardSelectionFragment();
        Bundle bundle = new Bundle();
        // selectList travels as a parcelable list, so its elements must be Parcelable, while
        // standardData travels as a Serializable.
        bundle.putParcelableArrayList("selectList", selectList);
        bundle.putSerializable("standardData", standardData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        selectList = getArguments().getParcelableArrayList("selectList");
        // The cast assumes the argument holds a collection of RandomCheckService, and a missing
        // argument makes addAll fail.
        standardData.addAll((Collection<? extends RandomCheckService>) getArguments().getSerializable("standardData"));
        list.setAdapter(new ObjectStandardSelectionAdapter(getActivity(), standardData, selectList));
        // Opens the first group so its standards show at once. With no standards nothing is
        // expanded, since expandGroup(0) needs a group to exist.
        if (standardData.size() > 0) {
            list.expandGroup(0);
        }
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
}
