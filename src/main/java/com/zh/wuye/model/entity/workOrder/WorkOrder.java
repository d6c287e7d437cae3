package com.zh.wuye.model.entity.workOrder;

/**
 * Status and flag fields such as workOrderStatus, isDelay and isAssist are Strings holding digits
 * like "1" or "0", so compare them as text.
 */
public class WorkOrder {

    /**
     * workOrderId : 150
     * address : 2-3-2
     * workOrderStatus : 1
     * workContent : lizi
     * serviceTypeTwo : null
     * serviceName : 设备设施报修
     * isDelay : 0
     * createTime : 2018-08-07 19:50:22
     * orderType : 服务工单
     * serviceType : 1551
     * serviceNameTwo : null
     * isAssist : 0
     * contactsPerson : 啦啦啦啦
     * remindersStatus : null
     * assistIds : null
     */

    public int workOrderId;
    public String address;
    public String workOrderStatus;
    public String workContent;
    public String serviceTypeTwo;
    public String serviceName;
    public String contactPhone;
    public String isDelay;
    /**
     * In the sample this is text in the form yyyy-MM-dd HH:mm:ss; parse it before comparing times.
     */
    public String createTime;
    public String orderType;
    public String serviceType;
    public String serviceNameTwo;
    public String isAssist;
    public String contactsPerson;
    public String remindersStatus;
    public String assistIds;
}
