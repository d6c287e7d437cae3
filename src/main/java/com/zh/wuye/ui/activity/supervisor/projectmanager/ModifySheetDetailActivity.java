/*
 * Shows one sheet's problems as a paged, pull-to-refresh list under a header summarising the sheet
 * and its per-service scores. initView installs the header and reads planId, abarbeitungId and
 * projectId from the intent, and initData then requests page 1. Refresh and load-more both go
 * through getModifySheetDetail. Its callback merges the page and rebuilds the header. Tapping a
 * service score requests that service's per-unit deductions, and the callback shows them in a
 * pop-up anchored at that row. Tapping a problem row opens SupervisorProblemDetailActivity.
 */
package com.zh.wuye.ui.activity.supervisor.projectmanager;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.supervisor.CompanyScore;
import com.zh.wuye.model.entity.supervisor.Problem;
import com.zh.wuye.model.entity.supervisor.SupervisorModifySheet;
import com.zh.wuye.model.response.supervisor.GetModifySheetDetailResponse;
import com.zh.wuye.model.response.supervisor.GetScoreDetailResponse;
import com.zh.wuye.presenter.supervisor.ModifySheetDetailPresenter;
import com.zh.wuye.ui.activity.supervisor.SupervisorProblemDetailActivity;
import com.zh.wuye.ui.adapter.supervisor.ModifySheetListAdapter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.ui.base.BaseListAdapter;
import com.zh.wuye.utils.TimeUtils;
import com.zh.wuye.widget.CustomPopWindow;
import com.zh.wuye.widget.ListSwipeRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ModifySheetDetailActivity extends BaseActivity<ModifySheetDetailPresenter> implements SwipeRefreshLayout.OnRefreshListener, ListSwipeRefreshView.OnLoadMoreListener, AdapterView.OnItemClickListener {


    @BindView(R.id.list_content)
    ListView list_content;
    @BindView(R.id.swipeRefresh)
    ListSwipeRefreshView mSwipeRefresh;
    @BindView(R.id.toolbar_main)
    Toolbar mToolbar;
    private TextView time;
    private TextView totle_score;
    private TextView totle_problem;
    private LinearLayout score_container;
    private TextView tv_rightScore;
    private TextView end_time;

    /**
     * Records whether the pending request is a refresh, so that the callback knows whether to
     * clear problemList before adding the page.
     */
    private Boolean isRefresh = true;
    /**
     * The next page to request. It is reset to 1 on refresh and advanced after each page that has
     * a non-null list.
     */
    private int currentPage = 1;
    private ModifySheetListAdapter mModifySheetListAdapter;
    /**
     * Stays -1 when the intent has no "planId".
     */
    private int planId = -1;
    private int projectId;
    /**
     * Starts from the intent and is replaced by the id in every header response. Score-detail
     * requests send whichever value is current.
     */
    private int abarbeitungId = -1;
    private CustomPopWindow mCustomPopWindow;
    private ArrayList<Problem> problemList = new ArrayList<>();

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_supervisor_project_manager_modify_sheet_detail;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new OnCommonBackListener());
        //设置header
        addHeader();
        // The header is added before setAdapter, which older Android versions require for
        // addHeaderView to take effect.
        list_content.setAdapter(mModifySheetListAdapter = new ModifySheetListAdapter(this, problemList));
        list_content.setOnItemClickListener(this);
        planId = getIntent().getIntExtra("planId", -1);
        abarbeitungId = getIntent().getIntExtra("abarbeitungId", -1);
        // getExtras() must be non-null or this throws.
        projectId = getIntent().getExtras().getInt("projectId");
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
    }

    private void addHeader() {
        // Header views are kept in fields so that initHeader can rewrite them on every response
        // rather than inflating a new header.
        View headerView = View.inflate(this, R.layout.header_modify_sheet, null);
        list_content.addHeaderView(headerView);
        time = (TextView) headerView.findViewById(R.id.time);
        totle_score = (TextView) headerView.findViewById(R.id.totle_score);
        tv_rightScore = (TextView) headerView.findViewById(R.id.tv_rightScore);
        totle_problem = (TextView) headerView.findViewById(R.id.totle_problem);
        end_time = (TextView) headerView.findViewById(R.id.end_time);
        score_container = (LinearLayout) headerView.findViewById(R.id.score_container);
    }

    @Override
    public void initData() {
        // Starts with isRefresh true, so page 1 is requested with the planId read from the intent.
        getModifySheetDetail(isRefresh);
    }

    @Override
    protected ModifySheetDetailPresenter createPresenter() {
        return new ModifySheetDetailPresenter(this);
    }

    @Override
    public void onRefresh() {
        getModifySheetDetail(true);
    }

    @Override
    public void onLoadMore() {
        getModifySheetDetail(false);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // position 0 is the header, positions past the list are the footer
        if (i < 1 || i > problemList.size()) {
            return;
        }
        // Subtracts one from the list position to skip the header, so position 1 opens problemList
        // entry 0.
        Intent intent = new Intent(ModifySheetDetailActivity.this, SupervisorProblemDetailActivity.class);
        intent.putExtra("problemId", problemList.get(i - 1).id);
        intent.putExtra("serviceType", problemList.get(i-1).serviceType);
        intent.putExtra("serviceName", problemList.get(i-1).serviceName);
        intent.putExtra("planId", planId);
        intent.putExtra("projectId", projectId);
        intent.putExtra("power", 4);
        startActivity(intent);
    }

    /**
     * 请求整改单详情界面
     */
    public void getModifySheetDetail(boolean isRefresh) {
        // A refresh resets the page to 1, while load-more sends currentPage as it stands.
        this.isRefresh = isRefresh;
        HashMap<String, Object> map = new HashMap<>();
        // Request code "12". "begin" carries the page number.
        map.put("code", "12");
        map.put("userId", PreferenceManager.getUserId());
        map.put("planId", planId);
        if (isRefresh){
            currentPage = 1;
        }
        map.put("begin", currentPage);
        mPresenter.getModifySheetDetail(map);
    }

    /**
     * 请求整改单详情界面回调
     */
    public void getModifySheetDetailListener(GetModifySheetDetailResponse response) {
        // Both spinners are stopped before msgCode is checked, so failed responses also end the
        // loading state.
        mSwipeRefresh.setRefreshing(false);
        mSwipeRefresh.setLoading(false);
        if (response.msgCode.equals("00")) {
            if (response.problemList  != null){
                // The page advances whenever the list is non-null, even if empty. For example,
                // after page 1 arrives on refresh, currentPage becomes 2 and the next load-more
                // asks for 2.
                currentPage ++;
                if (isRefresh){
                    problemList.clear();
                }
                problemList.addAll(response.problemList );
            }
            mModifySheetListAdapter.notifyDataSetChanged();
            // The header is rebuilt on every successful page, load-more included.
            initHeader(response);
        }
    }

    private void initHeader(GetModifySheetDetailResponse response) {
        // submitTime goes through Long.valueOf. Each (int) cast drops any fractional part, so a
        // score of 87.9 shows as 87.
        time.setText(TimeUtils.getM_D_H_M_String(Long.valueOf(response.abarbeitungInfo.submitTime)));
        totle_score.setText((int) response.abarbeitungInfo.realityScore + "");
        totle_problem.setText(response.abarbeitungInfo.problemNum + "");
        abarbeitungId = response.abarbeitungInfo.id;
        // The deadline line is shown only for a positive expirationTime and is hidden otherwise.
        if (response.abarbeitungInfo.expirationTime > 0) {
            end_time.setText("限定整改结束时间：" + TimeUtils.getY_M_D_String(Long.valueOf(response.abarbeitungInfo.expirationTime)));
            end_time.setVisibility(View.VISIBLE);
        } else {
            end_time.setVisibility(View.GONE);
        }
        tv_rightScore.setText((int) response.abarbeitungInfo.rightScore + "");
        // Existing score rows are cleared first, so repeated responses replace rather than stack
        // them.
        score_container.removeAllViews();
        List<SupervisorModifySheet.Score> scoreList = response.abarbeitungInfo.scoreList;
        for (SupervisorModifySheet.Score score : scoreList) {
            View serviceScoreView = View.inflate(this, R.layout.item_supervisor_service_score, null);
            Button serviceScore = (Button) serviceScoreView.findViewById(R.id.serviceScore);
            TextView serviceName = (TextView) serviceScoreView.findViewById(R.id.serviceName);
            serviceScore.setText((int) score.score + "");
            String name = score.serviceName;
            StringBuilder builder = new StringBuilder();
            // Names ending in "服务" have their last two characters replaced with "扣分", and other
            // names get "扣分" appended. For example, "保洁服务" becomes "保洁扣分".
            if (!name.endsWith("服务")) {
                builder.append(name);
                builder.append("扣分");
            } else {
                builder.append(name);
                builder.replace(name.length() - 2, name.length(), "扣分");
            }
            serviceName.setText(builder.toString());
            score_container.addView(serviceScoreView);
            // serviceType and the row view are captured for this button's click. The row becomes
            // the pop-up's anchor.
            final String serviceType = score.serviceType;
            serviceScore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getScoreDetail(serviceType,serviceScoreView);
                }
            });
        }
    }

    /**
     * 请求该服务该部分的各单位扣分详情
     */
    public void getScoreDetail(String serviceType,View view) {
        // Request code "14" for one service, keyed by the abarbeitungId from the latest header.
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", "14");
        map.put("userId", PreferenceManager.getUserId());
        map.put("abarbeitungId", abarbeitungId);
        map.put("serviceType", serviceType);
        mPresenter.getScoreDetail(map,view);
    }

    /**
     * 请求该服务该部分的各单位扣分详情的回调方法
     */
    public void getScoreDetailListener(GetScoreDetailResponse response, View view) {
        // The pop-up appears only for msgCode "00" with a non-null list. Otherwise nothing is
        // shown.
        if (response.msgCode.equals("00")) {
            if (response.ScoreList != null) {
                showScoreDetail(response.ScoreList, view);
            }
        }
    }

    /**
     * 显示各单位的扣分详情
     */
    public void showScoreDetail(final ArrayList<CompanyScore> ScoreList, View view) {
        // Each call inflates a fresh pop-up and overwrites the mCustomPopWindow reference.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_supervisor_modify_sheet_score_detail, null);
        ListView company_score_list = (ListView) contentView.findViewById(R.id.company_score_list);
        company_score_list.setAdapter(new BaseListAdapter(this) {
            @Override
            public int getCount() {
                return ScoreList.size();
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                // Recycles the row view when one is passed in and fills it from ScoreList at
                // position i.
                if (view == null) {
                    view = View.inflate(mContext, R.layout.item_supervisor_company_score, null);
                }
                CompanyScore score = ScoreList.get(i);
                TextView company = (TextView) view.findViewById(R.id.company);
                TextView tv_score = (TextView) view.findViewById(R.id.score);
                company.setText(score.responsibleName);
                // Shows the deduction as a negative whole number, so 2.5 displays as "-2".
                tv_score.setText("-" + (int) score.score);
                return view;
            }
        });
        // Shown as a drop-down below the tapped service row, with the background dimmed.
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setAnimationStyle(android.R.style.Animation_Dialog)
                .create()
                .showAsDropDown(view);
    }
}
