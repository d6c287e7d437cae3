/*
 * Carries one record's values as public fields, each also reachable through a getter and setter
 * pair, so code that writes a field directly and code that calls the setter change the same state.
 * The full constructor fills all fifteen fields in one call, while the empty constructor leaves
 * them at Java defaults to be filled afterwards. No method checks or converts values; every
 * accessor passes the field through unchanged.
 */
package com.zh.wuye.model.entity.weekcheckO;

public class ServiceAction{
    /**
     * Primitive, so an instance made with the empty constructor reads 0 here rather than null.
     */
    public int id;
    public int standardId;
    public String objectType;
    public Integer objectId;
    public String status ;
    /**
     * Boxed, so it can be null; unboxing getScore() into an int throws NullPointerException when
     * no score was set.
     */
    public Integer score;
    public String standard;
    public String createTime;


    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getObjectId() {
        return objectId;
    }

    public void setObjectId(Integer objectId) {
        this.objectId = objectId;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public int getStandardId() {
        return standardId;
    }

    public void setStandardId(int standardId) {
        this.standardId = standardId;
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
     * Declared after its accessors; Java resolves fields regardless of position, so this order
     * only affects layout.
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

    public Integer getStandardType() {
        return standardType;
    }

    public void setStandardType(Integer standardType) {
        this.standardType = standardType;
    }

    public String serviceCode;
    public Integer standardType;
    public String userId;
    /**
     * Parameters run in a different order from the field declarations, starting with keyID,
     * object_entity_id, location_info_id and task_id. Those four are adjacent Long or long values,
     * so swapped arguments still compile and land in the wrong fields.
     */
    public ServiceAction(Long keyID, long object_entity_id, Long location_info_id,
            Long task_id, String userId, int id, int standardId,
            String objectType, Integer objectId, String status, Integer score,
            String standard, String createTime, String serviceCode,
            Integer standardType) {
        this.keyID = keyID;
        this.object_entity_id = object_entity_id;
        this.location_info_id = location_info_id;
        this.task_id = task_id;
        this.userId = userId;
        this.id = id;
        this.standardId = standardId;
        this.objectType = objectType;
        this.objectId = objectId;
        this.status = status;
        this.score = score;
        this.standard = standard;
        this.createTime = createTime;
        this.serviceCode = serviceCode;
        this.standardType = standardType;
    }

    /**
     * Leaves object fields null and id, standardId and object_entity_id at 0.
     */
    public ServiceAction() {
    }
}
