/*
 * Describes one asset checked at a location: its location, task and user links, its descriptive
 * strings, and lists of service actions and staff standards that the constructors leave unset.
 * Equality and hash code rest on the primitive id alone, so instances that differ in keyID or any
 * other field still count as one in hash-based collections such as a HashSet. Getters and setters
 * mirror the public fields.
 */
package com.zh.wuye.model.entity.weekcheckO;

import java.util.List;

/**
 * 资产对象 (an asset checked at a location)
 */
public class ObjectEntity {

    /**
     * keyID is a nullable Long, while id is a primitive long that starts at 0 under the empty
     * constructor; every entity built that way and never given an id shares id 0 and so equals the
     * others.
     */
    public Long keyID;
    public long id;
    public Long location_info_id;
    public Long task_id;
    public String userId;
    public String objectCode;
    public String objectName;
    public String kcppai;
    public String formatModel;
    public String oneClassify;
    public String twoClassify;
    public String objectStatus;
    public String head;
    public String addressId;
    public String userYear;
    public String remark;

    /** 服务动作 (filled for display, not stored with this row) */
    public List<ServiceAction> serviceScores;
    /**
     * Has the same element type as serviceScores; neither list is set by the constructors, so both
     * stay null until assigned.
     */
    public List<ServiceAction> serviceScoreList;
    /** 人员标准 (filled for display, not stored with this row) */
    public List<ServiceStaff> serviceStaffs;
    /**
     * Stays null until assigned, as serviceStaffs does; neither list takes part in equals or
     * hashCode.
     */
    public List<ServiceStaff> serviceStaffList;

    /**
     * Sets every stored column but leaves the four list fields null.
     */
    public ObjectEntity(Long keyID, long id, Long location_info_id, Long task_id, String userId, String objectCode, String objectName, String kcppai, String formatModel, String oneClassify, String twoClassify, String objectStatus, String head, String addressId, String userYear, String remark) {
        this.keyID = keyID;
        this.id = id;
        this.location_info_id = location_info_id;
        this.task_id = task_id;
        this.userId = userId;
        this.objectCode = objectCode;
        this.objectName = objectName;
        this.kcppai = kcppai;
        this.formatModel = formatModel;
        this.oneClassify = oneClassify;
        this.twoClassify = twoClassify;
        this.objectStatus = objectStatus;
        this.head = head;
        this.addressId = addressId;
        this.userYear = userYear;
        this.remark = remark;
    }

    public ObjectEntity() {
    }

    public Long getKeyID() {
        return this.keyID;
    }

    public void setKeyID(Long keyID) {
        this.keyID = keyID;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Long getLocation_info_id() {
        return this.location_info_id;
    }

    public void setLocation_info_id(Long location_info_id) {
        this.location_info_id = location_info_id;
    }

    public Long getTask_id() {
        return this.task_id;
    }

    public void setTask_id(Long task_id) {
        this.task_id = task_id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getObjectCode() {
        return this.objectCode;
    }

    public void setObjectCode(String objectCode) {
        this.objectCode = objectCode;
    }

    public String getObjectName() {
        return this.objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getKcppai() {
        return this.kcppai;
    }

    public void setKcppai(String kcppai) {
        this.kcppai = kcppai;
    }

    public String getFormatModel() {
        return this.formatModel;
    }

    public void setFormatModel(String formatModel) {
        this.formatModel = formatModel;
    }

    public String getOneClassify() {
        return this.oneClassify;
    }

    public void setOneClassify(String oneClassify) {
        this.oneClassify = oneClassify;
    }

    public String getTwoClassify() {
        return this.twoClassify;
    }

    public void setTwoClassify(String twoClassify) {
        this.twoClassify = twoClassify;
    }

    public String getObjectStatus() {
        return this.objectStatus;
    }

    public void setObjectStatus(String objectStatus) {
        this.objectStatus = objectStatus;
    }

    public String getHead() {
        return this.head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getAddressId() {
        return this.addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getUserYear() {
        return this.userYear;
    }

    public void setUserYear(String userYear) {
        this.userYear = userYear;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /** Identity is the server id alone (objects are de-duplicated in a HashSet). */
    @Override
    public boolean equals(Object obj) {
        // The identity check comes first; the class check then rejects null and any other class,
        // subclasses included, before the ids are compared.
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        return id == ((ObjectEntity) obj).id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR of its high and low halves, the scheme
        // Long.hashCode uses; id 5 gives 5, and id 2^32 + 1 gives 1 ^ 1 = 0.
        return (int) (id ^ (id >>> 32));
    }

}
