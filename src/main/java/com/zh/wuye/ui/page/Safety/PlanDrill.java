/*
 * Shows the current user's emergency drill plans in a paged, pull-to-refresh list. initData and
 * onRefresh ask the presenter for page 1 and onLoadMore asks for later pages. The presenter hands
 * raw JSON to getPlanDrillFromServerBack, which parses it into planDrillList, the list the adapter
 * shares. The adapter is attached to the ListView only on the first response; later responses just
 * notify it. currentPage and totalPage together decide whether a response replaces or extends the
 * list and whether more pages can be requested.
 */
package com.zh.wuye.ui.page.Safety;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.safety.vo.PlanDrillVo;
import com.zh.wuye.presenter.safety.PlanDrillPresenter;
import com.zh.wuye.ui.adapter.safety.PlanDrillAdapter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.widget.ListSwipeRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 计划演练
 *
 */
public class PlanDrill extends BaseFragment<PlanDrillPresenter>  implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener,
        ListSwipeRefreshView.OnLoadMoreListener{
  @BindView(R.id.list_content)
  ListView list_content;
  @BindView(R.id.swipeRefresh)
  ListSwipeRefreshView mSwipeRefresh;
  private PlanDrillAdapter mPlanDrillAdapter;
  /**
   * Shared with the adapter and only changed in place, so notifying the adapter redraws the list.
   */
  private List<PlanDrillVo> planDrillList= new ArrayList<PlanDrillVo>();
  private Integer currentPage = 1;//第一页
  /**
   * Taken from pageCount in each response and used by onLoadMore as the last page.
   */
  private Integer totalPage = 1;//总页数


  @Override
  protected void initData() {
    // The empty state shows until the first page arrives.
    showNoData();
    currentPage = 1;
    mPresenter.getPlanDrillFromServer(PreferenceManager.getUserId(),currentPage);
  }

  @Override
  protected void initView(View view) {
    // Created here but set on the ListView only once the first response is parsed.
    mPlanDrillAdapter=new PlanDrillAdapter(this,planDrillList);
    list_content.setOnItemClickListener(this);
    mSwipeRefresh.setOnRefreshListener(this);
    mSwipeRefresh.setOnLoadMoreListener(this);
    mSwipeRefresh.setColorSchemeResources(R.color.titlebar );
  }


  //按钮监听
  @Override
  protected void initListener() {

  }

  @Override
  protected void loadData() {
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
  }

  @Override
  protected int provideContentViewId() {
    return R.layout.common_refresh_loadmore_listview;
  }
  @Override
  protected PlanDrillPresenter createPresenter() {
    return new PlanDrillPresenter(this);
  }

  @Override
  public void onRefresh() {
      // Page 1 makes the callback clear the list, so a refresh replaces the rows rather than
      // appending them.
      currentPage = 1;
      mPresenter.getPlanDrillFromServer(PreferenceManager.getUserId(),currentPage);

  }

  public void getPlanDrillFromServerBack(String str) {
      // Later pages append: after pages 1 and 2 of 10 rows each the list holds 20, and a refresh
      // resets it to the first 10.
      if(currentPage == 1){
          planDrillList.clear();
      }

      try {
          JSONObject json = new JSONObject(str);
          totalPage=json.getInt("pageCount");

          JSONArray array = json.getJSONArray("data");
          int len = array.length();
          for (int i = 0; i < len; i++) {
              JSONObject jsonObject = array.getJSONObject(i);
              PlanDrillVo vo = new PlanDrillVo();
              vo.setPlanId(jsonObject.getInt("planId"));
              vo.setPlanName(jsonObject.getString("planName"));
              vo.setType(jsonObject.getString("type"));
              vo.setSchemeName(jsonObject.getString("schemeName"));
              vo.setClassHour(jsonObject.getString("classHour"));
              vo.setEndTime(jsonObject.getString("endTime"));
              vo.setLeader(jsonObject.getString("leader"));
              // The schemaFilePath value is stored through setSchemaBilePath.
              vo.setSchemaBilePath(jsonObject.getString("schemaFilePath"));
              vo.setProjectName(jsonObject.getString("projectName"));
              // Each drill's emergency entries come from the result array, with the keys
              // emergencyLibraryId, emergencyTitle and emergencySummary.
              vo.setEmergencyLibrary(new ArrayList<PlanDrillVo.Library>());
              JSONArray  result=jsonObject.getJSONArray("result");
              int emergencyLibraryLen=result.length();
              for (int m = 0; m < emergencyLibraryLen; m++) {
                  JSONObject   emergencyObject=result.getJSONObject(m);
                  PlanDrillVo.Library library = vo.new Library();
                  library.setId(emergencyObject.getInt("emergencyLibraryId"));
                  library.setTitle(emergencyObject.getString("emergencyTitle"));
                  library.setSummary(emergencyObject.getString("emergencySummary"));
                  vo.getEmergencyLibrary().add(library);
              }
              planDrillList.add(vo);
          }
      }catch(Exception e){
          // A missing key or wrong type ends parsing; rows added before it stay in the list.
          Toast.makeText(getActivity(), R.string.toast_json_err, Toast.LENGTH_SHORT).show();
      }
      // This runs after parse errors too, so the state view and spinners match the list.
      if(planDrillList.size()>0){
          hideState();
      }else {
          showNoData();
      }
      // The first response attaches the adapter; every later one only notifies it.
      if(list_content.getAdapter()==null){
          list_content.setAdapter(mPlanDrillAdapter);
      }else {
          mPlanDrillAdapter.notifyDataSetChanged();
      }
      // Both spinners are cleared because this callback answers refresh and load-more.
      mSwipeRefresh.setRefreshing(false);
      mSwipeRefresh.setLoading(false);

  }

  @Override
  public void onLoadMore() {
      // With pageCount 3 and currentPage 3 no request is made, so the load-more spinner is stopped
      // here instead of in the callback.
      if(currentPage < totalPage){
          currentPage++;
          mPresenter.getPlanDrillFromServer(PreferenceManager.getUserId(),currentPage);
      }else{
          mSwipeRefresh.setLoading(false);
      }
  }
}
