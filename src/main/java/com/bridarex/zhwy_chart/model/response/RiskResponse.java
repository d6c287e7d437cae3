/*
 * Models the risk-control reply: all/done/undone counts and a dateTime.
 */
package com.bridarex.zhwy_chart.model.response;

import com.bridarex.zhwy_chart.model.base.BaseResponse;

public class RiskResponse extends BaseResponse {

    /**
     * msg : null
     * data : {"allNum":1024,"undone":0,"dateTime":1489739722717,"done":1024}
     * code : null
     */

    public CommonData data;

    /**
     * In the sample, allNum 1024 equals done 1024 plus undone 0.
     */
    public class CommonData{
        /**
         * allNum : 1024
         * undone : 0
         * dateTime : 1489739722717
         * done : 1024
         */

        public int allNum;

        public int undone;

        /**
         * A long, because values like 1489739722717 exceed the int range.
         */
        public long dateTime;

        public int done;

    }
}
