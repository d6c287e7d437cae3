package com.zh.wuye.model.entity.workOrder;

/**
 * status and workOrderId are Integers and can be null, so unbox them only after a null check.
 */
public class WorkOrderProgress {


    /**
     * role : 维修工
     * company :
     * imageURL : 2
     * description : 接收工单
     * time : 2018-08-13 21:05:45
     * code : 2010
     * status : 3
     * phone : null
     * workOrderId : 138
     */

    public String userName;
    public String role;
    public String company;
    public String imageURL;
    public String description;
    public String time;
    public String code;
    public Integer status;
    public String phone;
    public Integer workOrderId;

}
