/*
 * Shows task charts for a chosen project over a date range. The range starts as today and can be
 * replaced by one of three preset tabs or by dates picked in a CalendarDialog created on first
 * use. Each change is sent to TaskInfoPagerAdapter through refreshChilden together with the
 * current projectCode. The tab handler and the dialog callback mirror each other: a preset updates
 * the dialog's selection, and a picked range highlights the matching tab or clears it. The project
 * label launches ProjectSelectorActivity, and a successful result swaps the project while the
 * range stays.
 */
package com.bridarex.zhwy_chart.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bridarex.zhwy_chart.R;
import com.bridarex.zhwy_chart.presenter.base.BasePresenter;
import com.bridarex.zhwy_chart.ui.activity.base.TitleBaseActivity;
import com.bridarex.zhwy_chart.ui.adapter.TaskInfoPagerAdapter;
import com.bridarex.zhwy_chart.utils.TimeUtils;
import com.bridarex.zhwy_chart.widget.TabBar;
import com.bridarex.zhwy_chart.widget.calendar.CalendarDialog;

public class TaskInfoActivity extends TitleBaseActivity implements View.OnClickListener, TabBar.OnTabBarSelectedListener, CalendarDialog.OnDataSelectedListener {
    /**
     * Tab labels, indexed 0 to 2; onTabBarSelected maps them to today, the week bounds and the
     * month bounds.
     */
    private String[] titles = {"本日", "本周", "本月"};
    private ViewPager container;
    private String userCode;
    private TabBar tab_bar;
    private FrameLayout frame_root;
    private CalendarDialog mCalendarDialog;
    /**
     * Preset bounds in epoch milliseconds, set once in initData; both the tab handler and the
     * calendar callback compare against them.
     */
    private long todayTime, weekBeginTime, weekEndTime, monthBeginTime, monthEndTime;
    /**
     * Public, unlike the other fields. It is created in initView, and every handler that calls
     * refreshChilden depends on that having happened.
     */
    public TaskInfoPagerAdapter mTaskInfoPagerAdapter;
    private TextView tv_time, project;
    /**
     * The current range as formatted date strings, reused whenever only the project changes.
     */
    private String projectCode, projectName,startTime,endTime;


    @Override
    public int provideContentViewId() {
        return R.layout.activity_chart_info;
    }

    @Override
    public String setTitle() {
        return "任务概况";
    }

    @Override
    public void initView() {
        // A missing extra becomes an empty string, and projectCode must be read before it is
        // passed to the adapter below.
        projectName = getIntent().getExtras().getString("projectName", "");
        projectCode = getIntent().getExtras().getString("projectCode", "");
        userCode = getIntent().getExtras().getString("userCode", "");
        container = (ViewPager) findViewById(R.id.container);
        tab_bar = (TabBar) findViewById(R.id.tab_bar);
        project = (TextView) findViewById(R.id.project);
        tv_time = (TextView) findViewById(R.id.tv_time);
        frame_root = (FrameLayout) findViewById(R.id.frame_root);
        // Both ends start as today's date, so the first load is a one-day range that matches tab
        // 0.
        startTime = TimeUtils.gety_m_d_String(System.currentTimeMillis());
        endTime = TimeUtils.gety_m_d_String(System.currentTimeMillis());
        // The adapter is created once with the initial range and project; later changes go through
        // refreshChilden on this same instance.
        container.setAdapter(mTaskInfoPagerAdapter = new TaskInfoPagerAdapter(getSupportFragmentManager(), startTime, endTime, projectCode));
        tab_bar.setTitles(titles);
        project.setOnClickListener(this);
        tv_time.setOnClickListener(this);
        tab_bar.setOnTabBarSelectedListener(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used by this screen.
        return null;
    }

    @Override
    public void initData() {
        // The preset bounds are captured here only once, so they reflect the day the screen was
        // initialised. The view writes below rely on initView having run first.
        todayTime = System.currentTimeMillis();
        weekBeginTime = TimeUtils.getWeekBeginTime();
        weekEndTime = TimeUtils.getWeekEndTime();
        monthBeginTime = TimeUtils.getBeginDayOfMonth();
        monthEndTime = TimeUtils.getEndDayOfMonth();
        tv_time.setText(TimeUtils.gety_m_d_String(Long.valueOf(todayTime)));
        project.setText(projectName);
    }

    @Override
    public int setTitleBarColor() {
        return 0;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.project) {
            Intent intent = new Intent(TaskInfoActivity.this, ProjectSelectorActivity.class);
            intent.putExtra("userCode", userCode);
            // The result arrives in onActivityResult, which ignores the request code and checks
            // only for RESULT_OK.
            startActivityForResult(intent, 1);
        } else if (view.getId() == R.id.tv_time) {
            // Lazily created and kept, so the dialog retains its last selection; until the first
            // tap, tab changes have no dialog to sync.
            if (mCalendarDialog == null)
                mCalendarDialog = new CalendarDialog(frame_root);
            mCalendarDialog.setOnDataSelectedListener(this);
            mCalendarDialog.show();
        }
    }

