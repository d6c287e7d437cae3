package com.bridarex.zhwy_chart.widget.calendar.bean;

/**
 * 农历日期：日历格子里显示的农历文字
 */
public class Lunar {

    /** 初一…三十；每月初一显示月名(正月…腊月，闰月前加“闰”) */
    public String lunarDayStr;
}
