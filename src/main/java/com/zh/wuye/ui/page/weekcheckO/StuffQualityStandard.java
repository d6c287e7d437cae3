/*
 * Shows one list whose adapter receives two lists passed in through the fragment arguments.
 * newInstance writes both lists into a Bundle under fixed keys. onCreate reads them back into
 * fields. initView hands both lists, with the activity, to StuffQualityStandardAdapter, so the
 * fields must already be filled when initView runs.
 */
package com.zh.wuye.ui.page.weekcheckO;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.zh.wuye.R;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.adapter.weekcheckO.StuffQualityStandardAdapter;
import com.zh.wuye.ui.base.BaseFragment;

import java.util.ArrayList;

/**
 * 类描述：员工日常工作质量标准
 */
public class StuffQualityStandard extends BaseFragment {

    @BindView(R.id.list_content)
    ListView list_content;

    /**
     * Raw lists taken from the arguments; both stay null when the fragment has no arguments.
     */
    private ArrayList staffTypeList;
    private ArrayList selectList;

    /**
     * The keys used here must match the ones read in onCreate, and every element must be
     * Parcelable for the Bundle to hold it.
     */
    public static StuffQualityStandard newInstance(ArrayList stafTypetList, ArrayList selectList) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("staffTypeList", stafTypetList);
        args.putParcelableArrayList("selectList", selectList);
        StuffQualityStandard fragment = new StuffQualityStandard();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // A fragment created without newInstance has no arguments, so both fields stay null and
        // the adapter receives nulls.
        if (args != null) {
            staffTypeList = args.getParcelableArrayList("staffTypeList");
            selectList = args.getParcelableArrayList("selectList");
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.common_list;
    }

    @Override
    protected void initView(View inflatedView) {
        StuffQualityStandardAdapter stuffQualityStandardAdapter = new StuffQualityStandardAdapter(getActivity(), staffTypeList, selectList);
        list_content.setAdapter(stuffQualityStandardAdapter);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
