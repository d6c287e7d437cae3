/*
 * Models the in/out supplier reply: all/done/undone counts, a dateTime, and a coverage rate.
 */
package com.bridarex.zhwy_chart.model.response;

import com.bridarex.zhwy_chart.model.base.BaseResponse;

public class InOutResponse extends BaseResponse {

    /**
     * msg : null
     * data : {"allNum":102,"undone":102,"dateTime":102,"done":0,"coverageRate":0}
     * code : null
     */

    public CommonData data;

    public class CommonData {
        /**
         * allNum : 102
         * undone : 102
         * dateTime : 102
         * done : 0
         * coverageRate : 0
         */

        public int allNum;

        public int undone;

        /**
         * A long, like the other dateTime fields; the sample value here is only 102.
         */
        public long dateTime;

        public int done;

        /**
         * An int, so any fractional rate in the reply cannot be held here.
         */
        public int coverageRate;

    }
}
