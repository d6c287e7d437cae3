/*
 * Shared model for the taskInfo, self and spot task replies. data pairs an AllVo summary with all,
 * done and undone ChartPoint series.
 */
package com.bridarex.zhwy_chart.model.response;

import com.bridarex.zhwy_chart.model.base.BaseResponse;
import com.bridarex.zhwy_chart.widget.ChartPoint;

import java.util.ArrayList;

public class TaskInfoResponse extends BaseResponse {

    /**
     * message : null
     * data : {"allData":[{"x":"3月2","y":4},{"x":"3月3","y":4},{"x":"3月4","y":4},{"x":"3月1","y":4}],"allVo":{"undone":0,"dateTime":1489739722977,"allNum":32,"done":32,"coverageRate":100},"unDoneData":[{"x":"3月2","y":0},{"x":"3月3","y":0},{"x":"3月4","y":0},{"x":"3月1","y":0}],"doneData":[{"x":"3月2","y":4},{"x":"3月3","y":4},{"x":"3月4","y":4},{"x":"3月1","y":4}]}
     * code : null
     */

    public DataBean data;


    /**
     * Each series holds one point per period. In the sample there are four points, labelled out of
     * order.
     */
    public class DataBean {
        /**
         * allData : [{"x":"3月2","y":4},{"x":"3月3","y":4},{"x":"3月4","y":4},{"x":"3月1","y":4}]
         * allVo : {"undone":0,"dateTime":1489739722977,"allNum":32,"done":32,"coverageRate":100}
         * unDoneData : [{"x":"3月2","y":0},{"x":"3月3","y":0},{"x":"3月4","y":0},{"x":"3月1","y":0}]
         * doneData : [{"x":"3月2","y":4},{"x":"3月3","y":4},{"x":"3月4","y":4},{"x":"3月1","y":4}]
         */

        public AllVo allVo;

        public ArrayList<ChartPoint> allData;
        public ArrayList<ChartPoint> unDoneData;
        public ArrayList<ChartPoint> doneData;

    }

    /**
     * A summary of counts, a long dateTime and a coverage rate.
     */
    public class AllVo{
        public int undone;
        public long dateTime;
        public int allNum;
        public int done;
        /**
         * In the sample, done 32 out of allNum 32 comes with a coverageRate of 100.
         */
        public int coverageRate;
    }
}
