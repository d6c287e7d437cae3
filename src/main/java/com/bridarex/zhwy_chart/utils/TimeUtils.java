package com.bridarex.zhwy_chart.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 图表用的时间工具：日期文字和本周、本月的起止时间(毫秒)
 */

public class TimeUtils {

    /** yyyy-MM-dd */
    public static String gety_m_d_String(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    /** HH:mm, the hour labels of a one-day line chart. */
    public static String geth_m_String(Long time) {
        return new SimpleDateFormat("HH:mm").format(new Date(time));
    }

    /** MM-dd, the day labels of a line chart over several days. */
    public static String getM_D_String(Long time) {
        return new SimpleDateFormat("MM-dd").format(new Date(time));
    }

    private static Calendar todayStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /** Monday 00:00 of this week. */
    public static long getWeekBeginTime() {
        Calendar calendar = todayStart();
        int daysFromMonday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -daysFromMonday);
        return calendar.getTimeInMillis();
    }

    /** The last millisecond of this week's Sunday. */
    public static long getWeekEndTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getWeekBeginTime());
        calendar.add(Calendar.DAY_OF_MONTH, 7);
        return calendar.getTimeInMillis() - 1;
    }

    /** The first day of this month, 00:00. */
    public static long getBeginDayOfMonth() {
        Calendar calendar = todayStart();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    /** The last millisecond of this month. */
    public static long getEndDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getBeginDayOfMonth());
        calendar.add(Calendar.MONTH, 1);
        return calendar.getTimeInMillis() - 1;
    }
}
