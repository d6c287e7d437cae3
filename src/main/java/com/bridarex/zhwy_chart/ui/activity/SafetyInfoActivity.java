/*
 * Shows a paged set of safety charts for one project over a date range, and lets the user change
 * either one. The project starts from the intent extras and can be swapped through
 * ProjectSelectorActivity, which replies in onActivityResult. The range comes from the
 * day/week/month tab bar or from a calendar dialog. Each change stores startTime, endTime and
 * projectCode and calls refreshChilden on SafetyInfoPagerAdapter so every page reloads. The tab
 * and calendar handlers read the boundary fields, so initData must have filled them before the
 * user acts.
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
import com.bridarex.zhwy_chart.ui.adapter.SafetyInfoPagerAdapter;
import com.bridarex.zhwy_chart.utils.TimeUtils;
import com.bridarex.zhwy_chart.widget.TabBar;
import com.bridarex.zhwy_chart.widget.calendar.CalendarDialog;

public class SafetyInfoActivity extends TitleBaseActivity implements View.OnClickListener,TabBar.OnTabBarSelectedListener, CalendarDialog.OnDataSelectedListener {
    private ViewPager container;
    private TabBar tab_bar;
    private TextView project;
    private TextView tv_time;
    /**
     * Created in initView; its pages learn of later range or project changes only through
     * refreshChilden.
     */
    private SafetyInfoPagerAdapter mSafetyInfoPagerAdapter;
    private FrameLayout frame_root;
    /**
     * Built on the first tap on the date label and reused afterwards, so it remembers the last
     * range.
     */
    private CalendarDialog mCalendarDialog;
    private String projectName;
    private String projectCode;
    private String userCode;
    /**
     * Current range as date strings; a new project from the selector reloads with this range.
     */
    private String startTime;
    private String endTime;
    /**
     * Day, week and month boundaries in milliseconds, set once in initData and used for tab ranges
     * and for matching calendar picks.
     */
    private long todayTime;
    private long weekBeginTime;
    private long weekEndTime;
    private long monthBeginTime;
    private long monthEndTime;
    /**
     * Tab index 0 is today, 1 this week, 2 this month; both handlers use that order.
     */
    private String[] titles={"本日","本周","本月"};
    @Override
    public int provideContentViewId() {
        return R.layout.activity_chart_info;
    }

    @Override
    public void initView() {
        // Absent extras become "", so the adapter can receive an empty project code.
        projectName=getIntent().getExtras().getString("projectName","");
        projectCode=getIntent().getExtras().getString("projectCode","");
        userCode=getIntent().getExtras().getString("userCode","");
        container=(ViewPager)findViewById(R.id.container);
        tab_bar=(TabBar)findViewById(R.id.tab_bar);
        project=(TextView)findViewById(R.id.project);
        tv_time=(TextView)findViewById(R.id.tv_time);
        frame_root=(FrameLayout)findViewById(R.id.frame_root);
        // The first range is today to today.
        startTime= TimeUtils.gety_m_d_String(System.currentTimeMillis());
        endTime= TimeUtils.gety_m_d_String(System.currentTimeMillis());
        mSafetyInfoPagerAdapter=new SafetyInfoPagerAdapter(getSupportFragmentManager(),startTime,endTime,projectCode);
        container.setAdapter(mSafetyInfoPagerAdapter);
        tab_bar.setTitles(titles);
        project.setOnClickListener(this);
        tv_time.setOnClickListener(this);
        tab_bar.setOnTabBarSelectedListener(this);
    }

    @Override
    public void initData() {
        todayTime= System.currentTimeMillis();
        weekBeginTime=TimeUtils.getWeekBeginTime();
        weekEndTime=TimeUtils.getWeekEndTime();
        monthBeginTime=TimeUtils.getBeginDayOfMonth();
        monthEndTime=TimeUtils.getEndDayOfMonth();
        tv_time.setText(TimeUtils.gety_m_d_String(todayTime));
        project.setText(projectName);
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.project){
            // Request code 1 is not checked when the reply arrives.
            Intent intent=new Intent(this, ProjectSelectorActivity.class);
            intent.putExtra("userCode",userCode);
            startActivityForResult(intent,1);
        }else if(view.getId()==R.id.tv_time){
            if(mCalendarDialog==null){
                mCalendarDialog=new CalendarDialog(frame_root);
            }
            // The listener is reattached before each show.
            mCalendarDialog.setOnDataSelectedListener(this);
            mCalendarDialog.show();
        }
    }

    @Override
    public void onTabBarSelected(boolean fromUser, int index) {
        // A call flagged fromUser is ignored; only calls with fromUser false change the range.
        if(fromUser){
            return;
        }
        if(index==0){
            // If the dialog exists it is given the new range, so reopening it shows the tab's
            // range.
            if(mCalendarDialog!=null){
                mCalendarDialog.setOnSelectedData(TimeUtils.gety_m_d_String(todayTime),TimeUtils.gety_m_d_String(todayTime));
            }
            startTime = TimeUtils.gety_m_d_String(todayTime);
            endTime =  TimeUtils.gety_m_d_String(todayTime);
            mSafetyInfoPagerAdapter.refreshChilden(startTime, endTime,projectCode);
            tv_time.setText(TimeUtils.gety_m_d_String(todayTime));
        }else if(index==1){
            if(mCalendarDialog!=null){
                mCalendarDialog.setOnSelectedData(TimeUtils.gety_m_d_String(weekBeginTime),TimeUtils.gety_m_d_String(weekEndTime));
            }
            startTime =TimeUtils.gety_m_d_String(weekBeginTime);
            endTime =TimeUtils.gety_m_d_String(weekEndTime);
            mSafetyInfoPagerAdapter.refreshChilden(startTime, endTime,projectCode);
            // Multi-day ranges show as "begin/end"; the day tab shows a single date.
            tv_time.setText(TimeUtils.gety_m_d_String(weekBeginTime)+"/"+TimeUtils.gety_m_d_String(weekEndTime));
        }else if(index==2){
            if(mCalendarDialog!=null){
                mCalendarDialog.setOnSelectedData(TimeUtils.gety_m_d_String(monthBeginTime), TimeUtils.gety_m_d_String(monthEndTime));
            }
            startTime = TimeUtils.gety_m_d_String(monthBeginTime);
            endTime =  TimeUtils.gety_m_d_String(monthEndTime);
            mSafetyInfoPagerAdapter.refreshChilden(startTime, endTime,projectCode);
            tv_time.setText(TimeUtils.gety_m_d_String(monthBeginTime)+"/"+TimeUtils.gety_m_d_String(monthEndTime));
        }
    }

    @Override
    public void onDataSelected(String startTime, String endTime) {
        // Equal ends show one date, otherwise "start/end".
        if(startTime.equals(endTime)){
            tv_time.setText(startTime);
        }else{
            tv_time.setText(startTime+"/"+endTime);
        }
        // The pick is matched against each preset in order: a week-bounded pick highlights tab 1,
        // a month-bounded one tab 2; any range matching none passes null so no tab is highlighted.
        if(startTime.equals(TimeUtils.gety_m_d_String(todayTime))&&endTime.equals(TimeUtils.gety_m_d_String(todayTime))){
            tab_bar.setClickedItem(0);
        }else if(startTime.equals(TimeUtils.gety_m_d_String(weekBeginTime))&&endTime.equals(TimeUtils.gety_m_d_String(weekEndTime))){
            tab_bar.setClickedItem(1);
        }else if(startTime.equals(TimeUtils.gety_m_d_String(monthBeginTime))&&endTime.equals(TimeUtils.gety_m_d_String(monthEndTime))){
            tab_bar.setClickedItem(2);
        }else{
            tab_bar.setClickedItem(null);
        }
        // Kept so a later project change reloads with this range.
        this.startTime = startTime;
        this.endTime =  endTime;
        mSafetyInfoPagerAdapter.refreshChilden(this.startTime, this.endTime,projectCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,Intent data) {
        // Only RESULT_OK changes anything; backing out of the selector keeps the current project.
        if(resultCode==RESULT_OK) {
            project.setText(data.getExtras().getString("projectName", ""));
            projectName=data.getExtras().getString("projectName", "");
            projectCode=data.getExtras().getString("projectCode", "");
            // Reloads with the new project code and the existing range.
            mSafetyInfoPagerAdapter.refreshChilden(startTime, endTime,projectCode);
        }
    }
    @Override
    protected BasePresenter createPresenter() {
        // No presenter; data loading belongs to the adapter's pages.
        return null;
    }

    @Override
    public String setTitle() {
        return "安全情况";
    }

    @Override
    public int setTitleBarColor() {
        return 0;
    }
}
