/*
 * Response whose data object lists WorkOrderProgress entries under orderProgresses.
 */
package com.zh.wuye.model.response.workOrder;

import com.zh.wuye.model.base.BaseResponseOrder;
import com.zh.wuye.model.entity.workOrder.WorkOrderProgress;

import java.util.List;

public class WorkOrderProgressResponse extends BaseResponseOrder {
    public MyObject data;

    /**
     * Declared without static, so each MyObject instance belongs to an enclosing
     * WorkOrderProgressResponse.
     */
    public class MyObject {
        public List<WorkOrderProgress> orderProgresses;
    }
}
