/*
 * Models one page of check records. The response holds a single DataBean in data, and that
 * DataBean carries the paging counters and, in its own data field, the CheckRecord items of the
 * page. Because of this, the name data appears at two levels: response.data.data is the record
 * list, while response.data holds the counters. In the sample, total 3 with pageSize 20 comes with
 * pageCount 1, offset 0 and all three records on curPage 1.
 */
package com.zh.wuye.model.response.checkBack;

import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.entity.checkBack.CheckRecord;

import java.util.ArrayList;

public class GetOrderListResponse extends BaseResponse_ {


    /**
     * data : {"total":3,"curPage":1,"pageSize":20,"pageCount":1,"offset":0,"param":null,"data":[{"level":1,"landlord":null,"createTime":"2018-08-13 19:22:46","customerId":"123","floor":"2","rectificationTime":null,"pid":125,"itemEvaluation":null,"proId":10,"stoveType":"xxx","measures":null,"questionImg":"http://localhost:8082/etjc/","landlord_tel":null,"rectificationImg":null,"scanId":"123S","rows":null,"order":null,"id":126,"scanTime":"2018-07-22 15:33:39","unity":"1","locationInfo":"HY_XET_LAB","questionLevel":"2","inspectors":"技术员","unitId":1},{"level":1,"landlord":null,"createTime":"2018-08-13 13:27:39","customerId":null,"floor":"2","rectificationTime":null,"pid":123,"itemEvaluation":null,"proId":10,"stoveType":"mbbbbbbbbbbb","measures":null,"questionImg":"http://localhost:8082/etjc/","landlord_tel":null,"rectificationImg":null,"scanId":"1234S","rows":null,"order":null,"id":124,"scanTime":"2018-08-11 18:31:58","unity":"1","locationInfo":"HY_XET_LAB","questionLevel":"3","inspectors":"技术员","unitId":1},{"level":1,"landlord":null,"createTime":"2018-07-22 15:22:10","customerId":null,"floor":"2","rectificationTime":null,"pid":121,"itemEvaluation":null,"proId":10,"stoveType":"mb","measures":null,"questionImg":"uploadfiles/security/answer/1/1529567783917_872574258193842329.jpg;uploadfiles/security/answer/1/1529567790130_7146808064677220733.jpg;uploadfiles/security/answer/1/1529567802048_4328677036561721545.jpg","landlord_tel":null,"rectificationImg":null,"scanId":"1234S","rows":null,"order":null,"id":122,"scanTime":"2018-08-11 18:31:58","unity":"1","locationInfo":"HY_XET_LAB","questionLevel":"3","inspectors":null,"unitId":1}]}
     */

    public DataBean data;

    /**
     * DataBean is a non-static inner class, so creating one with new needs an enclosing
     * GetOrderListResponse instance. Its counters are boxed Integers, so a counter that was never
     * set is null, and unboxing it into an int throws NullPointerException.
     */
    public class DataBean {

        /**
         * total : 3
         * curPage : 1
         * pageSize : 20
         * pageCount : 1
         * offset : 0
         * param : null
         * data : [{"level":1,"landlord":null,"createTime":"2018-08-13 19:22:46","customerId":"123","floor":"2","rectificationTime":null,"pid":125,"itemEvaluation":null,"proId":10,"stoveType":"xxx","measures":null,"questionImg":"http://localhost:8082/etjc/","landlord_tel":null,"rectificationImg":null,"scanId":"123S","rows":null,"order":null,"id":126,"scanTime":"2018-07-22 15:33:39","unity":"1","locationInfo":"HY_XET_LAB","questionLevel":"2","inspectors":"技术员","unitId":1},{"level":1,"landlord":null,"createTime":"2018-08-13 13:27:39","customerId":null,"floor":"2","rectificationTime":null,"pid":123,"itemEvaluation":null,"proId":10,"stoveType":"mbbbbbbbbbbb","measures":null,"questionImg":"http://localhost:8082/etjc/","landlord_tel":null,"rectificationImg":null,"scanId":"1234S","rows":null,"order":null,"id":124,"scanTime":"2018-08-11 18:31:58","unity":"1","locationInfo":"HY_XET_LAB","questionLevel":"3","inspectors":"技术员","unitId":1},{"level":1,"landlord":null,"createTime":"2018-07-22 15:22:10","customerId":null,"floor":"2","rectificationTime":null,"pid":121,"itemEvaluation":null,"proId":10,"stoveType":"mb","measures":null,"questionImg":"uploadfiles/security/answer/1/1529567783917_872574258193842329.jpg;uploadfiles/security/answer/1/1529567790130_7146808064677220733.jpg;uploadfiles/security/answer/1/1529567802048_4328677036561721545.jpg","landlord_tel":null,"rectificationImg":null,"scanId":"1234S","rows":null,"order":null,"id":122,"scanTime":"2018-08-11 18:31:58","unity":"1","locationInfo":"HY_XET_LAB","questionLevel":"3","inspectors":null,"unitId":1}]
         */

        public Integer total;
        /**
         * curPage is 1 in the sample, and offset 0 goes with it.
         */
        public Integer curPage;
        public Integer pageSize;
        public Integer pageCount;
        public Integer offset;
        /**
         * param is typed Integer and is null in the sample.
         */
        public Integer param;
        /**
         * Holds only the records of the current page. In the sample, one record's questionImg
         * joins three image paths with semicolons, so that field can hold several paths in one
         * string.
         */
        public ArrayList<CheckRecord> data;

    }
}