    @Override
    public void onTabBarSelected(boolean b, int i) {
        // The flag must be false for anything to happen.
        if (!b) {
            if (i == 0) {
                // The preset is pushed into an existing dialog so that it opens on the same range.
                // Then the range is stored, the pages refresh and the label shows one date for
                // today or begin/end for the week and month.
                if(mCalendarDialog!=null)
                    mCalendarDialog.setOnSelectedData(TimeUtils.gety_m_d_String(todayTime), TimeUtils.gety_m_d_String(todayTime));
                startTime = TimeUtils.gety_m_d_String(todayTime);
                endTime = TimeUtils.gety_m_d_String(todayTime);
                mTaskInfoPagerAdapter.refreshChilden(startTime, endTime, projectCode);
                tv_time.setText(TimeUtils.gety_m_d_String(Long.valueOf(todayTime)));
            } else if (i == 1) {
                if(mCalendarDialog!=null)
                    mCalendarDialog.setOnSelectedData(TimeUtils.gety_m_d_String(weekBeginTime), TimeUtils.gety_m_d_String(weekEndTime));
                startTime = TimeUtils.gety_m_d_String(weekBeginTime);
                endTime = TimeUtils.gety_m_d_String(weekEndTime);
                mTaskInfoPagerAdapter.refreshChilden(startTime, endTime, projectCode);
                tv_time.setText(TimeUtils.gety_m_d_String(Long.valueOf(weekBeginTime)) + "/" + TimeUtils.gety_m_d_String(Long.valueOf(weekEndTime)));
            } else if (i == 2) {
                if(mCalendarDialog!=null)
                    mCalendarDialog.setOnSelectedData(TimeUtils.gety_m_d_String(monthBeginTime), TimeUtils.gety_m_d_String(monthEndTime));
                startTime = TimeUtils.gety_m_d_String(monthBeginTime);
                endTime = TimeUtils.gety_m_d_String(monthEndTime);
                mTaskInfoPagerAdapter.refreshChilden(startTime, endTime, projectCode);
                tv_time.setText(TimeUtils.gety_m_d_String(Long.valueOf(monthBeginTime)) + "/" + TimeUtils.gety_m_d_String(Long.valueOf(monthEndTime)));
            }
        }
    }

    @Override
    public void onDataSelected(String start, String end) {
        // The label shows a lone date when start equals end, otherwise start/end.
        if (start.equals(end)) {
            tv_time.setText(start);
        } else {
            tv_time.setText(start + "/" + end);
        }
        // A picked range that exactly equals a preset's formatted bounds selects that tab; any
        // other range passes null to clear the selection.
        if (start.equals(TimeUtils.gety_m_d_String(todayTime)) && end.equals(TimeUtils.gety_m_d_String(todayTime))) {
            tab_bar.setClickedItem(0);
        } else if (start.equals(TimeUtils.gety_m_d_String(weekBeginTime)) && end.equals(TimeUtils.gety_m_d_String(weekEndTime))) {
            tab_bar.setClickedItem(1);
        } else if (start.equals(TimeUtils.gety_m_d_String(monthBeginTime)) && end.equals(TimeUtils.gety_m_d_String(monthEndTime))) {
            tab_bar.setClickedItem(2);
        } else {
            tab_bar.setClickedItem(null);
        }
        // The range is saved before the refresh so that a later project pick keeps it.
        startTime = start;
        endTime = end;
        mTaskInfoPagerAdapter.refreshChilden(startTime, endTime, projectCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results change nothing. On success the label, name and code are updated, and the
        // pages reload with the unchanged range.
        if (resultCode == RESULT_OK) {
            project.setText(data.getExtras().getString("projectName", ""));
            projectName = data.getExtras().getString("projectName", "");
            projectCode = data.getExtras().getString("projectCode", "");
            mTaskInfoPagerAdapter.refreshChilden(startTime, endTime, projectCode);
        }

    }

}
