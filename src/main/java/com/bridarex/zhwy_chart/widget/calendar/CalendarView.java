/*
 * Draws one month as a grid of seven columns starting on Sunday and turns taps on that month's
 * days into dates for the pager. On creation it works out the month from its page position, builds
 * the cell list padded with days of the neighbouring months, and sets the number of rows. onDraw
 * splits the view into equal cells, records each cell's rectangle and paints only this month's
 * days: the solar number with lunar text, circles and tags for the range ends, and a tint for days
 * strictly between them. A tap is matched against the rectangles from the last draw and reported
 * through OnDaySelectedListener; setSelectedDay stores a new range and redraws.
 */
package com.bridarex.zhwy_chart.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.bridarex.zhwy_chart.widget.calendar.bean.Day;
import com.bridarex.zhwy_chart.widget.calendar.bean.Lunar;
import com.bridarex.zhwy_chart.widget.calendar.utils.LunarUtil;

import java.util.ArrayList;

import org.joda.time.LocalDate;
import org.joda.time.Months;

public class CalendarView extends View{

    //获取今天
    private LocalDate todayLocalDate;

    //获取今天是多少月
    private int todayMonthPosition;

    //所有Day所占据的矩形位置
    private ArrayList<Rect> mRectList;

    //当前日历所属第几页
    private int currentPagePosition;

    //当前月份LocalDate
    private LocalDate currentMonth;

    //共多少行
    private int lineNum;

    //当前CalendarView的所有要显示的日期(从第一行的第一个到最后一行的最后一个)
    private ArrayList<Day> dayList;

    private Paint textPaint;

    private Paint circlePaint;

    //第一选择日期
    private LocalDate selectedDate1;

    //第二选择的日期
    private LocalDate selectedDate2;

    //阳历数字文字的大小
    private int solarSize;

    //农历文字的大小
    private int lunarSize;

    //农历/标记文字相对矩形中心的额外下移距离
    private int padding;

    //圆半径
    private int radius;

    //农历文字的颜色
    private int lunarColor;

    //阳历数字的颜色
    private int solarColor;

    //选中圆圈及区间内日期的颜色
    private int calendarColor;

    //本月第一天是所属的矩形下标
    private int thisMonthBeginDay;

    //本月最后一天所属的矩形下标
    private int thisMonthEndDay;


    public CalendarView(Context context,int currentPagePosition,LocalDate selectedDate1,LocalDate selectedDate2, OnDaySelectedListener daySelectedListener) {
        super(context);
        todayLocalDate = new LocalDate();
        // Same whole-month count from 1901 as BaseCalendar, so page positions map to the same
        // months in both classes.
        todayMonthPosition = Months.monthsBetween(new LocalDate("1901-01-01"), new LocalDate()).getMonths();
        mRectList = new ArrayList<>();
        lineNum = 0;
        lunarColor = 0xff898296;
        solarColor = 0xff4c5489;
        calendarColor = 0xff8daaff;
        this.currentPagePosition = currentPagePosition;
        this.selectedDate1 = selectedDate1;
        this.selectedDate2 = selectedDate2;
        this.daySelectedListener = daySelectedListener;
        init();

    }

