package com.bridarex.zhwy_chart.model.entity;

/*
 * item entity
 * */

public class Point {


    /**
     * x : 74
     * y : 1037
     */

    public int x;
    /**
     * Both coordinates are whole numbers, as in the sample (74, 1037).
     */
    public int y;
}
