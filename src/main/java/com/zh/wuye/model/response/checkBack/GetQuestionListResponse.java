/*
 * One page of QuestionRecord items, in the same shape as the other paged responses here.
 * response.data is a DataBean whose counters describe the whole result, and whose own data list
 * holds only the current page.
 */
package com.zh.wuye.model.response.checkBack;

import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.entity.checkBack.QuestionRecord;

import java.util.ArrayList;

public class GetQuestionListResponse extends BaseResponse_ {


    /**
     * data : {"pageSize":10,"curPage":1,"total":5,"pageCount":1,"offset":0,"data":[{"title":"xxx","type":"xxx","addr":"xxx","level":"一级","count":1},{"title":"xxx","type":"xxx","addr":"xxx","level":"一级","count":1},{"title":"xxx","type":"xxx","addr":"xxx","level":"一级","count":1},{"title":"xxx","type":"xxx","addr":"xxx","level":"一级","count":1},{"title":"xxx","type":"xxx","addr":"xxx","level":"一级","count":1}]}
     */



    public DataBean data;

    /**
     * This is a non-static inner class, so constructing it directly needs an enclosing
     * GetQuestionListResponse. The paging fields are Integer, so a missing one reads as null.
     */
    public class DataBean {
        /**
         * pageSize : 10
         * curPage : 1
         * total : 5
         * pageCount : 1
         * offset : 0
         * data : [{"title":"xxx","type":"xxx","addr":"xxx","level":"一级","count":1},{"title":"xxx","type":"xxx","addr":"xxx","level":"一级","count":1},{"title":"xxx","type":"xxx","addr":"xxx","level":"一级","count":1},{"title":"xxx","type":"xxx","addr":"xxx","level":"一级","count":1},{"title":"xxx","type":"xxx","addr":"xxx","level":"一级","count":1}]
         */

        public Integer pageSize;
        public Integer curPage;
        public Integer total;
        public Integer pageCount;
        public Integer offset;
        /**
         * In the sample, total 5 fits within pageSize 10, which gives pageCount 1 and all five
         * records on curPage 1.
         */
        public ArrayList<QuestionRecord> data;

    }
}
