/*
 * Shows supplier charts for one project over a date range. A ViewPager of fragments built by
 * SupplierCompanyInfoPagerAdapter takes the range and the project code, and each later change to
 * either is pushed to it through refreshChilden. The range starts as today and can be replaced by
 * one of three preset tabs or by dates picked in the calendar dialog. The tab handler and the
 * dialog callback keep each other in step: choosing a preset updates the dialog's selection, and
 * picking dates highlights the matching tab or none. Tapping the project label opens
 * ProjectSelectorActivity, whose result swaps the project but keeps the current range.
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
import com.bridarex.zhwy_chart.ui.adapter.SupplierCompanyInfoPagerAdapter;
import com.bridarex.zhwy_chart.utils.TimeUtils;
import com.bridarex.zhwy_chart.widget.TabBar;
import com.bridarex.zhwy_chart.widget.calendar.CalendarDialog;

public class SupplierCompanyInfoActivity extends TitleBaseActivity implements View.OnClickListener, TabBar.OnTabBarSelectedListener, CalendarDialog.OnDataSelectedListener {

    /**
     * Tab labels; in onTabBarSelected, index 0 applies the today range, 1 the week bounds and 2
     * the month bounds.
     */
    private String[] titles = {"本日", "本周", "本月"};
    private ViewPager container;
    private String userCode;
    private TabBar tab_bar;
    private FrameLayout frame_root;
    private CalendarDialog mCalendarDialog;
    /**
     * Epoch-millisecond bounds of the presets, set once in initData and used both to apply a tab
     * and to recognise a preset range picked in the calendar.
     */
    private long todayTime, weekBeginTime, weekEndTime, monthBeginTime, monthEndTime;
    private SupplierCompanyInfoPagerAdapter mSupplierCompanyInfoPagerAdapter;
    private TextView tv_time, project;
    /**
     * startTime and endTime hold the current range as formatted date strings, the same form the
     * adapter and the calendar dialog use.
     */
    private String projectCode, projectName, startTime, endTime;

    @Override
    public int provideContentViewId() {
        return R.layout.activity_chart_info;
    }

    @Override
    public String setTitle() {
        return "供应商";
    }

    @Override
    public void initView() {
        // Extras are read before the adapter is built because projectCode goes into its
        // constructor; a missing key falls back to an empty string.
        userCode = getIntent().getExtras().getString("userCode", "");
        projectName = getIntent().getExtras().getString("projectName", "");
        projectCode = getIntent().getExtras().getString("projectCode", "");
        container = (ViewPager) findViewById(R.id.container);
        tab_bar = (TabBar) findViewById(R.id.tab_bar);
        project = (TextView) findViewById(R.id.project);
        tv_time = (TextView) findViewById(R.id.tv_time);
        frame_root = (FrameLayout) findViewById(R.id.frame_root);
        // Both ends start at today's date, so the pages first show a one-day range that matches
        // tab 0.
        startTime = TimeUtils.gety_m_d_String(System.currentTimeMillis());
        endTime = TimeUtils.gety_m_d_String(System.currentTimeMillis());
        // The adapter is kept in a field so later range or project changes reach the existing
        // pages through refreshChilden instead of a new adapter.
        container.setAdapter(mSupplierCompanyInfoPagerAdapter = new SupplierCompanyInfoPagerAdapter(getSupportFragmentManager(), startTime, endTime, projectCode));
        tab_bar.setTitles(titles);
        project.setOnClickListener(this);
        tv_time.setOnClickListener(this);
        tab_bar.setOnTabBarSelectedListener(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    public void initData() {
        // Preset bounds are computed once here, so later comparisons use the day the screen was
        // set up. This method writes to tv_time and project, so it relies on initView having found
        // those views first.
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
            Intent intent = new Intent(SupplierCompanyInfoActivity.this, ProjectSelectorActivity.class);
            intent.putExtra("userCode", userCode);
            // Request code 1 is passed, but onActivityResult does not check it and reacts to any
            // RESULT_OK.
            startActivityForResult(intent, 1);
        } else if (view.getId() == R.id.tv_time) {
            // The dialog is created on first use and then reused, so it keeps its last selection;
            // before that, the tab handler has no dialog to update.
            if (mCalendarDialog == null)
                mCalendarDialog = new CalendarDialog(frame_root);
            mCalendarDialog.setOnDataSelectedListener(this);
            mCalendarDialog.show();
        }
    }

    @Override
    public void onTabBarSelected(boolean b, int i) {
        // Only a false flag triggers an update; when it is true the handler does nothing.
        if (!b) {
            if (i == 0) {
                // The dialog is synced first so that reopening it shows the preset. Each branch
                // then stores the range, refreshes the pages and sets the label: one date for
                // today, begin/end for the week and month.
                if(mCalendarDialog!=null)
                    mCalendarDialog.setOnSelectedData(TimeUtils.gety_m_d_String(todayTime), TimeUtils.gety_m_d_String(todayTime));
                startTime = TimeUtils.gety_m_d_String(todayTime);
                endTime = TimeUtils.gety_m_d_String(todayTime);
                mSupplierCompanyInfoPagerAdapter.refreshChilden(startTime, endTime, projectCode);
                tv_time.setText(TimeUtils.gety_m_d_String(Long.valueOf(todayTime)));
            } else if (i == 1) {
                if(mCalendarDialog!=null)
                    mCalendarDialog.setOnSelectedData(TimeUtils.gety_m_d_String(weekBeginTime), TimeUtils.gety_m_d_String(weekEndTime));
                startTime = TimeUtils.gety_m_d_String(weekBeginTime);
                endTime = TimeUtils.gety_m_d_String(weekEndTime);
                mSupplierCompanyInfoPagerAdapter.refreshChilden(startTime, endTime, projectCode);
                tv_time.setText(TimeUtils.gety_m_d_String(Long.valueOf(weekBeginTime)) + "/" + TimeUtils.gety_m_d_String(Long.valueOf(weekEndTime)));
            } else if (i == 2) {
                if(mCalendarDialog!=null)
                    mCalendarDialog.setOnSelectedData(TimeUtils.gety_m_d_String(monthBeginTime), TimeUtils.gety_m_d_String(monthEndTime));
                startTime = TimeUtils.gety_m_d_String(monthBeginTime);
                endTime = TimeUtils.gety_m_d_String(monthEndTime);
                mSupplierCompanyInfoPagerAdapter.refreshChilden(startTime, endTime, projectCode);
                tv_time.setText(TimeUtils.gety_m_d_String(Long.valueOf(monthBeginTime)) + "/" + TimeUtils.gety_m_d_String(Long.valueOf(monthEndTime)));
            }
        }
    }

    @Override
    public void onDataSelected(String start, String end) {
        // A one-day pick shows a single date, and any other range shows start/end.
        if (start.equals(end)) {
            tv_time.setText(start);
        } else {
            tv_time.setText(start + "/" + end);
        }
        // Each preset is compared as formatted strings. An exact match highlights that tab;
        // anything else clears the highlight with null, so the bar never marks a preset that
        // differs from the range.
        if (start.equals(TimeUtils.gety_m_d_String(todayTime)) && end.equals(TimeUtils.gety_m_d_String(todayTime))) {
            tab_bar.setClickedItem(0);
        } else if (start.equals(TimeUtils.gety_m_d_String(weekBeginTime)) && end.equals(TimeUtils.gety_m_d_String(weekEndTime))) {
            tab_bar.setClickedItem(1);
        } else if (start.equals(TimeUtils.gety_m_d_String(monthBeginTime)) && end.equals(TimeUtils.gety_m_d_String(monthEndTime))) {
            tab_bar.setClickedItem(2);
        } else {
            tab_bar.setClickedItem(null);
        }
        // The range is stored before the refresh so that a later project change reuses it.
        startTime = start;
        endTime = end;
        mSupplierCompanyInfoPagerAdapter.refreshChilden(startTime, endTime, projectCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled selector leaves both project and range untouched. On success only the
        // project changes, and the pages reload with the existing startTime and endTime.
        if (resultCode == RESULT_OK) {
            project.setText(data.getExtras().getString("projectName", ""));
            projectName = data.getExtras().getString("projectName", "");
            projectCode = data.getExtras().getString("projectCode", "");
            mSupplierCompanyInfoPagerAdapter.refreshChilden(startTime, endTime, projectCode);
        }

    }
}
