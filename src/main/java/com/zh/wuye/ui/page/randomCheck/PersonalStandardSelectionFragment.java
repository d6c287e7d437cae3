/*
 * Shows groups of RandomCheckService standards in an expandable list, built only from the two
 * lists passed in as fragment arguments. newInstance packs the selection list as a parcelable list
 * and the standard data as a serializable one. initView reads both back, gives them to
 * PersonStandardSelectionAdapter and opens the first group. The fragment makes no requests and has
 * no presenter.
 */
package com.zh.wuye.ui.page.randomCheck;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.randomCheck.RandomCheckService;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.adapter.randomCheck.PersonStandardSelectionAdapter;
import com.zh.wuye.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 随机抽检标准选择-个人
 */
public class PersonalStandardSelectionFragment extends BaseFragment {

    @BindView(R.id.list)
    ExpandableListView list;
    private ArrayList<RandomCheckService> standardData = new ArrayList<>();
    private ArrayList selectList;

    /**
     * Create the fragment through this method: initView reads both arguments without a null check,
     * and the keys "selectList" and "standardData" must match the keys read there.
     */
    public static PersonalStandardSelectionFragment newInstance(ArrayList selectList, ArrayList<RandomCheckService> standardData){
        PersonalStandardSelectionFragment fragment  = new PersonalStandardSelectionFragment();
        Bundle bundle = new Bundle();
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
        // The serializable argument is cast, unchecked, to a collection of RandomCheckService and
        // added to the empty standardData.
        standardData.addAll((Collection<? extends RandomCheckService>) getArguments().getSerializable("standardData"));
        list.setAdapter(new PersonStandardSelectionAdapter(getActivity(),standardData,selectList));
        // The size check keeps expandGroup(0) from being called when there are no groups.
        if (standardData.size()>0){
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
        // Null is returned because nothing here calls a presenter.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.common_expandable_listview;
    }
}
