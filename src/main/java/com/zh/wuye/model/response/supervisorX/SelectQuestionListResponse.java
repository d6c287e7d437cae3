/*
 * Response whose data wraps a page of DataBean rows, each a flat record defined here rather than
 * an entity class.
 */
package com.zh.wuye.model.response.supervisorX;

import com.zh.wuye.model.base.BaseResponse_;

import java.util.ArrayList;

public class SelectQuestionListResponse extends BaseResponse_ {

    public Data data;

    public class Data {
        public int curPage;
        public int pageCount;
        public ArrayList<DataBean> data;
    }

    /**
     * Most fields are Strings, including counts and times; only curPage is numeric, and it is a
     * nullable Integer.
     */
    public class DataBean {
        public String projectId;
        public String projectName;
        public String userId;
        public String finishCnt;
        public Integer curPage;
        public String pageSize;
        public String planId;
        public String planProblemCnt;
        public String reformEndTime;
        public String reformBeginTime;
        public String deadline;
    }
}
