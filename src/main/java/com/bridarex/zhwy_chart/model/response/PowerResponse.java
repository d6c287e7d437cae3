/*
 * Shared model for the electric, water and gas energy replies: a total plus a list of per-period
 * points.
 */
package com.bridarex.zhwy_chart.model.response;

import com.bridarex.zhwy_chart.model.base.BaseResponse;

import java.util.ArrayList;

public class PowerResponse extends BaseResponse {

    /**
     * message : null
     * data : {"list":[{"alarmNum":1024,"time":"2017-03"},{"alarmNum":1024,"time":"2017-03"},{"alarmNum":1024,"time":"2017-03"},{"alarmNum":1024,"time":"2017-03"},{"alarmNum":1024,"time":"2017-03"},{"alarmNum":1024,"time":"2017-03"},{"alarmNum":1024,"time":"2017-03"}],"totalNum":7168}
     * code : null
     */

    public DataBean data;

    public class DataBean {
        /**
         * In the sample, totalNum 7168 equals seven list points of 1024 each. The point field is
         * named alarmNum even though it holds energy figures.
         */
        public int totalNum;

        public ArrayList<commonPoint> list;
    }

    public class commonPoint{
        /**
         * alarmNum : 1024
         * time : 2017-03
         */

        public int alarmNum;

        public String time;
    }
}
