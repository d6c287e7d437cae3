/*
 * Response whose data object holds one WorkOrderDetail under workOrderDetail, on top of the
 * BaseResponseOrder fields.
 */
package com.zh.wuye.model.response.workOrder;

import com.zh.wuye.model.base.BaseResponseOrder;
import com.zh.wuye.model.entity.workOrder.WorkOrderDetail;

public class WorkOrderDetailResponse extends BaseResponseOrder {
    public MyObject data;

    public static class MyObject {
        public WorkOrderDetail workOrderDetail;

    }
}
