/*
 * Response whose data holds a page of WeekCheckTask items plus offset, curPage, pageSize,
 * pageCount and total.
 */
package com.zh.wuye.model.response.weekcheck;

import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.entity.weekcheck.WeekCheckTask;

import java.util.ArrayList;

public class GetTaskResponse extends BaseResponse_ {
    public DataBean data;

    public class DataBean {

        /**
         * Every paging field is a boxed Integer, so any of them may be null.
         */
        public Integer offset;
        public Integer curPage;
        public Integer pageSize;
        public Integer pageCount;
        public Integer total;
        public ArrayList<WeekCheckTask> data;
    }
}
