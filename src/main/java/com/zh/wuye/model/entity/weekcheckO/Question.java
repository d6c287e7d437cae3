/*
 * Plain data holder for one recorded problem found during an inspection, with public fields, an
 * all-args constructor, an empty constructor and getters and setters. It carries a task_id and a
 * location_info_id alongside its own keyID, and it overrides neither equals nor hashCode, so lists
 * and sets compare questions by identity.
 */
package com.zh.wuye.model.entity.weekcheckO;

/**
 * 存储的巡检信息中所有问题信息汇总
 */
public class Question {

    public Long keyID;
    /**
     * keyID, location_info_id and task_id are boxed Longs that may be null, unlike the int and
     * long fields below, which read 0 when never assigned.
     */
    public Long location_info_id;
    public Long task_id;
    public String userId;
//  问题Id
    public int questionId;
//  问题描述
    public String questionDes;
//  插入时间
    public long insertTimes;
//  问题所处理的状态： 0：待处理，  1：已处理
    public int status;
//  问题的处理描述
    public String disposeDes;
//  服务类型代码（Code）
    public String serviceClassCode;
//  图片地址
    public String imageUrl;

    /**
     * serviceStaffIDs and serviceActionIDs are each a single String; this class neither splits nor
     * checks their contents.
     */
    public String serviceStaffIDs;

    public String serviceActionIDs;

    /**
     * A String rather than a boolean, null until assigned, so any test of it has to compare text
     * and handle null.
     */
    public String ifSend;

    public String typeName;
//  问题所属巡检点属性
    public String attributeName;

//  问题的责任主体名称
    public String duityEntityName;

//  问题的责任主体Code
    public String duityEntityCode;

//  问题级别
    public int problemLevel;

//  问题所能扣除的分数
    public int problemScore;

//  问题所来自的巡检点名称
    public String locationName;

//  巡检项目ID
    public int standardNum;

    /**
     * Parameters follow the field declaration order one to one, keyID first and standardNum last;
     * several String parameters sit side by side, such as serviceStaffIDs, serviceActionIDs and
     * ifSend, so a swap compiles without warning.
     */
    public Question(Long keyID, Long location_info_id, Long task_id, String userId, int questionId,
            String questionDes, long insertTimes, int status, String disposeDes, String serviceClassCode,
            String imageUrl, String serviceStaffIDs, String serviceActionIDs, String ifSend, String typeName,
            String attributeName, String duityEntityName, String duityEntityCode, int problemLevel, int problemScore,
            String locationName, int standardNum) {
        this.keyID = keyID;
        this.location_info_id = location_info_id;
        this.task_id = task_id;
        this.userId = userId;
        this.questionId = questionId;
        this.questionDes = questionDes;
        this.insertTimes = insertTimes;
        this.status = status;
        this.disposeDes = disposeDes;
        this.serviceClassCode = serviceClassCode;
        this.imageUrl = imageUrl;
        this.serviceStaffIDs = serviceStaffIDs;
        this.serviceActionIDs = serviceActionIDs;
        this.ifSend = ifSend;
        this.typeName = typeName;
        this.attributeName = attributeName;
        this.duityEntityName = duityEntityName;
        this.duityEntityCode = duityEntityCode;
        this.problemLevel = problemLevel;
        this.problemScore = problemScore;
        this.locationName = locationName;
        this.standardNum = standardNum;
    }

    /**
     * Leaves references null and numbers 0, so status starts at 0, which the field comment lists
     * as pending, and problemLevel, problemScore and standardNum all start at 0.
     */
    public Question() {
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getServiceClassCode() {
        return serviceClassCode;
    }
    public void setServiceClassCode(String serviceClassCode) {
        this.serviceClassCode = serviceClassCode;
    }
    public String getDisposeDes() {
        return disposeDes;
    }
    public void setDisposeDes(String disposeDes) {
        this.disposeDes = disposeDes;
    }
    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    /**
     * Returns 0 for a question whose insertion time was never set, since the field is a primitive
     * long.
     */
    public long getInsertTimes() {
        return insertTimes;
    }
    public void setInsertTimes(long insertTimes) {
        this.insertTimes = insertTimes;
    }
    public String getQuestionDes() {
        return questionDes;
    }
    public void setQuestionDes(String questionDes) {
        this.questionDes = questionDes;
    }
    /**
     * questionId is a primitive int separate from keyID; 0 here may mean it was never assigned.
     */
    public int getQuestionId() {
        return questionId;
    }
    public void setQuestionId(int questionId) {
        this.questionId = questionId;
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
    public Long getKeyID() {
        return keyID;
    }
    public void setKeyID(Long keyID) {
        this.keyID = keyID;
    }

    public String getIfSend() {
        return ifSend;
    }

    public void setIfSend(String ifSend) {
        this.ifSend = ifSend;
    }

    public String getServiceActionIDs() {
        return serviceActionIDs;
    }

    public void setServiceActionIDs(String serviceActionIDs) {
        this.serviceActionIDs = serviceActionIDs;
    }

    public String getServiceStaffIDs() {
        return serviceStaffIDs;
    }

    public void setServiceStaffIDs(String serviceStaffIDs) {
        this.serviceStaffIDs = serviceStaffIDs;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDuityEntityName() {
        return duityEntityName;
    }

    public void setDuityEntityName(String duityEntityName) {
        this.duityEntityName = duityEntityName;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * problemScore is an int, so the deduction is stored as a whole number; it reads 0 when no
     * score was given.
     */
    public int getProblemScore() {
        return problemScore;
    }

    public void setProblemScore(int problemScore) {
        this.problemScore = problemScore;
    }

    public String getDuityEntityCode() {
        return duityEntityCode;
    }

    public void setDuityEntityCode(String duityEntityCode) {
        this.duityEntityCode = duityEntityCode;
    }

    /**
     * Returns the raw level number; the class holds no mapping from level to score, so
     * problemLevel and problemScore are set independently.
     */
    public int getProblemLevel() {
        return problemLevel;
    }

    public void setProblemLevel(int problemLevel) {
        this.problemLevel = problemLevel;
    }

    /**
     * standardNum is an int, 0 when unset, and is not checked against any other field.
     */
    public int getStandardNum() {
        return standardNum;
    }

    public void setStandardNum(int standardNum) {
        this.standardNum = standardNum;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }
}
