/*
 * Models the work-order level reply. It has urgent, common and crisis totals, each with its own
 * series of ChartPoint entries.
 */
package com.bridarex.zhwy_chart.model.response;

import com.bridarex.zhwy_chart.model.base.BaseResponse;
import com.bridarex.zhwy_chart.widget.ChartPoint;

import java.util.ArrayList;

public class OrderLevelResponse extends BaseResponse {

    /**
     * message : null
     * data : {"urgentOrder":null,"commonlyOrder":null,"urgentOrderList":[{"x":"6月1","y":1024},{"x":"6月1","y":100},{"x":"6月1","y":10},{"x":"6月1","y":101},{"x":"6月1","y":11}],"crisisOrderList":[{"x":"6月1","y":1},{"x":"6月1","y":1},{"x":"6月1","y":1},{"x":"6月1","y":1},{"x":"6月1","y":1}],"crisisOrder":null,"commonlyOrderList":[{"x":"6月1","y":1},{"x":"6月1","y":1},{"x":"6月1","y":1},{"x":"6月1","y":1},{"x":"6月1","y":1}]}
     * code : null
     */

    public DataBean data;

    /**
     * 工单等级分布情况
     **/
    public class DataBean {


        /**
         * The totals are Strings, and they are null in the sample. A reader must handle null and
         * parse the text before using it as a number.
         */
        public String urgentOrder;

        public String commonlyOrder;

        public String crisisOrder;

        /**
         * In the sample, each series has five points whose x is a text label and whose y is a
         * count.
         */
        public ArrayList<ChartPoint> urgentOrderList;

        public ArrayList<ChartPoint> crisisOrderList;

        public ArrayList<ChartPoint> commonlyOrderList;
    }



}
