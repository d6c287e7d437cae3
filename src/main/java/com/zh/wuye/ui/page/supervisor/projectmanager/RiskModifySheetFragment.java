/*
 * Shows a list view from the shared refresh-list layout and opens the modify sheet detail screen
 * when a row is tapped. It creates no presenter, loads no data and sets no adapter itself.
 */
package com.zh.wuye.ui.page.supervisor.projectmanager;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.zh.wuye.R;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.supervisor.projectmanager.ModifySheetDetailActivity;
import com.zh.wuye.ui.base.BaseFragment;

public class RiskModifySheetFragment extends BaseFragment implements AdapterView.OnItemClickListener {


    @BindView(R.id.list_content)
    ListView list_content;

    @Override
    protected int provideContentViewId() {
        return R.layout.common_refresh_listview;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returning null means no presenter backs this screen; nothing in this class calls one.
        return null;
    }

    @Override
    protected void initView(View view){
        list_content.setOnItemClickListener(this);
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every row opens the same detail screen with no extras, so the detail activity gets no
        // plan, sheet or project ids here.
        startActivity(new Intent(getActivity(), ModifySheetDetailActivity.class));
    }


}
