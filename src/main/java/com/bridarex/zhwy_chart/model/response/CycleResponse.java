/*
 * Models the cycle supplier reply as three review-state counts: notReview, pendingReview and
 * reviewed.
 */
package com.bridarex.zhwy_chart.model.response;

import com.bridarex.zhwy_chart.model.base.BaseResponse;

public class CycleResponse extends BaseResponse {


    /**
     * msg : null
     * data : {"notReview":102,"pendingReview":0,"reviewed":0}
     * code : null
     */

    public CycleData data;

    public class CycleData {
        /**
         * notReview : 102
         * pendingReview : 0
         * reviewed : 0
         */
        public int notReview;
        public int pendingReview;
        public int reviewed;

    }
}
