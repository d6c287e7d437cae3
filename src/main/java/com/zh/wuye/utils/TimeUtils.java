package com.zh.wuye.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Time formatting and day/week/month bounds, in the device's time zone. Lower-case names give
 * "-" separated dates (gety_m_d_h_m_String: "2019-11-18 09:05"), upper-case names the Chinese
 * form (getY_M_D_H_M_String: "2019年11月18日 09:05").
 */
public class TimeUtils {

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    /** "yyyy-MM-dd HH:mm" */
    public static String gety_m_d_h_m_String(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    /** "yyyy-MM-dd HH:mm:ss" */
    public static String gety_m_d_h_m_s_String(long time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    /** "yyyy-MM-dd" */
    public static String gety_M_d_String(long time) {
        return format("yyyy-MM-dd", time);
    }

    /** "yyyy年MM月dd日 HH:mm", the form getTime and getTimeTwo read back. */
    public static String getY_M_D_H_M_String(long time) {
        return format("yyyy年MM月dd日 HH:mm", time);
    }

    /** "yyyy年MM月dd日" */
    public static String getY_M_D_String(long time) {
        return format("yyyy年MM月dd日", time);
    }

    /** "MM月dd日 HH:mm" */
    public static String getM_D_H_M_String(long time) {
        return format("MM月dd日 HH:mm", time);
    }

    /** "MM月dd日" */
    public static String getM_D_String(long time) {
        return format("MM月dd日", time);
    }

    /** "MM月dd日" */
    public static String getM_DString(long time) {
        return format("MM月dd日", time);
    }

    /** "HH:mm" */
    public static String getH_M_String(long time) {
        return format("HH:mm", time);
    }

    /** "yyyy年MM月" */
    public static String getYandMString(long time) {
        return format("yyyy年MM月", time);
    }

    /** A duration in milliseconds as "mm:ss". */
    public static String getm_sString(long time) {
        long seconds = time / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Milliseconds of text in the form "yyyy年MM月dd日 HH:mm"; 0 when it does not parse.
     */
    public static long getTime(String text) {
        try {
            return new SimpleDateFormat("yyyy年MM月dd日 HH:mm").parse(text).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The time sent to the server for text in the form "yyyy年MM月dd日 HH:mm": milliseconds, the
     * unit the server keeps times in (as declareTime); 0 when it does not parse.
     */
    public static long getTimeTwo(String text) {
        return getTime(text);
    }

    /**
     * The last millisecond of the day that holds time.
     */
    public static long getTonight(long time) {
        Calendar calendar = dayStart(time);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis() - 1;
    }

    public static long getTodayBeginTime() {
        return dayStart(System.currentTimeMillis()).getTimeInMillis();
    }

    public static long getTodayEndTime() {
        return getTonight(System.currentTimeMillis());
    }

    /** Monday 00:00 of this week: the week and month bounds are the charts' (one calendar for both). */
    public static long getWeekBeginTime() {
        return com.bridarex.zhwy_chart.utils.TimeUtils.getWeekBeginTime();
    }

    /** The last millisecond of this week's Sunday. */
    public static long getWeekEndTime() {
        return com.bridarex.zhwy_chart.utils.TimeUtils.getWeekEndTime();
    }

    /** The first day of this month, 00:00. */
    public static long getBeginDayOfMonth() {
        return com.bridarex.zhwy_chart.utils.TimeUtils.getBeginDayOfMonth();
    }

    /** The last millisecond of this month. */
    public static long getEndDayOfMonth() {
        return com.bridarex.zhwy_chart.utils.TimeUtils.getEndDayOfMonth();
    }

    /**
     * True while now lies between start and end, both "yyyy-MM-dd HH:mm:ss", or "yyyy-MM-dd"
     * (a date alone covers that whole day). False when either does not parse.
     */
    public static boolean inDate(String start, String end) {
        long begin = parseDateTime(start, false);
        long finish = parseDateTime(end, true);
        long now = System.currentTimeMillis();
        return begin >= 0 && finish >= 0 && begin <= now && now <= finish;
    }

    private static long parseDateTime(String text, boolean endOfDay) {
        if (text == null) {
            return -1;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (ParseException e) {
            try {
                long day = new SimpleDateFormat("yyyy-MM-dd").parse(text).getTime();
                return endOfDay ? getTonight(day) : day;
            } catch (ParseException e1) {
                return -1;
            }
        }
    }

    private static Calendar dayStart(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
