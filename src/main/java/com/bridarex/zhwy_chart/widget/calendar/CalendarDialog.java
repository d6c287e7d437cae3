/*
 * Builds a drop-down calendar panel on top of a FrameLayout: it inflates layout_calendar, adds it
 * to the root and toggles it with fade and slide animations. The header labels follow the
 * BaseCalendar page through onMonthChanged. The confirm button passes the chosen range, as two
 * yyyy-MM-dd strings, to OnDataSelectedListener and then closes the panel, while a tap on the
 * background closes it without reporting.
 */
package com.bridarex.zhwy_chart.widget.calendar;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridarex.zhwy_chart.R;

public class CalendarDialog implements View.OnClickListener, BaseCalendar.OnMonthChangedListener {

    //是否正在显示
    private Boolean isShowing;

    //整体容器
    private LinearLayout calendar_container;

    //背景虚化
    private View background;

    //确定Btn
    private TextView sure;

    //月日历
    private BaseCalendar calendar;

    //日历容器的高(用于显示/隐藏动画)
    private int height;

    //当月
    private TextView tv_month;

    //当年
    private TextView tv_year;

    public CalendarDialog(FrameLayout root) {
        isShowing = false;
        // Given in dp and converted to pixels below; it is the slide distance for the animations,
        // not a measured height.
        height = 340;
        View view = View.inflate(root.getContext(), R.layout.layout_calendar, null);
        calendar_container = (LinearLayout) view.findViewById(R.id.calendar_container);
        background = (View) view.findViewById(R.id.background);
        sure = (TextView) view.findViewById(R.id.sure);
        calendar = (BaseCalendar) view.findViewById(R.id.calendar);
        tv_month = (TextView) view.findViewById(R.id.tv_month);
        tv_year = (TextView) view.findViewById(R.id.tv_year);
        background.setOnClickListener(this);
        sure.setOnClickListener(this);
        height = dp2px(root.getContext(), height);
        root.addView(view);
        // Set here because BaseCalendar picks its first page before any listener exists, so
        // onMonthChanged never reports that page.
        tv_month.setText(calendar.getCurrentMonth()+"月");
        tv_year.setText(calendar.getCurrentYear()+"年");
        calendar.setOnMonthChangedListener(this);
    }

    /**
     * Toggles rather than only showing: the first call opens the panel and the next one closes it.
     * Visibility changes at once, and then a 200 ms background fade and a slide of the container
     * between -height pixels and its place run on top of that change.
     */
    public void show() {
        if (isShowing) {
            isShowing = false;
            calendar_container.setVisibility(View.GONE);
            background.setVisibility(View.GONE);
            AlphaAnimation animationAlphaHide = new AlphaAnimation(1f, 0f);
            animationAlphaHide.setDuration(200);
            background.startAnimation(animationAlphaHide);
            TranslateAnimation translateAnimationHide = new TranslateAnimation(0,0,0,-height);
            translateAnimationHide.setDuration(200);
            calendar_container.startAnimation(translateAnimationHide);
        } else {
            isShowing = true;
            calendar_container.setVisibility(View.VISIBLE);
            background.setVisibility(View.VISIBLE);
            AlphaAnimation animationAlphaShow = new AlphaAnimation(0f, 1f);
            animationAlphaShow.setDuration(200);
            background.startAnimation(animationAlphaShow);
            TranslateAnimation translateAnimationShow = new TranslateAnimation(0,0,-height,0);
            translateAnimationShow.setDuration(200);
            calendar_container.startAnimation(translateAnimationShow);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.background) {
            show();
        } else if (view.getId() == R.id.sure){
            // The range is read before show() closes the panel; with no listener set, confirming
            // only closes it.
            if (mOnDataSelectedListener != null){
                mOnDataSelectedListener.onDataSelected(calendar.getBeginData(),calendar.getEndData());
            }
            show();
        }
    }

    /**
     * Takes strings in the same form the calendar returns, and redraws every live page with them.
     */
    public void setOnSelectedData(String beginData,String endData){
        calendar.setSelectedData(beginData, endData);
    }

    public OnDataSelectedListener mOnDataSelectedListener;

    public interface OnDataSelectedListener {
        void onDataSelected(String beginData, String endData);
    }

    public void setOnDataSelectedListener(OnDataSelectedListener listener) {
        this.mOnDataSelectedListener = listener;
    }

    /**
     * Adding 0.5 before the cast rounds to the nearest pixel: 9 dp at density 1.5 gives 13.5 +
     * 0.5, so 14.
     */
    public static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public void onMonthChanged(int year, int month) {
        tv_year.setText(year+"年");
        tv_month.setText(month+"月");
    }
}
