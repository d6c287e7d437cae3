/*
 * Paged response for random-check problems, with the paging counters and the current page's
 * problems nested under data.data.
 */
package com.zh.wuye.model.response.randomCheck;

import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.entity.randomCheck.RandomCheckProblem;

import java.util.ArrayList;

/**
 * 获取问题列表返回实体类
 *
 */
public class GetProblemListResponse extends BaseResponse_ {

    public DataBean data;

    public class DataBean {
        /**
         * The paging values are boxed Integers, so each can be null when absent rather than
         * defaulting to zero.
         */
        public Integer total;
        public Integer pageCount;
        public Integer offset;
        public Integer pageSize;
        public Integer curPage;
        public ArrayList<RandomCheckProblem> data;
    }
}
