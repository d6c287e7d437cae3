/*
 * Shows service standards in an expandable list built from the service list and the
 * already-selected standards passed to newInstance. initData reads both from the arguments, gives
 * the selected list to the adapter's constructor and the services to setDatas, then opens the
 * first group. initView only wires the empty view.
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

public class ThingStandard extends BaseFragment {
  @BindView(R.id.list)
  ExpandableListView list;//标准列表
  private StandardSelectionListAdapter mStandardSelectionListAdapter;//标准列表适配器
  @BindView(R.id.empty_view)
  View empty_view;//空布局
  private ArrayList<service> dataServices;//所有标准
  private ArrayList<SupervisorStandard> selectedStandard;//被选中的数据

  /**
   * Both lists go into the arguments Bundle as Serializable values, which ArrayList satisfies.
   */
  public static ThingStandard newInstance(ArrayList<service> dataService,ArrayList<SupervisorStandard> selectedStandard) {
    ThingStandard fragment = new ThingStandard();
    Bundle args = new Bundle();
      args.putSerializable("dataServices", dataService);
    args.putSerializable("selectedStandard", selectedStandard);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void initListener() {

  }

  @Override
  protected void loadData() {
  }

  @Override
  protected int provideContentViewId() {
    return R.layout.common_expandable_listview;
  }

  @Override
  protected void initData() {
      dataServices = (ArrayList<service>) getArguments().getSerializable("dataServices");
    selectedStandard = (ArrayList<SupervisorStandard>) getArguments().getSerializable("selectedStandard");
      // The selected standards are given to the adapter at construction, and the full service data
      // is given separately through setDatas.
      list.setAdapter(mStandardSelectionListAdapter = new StandardSelectionListAdapter(getActivity(),selectedStandard));
    mStandardSelectionListAdapter.setDatas(dataServices);
      // Opens the first group so its standards are visible without a tap.
      list.expandGroup(0);
  }

  @Override
  protected void initView(View view) {
    // The list shows empty_view whenever its adapter has no groups.
    list.setEmptyView(empty_view);
  }

  @Override
  protected BasePresenter createPresenter() {
    // No presenter is created, since this fragment makes no requests.
    return null;
  }
}