    private void init(){
        textPaint = new Paint();
        circlePaint = new Paint();
        // Today shifted by the page's distance from today's month; only its year and month are
        // used later.
        currentMonth = todayLocalDate.plusMonths(currentPagePosition-todayMonthPosition);
        dayList = getCurrentMonthDays(currentMonth);
        // Rows from the cell count, rounded up: 35 cells give 5 full rows, and 33 give 5
        // with a partial last row. The result is always at least 1, which getRect divides by.
        lineNum = (dayList.size()+6)/7;
        solarSize = dp2px(getContext(),18);
        // Converted once here, so the sizes follow screen density; they are then handed to Paint
        // and the canvas as pixels.
        lunarSize = dp2px(getContext(),9);
        padding = dp2px(getContext(),  5);
        radius = dp2px(getContext(),  20);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on every draw in cell order, so rectangle i matches dayList index i in the tap
        // handler; before the first draw the list is empty and taps do nothing.
        mRectList.clear();
        for (int line = 0; line < lineNum; line++) {
            for (int day = 0; day < 7; day++) {
                Rect rect = getRect(line,day);
                mRectList.add(rect);
                int index = line*7+day;
                if (index < dayList.size()){
                    Day calendarDay = dayList.get(index);
                    // Cells from the neighbouring months stay blank. Comparing only the month of
                    // the year is enough, because padding cells can only come from the month
                    // before or after.
                    if (calendarDay.localDate.getMonthOfYear() == currentMonth.getMonthOfYear()){
                        // A single range end gets a circle, its number drawn with colour -1
                        // (opaque white as an ARGB int) and a start or end tag; a one-day range
                        // gets the combined tag.
                        if (calendarDay.localDate.equals(selectedDate1) && !calendarDay.localDate.equals(selectedDate2)){
                            drawCircle(canvas,rect.centerX(),rect.centerY());
                            drawSolar(canvas, calendarDay.localDate.getDayOfMonth()+"",-1,rect);
                            drawTagText(canvas,rect.centerX(),rect.centerY(), "开始");
                        }else if (!calendarDay.localDate.equals(selectedDate1) && calendarDay.localDate.equals(selectedDate2)){
                            drawCircle(canvas,rect.centerX(),rect.centerY());
                            drawSolar(canvas, calendarDay.localDate.getDayOfMonth()+"",-1,rect);
                            drawTagText(canvas,rect.centerX(),rect.centerY(), "结束");
                        }else if (calendarDay.localDate.equals(selectedDate1) && calendarDay.localDate.equals(selectedDate2)){
                            drawCircle(canvas,rect.centerX(),rect.centerY());
                            drawSolar(canvas, calendarDay.localDate.getDayOfMonth()+"",-1,rect);
                            drawTagText(canvas,rect.centerX(),rect.centerY(), "开始/结束");
                        }else if (calendarDay.localDate.isAfter(selectedDate1) && calendarDay.localDate.isBefore(selectedDate2)){
                            drawSolar(canvas, calendarDay.localDate.getDayOfMonth()+"",calendarColor,rect);
                            drawLunar(canvas, calendarDay.lunar.lunarDayStr, rect.centerX(), rect.centerY(),lunarColor);
                        }else {
                            drawSolar(canvas, calendarDay.localDate.getDayOfMonth()+"",solarColor,rect);
                            drawLunar(canvas, calendarDay.lunar.lunarDayStr, rect.centerX(), rect.centerY(),lunarColor);
                        }
                    }
                }
            }
        }
    }

    private void drawSolar(Canvas canvas, String text, int color, Rect rect) {
        textPaint.reset();
        textPaint.setTextSize(solarSize);
        textPaint.setColor(color);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setAntiAlias(true);
        // The y given is the text baseline, so the number sits just above the cell centre.
        canvas.drawText(text, rect.centerX(), rect.centerY(), textPaint);
    }

    //画选中后多出的圆
    private void drawCircle(Canvas canvas,int X,int Y){
        circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        circlePaint.setStrokeWidth(2);
        circlePaint.setColor(calendarColor);
        circlePaint.setAntiAlias(true);
        canvas.drawCircle(X,Y,radius,circlePaint);
    }

    //添加标记(开始 结束)
    private void drawTagText(Canvas canvas, int cenX, int cenY, String text){
        textPaint.reset();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(lunarSize);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Baseline at one lunar text size plus padding below the centre, the same line drawLunar
        // uses, so a tag takes the place of the lunar text.
        canvas.drawText(text,cenX,cenY + lunarSize + padding,textPaint);
    }

    //画农历文字
    private void drawLunar(Canvas canvas,String text, int cenX, int cenY,int color){
        textPaint.reset();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(color);
        textPaint.setTextSize(lunarSize);
        textPaint.setAntiAlias(true);
        canvas.drawText(text,cenX,cenY + lunarSize + padding,textPaint);
    }

