/*
 * Shows a pager, built by CustomerVoiceInfoPagerAdapter, for one project over a date range. The
 * range is switched by three preset tabs (today, this week, this month) or by a calendar dialog,
 * and the project is switched through ProjectSelectorActivity. The project code and the current
 * start and end date strings sit in fields that every handler shares. Each change of range or
 * project ends in refreshChilden on the adapter with the latest start, end and project code. The
 * tab bar, the calendar's highlighted range and the time label are kept in step in both
 * directions.
 */
package com.bridarex.zhwy_chart.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bridarex.zhwy_chart.R;
import com.bridarex.zhwy_chart.presenter.base.BasePresenter;
import com.bridarex.zhwy_chart.ui.activity.base.TitleBaseActivity;
import com.bridarex.zhwy_chart.ui.adapter.CustomerVoiceInfoPagerAdapter;
import com.bridarex.zhwy_chart.utils.TimeUtils;
import com.bridarex.zhwy_chart.widget.TabBar;
import com.bridarex.zhwy_chart.widget.calendar.CalendarDialog;

/**
 * 客户声音
 *
 */
public class CustomerVoiceInfoActivity extends TitleBaseActivity implements View.OnClickListener, TabBar.OnTabBarSelectedListener, CalendarDialog.OnDataSelectedListener {
    private TextView project, tv_time;
    private ViewPager container;
    private TabBar tab_bar;
    //日历对话框
    private CalendarDialog mCalendarDialog;
    private CustomerVoiceInfoPagerAdapter mCustomerVoiceInfoPagerAdapter;
    //项目名
    private String projectName;
    //项目编码
    private String projectCode;
    //用户编码
    private String userCode;
    /**
     * Tab labels; indexes 0, 1 and 2 are the positions onTabBarSelected and onDataSelected use for
     * today, week and month.
     */
    private String[] titles = {"本日", "本周", "本月"};
    private FrameLayout frame_root;

    //本日 本周 本月 起始结束时间
    private long todayTime, weekBeginTime, weekEndTime, monthBeginTime, monthEndTime;
    //日期选择 起始结束日期
    private String startTime, endTime;


    @Override
    public int provideContentViewId() {
        return R.layout.activity_chart_info;
    }

    @Override
    public void initView() {
        // Requires the launching Intent to carry an extras bundle; each of the three keys falls
        // back to an empty string when absent.
        projectName = getIntent().getExtras().getString("projectName", "");
        projectCode = getIntent().getExtras().getString("projectCode", "");
        userCode = getIntent().getExtras().getString("userCode", "");
        container = (ViewPager) findViewById(R.id.container);
        tab_bar = (TabBar) findViewById(R.id.tab_bar);
        project = (TextView) findViewById(R.id.project);
        tv_time = (TextView) findViewById(R.id.tv_time);

        frame_root = (FrameLayout) findViewById(R.id.frame_root);
        // Both ends start as today's date string, so the adapter is built with the same single-day
        // range that tab 0 stands for.
        startTime = TimeUtils.gety_m_d_String(System.currentTimeMillis());
        endTime = TimeUtils.gety_m_d_String(System.currentTimeMillis());
        mCustomerVoiceInfoPagerAdapter = new CustomerVoiceInfoPagerAdapter(getSupportFragmentManager(), startTime, endTime, projectCode);
        container.setAdapter(mCustomerVoiceInfoPagerAdapter);
        tab_bar.setTitles(titles);

        project.setOnClickListener(this);
        tv_time.setOnClickListener(this);
        tab_bar.setOnTabBarSelectedListener(this);
    }

    @Override
    public void initData() {
        // Range boundaries are set only here and reused by every tab switch and calendar
        // comparison.
        todayTime = System.currentTimeMillis();
        weekBeginTime = TimeUtils.getWeekBeginTime();
        weekEndTime = TimeUtils.getWeekEndTime();
        monthBeginTime = TimeUtils.getBeginDayOfMonth();
        monthEndTime = TimeUtils.getEndDayOfMonth();

        // The first label shows today's date alone, matching the single-day range given to the
        // adapter in initView.
        tv_time.setText(TimeUtils.gety_m_d_String(Long.valueOf(todayTime)));
        project.setText(projectName);
    }

    @Override
    public void onClick(View v) {
        // Opens the project picker with the user code; the result comes back in onActivityResult,
        // which does not check request code 1.
        if (v.getId() == R.id.project) {
            Intent intent = new Intent(this, ProjectSelectorActivity.class);
            intent.putExtra("userCode", userCode);
            startActivityForResult(intent, 1);
        } else if (v.getId() == R.id.tv_time) {
            // The dialog is built once, anchored on frame_root, and reused, so a range synced into
            // it by a tab switch is still there the next time it opens. The listener is reattached
            // on every show.
            if (mCalendarDialog == null) {
                mCalendarDialog = new CalendarDialog(frame_root);
            }
            mCalendarDialog.setOnDataSelectedListener(this);
            mCalendarDialog.show();
        }
    }

