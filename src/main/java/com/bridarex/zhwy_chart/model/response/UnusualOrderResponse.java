/*
 * Models the abnormal-order reply: separate counts for door timeouts, negative comments and order
 * timeouts.
 */
package com.bridarex.zhwy_chart.model.response;

import com.bridarex.zhwy_chart.model.base.BaseResponse;

public class UnusualOrderResponse extends BaseResponse {

    /**
     * message : null
     * data : {"doorTimeoutNumber":200,"negativeCommentNumber":100,"orderTimeoutNumber":300}
     * code : null
     */

    public DataBean data;

    /**
     * The three counts are independent; no total field ties them together.
     */
    public class DataBean {
        /**
         * doorTimeoutNumber : 200
         * negativeCommentNumber : 100
         * orderTimeoutNumber : 300
         */

        public int doorTimeoutNumber;

        public int negativeCommentNumber;

        public int orderTimeoutNumber;

    }
}
