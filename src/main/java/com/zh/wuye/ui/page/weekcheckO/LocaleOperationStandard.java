/*
 * Fragment that shows a list of service action types together with a list of selected entries.
 * Both lists travel in the fragment arguments through newInstance, are read back in onCreate, and
 * are handed to the adapter in initView. It creates no presenter, and its data hooks do nothing.
 */
package com.zh.wuye.ui.page.weekcheckO;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.zh.wuye.R;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.adapter.weekcheckO.LocaleOperationStandardListAdapter;
import com.zh.wuye.ui.base.BaseFragment;

import java.util.ArrayList;

public class LocaleOperationStandard extends BaseFragment {
    @BindView(R.id.list_content)
    ListView list_content;
    private ArrayList serviceActionTypeList;
    private ArrayList selectList;

    /**
     * The framework recreates fragments with this no-argument constructor and restores their
     * arguments, so data has to be passed through newInstance instead.
     */
    public LocaleOperationStandard() {
    }

    public static LocaleOperationStandard newInstance
            (ArrayList serviceActionTypeList,ArrayList selectList) {

        LocaleOperationStandard fragment = new LocaleOperationStandard();
        Bundle args = new Bundle();
        // putParcelableArrayList stores the elements as Parcelable, so both lists must hold
        // Parcelable items.
        args.putParcelableArrayList("typeList", serviceActionTypeList);
        args.putParcelableArrayList("selectList",selectList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, as when built without newInstance, both lists stay null and reach the
        // adapter as null.
        if (args != null) {
            serviceActionTypeList = args.getParcelableArrayList("typeList");
            selectList = args.getParcelableArrayList("selectList");
        }


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        // The adapter gets the same list objects read from the arguments.
        LocaleOperationStandardListAdapter adapter = new LocaleOperationStandardListAdapter(getActivity(),serviceActionTypeList,selectList);
        list_content.setAdapter(adapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null, so this fragment has no presenter.
        return null;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.common_list;
    }
}
