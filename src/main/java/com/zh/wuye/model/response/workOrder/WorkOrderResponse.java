/*
 * Response whose data object bundles a Statistics summary, the WorkOrder list and an isManage
 * value in one payload, on top of the BaseResponseOrder fields.
 */
package com.zh.wuye.model.response.workOrder;

import com.zh.wuye.model.base.BaseResponseOrder;
import com.zh.wuye.model.entity.workOrder.Statistics;
import com.zh.wuye.model.entity.workOrder.WorkOrder;

import java.util.List;

public class WorkOrderResponse extends BaseResponseOrder {
    public MyObject data;

    public static class MyObject {
        public Statistics statistics;
        public List<WorkOrder> workOrderList;
        /**
         * Held as a String, not a boolean.
         */
        public String isManage;
    }
}
