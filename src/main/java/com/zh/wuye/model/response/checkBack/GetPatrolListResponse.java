/*
 * One page of PatrolRecord items, in the same two-level shape as the order list: response.data is
 * a DataBean, which holds the paging counters and the page's records in its own nested data list.
 */
package com.zh.wuye.model.response.checkBack;

import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.entity.checkBack.PatrolRecord;

import java.util.ArrayList;

public class GetPatrolListResponse extends BaseResponse_ {

    public DataBean data;

    /**
     * This is a non-static inner class, so direct construction needs an enclosing
     * GetPatrolListResponse. All counters are boxed Integers, so an unset counter is null and
     * throws if it is unboxed.
     */
    public class DataBean {
        /**
         * pageSize : xxx
         * curPage : xxx
         * total : xxx
         * pageCount : xxx
         * offset : xxx
         * data : [{"scanId":"Sxxx","inspectors":"xxx","scanTime":"2017-01-01 10:00:00","scanAddr":"Gd","itemEvaluation":"十分","measures":"措施"},{"scanId":"Sxxx","inspectors":"xxx","scanTime":"2017-01-01 10:00:00","scanAddr":"Gd","itemEvaluation":"十分","measures":"措施"},{"scanId":"Sxxx","inspectors":"xxx","scanTime":"2017-01-01 10:00:00","scanAddr":"Gd","itemEvaluation":"十分","measures":"措施"},{"scanId":"Sxxx","inspectors":"xxx","scanTime":"2017-01-01 10:00:00","scanAddr":"Gd","itemEvaluation":"十分","measures":"措施"}]
         */

        public Integer pageSize;
        public Integer curPage;
        public Integer total;
        public Integer pageCount;
        public Integer offset;
        public ArrayList<PatrolRecord> data;

    }
}
