/*
 * Models the repair satisfaction reply. It has series and totals for evaluated orders, unevaluated
 * orders and ended orders.
 */
package com.bridarex.zhwy_chart.model.response;

import com.bridarex.zhwy_chart.model.base.BaseResponse;
import com.bridarex.zhwy_chart.widget.ChartPoint;

import java.util.ArrayList;

public class RepairSurveyResponse extends BaseResponse {

    /**
     * message : null
     * data : {"orderList":[{"x":"6月1","y":102},{"x":"6月1","y":102},{"x":"6月1","y":102},{"x":"6月1","y":102},{"x":"6月1","y":102},{"x":"6月1","y":102},{"x":"6月1","y":102}],"endOrderTotal":5100,"notOrderList":[{"x":"6月1","y":102},{"x":"6月1","y":102},{"x":"6月1","y":102},{"x":"6月1","y":102},{"x":"6月1","y":102},{"x":"6月1","y":102},{"x":"6月1","y":102}],"orderTotal":714,"notOrderTotal":714,"endOrderList":[{"x":"6月1","y":102},{"x":"6月1","y":102},{"x":"6月1","y":102},{"x":"6月1","y":102},{"x":"6月1","y":102},{"x":"6月1","y":102},{"x":"6月1","y":102}]}
     * code : null
     */

    public DataBean data;

    public class DataBean {
        /**
         * 已评价
         */
        public ArrayList<ChartPoint> orderList;

        /**
         * The total of ended orders; the sample gives 5100.
         */
        public int endOrderTotal;
        /**
         * 未评价
         */
        public ArrayList<ChartPoint> notOrderList;

        /**
         * In the sample, orderTotal 714 equals the seven orderList points of 102 each.
         * notOrderTotal has the same value.
         */
        public int orderTotal;

        public int notOrderTotal;
        /**
         * 已结束工单
         */
        public ArrayList<ChartPoint> endOrderList;
    }


}
