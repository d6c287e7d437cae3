/*
 * Holds one responsible company of a project: keyID, projectId, companyName and code, set all at
 * once through the four-argument constructor or one by one after the empty constructor.
 */
package com.zh.wuye.model.entity.supervisor;

/**
 * 责任单位 (a responsible company of a supervision project)
 */
public class DuityEntity {

    /**
     * Boxed, so it stays null until assigned, whereas projectId is an int and reads 0 instead.
     */
    public Long keyID;
    public int projectId;
    public String companyName;
    public String code;

    public DuityEntity(Long keyID, int projectId, String companyName, String code) {
        this.keyID = keyID;
        this.projectId = projectId;
        this.companyName = companyName;
        this.code = code;
    }

    public DuityEntity() {
    }

    public Long getKeyID() {
        return this.keyID;
    }

    public void setKeyID(Long keyID) {
        this.keyID = keyID;
    }

    public int getProjectId() {
        return this.projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
