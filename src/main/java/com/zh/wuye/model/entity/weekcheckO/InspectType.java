/*
 * Serializable holder for one inspection type entry, with public fields, getters and setters, an
 * all-args constructor and an empty one. equals and hashCode are not overridden, so instances
 * compare by identity.
 */
package com.zh.wuye.model.entity.weekcheckO;

import java.io.Serializable;

public class InspectType implements Serializable {

    public Long keyID;

    /**
     * task_id and keyID are boxed Longs and may be null, whereas id, planId, addressId,
     * inspectType and businessType are primitive ints that read 0 when never set, so 0 cannot be
     * told apart from a missing value.
     */
    public Long task_id;
//  当前用户名
    public String userId;

    public int id;
//    计划ID
    public int planId;
//    物业地址ID
    public int addressId;
//    服务类型ID
    public String serviceClassCode;
//    服务类型名称
    public String serviceClassName;
//    巡检类型： 1：计划巡检  2：自由巡检
    public int inspectType;
//    检查择则 0单选，1多选
    public int businessType;


    public int getInspectType() {
        return inspectType;
    }

    public void setInspectType(int inspectType) {
        this.inspectType = inspectType;
    }

    public String getServiceClassName() {
        return serviceClassName;
    }

    public void setServiceClassName(String serviceClassName) {
        this.serviceClassName = serviceClassName;
    }

    public String getServiceClassCode() {
        return serviceClassCode;
    }

    public void setServiceClassCode(String serviceClassCode) {
        this.serviceClassCode = serviceClassCode;
    }

    public int getAddressId() {
        return addressId;

    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Long getTask_id() {
        return task_id;
    }

    public void setTask_id(Long task_id) {
        this.task_id = task_id;
    }

    public Long getKeyID() {
        return keyID;
    }

    public void setKeyID(Long keyID) {
        this.keyID = keyID;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    /**
     * Parameters follow the field declaration order one to one, keyID first and businessType last.
     */
    public InspectType(Long keyID, Long task_id, String userId, int id, int planId, int addressId,
                       String serviceClassCode, String serviceClassName, int inspectType, int businessType){
        this.keyID = keyID;
        this.task_id = task_id;
        this.userId = userId;
        this.id = id;
        this.planId = planId;
        this.addressId = addressId;
        this.serviceClassCode = serviceClassCode;
        this.serviceClassName = serviceClassName;
        this.inspectType = inspectType;
        this.businessType = businessType;
    }

    /**
     * Leaves the Long and String fields null and every int field 0; an inspectType of 0 matches
     * neither value listed in the field comment.
     */
    public InspectType(){}
}
