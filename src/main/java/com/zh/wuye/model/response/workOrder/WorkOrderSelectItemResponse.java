/*
 * Response whose data object carries the ProjectInfo list under projectList, beside the fields
 * inherited from BaseResponseOrder.
 */
package com.zh.wuye.model.response.workOrder;

import com.zh.wuye.model.base.BaseResponseOrder;
import com.zh.wuye.model.entity.workOrder.ProjectInfo;

import java.util.List;

public class WorkOrderSelectItemResponse extends BaseResponseOrder {
    public MyObject data;
    public static class MyObject {
        public List<ProjectInfo> projectList;
    }
}