    //把view的大小按照行和列来分成多少个小矩形
    private Rect getRect(int line,int day){
        // Integer division: a width of 1080 gives 154 px columns covering 1078 px and leaves 2 px
        // on the right; lineNum is at least 1, so there is no division by zero.
        int height = getMeasuredHeight() / lineNum;
        int width = getMeasuredWidth() / 7;
        return new Rect(day * width, height * line, (day+1) * width, height * (line+1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }
    /**
     * Field initializers run after the View constructor, so getContext() is already set here.
     */
    GestureDetector mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true claims the gesture, so the detector keeps getting the events it needs
            // to report a tap.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            for (int i = 0; i < mRectList.size(); i++) {
                // Only cells of this month accept taps, from thisMonthBeginDay up to but not
                // including thisMonthEndDay.
                if (thisMonthBeginDay <= i && i < thisMonthEndDay) {
                    if (mRectList.get(i).contains((int) e.getX(), (int) e.getY())) {
                        // Reports the date only; BaseCalendar decides the new range and sends it
                        // back through setSelectedDay.
                        daySelectedListener.onDaySelected(dayList.get(i).localDate);
                        break;
                    }
                }
            }
            return true;
        }
    });

    public void setSelectedDay(LocalDate selectedDate1,LocalDate selectedDate2){
        this.selectedDate1 = selectedDate1;
        this.selectedDate2 = selectedDate2;
        invalidate();
    }

    interface OnDaySelectedListener {
        void onDaySelected(LocalDate date1);
    }

    private OnDaySelectedListener daySelectedListener;

    //获取当前LocalData所代表的月份的所有有显示的天
    private ArrayList<Day> getCurrentMonthDays(LocalDate currentMonth) {
        ArrayList<Day> littleDays = new ArrayList<>();
        LocalDate lastMonth = currentMonth.plusMonths(-1);
        LocalDate nextMonth = currentMonth.plusMonths(+1);
        //这个月有多少天
        int currentMonthNum = currentMonth.dayOfMonth().getMaximumValue();
        //上个月有多少天
        int lastMonthNum = lastMonth.dayOfMonth().getMaximumValue();
        //这个月第一天是星期几
        int num =new LocalDate(currentMonth.getYear(), currentMonth.getMonthOfYear(), 1).getDayOfWeek();
        //这个月最后一天是星期几
        int endWeek = new LocalDate(currentMonth.getYear(), currentMonth.getMonthOfYear(), currentMonthNum).getDayOfWeek();

        //上个月(第一天是星期日时不需要补)
        if (num != 7){
            // Joda numbers Monday 1 to Sunday 7 and the grid starts on Sunday, so a month that
            // begins on weekday num needs num days before it. A month starting on Wednesday (3)
            // adds the previous month's last three days, lastMonthNum-2 through lastMonthNum.
            for (int i = 1; i <= num; i++) {
                LocalDate littleDay = new LocalDate(lastMonth.getYear(),lastMonth.getMonthOfYear(),lastMonthNum - num + i);
                Lunar lunar = LunarUtil.getLunar(littleDay.getYear(),littleDay.getMonthOfYear(),littleDay.getDayOfMonth());
                Day day = new Day(littleDay,lunar);
                littleDays.add(day);
            }
        }

        //本月
        for (int i = 1; i <= currentMonthNum ; i++) {
            LocalDate littleDay = new LocalDate(currentMonth.getYear(),currentMonth.getMonthOfYear(),i);
            Lunar lunar = LunarUtil.getLunar(littleDay.getYear(),littleDay.getMonthOfYear(),littleDay.getDayOfMonth());
            Day day = new Day(littleDay,lunar);
            littleDays.add(day);
        }

        //下个月
        for (int i = 1; i <= 6 - endWeek; i++) {
            // Fills the last row up to Saturday: a month ending on Monday (1) gets 5 days of the
            // next month, and one ending on Saturday (6) gets none. One ending on Sunday (7) also
            // gets none and leaves a partial row, which the rounded-up row count in init covers.
            LocalDate littleDay = new LocalDate(nextMonth.getYear(),nextMonth.getMonthOfYear(),i);
            Lunar lunar = LunarUtil.getLunar(littleDay.getYear(),littleDay.getMonthOfYear(),littleDay.getDayOfMonth());
            Day day = new Day(littleDay,lunar);
            littleDays.add(day);
        }

        if (num != 7){
            // Index of the month's first cell, equal to the number of leading days;
            // thisMonthEndDay is one past the last, e.g. 3 and 33 for a 30-day month that starts
            // on Wednesday.
            thisMonthBeginDay = num;
        }else {
            thisMonthBeginDay = 0;
        }

        thisMonthEndDay = currentMonthNum+thisMonthBeginDay;

        return littleDays;

    }

    /**
     * Same rounding as CalendarDialog.dp2px: 20 dp at density 1.5 gives 30.5 before truncation, so
     * 30.
     */
    public static int dp2px(Context context,float dp){
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
