/*
 * Response listing SupervisorTaskX items, with curPage and pageCount placed directly on the
 * response rather than nested.
 */
package com.zh.wuye.model.response.supervisorX;

import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.entity.supervisorX.SupervisorTaskX;

import java.util.ArrayList;

public class QueryMoblePlanTaskListResponse extends BaseResponse_ {
    public ArrayList<SupervisorTaskX> data;
    public int curPage;
    public int pageCount;
}