    @Override
    public void onTabBarSelected(boolean initLoad, int position) {
        // Nothing happens when initLoad is true, so the range the adapter was built with stays as
        // it is.
        if (!initLoad) {
            if (position == 0) {
                if (mCalendarDialog != null) {
                    // Syncs the preset into the calendar only if the dialog exists; before the
                    // first tap on the time label there is nothing to update.
                    mCalendarDialog.setOnSelectedData(TimeUtils.gety_m_d_String(todayTime), TimeUtils.gety_m_d_String(todayTime));
                }
                // Each preset follows the same steps: store the formatted range, refresh the
                // adapter with it and the current project code, then update the label.
                startTime = TimeUtils.gety_m_d_String(todayTime);
                endTime = TimeUtils.gety_m_d_String(todayTime);
                mCustomerVoiceInfoPagerAdapter.refreshChilden(startTime, endTime, projectCode);
                tv_time.setText(TimeUtils.gety_m_d_String(Long.valueOf(todayTime)));
            } else if (position == 1) {
                if (mCalendarDialog != null) {
                    mCalendarDialog.setOnSelectedData(TimeUtils.gety_m_d_String(weekBeginTime), TimeUtils.gety_m_d_String(weekEndTime));
                }
                startTime = TimeUtils.gety_m_d_String(weekBeginTime);
                endTime = TimeUtils.gety_m_d_String(weekEndTime);
                mCustomerVoiceInfoPagerAdapter.refreshChilden(startTime, endTime, projectCode);
                // Multi-day ranges are labelled as start and end joined by a slash.
                tv_time.setText(TimeUtils.gety_m_d_String(Long.valueOf(weekBeginTime)) + "/" + TimeUtils.gety_m_d_String(Long.valueOf(weekEndTime)));
            } else if (position == 2) {
                if (mCalendarDialog != null) {
                    mCalendarDialog.setOnSelectedData(TimeUtils.gety_m_d_String(monthBeginTime), TimeUtils.gety_m_d_String(monthEndTime));
                }
                startTime = TimeUtils.gety_m_d_String(monthBeginTime);
                endTime = TimeUtils.gety_m_d_String(monthEndTime);
                mCustomerVoiceInfoPagerAdapter.refreshChilden(startTime, endTime, projectCode);
                tv_time.setText(TimeUtils.gety_m_d_String(Long.valueOf(monthBeginTime)) + "/" + TimeUtils.gety_m_d_String(Long.valueOf(monthEndTime)));
            }
        }
    }

    @Override
    public void onDataSelected(String startDate, String endDate) {
        // A one-day pick is labelled with that date alone, otherwise as start/end.
        if (startDate.equals(endDate)) {
            tv_time.setText(startDate);
        } else {
            tv_time.setText(startDate + "/" + endDate);
        }
        // Maps the picked range back to a preset by exact string match on both ends, tried today,
        // week, month in that order. For example, picking this week's first and last day
        // highlights tab 1, while any other range passes null so that no preset is chosen.
        if (startDate.equals(TimeUtils.gety_m_d_String(todayTime)) && endDate.equals(TimeUtils.gety_m_d_String(todayTime))) {
            tab_bar.setClickedItem(0);
        } else if (startDate.equals(TimeUtils.gety_m_d_String(weekBeginTime)) && endDate.equals(TimeUtils.gety_m_d_String(weekEndTime))) {
            tab_bar.setClickedItem(1);
        } else if (startDate.equals(TimeUtils.gety_m_d_String(monthBeginTime)) && endDate.equals(TimeUtils.gety_m_d_String(monthEndTime))) {
            tab_bar.setClickedItem(2);
        } else {
            tab_bar.setClickedItem(null);
        }

        // Kept so that a later project change in onActivityResult reloads with this custom range,
        // not a preset.
        this.startTime = startDate;
        this.endTime = endDate;
        //刷新子fragment
        mCustomerVoiceInfoPagerAdapter.refreshChilden(startTime, endTime, projectCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only RESULT_OK is handled; data must then carry extras, with projectName and projectCode
        // each defaulting to an empty string. The current date range is kept and reloaded for the
        // new project.
        if (resultCode == Activity.RESULT_OK) {
            project.setText(data.getExtras().getString("projectName", ""));

            projectName = data.getExtras().getString("projectName", "");
            projectCode = data.getExtras().getString("projectCode", "");
            mCustomerVoiceInfoPagerAdapter.refreshChilden(startTime, endTime, projectCode);
        }
    }

    @Override
    public String setTitle() {
        return "客户声音";
    }

    @Override
    public int setTitleBarColor() {
        return 0;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: this activity makes no requests itself and only hands ranges and the
        // project code to the pager adapter.
        return null;
    }
}
