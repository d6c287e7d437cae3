/*
 * Models the alarm-equipment reply. Its data holds alarm totals, a processed percentage, and a
 * list of per-period CommonPoint entries.
 */
package com.bridarex.zhwy_chart.model.response;

import com.bridarex.zhwy_chart.model.base.BaseResponse;

import java.util.ArrayList;

public class AlarmEquipmentResponse extends BaseResponse {

    /**
     * message : null
     * data : {"processed":1,"list":[{"alarmNum":1024,"time":"2017-03","treatmentRate":1024,"processdNum":1024},{"alarmNum":1024,"time":"2017-03","treatmentRate":512,"processdNum":1024},{"alarmNum":102564,"time":"2017-03","treatmentRate":1024,"processdNum":1024},{"alarmNum":512,"time":"2017-03","treatmentRate":1024,"processdNum":1024},{"alarmNum":1024,"time":"2017-03","treatmentRate":6666,"processdNum":1024}],"totleAlarm":5,"unProcessed":4,"processedPercent":null}
     * code : null
     */

    public DataBean data;

    public class DataBean {

        /**
         * In the sample, totleAlarm 5 equals processed 1 plus unProcessed 4, and the list holds
         * five points.
         */
        public int totleAlarm;

        public int unProcessed;

        public int processed;

        /**
         * Kept as a String, so a null in the reply stays null rather than becoming a number.
         */
        public String processedPercent;

        public ArrayList<CommonPoint> list;

    }

    public class  CommonPoint{
        /**
         * alarmNum : 1024
         * time : 2017-03
         * treatmentRate : 1024
         * processdNum : 1024
         */

        public int alarmNum;

        public String time;

        public String treatmentRate;

        public int processdNum;

    }
}
