/*
 * Pairs a company code and name with a task key as mutable state, set through the full constructor
 * or the accessors without validation.
 */
package com.zh.wuye.model.entity.weekcheck;

/**
 * 责任方 (a responsible company of a task)
 */
public class Company {

    public Long keyID;
    /**
     * This is a boxed Long, while Address keeps its taskId as a String. Long.equals on a String is
     * always false, so one value must be converted before the two are compared.
     */
    public Long taskId;
    public String companyCode;
    public String companyName;

    /**
     * Stores all four arguments as given and keeps any nulls.
     */
    public Company(Long keyID, Long taskId, String companyCode, String companyName) {
        this.keyID = keyID;
        this.taskId = taskId;
        this.companyCode = companyCode;
        this.companyName = companyName;
    }

    public Company() {
    }

    public Long getKeyID() {
        return this.keyID;
    }

    public void setKeyID(Long keyID) {
        this.keyID = keyID;
    }

    public Long getTaskId() {
        return this.taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public String getCompanyCode() {
        return this.companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

}
