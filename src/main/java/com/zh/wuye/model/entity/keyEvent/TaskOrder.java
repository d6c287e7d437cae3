/*
 * Plain record of a work order: its number and state, then creator, initial handler and current
 * handler details (company, group, id, name, mobile), and several long-valued time fields.
 */
package com.zh.wuye.model.entity.keyEvent;

public class TaskOrder {
    public int tId;
    public String workOrderNumber;
    public String workOrderState;
    public String creatUserCompany;
    public String creatUserGroup;
    public int creatUserId;
    public String creatUserMobile;
    public String createUserName;
    //isPch
    public String initialHandlerCompany;
    public String initialHandlerGroup;
    public int initialHandlerId;
    public String initialHandlerName;
    public String initialHandlerMobile;
    //handler
    public String handlerId;
    public String handlerName;
    public String handlerCompany;
    public String handlerGroup;
    public String handlerMobile;

    public long createTime;
    public int oId;
    public long insertTime;
    public long assignTime;
    public long joinTime;
    public long closecaseTime;
    public long turntoTime;
    public long comeTime;
}
