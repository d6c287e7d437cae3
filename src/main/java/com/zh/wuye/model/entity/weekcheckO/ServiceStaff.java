/*
 * Carries one staff record's values as public fields, each with a getter and setter that pass the
 * value through unchanged, so direct field writes and setter calls share the same state. The full
 * constructor sets all fourteen fields at once; the empty one leaves them at Java defaults.
 */
package com.zh.wuye.model.entity.weekcheckO;

public class ServiceStaff {
    public int id;
    public String staffId;
    public String staffType;
    public String serviceStandard;
    public String staffQuality;
    /**
     * Primitive int, so an unscored instance reads 0, which looks the same as a real score of
     * zero; ServiceAction keeps its score boxed instead.
     */
    public int score;
    public String risk;
    public String standard;

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public String getRisk() {
        return risk;
    }

    public void setRisk(String risk) {
        this.risk = risk;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getStaffQuality() {
        return staffQuality;
    }

    public void setStaffQuality(String staffQuality) {
        this.staffQuality = staffQuality;
    }

    public String getServiceStandard() {
        return serviceStandard;
    }

    public void setServiceStandard(String serviceStandard) {
        this.serviceStandard = serviceStandard;
    }

    public String getStaffType() {
        return staffType;
    }

    public void setStaffType(String staffType) {
        this.staffType = staffType;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getObject_entity_id() {
        return object_entity_id;
    }

    public void setObject_entity_id(long object_entity_id) {
        this.object_entity_id = object_entity_id;
    }

    /**
     * Primitive long, unlike the neighbouring boxed Long ids, so it reads 0 rather than null when
     * never assigned.
     */
    public long object_entity_id;
    public Long keyID;
    public Long task_id;
    public Long location_info_id;

    public Long getKeyID() {
        return keyID;
    }

    public void setKeyID(Long keyID) {
        this.keyID = keyID;
    }

    public Long getTask_id() {
        return task_id;
    }

    public void setTask_id(Long task_id) {
        this.task_id = task_id;
    }

    public Long getLocation_info_id() {
        return location_info_id;
    }

    public void setLocation_info_id(Long location_info_id) {
        this.location_info_id = location_info_id;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Declared after the accessors that use them; field position has no effect in Java.
     */
    public String serviceCode;
    public String userId;
    /**
     * Parameter order differs from declaration order: keyID, object_entity_id, location_info_id
     * and task_id come first, then userId and id. The adjacent Long and long arguments, and the
     * run of String parameters, compile in whatever order they are passed, so positions must match
     * exactly.
     */
    public ServiceStaff(Long keyID, long object_entity_id, Long location_info_id,
            Long task_id, String userId, int id, String staffId, String staffType,
            String serviceStandard, String staffQuality, int score, String risk,
            String standard, String serviceCode) {
        this.keyID = keyID;
        this.object_entity_id = object_entity_id;
        this.location_info_id = location_info_id;
        this.task_id = task_id;
        this.userId = userId;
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

    /**
     * Leaves String and Long fields null and id, score and object_entity_id at 0.
     */
    public ServiceStaff() {
    }
}
