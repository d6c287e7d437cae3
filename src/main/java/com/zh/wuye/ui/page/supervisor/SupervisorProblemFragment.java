/*
 * Shows the supervisor's problem list as a paged, pull-to-refresh list with a local keyword
 * filter. initData asks the presenter for page 1 through getProblemList, and the presenter answers
 * through problemListCallBack. That callback adds each page to historyProblemList, which holds
 * everything loaded so far, and to problemList, which is what the adapter shows. Pressing the
 * search box's editor action rebuilds problemList from historyProblemList through searProblem, so
 * a search never calls the server. Tapping a row opens that problem's detail screen with request
 * code 1.
 */
package com.zh.wuye.ui.page.supervisor;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.supervisor.Problem;
import com.zh.wuye.model.response.supervisor.GetProblemListResponse;
import com.zh.wuye.presenter.supervisor.SupervisorProblemPresenter;
import com.zh.wuye.ui.activity.supervisor.SupervisorProblemDetailActivity;
import com.zh.wuye.ui.adapter.supervisor.CurrentProblemListAdapter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.widget.ListSwipeRefreshView;

import java.util.ArrayList;
import java.util.HashMap;

public class SupervisorProblemFragment extends BaseFragment<SupervisorProblemPresenter> implements SwipeRefreshLayout.OnRefreshListener,
    ListSwipeRefreshView.OnLoadMoreListener, AdapterView.OnItemClickListener
 {
  @BindView(R.id.list_content)
 ListView list_content;
  @BindView(R.id.swipeRefresh)
  ListSwipeRefreshView mSwipeRefresh;//刷新加载视图
   @BindView(R.id.et_search_text)
   EditText et_search_text;//搜索文字
    private CurrentProblemListAdapter mCurrentProblemListAdapter;//当前问题列表适配器


    /**
     * Records whether the request in flight is a refresh. problemListCallBack reads it to decide
     * whether to clear both lists, and whether to roll currentPage back when a request fails.
     */
    private Boolean isRefresh = true;

    //是否刷新
    private int currentPage = 1;//当前页
    /**
     * The adapter holds this same list object, so it is always changed in place with clear and
     * addAll and then notified, never replaced.
     */
    private ArrayList<Problem> problemList = new ArrayList<Problem>();//列表加载数据
    /**
     * Holds every page received since the last refresh, unfiltered, so a search can be rerun
     * without reloading.
     */
    private ArrayList<Problem> historyProblemList = new ArrayList<Problem>();//历史数据列表，用于搜索

     @Override
  protected void initListener() {

  }

  @Override
  protected void loadData() {
  }

 @Override
  protected int provideContentViewId() {
    return R.layout.fragment_supervisor_problem_list;
  }

  @Override
  protected void initData() {
    showLoading();
    getProblemList(isRefresh);
    showNoData();
  }

  @Override protected void initView(View view) {


      // The adapter is built over problemList itself, so later edits to that list show up after
      // notifyDataSetChanged.
      mCurrentProblemListAdapter = new CurrentProblemListAdapter(getActivity(), problemList);
      list_content.setAdapter(mCurrentProblemListAdapter);

            list_content.setOnItemClickListener(this);
            mSwipeRefresh.setOnRefreshListener(this);
            mSwipeRefresh.setOnLoadMoreListener(this);
             mSwipeRefresh.setItemCount(10);
      et_search_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
          @Override public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
              // Any editor action, whatever its action id or key event, replaces the shown rows
              // with the keyword matches. An empty keyword matches every entry that has a
              // non-empty projectName, because contains("") is always true.
              problemList.clear();
              problemList.addAll(searProblem());
              mCurrentProblemListAdapter.notifyDataSetChanged();
              // Returning true consumes the action, so the editor does not handle it any further.
              return true;
          }
      });
  }

  @Override protected SupervisorProblemPresenter createPresenter() {
    return new SupervisorProblemPresenter(this);
  }



      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
          // Extras come from problemList at the tapped position, which is the filtered list the
          // adapter shows, so positions match the visible rows.
          Intent intent = new Intent(getActivity(), SupervisorProblemDetailActivity.class);
          //传递需要的数据
          intent.putExtra("problemId", problemList.get(i).id);
          intent.putExtra("serviceType", problemList.get(i).serviceType);
          intent.putExtra("serviceName", problemList.get(i).serviceName);
          intent.putExtra("power", 3);
          intent.putExtra("planId", problemList.get(i).planId);

          //刷新回调
          startActivityForResult(intent, 1);
      }

     @Override
     public void onRefresh() {
         // A pull-to-refresh always restarts from page 1 and replaces both lists when the reply
         // arrives.
         getProblemList(true);
     }

     @Override
     public void onLoadMore() {
         // If nothing has loaded yet, a load-more gesture is ignored, so paging cannot run ahead
         // of the first page.
         if (problemList.size() == 0) {
             return;
         }
         getProblemList(false);
     }

     //获取问题列表
     public void getProblemList(Boolean isRefresh) {
         // Example: a refresh sends begin=1 and leaves currentPage at 2. The next load-more sends
         // begin=2 and leaves it at 3. If that load fails, problemListCallBack drops it back to 2,
         // so the same page is requested again.
         this.isRefresh = isRefresh;
         HashMap<String, Object> param = new HashMap<String, Object>();
         param.put("code", "05");
         param.put("userId", PreferenceManager.getUserId());
         param.put("type", 4);
         if (isRefresh) {
             param.put("begin", 1);
             currentPage = 1;
         } else {
             param.put("begin", currentPage);
         }
         currentPage++;
         // The result comes back later through problemListCallBack, not as a return value.
         mPresenter.getSupervisorProblemList(param);
     }

     //数据加载回调
     public void problemListCallBack(GetProblemListResponse response) {
         // Both indicators are stopped first, whatever the reply says.
         mSwipeRefresh.setRefreshing(false);
         mSwipeRefresh.setLoading(false);
         if (response.msgCode.equals("00")) {
             // A refresh replaces the data, and a load-more appends to it.
             if (isRefresh) {
                 historyProblemList.clear();
                 problemList.clear();
             }
             historyProblemList.addAll(response.problem);
             // With no keyword, the new page is appended as is. With a keyword, the shown rows are
             // rebuilt from the whole history, so newly loaded rows appear only if they match.
             if (TextUtils.isEmpty(et_search_text.getText().toString().trim())) {
                 problemList.addAll(response.problem);
             } else {
                 problemList.clear();
                 problemList.addAll(searProblem());
             }
             if (problemList.size() > 0) {
                 hideState();
             } else {
                 showNoData();
             }
             mCurrentProblemListAdapter.notifyDataSetChanged();
         } else if (!isRefresh) {
             currentPage--;
         }
     }

     //关键字搜索问题
     public ArrayList<Problem> searProblem() {
         ArrayList<Problem> list = new ArrayList<Problem>();
         for (Problem problemInfo : historyProblemList) {
             // Entries with an empty or null projectName are skipped even if details or
             // serviceName would match. Matching is a case-sensitive substring test of the trimmed
             // keyword against any of the three fields.
             if (!TextUtils.isEmpty(problemInfo.projectName))
                 if (problemInfo.projectName.contains(et_search_text.getText().toString().trim())||problemInfo.details.contains(et_search_text.getText().toString().trim())||problemInfo.serviceName.contains(et_search_text.getText().toString().trim())) {
                     list.add(problemInfo);
                 }
         }
         return list;
     }
}
