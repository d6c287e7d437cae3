/*
 * Holds one row of the service-action standard table: its standard id, the object type and
 * optional object id it applies to, a status, an optional score, the standard text, a service code
 * and an optional standard type. It is a plain record with public fields, matching getters and
 * setters, and an empty constructor beside the full one.
 */
package com.zh.wuye.model.entity.weekcheckO;

/**
 * 服务动作标准 (the standard table of service actions)
 */
public class StandardServiceAction {

    public Long keyID;
    /**
     * id and standardId are primitive ints that start at 0 under the empty constructor. objectId,
     * score and standardType are Integer and start as null, so code reading those three must allow
     * for null before unboxing.
     */
    public int id;
    public int standardId;
    public String objectType;
    public Integer objectId;
    public String status;
    public Integer score;
    public String standard;
    public String serviceCode;
    public Integer standardType;

    /**
     * Null is allowed here for objectId, score or standardType; it only fails later if a caller
     * unboxes the getter's result to int.
     */
    public StandardServiceAction(Long keyID, int id, int standardId, String objectType, Integer objectId, String status, Integer score, String standard, String serviceCode, Integer standardType) {
        this.keyID = keyID;
        this.id = id;
        this.standardId = standardId;
        this.objectType = objectType;
        this.objectId = objectId;
        this.status = status;
        this.score = score;
        this.standard = standard;
        this.serviceCode = serviceCode;
        this.standardType = standardType;
    }

    public StandardServiceAction() {
    }

    public Long getKeyID() {
        return this.keyID;
    }

    public void setKeyID(Long keyID) {
        this.keyID = keyID;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStandardId() {
        return this.standardId;
    }

    public void setStandardId(int standardId) {
        this.standardId = standardId;
    }

    public String getObjectType() {
        return this.objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public Integer getObjectId() {
        return this.objectId;
    }

    public void setObjectId(Integer objectId) {
        this.objectId = objectId;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getScore() {
        return this.score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public String getStandard() {
        return this.standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public String getServiceCode() {
        return this.serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public Integer getStandardType() {
        return this.standardType;
    }

    public void setStandardType(Integer standardType) {
        this.standardType = standardType;
    }

}
