/*
 * Holds one responsible company tied to a task as a plain record, with a full constructor, an
 * empty constructor and getter/setter pairs. The fields are public, so the accessors and direct
 * field access reach the same values.
 */
package com.zh.wuye.model.entity.weekcheckO;

/**
 * 责任方 (a responsible company of a task)
 */
public class CompanyO {

    public Long keyID;
    public Long taskId;
    public String companyName;
    public String companyCode;

    /**
     * Assigns all four fields as given; keyID is a Long, so null is accepted.
     */
    public CompanyO(Long keyID, Long taskId, String companyName, String companyCode) {
        this.keyID = keyID;
        this.taskId = taskId;
        this.companyName = companyName;
        this.companyCode = companyCode;
    }

    public CompanyO() {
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

    public String getCompanyName() {
        return this.companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyCode() {
        return this.companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

}
