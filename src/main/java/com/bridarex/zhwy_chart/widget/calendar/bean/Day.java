/*
 * Pairs one calendar cell's Joda-Time date with its lunar date, both given to the constructor.
 */
package com.bridarex.zhwy_chart.widget.calendar.bean;

import org.joda.time.LocalDate;

/**
 * 日历上的一天：公历日期和它的农历
 */
public class Day {

    public LocalDate localDate;

    public Lunar lunar;

    public Day(LocalDate localDate, Lunar lunar) {
        this.localDate = localDate;
        this.lunar = lunar;
    }
}
