/*
 * Holds one row of the staff-standard table under its own keyID and id: a staff id and type, the
 * service standard, a staff quality, a score, a risk, the standard text and a service code. It is
 * a plain record with public fields, matching getters and setters, and an empty constructor beside
 * the full one.
 */
package com.zh.wuye.model.entity.weekcheckO;

/**
 * 人员标准 (the standard table of staff standards)
 */
public class StandardServiceStaff {

    public Long keyID;
    /**
     * id is a primitive int that starts at 0; staffId is held separately as a String.
     */
    public int id;
    public String staffId;
    public String staffType;
    public String serviceStandard;
    public String staffQuality;
    /**
     * Unlike the Integer score of StandardServiceAction, this score is a primitive int. It can
     * never be null and reads 0 when the empty constructor is used and no value is set.
     */
    public int score;
    public String risk;
    public String standard;
    public String serviceCode;

    public StandardServiceStaff(Long keyID, int id, String staffId, String staffType, String serviceStandard, String staffQuality, int score, String risk, String standard, String serviceCode) {
        this.keyID = keyID;
        this.id = id;
        this.staffId = staffId;
        this.staffType = staffType;
        this.serviceStandard = serviceStandard;
        this.staffQuality = staffQuality;
        this.score = score;
        this.risk = risk;
        this.standard = standard;
        this.serviceCode = serviceCode;
    }

    public StandardServiceStaff() {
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

    public String getStaffId() {
        return this.staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getStaffType() {
        return this.staffType;
    }

    public void setStaffType(String staffType) {
        this.staffType = staffType;
    }

    public String getServiceStandard() {
        return this.serviceStandard;
    }

    public void setServiceStandard(String serviceStandard) {
        this.serviceStandard = serviceStandard;
    }

    public String getStaffQuality() {
        return this.staffQuality;
    }

    public void setStaffQuality(String staffQuality) {
        this.staffQuality = staffQuality;
    }

    public int getScore() {
        return this.score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getRisk() {
        return this.risk;
    }

    public void setRisk(String risk) {
        this.risk = risk;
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

}
