/*
 * Shows one rectification sheet for a supervisor. A header holds the submit time, scores, problem
 * count and one button per service score, and below it sits a paged problem list with
 * pull-to-refresh and load-more. initData reads the arguments and asks the presenter for page one.
 * The presenter answers through getModifySheetDetailListener, which merges problems into
 * problemList and refills the header. The header sets abarbeitungId, which the score-detail and
 * submit requests send, so those requests need a successful detail load first. A score button
 * opens a popup of per-company deductions, a list row opens that problem's detail screen, and the
 * submit button picks a deadline date and posts it.
 */
package com.zh.wuye.ui.page.supervisor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.entity.supervisor.CompanyScore;
import com.zh.wuye.model.entity.supervisor.Problem;
import com.zh.wuye.model.entity.supervisor.SupervisorModifySheet;
import com.zh.wuye.model.entity.supervisor.SupervisorTask;
import com.zh.wuye.model.response.supervisor.GetModifySheetDetailResponse;
import com.zh.wuye.model.response.supervisor.GetScoreDetailResponse;
import com.zh.wuye.presenter.supervisor.ModifySheetPresenter;
import com.zh.wuye.ui.activity.supervisor.SupervisorProblemDetailActivity;
import com.zh.wuye.ui.adapter.supervisor.ModifySheetListAdapter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.ui.base.BaseListAdapter;
import com.zh.wuye.utils.TimeUtils;
import com.zh.wuye.widget.BasePopupWindow;
import com.zh.wuye.widget.ListSwipeRefreshView;
import com.bridarex.timeselector.DateListener;
import com.bridarex.timeselector.TimeSelectorDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ModifySheetFragment extends BaseFragment<ModifySheetPresenter> implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, ListSwipeRefreshView.OnLoadMoreListener {
    @BindView(R.id.list_content)
    ListView list_content;
    @BindView(R.id.bt_submit)
    Button bt_submit;
    @BindView(R.id.swipeRefresh)
    ListSwipeRefreshView mSwipeRefresh;
    @BindView(R.id.empty_view)
    FrameLayout empty_view;
    /**
     * Read from the arguments; sent with every detail and submit request and forwarded to the
     * problem detail screen.
     */
    private int planId;
    private int projectId;
    /**
     * Id of the shown sheet, taken from the last successful response by initHeader; it stays 0
     * until one arrives.
     */
    private int abarbeitungId;
    private SupervisorTask supervisorTask;
    private ModifySheetListAdapter mModifySheetListAdapter;
    /**
     * Shared with the adapter and changed in place, so notifyDataSetChanged is enough to redraw
     * it.
     */
    private ArrayList<Problem> problemList = new ArrayList<>();
    private TextView time, totle_score, totle_problem, end_time, tv_rightScore;
    private LinearLayout score_container;
    private int power;
    /**
     * Mode of the latest request, read by the listener to decide whether to clear the list; one
     * field serves both refresh and load-more requests.
     */
    private boolean isRefresh = false;
    /**
     * Page number sent as "begin"; a refresh sets it to 1 and each successful response with a
     * non-null problem list moves it up by one.
     */
    private int currentPage = 0;

    /**
     * Arguments go into a Bundle so they survive fragment recreation; supervisorTask is stored
     * with putSerializable and is read back the same way.
     */
    public static ModifySheetFragment newInstance(int power, int planId, int projectId, SupervisorTask supervisorTask) {
        ModifySheetFragment fragment = new ModifySheetFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("planId", planId);
        bundle.putInt("projectId", projectId);
        bundle.putInt("power", power);
        bundle.putSerializable("supervisorTask", supervisorTask);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_supervisor_modify_sheet_detail;
    }

    @Override
    protected void initData() {
        planId = getArguments().getInt("planId");
        projectId = getArguments().getInt("projectId");
        supervisorTask = (SupervisorTask) getArguments().getSerializable("supervisorTask");
        power = getArguments().getInt("power");

        // The first request is a refresh, so it starts from page 1 and replaces any list content.
        showLoading();
        getModifySheetDetail(true);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView(View view) {
        //添加Header
        addHeader();

        //添加adapter
        mModifySheetListAdapter = new ModifySheetListAdapter(getActivity(), problemList);
        list_content.setAdapter(mModifySheetListAdapter);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setItemCount(10);
        // Row positions count the header as position 0; onItemClick adjusts for it.
        list_content.setOnItemClickListener(this);
    }

    /**
     * Inflates the header once and keeps its views, so initHeader can refill them on every
     * response instead of adding another header.
     */
    private void addHeader() {
        View view = View.inflate(getActivity(), R.layout.header_modify_sheet, null);
        list_content.addHeaderView(view);
        time = (TextView) view.findViewById(R.id.time);
        totle_score = (TextView) view.findViewById(R.id.totle_score);
        totle_problem = (TextView) view.findViewById(R.id.totle_problem);
        end_time = (TextView) view.findViewById(R.id.end_time);
        tv_rightScore = (TextView) view.findViewById(R.id.tv_rightScore);
        score_container = (LinearLayout) view.findViewById(R.id.score_container);
    }

    private void initHeader(GetModifySheetDetailResponse response) {
        // submitTime arrives as text and is parsed to a long; a value that is not numeric throws
        // NumberFormatException here.
        time.setText(TimeUtils.getM_D_H_M_String(Long.valueOf(response.abarbeitungInfo.submitTime)));
        // Scores are cast to int, which truncates: a realityScore of 87.6 shows as 87.
        totle_score.setText((int) response.abarbeitungInfo.realityScore + "");
        totle_problem.setText(response.abarbeitungInfo.problemNum + "");
        abarbeitungId = response.abarbeitungInfo.id;
        // A non-positive expirationTime means no deadline is set, so the deadline line is hidden.
        if (response.abarbeitungInfo.expirationTime > 0) {
            end_time.setText("限定整改结束时间：" + TimeUtils.getY_M_D_String(response.abarbeitungInfo.expirationTime));
            end_time.setVisibility(View.VISIBLE);
        } else {
            end_time.setVisibility(View.GONE);
        }
        tv_rightScore.setText((int) response.abarbeitungInfo.rightScore + "");

        // State 0 is the only state that shows the submit button; any other state hides it.
        if (response.abarbeitungInfo.state == 0) {
            bt_submit.setVisibility(View.VISIBLE);
        } else {
            bt_submit.setVisibility(View.GONE);
        }

        // Clears old score items first, so repeated refreshes do not stack duplicate buttons.
        score_container.removeAllViews();
        for (SupervisorModifySheet.Score score : response.abarbeitungInfo.scoreList) {
            final View itemView = View.inflate(getActivity(), R.layout.item_supervisor_service_score, null);
            final Button serviceScore = (Button) itemView.findViewById(R.id.serviceScore);
            TextView serviceName = (TextView) itemView.findViewById(R.id.serviceName);
            serviceScore.setText((int) score.score + "");
            serviceName.setText(score.serviceName);
            score_container.addView(itemView);
            // Captured as finals for the click listener; the whole item view, not just the button,
            // is later used as the popup anchor.
            final String serviceType = score.serviceType;
            serviceScore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getScoreDetail(serviceType, itemView);
                }
            });
        }
    }

    /**
     * Builds a popup listing each company with its deduction and shows it just below the given
     * view. A score of 5.0 shows as "-5".
     */
    public void showScoreDetail(final ArrayList<CompanyScore> ScoreList, View view) {
        BasePopupWindow pw = new BasePopupWindow(getActivity());
        View pwView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_supervisor_modify_sheet_score_detail, null);
        pw.setContentView(pwView);

        ListView company_score_list = (ListView) pwView.findViewById(R.id.company_score_list);
        company_score_list.setAdapter(new BaseListAdapter(getActivity()) {

            @Override
            public int getCount() {
                return ScoreList.size();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses recycled rows and inflates only when none is supplied.
                if (convertView == null) {
                    convertView = View.inflate(mContext, R.layout.item_supervisor_company_score, null);
                }
                CompanyScore item = ScoreList.get(position);
                TextView company = (TextView) convertView.findViewById(R.id.company);
                TextView score = (TextView) convertView.findViewById(R.id.score);
                company.setText(item.responsibleName);
                score.setText("-" + (int) item.score);
                return convertView;
            }
        });
        pw.setOutsideTouchable(true);
        pw.showAsDropDown(view);
    }

    @Override
    protected ModifySheetPresenter createPresenter() {
        return new ModifySheetPresenter(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header, so list index is position minus one: tapping position 3 opens
        // problemList.get(2).
        if (position > 0) {
            Intent intent = new Intent(getActivity(), SupervisorProblemDetailActivity.class);
            intent.putExtra("problemId", problemList.get(position - 1).id);
            intent.putExtra("serviceType", problemList.get(position - 1).serviceType);
            intent.putExtra("serviceName", problemList.get(position - 1).serviceName);
            intent.putExtra("planId", planId);
            intent.putExtra("projectId", projectId);
            intent.putExtra("serviceValues", supervisorTask.serviceValue);
            intent.putExtra("serviceTypes", supervisorTask.serviceType);
            intent.putExtra("power", power);
            startActivity(intent);
        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * Builds the detail request; a refresh resets paging before "begin" is set, while load-more
     * sends the current page unchanged.
     */
    public void getModifySheetDetail(boolean isRefresh) {
        this.isRefresh = isRefresh;
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", "12");
        params.put("userId", PreferenceManager.getUserId());
        params.put("planId", planId);
        if (isRefresh) {
            currentPage = 1;
        }
        params.put("begin", currentPage);
        mPresenter.getModifySheetDetail(params);
    }

    public void getModifySheetDetailListener(GetModifySheetDetailResponse response) {
        // Both indicators stop before the result is checked, so spinners end even when the request
        // reports failure.
        mSwipeRefresh.setRefreshing(false);
        mSwipeRefresh.setLoading(false);
        // Only msgCode "00" is handled; any other code leaves the list and header as they were.
        if (response.msgCode.equals("00")) {
            if (response.problemList != null) {
                currentPage++;
                // The clear sits inside the null check, so a refresh whose response has no problem
                // list keeps the old items.
                if (isRefresh) {
                    problemList.clear();
                }
                problemList.addAll(response.problemList);
            }
            mModifySheetListAdapter.notifyDataSetChanged();
            // With no sheet info the empty view is shown and the header keeps its previous values.
            if (response.abarbeitungInfo == null) {
                empty_view.setVisibility(View.VISIBLE);
            } else {
                empty_view.setVisibility(View.GONE);
                initHeader(response);
            }
        }
    }

    /**
     * Sends the abarbeitungId from the last loaded header; the view passes through the presenter
     * and comes back to anchor the popup.
     */
    public void getScoreDetail(String serviceType, View view) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", "14");
        params.put("userId", PreferenceManager.getUserId());
        params.put("abarbeitungId", abarbeitungId);
        params.put("serviceType", serviceType);
        mPresenter.getScoreDetail(params, view);
    }

    public void getScoreDetailListener(GetScoreDetailResponse response, View view) {
        // A failed response or a missing score list shows nothing.
        if (response.msgCode.equals("00") && response.ScoreList != null) {
            showScoreDetail(response.ScoreList, view);
        }
    }

    @OnClick(R.id.bt_submit)
    public void bt_submit(View view) {
        timeSelector("限定整改结束时间");
    }

    /**
     * Opens a date picker that starts at today, formatted as yyyy-MM-dd, and can go back as far as
     * 1970.
     */
    private void timeSelector(String name) {
        TimeSelectorDialog dialog = new TimeSelectorDialog(getActivity());
        dialog.setTimeTitle(name);
        dialog.setIsShowtype(2);
        dialog.setEmptyIsShow(false);
        dialog.setStartYear(1970);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        String time = sf.format(new Date(System.currentTimeMillis()));
        dialog.setCurrentDate(time);
        dialog.setDateListener(new DateListener() {
            //回调的时间 没有时分秒
            public void onReturnDate(String date, int year, int month, int day, int hourOfDay, int minute, int second) {
                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                date = date + " 23:59:59";
                try {
                    Date time = sf.parse(date);
                    submitModifySheet(time.getTime());
                } catch (ParseException e) {
                }
            }

            @Override
            public void onReturnDate(String date) {

            }

        });
        dialog.show();
    }

    /**
     * Sends the chosen deadline together with the sheet id; this relies on abarbeitungId from an
     * earlier detail load.
     */
    private void submitModifySheet(long time) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", "13");
        params.put("userId", PreferenceManager.getUserId());
        params.put("id", abarbeitungId);
        params.put("expirationTime", time);
        params.put("planId", planId);
        mPresenter.submitModifySheet(params);
    }

    /**
     * On success the button is hidden to block a second submit from this screen; the deadline line
     * is not updated until the next detail load.
     */
    public void submitModifySheetListener(BaseResponse<BaseFragment> response) {
        if (response.msgCode.equals("00")) {
            Toast.makeText(getActivity(), "提交成功", Toast.LENGTH_SHORT).show();
            bt_submit.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        getModifySheetDetail(true);
    }

    @Override
    public void onLoadMore() {
        getModifySheetDetail(false);
    }
}
