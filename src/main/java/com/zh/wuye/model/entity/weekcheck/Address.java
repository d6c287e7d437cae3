/*
 * Describes one address entry of a task as mutable state, in fifteen public fields filled by the
 * full constructor or the accessors, with no validation and no derived values. It implements
 * Serializable, and every field type (String, Long, Integer, boolean) is itself serializable, so
 * an instance can be serialized whole without extra handling.
 */
package com.zh.wuye.model.entity.weekcheck;

import java.io.Serializable;

/**
 * 检查地址 (an address of a week-check task, stored per task)
 */
public class Address implements Serializable {

    /**
     * This is a boxed Long and stays null until assigned. It is a separate value from addressId,
     * which is a String.
     */
    public Long keyID;
    public String taskId;
    public String planId;
    public String addressId;
    public String addressName;
    public String addressCode;
    public String fullpath;
    /**
     * A String rather than a boolean, so checks must compare the stored text with equals, and the
     * value may be null.
     */
    public String isImportant;
    public String status;
    /**
     * The begin and end times are kept as strings, so nothing here enforces their format or that
     * begin precedes end. codeTime, by contrast, is a Long.
     */
    public String checkBeginTime;
    public String checkEndTime;
    public String codePicPath;
    public Long codeTime;
    /**
     * This is a boxed Integer, so a fresh Address has problemNum null rather than 0. Arithmetic
     * such as problemNum + 1 throws NullPointerException on unboxing unless null is checked first.
     */
    public Integer problemNum;
    /**
     * A primitive boolean, so it defaults to false and can never be null, unlike the boxed fields
     * above.
     */
    public boolean ifSend;

    /**
     * Takes all fifteen values in field order and stores them unchanged. Null is allowed for every
     * String or boxed parameter.
     */
    public Address(Long keyID, String taskId, String planId, String addressId, String addressName, String addressCode, String fullpath, String isImportant, String status, String checkBeginTime, String checkEndTime, String codePicPath, Long codeTime, Integer problemNum, boolean ifSend) {
        this.keyID = keyID;
        this.taskId = taskId;
        this.planId = planId;
        this.addressId = addressId;
        this.addressName = addressName;
        this.addressCode = addressCode;
        this.fullpath = fullpath;
        this.isImportant = isImportant;
        this.status = status;
        this.checkBeginTime = checkBeginTime;
        this.checkEndTime = checkEndTime;
        this.codePicPath = codePicPath;
        this.codeTime = codeTime;
        this.problemNum = problemNum;
        this.ifSend = ifSend;
    }

    public Address() {
    }

    public Long getKeyID() {
        return this.keyID;
    }

    public void setKeyID(Long keyID) {
        this.keyID = keyID;
    }

    public String getTaskId() {
        return this.taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getPlanId() {
        return this.planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getAddressId() {
        return this.addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getAddressName() {
        return this.addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getAddressCode() {
        return this.addressCode;
    }

    public void setAddressCode(String addressCode) {
        this.addressCode = addressCode;
    }

    public String getFullpath() {
        return this.fullpath;
    }

    public void setFullpath(String fullpath) {
        this.fullpath = fullpath;
    }

    public String getIsImportant() {
        return this.isImportant;
    }

    public void setIsImportant(String isImportant) {
        this.isImportant = isImportant;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCheckBeginTime() {
        return this.checkBeginTime;
    }

    public void setCheckBeginTime(String checkBeginTime) {
        this.checkBeginTime = checkBeginTime;
    }

    public String getCheckEndTime() {
        return this.checkEndTime;
    }

    public void setCheckEndTime(String checkEndTime) {
        this.checkEndTime = checkEndTime;
    }

    public String getCodePicPath() {
        return this.codePicPath;
    }

    public void setCodePicPath(String codePicPath) {
        this.codePicPath = codePicPath;
    }

    public Long getCodeTime() {
        return this.codeTime;
    }

    public void setCodeTime(Long codeTime) {
        this.codeTime = codeTime;
    }

    public Integer getProblemNum() {
        return this.problemNum;
    }

    public void setProblemNum(Integer problemNum) {
        this.problemNum = problemNum;
    }

    /**
     * Returns the primitive flag, which is false when it was never set.
     */
    public boolean getIfSend() {
        return this.ifSend;
    }

    public void setIfSend(boolean ifSend) {
        this.ifSend = ifSend;
    }

}
