/*
 * Models the replies of the patrol, maintenance and meter endpoints. data holds totals, completion
 * and overlay rates, and three per-day pPonit series for total, done and undone tasks.
 */
package com.bridarex.zhwy_chart.model.response;

import com.bridarex.zhwy_chart.model.base.BaseResponse;

import java.util.ArrayList;

public class PaxXunTaskInfoResponse extends BaseResponse {

    /**
     * msg : null
     * data : {"doneList":[{"value":2,"time":"星期五"},{"value":2,"time":"星期六"},{"value":2,"time":"星期日"},{"value":2,"time":"星期一"},{"value":2,"time":"星期二"},{"value":2,"time":"星期三"},{"value":2,"time":"星期四"}],"overlayRate":100,"total":14,"undone":0,"totalCompletionRate":100,"totalList":[{"value":2,"time":"星期五"},{"value":2,"time":"星期六"},{"value":2,"time":"星期日"},{"value":2,"time":"星期一"},{"value":2,"time":"星期二"},{"value":2,"time":"星期三"},{"value":2,"time":"星期四"}],"done":14,"undoneList":[{"value":0,"time":"星期五"},{"value":0,"time":"星期六"},{"value":0,"time":"星期日"},{"value":0,"time":"星期一"},{"value":0,"time":"星期二"},{"value":0,"time":"星期三"},{"value":0,"time":"星期四"}]}
     * code : null
     */

    public DataBean data;

    /**
     * One point in a series: a count as value and a day label as time.
     */
    public class pPonit {
        /**
         * value : 2
         * time : 星期五
         */

        public int value;

        public String time;

    }

    public class DataBean {

        /**
         * Held as a float, while overlayRate is an int. A fractional completion rate survives
         * here; the overlay rate can only be whole.
         */
        public float totalCompletionRate;

        public int undone;

        public int done;

        /**
         * In the sample, total 14 equals done 14 plus undone 0, and the seven totalList points of
         * 2 also sum to 14, giving a totalCompletionRate of 100.
         */
        public int total;

        public int overlayRate;

        public ArrayList<pPonit> doneList;

        public ArrayList<pPonit> totalList;

        public ArrayList<pPonit> undoneList;

    }
}
