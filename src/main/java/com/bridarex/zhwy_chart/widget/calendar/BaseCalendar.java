/*
 * Shows every month from January 1901 to December 2099 in a ViewPager, one CalendarView page per
 * month, and holds one two-date range that all pages share. A page position counts months from
 * January 1901 and becomes a real month by shifting today by (position - todayMonthPosition)
 * months. Pages report taps through onDaySelected, which moves one end of the range and then
 * pushes both dates to every live page through the adapter. Page changes update currentPosition
 * and pass the new year and month to OnMonthChangedListener; the range can also be set from
 * outside and read back as yyyy-MM-dd strings.
 */
package com.bridarex.zhwy_chart.widget.calendar;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.Months;

public class BaseCalendar extends ViewPager implements CalendarView.OnDaySelectedListener {

    //获取今天
    private LocalDate todayLocalDate;

    //当前页面位置
    private int currentPosition;

    /**
     * Page count returned by the adapter, fixed by getMonthNum at 2388, which is 199 years of 12
     * months.
     */
    private int monthCount;

    //日历表适配器
    private BaseCalendarAdapter mBaseCalendarAdapter;

    //今天是第多少个月(从1901到今天)
    private int todayMonthPosition;

    //第一选择的日期
    private LocalDate selectedDate1;

    //第二选择的日期
    private LocalDate selectedDate2;

    private OnMonthChangedListener mOnMonthChangedListener;

