/*
 * A plain data holder for one line-chart point, filled by direct field access.
 */
package com.bridarex.zhwy_chart.widget;

/**
 * 折线图上的一个点：x 为毫秒时间串（按时、按日的图），xStr 为直接显示的横轴文字，y 为数值
 */

public class ChartPoint {
    public String x;
    public String xStr;
    public int y;

    public ChartPoint() {
    }

    /**
     * Sets x and xStr to the same label.
     */
    public ChartPoint(String xStr, int y) {
        this.x = xStr;
        this.xStr = xStr;
        this.y = y;
    }
}
