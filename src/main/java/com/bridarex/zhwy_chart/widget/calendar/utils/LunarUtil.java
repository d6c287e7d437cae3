/*
 * Converts a solar date to the lunar text of a calendar cell. getLunar finds the lunar month and
 * day through ICU's ChineseCalendar, and dayName spells out every day other than the first.
 */
package com.bridarex.zhwy_chart.widget.calendar.utils;

import android.icu.util.ChineseCalendar;

import com.bridarex.zhwy_chart.widget.calendar.bean.Lunar;

import java.util.Calendar;

/**
 * 公历转农历(用平台的 ICU 农历日历计算)
 */
public class LunarUtil {

    private static final String[] MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /**
     * The lunar date of a solar one (month 1..12).
     */
    public static Lunar getLunar(int year, int month, int day) {
        Calendar solar = Calendar.getInstance();
        solar.clear();
        // clear() zeroes the other fields, and the time is set to noon, so the instant falls well
        // inside the given day.
        solar.set(year, month - 1, day, 12, 0, 0);
        ChineseCalendar chinese = new ChineseCalendar();
        chinese.setTimeInMillis(solar.getTimeInMillis());
        // ICU's MONTH is 0-based, so it indexes MONTHS directly. A leap month has the same MONTH
        // value as the month it follows, and only IS_LEAP_MONTH tells them apart.
        int lunarMonth = chinese.get(ChineseCalendar.MONTH);
        int lunarDay = chinese.get(ChineseCalendar.DAY_OF_MONTH);
        Lunar lunar = new Lunar();
        if (lunarDay == 1) {
            lunar.lunarDayStr = (chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "") + MONTHS[lunarMonth];
        } else {
            lunar.lunarDayStr = dayName(lunarDay);
        }
        return lunar;
    }

    private static String dayName(int day) {
        if (day <= 10) {
            return "初" + DIGITS[day - 1];
        }
        // For example, day 15 gives 十 plus DIGITS[4], which is 十五, and day 23 gives 廿 plus
        // DIGITS[2], which is 廿三.
        if (day < 20) {
            return "十" + DIGITS[day - 11];
        }
        if (day == 20) {
            return "二十";
        }
        if (day < 30) {
            return "廿" + DIGITS[day - 21];
        }
        return "三十";
    }
}
