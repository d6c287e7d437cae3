/*
 * Models the work-order type reply: public and customer order totals, each with a matching
 * ChartPoint series.
 */
package com.bridarex.zhwy_chart.model.response;

import com.bridarex.zhwy_chart.model.base.BaseResponse;
import com.bridarex.zhwy_chart.widget.ChartPoint;

import java.util.ArrayList;

public class OrderTypeResponse extends BaseResponse {

    /**
     * message : null
     * data : {"costomerOrderList":[{"x":"6月1","y":101},{"x":"6月1","y":102},{"x":"6月1","y":102},{"x":"6月1","y":124},{"x":"6月1","y":124},{"x":"6月1","y":123},{"x":"6月1","y":123},{"x":"6月1","y":1244},{"x":"6月1","y":1241},{"x":"6月1","y":124},{"x":"6月1","y":112},{"x":"6月1","y":1}],"publicOrderList":[{"x":"6月1","y":1},{"x":"6月1","y":1},{"x":"6月1","y":1},{"x":"6月1","y":1},{"x":"6月1","y":1},{"x":"6月1","y":1},{"x":"6月1","y":1},{"x":"6月1","y":1},{"x":"6月1","y":1},{"x":"6月1","y":1},{"x":"6月1","y":1},{"x":"6月1","y":1}],"costomerOrder":102,"publicOrder":12}
     * code : null
     */

    public DataBean data;


    /**
     * 工单类型
     **/
    public class DataBean {

        /**
         * In the sample, publicOrder 12 equals the sum of the twelve publicOrderList points, each
         * worth 1.
         */
        public int publicOrder;

        public int costomerOrder;

        /**
         * These series feed the charts, while the int fields above carry the totals.
         */
        public ArrayList<ChartPoint> publicOrderList;

        public ArrayList<ChartPoint> costomerOrderList;


    }
}