    public BaseCalendar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        todayLocalDate = new LocalDate();
        // Whole months from the first of January 1901 to today; because the start is the first of
        // a month this is today's page index, e.g. 12 for any day of January 1902.
        todayMonthPosition = Months.monthsBetween(new LocalDate("1901-01-01"), new LocalDate()).getMonths();
        // Both ends start at today, so the first tap on another day is equally far from both and
        // falls into the tie branch of onDaySelected.
        selectedDate1 = new LocalDate();
        selectedDate2 = new LocalDate();
        monthCount = getMonthNum();
        mBaseCalendarAdapter = new BaseCalendarAdapter();
        setAdapter(mBaseCalendarAdapter);
        currentPosition = getCurrentMonthth();
        // Jumps to today's month before the page listener is attached, so onMonthChanged never
        // reports this first page; callers read getCurrentYear and getCurrentMonth instead.
        setCurrentItem(currentPosition);
        addOnPageChangeListener(new OnItemPageChangeListener());
    }

    //从1901年到2099年的月份
    private int getMonthNum() {
        LocalDate localDateBegin = new LocalDate("1901-01-01");
        LocalDate localDateEnd = new LocalDate("2099-12-31");
        // monthsBetween counts only whole months, and the last day of 2099 is one day short of a
        // full 2388th month, so this gives 2387 and the +1 adds the final month.
        int months = Months.monthsBetween(localDateBegin, localDateEnd).getMonths();
        return months + 1;
    }

    //获取当前是第多少个月(从1901到今天)
    private int getCurrentMonthth(){
         int currentMonthth = Months.monthsBetween(new LocalDate("1901-01-01"),new LocalDate()).getMonths();
        return currentMonthth;
    }
    /**
     * Moves whichever end of the range is nearer the tapped date; tapping an end collapses the
     * range onto that day. On a tie the start moves if the date is before it, otherwise the end
     * moves. With ends on the 10th and 20th, tapping the 25th (15 days against 5) moves the end,
     * and tapping the 15th ties and, not being before the 10th, also moves the end. If the start
     * is not after the end on entry, every branch keeps that order.
     */
    @Override
    public void onDaySelected(LocalDate date) {
        if (date.equals(selectedDate1)){
            selectedDate2 = date;
        }else if (date.equals(selectedDate2)){
            selectedDate1 = date;
        }else if (Math.abs(Days.daysBetween(selectedDate1,date).getDays()) == Math.abs(Days.daysBetween(selectedDate2,date).getDays())){
            if (date.isBefore(selectedDate1)){
                selectedDate1 = date;
            }else {
                selectedDate2 = date;
            }
        }else if (Math.abs(Days.daysBetween(selectedDate1,date).getDays())< Math.abs(Days.daysBetween(selectedDate2,date).getDays())){
            selectedDate1 = date;
        }else {
            selectedDate2 = date;
        }
        // Redraws every live page, not only the tapped one, because the range can span several
        // months.
        mBaseCalendarAdapter.notifyViews();
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        this.mOnMonthChangedListener = listener;
    }

    interface OnMonthChangedListener {
        void onMonthChanged(int year, int month);
    }

    public int getCurrentYear() {
        // Same mapping used to build pages: today shifted by the page's distance from today's
        // month. Only the year and month are read, so a day clamped by plusMonths (the 31st moved
        // into a 30-day month) has no effect.
        LocalDate localDate = todayLocalDate.plusMonths(currentPosition - todayMonthPosition);
        return localDate.getYear();
    }

    public int getCurrentMonth() {
        LocalDate localDate = todayLocalDate.plusMonths(currentPosition - todayMonthPosition);
        return localDate.getMonthOfYear();
    }

    //设置选择的日期
    public void setSelectedData(String beginData, String endData) {
        // Both strings go through Joda's LocalDate parsing, so an unparsable string throws.
        selectedDate1 = new LocalDate(beginData);
        selectedDate2 = new LocalDate(endData);
        mBaseCalendarAdapter.notifyViews();
    }

    /**
     * Zero-pads the month and day to two digits, so month 3 and day 5 become "03" and "05" in the
     * yyyy-MM-dd result.
     */
    public String getBeginData() {
        String month;
        String day;
        if (selectedDate1.getMonthOfYear() < 10) {
            month = "0" + selectedDate1.getMonthOfYear();
        } else {
            month = "" + selectedDate1.getMonthOfYear();
        }
        if (selectedDate1.getDayOfMonth() < 10) {
            day = "0" + selectedDate1.getDayOfMonth();
        } else {
            day = "" + selectedDate1.getDayOfMonth();
        }
        return selectedDate1.getYear() + "-" + month + "-" + day;
    }

    public String getEndData() {
        String month;
        String day;
        if (selectedDate2.getMonthOfYear() < 10) {
            month = "0" + selectedDate2.getMonthOfYear();
        } else {
            month = "" + selectedDate2.getMonthOfYear();
        }
        if (selectedDate2.getDayOfMonth() < 10) {
            day = "0" + selectedDate2.getDayOfMonth();
        } else {
            day = "" + selectedDate2.getDayOfMonth();
        }
        return selectedDate2.getYear() + "-" + month + "-" + day;
    }


    private class OnItemPageChangeListener implements OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Kept so that getCurrentYear and getCurrentMonth follow the page that was swiped to.
            currentPosition = position;
            if (mOnMonthChangedListener != null){
                LocalDate localDate = todayLocalDate.plusMonths(position - todayMonthPosition);
                mOnMonthChangedListener.onMonthChanged(localDate.getYear(), localDate.getMonthOfYear());
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    //日历表适配器
    private class BaseCalendarAdapter extends PagerAdapter {

        /**
         * Live pages keyed by position, added in instantiateItem and removed in destroyItem, so
         * notifyViews reaches only the pages the ViewPager still holds.
         */
        private SparseArray<CalendarView> mCalendarViews = new SparseArray<>();

        @Override
        public int getCount() {
            return monthCount;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
            mCalendarViews.delete(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A new page starts with the current range, so a page rebuilt after scrolling back
            // already shows selections made while it was gone.
            CalendarView calendarView = new CalendarView(getContext(),position,selectedDate1,selectedDate2,BaseCalendar.this);
            container.addView(calendarView);
            mCalendarViews.put(position, calendarView);
            return calendarView;
        }

        public void notifyViews(){
            for (int i = 0; i < mCalendarViews.size(); i++) {
                CalendarView calendarView = mCalendarViews.get(mCalendarViews.keyAt(i));
                calendarView.setSelectedDay(selectedDate1,selectedDate2);
            }
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key object, so an identity check
            // is enough here.
            return view == object;
        }
    }

}
