/*
 * Response whose data nests a page of SupervisorProblem items together with total, curPage and
 * pageCount.
 */
package com.zh.wuye.model.response.supervisorX;

import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.entity.supervisorX.SupervisorProblem;

import java.util.ArrayList;

public class GetSupervisorProblemListResponse extends BaseResponse_ {
    public DataBean data;

    public class DataBean {
        /**
         * The total field sits beside the page fields, which the DataBean in
         * GetAllUserPageResponse lacks.
         */
        public int total;
        public int curPage;
        public int pageCount;
        public ArrayList<SupervisorProblem> data;
    }
}
