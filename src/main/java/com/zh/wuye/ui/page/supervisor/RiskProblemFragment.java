/*
 * Shows Problem entries in a list through a CurrentProblemListAdapter and opens the problem detail
 * screen when a row is tapped. No presenter is created, and the data, listener and loading hooks
 * do nothing. The backing list starts empty and nothing in this class adds to it.
 */
package com.zh.wuye.ui.page.supervisor;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.supervisor.Problem;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.supervisor.SupervisorProblemDetailActivity;
import com.zh.wuye.ui.adapter.supervisor.CurrentProblemListAdapter;
import com.zh.wuye.ui.base.BaseFragment;

import java.util.ArrayList;

public class RiskProblemFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.list_content)
    ListView list_content;

    /**
     * This same list object is handed to the adapter in initView, so the adapter reads whatever
     * entries it holds.
     */
    private ArrayList<Problem> problemList = new ArrayList<Problem>();

    @Override
    protected void initData() {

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
        return R.layout.common_refresh_listview;
    }

    @Override
    protected void initView(View view) {
        list_content.setAdapter(new CurrentProblemListAdapter(getActivity(), problemList));
        // The fragment itself handles row taps through onItemClick.
        list_content.setOnItemClickListener(this);
    }


    /**
     * The position and id of the tapped row are not used, so every row opens the same detail
     * screen with no extras.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        startActivity(new Intent(getActivity(), SupervisorProblemDetailActivity.class));
    }

}
