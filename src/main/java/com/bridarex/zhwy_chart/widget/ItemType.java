/*
 * Holds one chart entry: a label with either a single integer value for the bar chart or a list of
 * points for the line chart, plus a colour. Fields are package-private and read directly by both
 * charts.
 */
package com.bridarex.zhwy_chart.widget;

import java.util.ArrayList;

/**
 * 单个item类型 柱状图跟数字用 用于线状图
 */

public class ItemType {
    String text;
    int num;
    int color;
    ArrayList<ChartPoint> chartPoints;


    public ItemType(String text, int num) {
        this.text = text;
        this.num = num;
    }


    public ItemType(String text, int num, int color) {
        this.text = text;
        this.num = num;
        this.color = color;
    }

    public ItemType(String text, ArrayList<ChartPoint>  chartPoints, int color) {
        this.text = text;
        this.chartPoints = chartPoints;
        this.color = color;
    }

    public String getText() {
        return text;
    }

    public int getNum() {
        return num;
    }
}
