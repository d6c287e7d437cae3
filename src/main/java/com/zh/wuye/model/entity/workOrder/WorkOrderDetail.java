package com.zh.wuye.model.entity.workOrder;

/**
 * The status here lives in workOrderState, not workOrderStatus as in WorkOrder. workOrderId and
 * proId are ints and read 0 when absent.
 */
public class WorkOrderDetail {

    /**
     * code : 15468
     * workOrderId : 150
     * handlerId : null
     * address : 2-3-2
     * workOrderState : 1
     * assistId : null
     * newspaperReporterId : 1355
     * proId : 16
     * serviceType : 1551
     * imageURL : 1
     * remindersStatus : null
     * rejectStatus : null
     * serviceNameTwo : 设备设施报修
     * serviceTypeTwo : 1551
     * contactsPerson : 啦啦啦啦
     * serviceName : 设备设施报修
     * workContent : lizi
     * appointment : null
     * newspaperState : null
     * orderType : 服务工单
     */

    public String code;
    public int workOrderId;
    public String handlerId;
    public String address;
    public String workOrderState;
    public String assistId;
    public String newspaperReporterId;
    public int proId;
    public String serviceType;
    public String imageURL;
    public String remindersStatus;
    public String contactPhone;
    public String rejectStatus;
    public String serviceNameTwo;
    public String serviceTypeTwo;
    public String contactsPerson;
    public String serviceName;
    public String workContent;
    public String handlerName;
    public String proName;
    public String appointment;
    public String newspaperState;
    public String orderType;
}
