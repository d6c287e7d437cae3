/*
 * Serializable record of one check task: every field is public and also reachable through plain
 * getters and setters, and there are two ways to build one, a no-arg constructor followed by
 * setters or an all-args constructor. Identity comes only from taskId, which both equals and
 * hashCode use, so sets and maps treat tasks with the same taskId as one entry whatever their
 * other fields hold.
 */
package com.zh.wuye.model.entity.weekcheck;

import java.io.Serializable;

public class WeekCheckTask implements Serializable {

    /**
     * Boxed and not part of equals or hashCode, so two tasks that differ only in keyID still
     * compare equal.
     */
    public Long keyID;
//    用户名
    public String userId;

    public String businessType;
//    任务Id
    public String taskId;
//    物业地址
    public String addressNum;
//    项目名
    public String projectName;
//    服务名
    public String serviceName;
//    用户名
    public String userName;
//    任务名
    public String taskTitle;
//    计划ID
    public String planId;
//    任务状态
    public String executeStatus;

    /**
     * Kept as a raw String; nothing in this class parses or checks it.
     */
    public String cycFreq;
//    检查截至时间
    public Long examineEndTime;
//    检查时间
    public Long examineBeginTime;

    public String pVersion;

    public Long taskBeginTime;

    /**
     * The zero here only survives the no-arg constructor; the all-args constructor overwrites it
     * with whatever it is given, null included.
     */
    public Integer questionCount = 0;

    /**
     * Unlike questionCount there is no initializer, so this is null until set, and unboxing it
     * into an int would throw NullPointerException.
     */
    public Integer finishCount;

    public Integer applyStatus;

    /**
     * isLoop and isRandom are boxed Integers, so null is possible besides any numeric value.
     */
    public Integer isLoop;

    public Integer isRandom;

    public String pictureDiscern;

    public String discernImgUrl;

    public Integer getFinishCount() {
        return finishCount;
    }

    public void setFinishCount(Integer finishCount) {
        this.finishCount = finishCount;
    }

    public Integer getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(Integer questionCount) {
        this.questionCount = questionCount;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getAddressNum() {
        return addressNum;
    }

    public void setAddressNum(String addressNum) {
        this.addressNum = addressNum;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getExecuteStatus() {
        return executeStatus;
    }

    public void setExecuteStatus(String executeStatus) {
        this.executeStatus = executeStatus;
    }

    public String getCycFreq() {
        return cycFreq;
    }

    public void setCycFreq(String cycFreq) {
        this.cycFreq = cycFreq;
    }

    public Long getExamineEndTime() {
        return examineEndTime;
    }

    public void setExamineEndTime(Long examineEndTime) {
        this.examineEndTime = examineEndTime;
    }

    public Long getExamineBeginTime() {
        return examineBeginTime;
    }

    public void setExamineBeginTime(Long examineBeginTime) {
        this.examineBeginTime = examineBeginTime;
    }

    public Long getKeyID() {
        return keyID;
    }

    public void setKeyID(Long keyID) {
        this.keyID = keyID;
    }

    public Integer getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(Integer applyStatus) {
        this.applyStatus = applyStatus;
    }

    public Long getTaskBeginTime() {
        return taskBeginTime;
    }

    public void setTaskBeginTime(Long taskBeginTime) {
        this.taskBeginTime = taskBeginTime;
    }

    /**
     * Accessor names use PVersion while the field is pVersion and the setter parameter is
     * p_version; all three refer to the same value.
     */
    public String getPVersion() {
        return pVersion;
    }

    public void setPVersion(String p_version) {
        this.pVersion = p_version;
    }

    public Integer getIsLoop() {
        return isLoop;
    }

    public void setIsLoop(Integer isLoop) {
        this.isLoop = isLoop;
    }

    /**
     * Leaves every field null except questionCount, which starts at 0.
     */
    public WeekCheckTask(){}

    /**
     * Parameters come in a different order from the field declarations, opening with keyID and the
     * two examine times, and many neighbours share the String type, so a swapped argument compiles
     * silently; match callers to this list, not to the field order.
     */
    public WeekCheckTask(Long keyID, Long examineBeginTime, Long examineEndTime, String cycFreq, String executeStatus,
                         String planId, String taskTitle, String userName, String serviceName, String projectName,
                         String addressNum, String pVersion, String taskId, String businessType, String userId,
                         Integer questionCount, Integer finishCount, Integer applyStatus, Long taskBeginTime,
                         Integer isLoop, Integer isRandom, String pictureDiscern, String discernImgUrl
                        ) {
        this.keyID = keyID;
        this.examineBeginTime = examineBeginTime;
        this.examineEndTime = examineEndTime;
        this.cycFreq = cycFreq;
        this.executeStatus = executeStatus;
        this.planId = planId;
        this.taskTitle = taskTitle;
        this.userName = userName;
        this.serviceName = serviceName;
        this.projectName = projectName;
        this.addressNum = addressNum;
        this.pVersion = pVersion;
        this.taskId = taskId;
        this.businessType = businessType;
        this.userId = userId;
        this.questionCount = questionCount;
        this.finishCount = finishCount;
        this.applyStatus = applyStatus;
        this.taskBeginTime = taskBeginTime;
        this.isLoop = isLoop;
        this.isRandom = isRandom;
        this.pictureDiscern = pictureDiscern;
        this.discernImgUrl = discernImgUrl;
    }

    /**
     * Only taskId takes part; the getClass check means an instance of a subclass never equals a
     * WeekCheckTask.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WeekCheckTask that = (WeekCheckTask) o;

        // Null-safe: two tasks whose taskId is null are equal, while a null and a non-null taskId,
        // or ids "a" and "b", are not.
        return taskId != null ? taskId.equals(that.taskId) : that.taskId == null;
    }

    @Override
    public int hashCode() {
        // Hashes taskId alone, with 0 for null, so it agrees with equals; changing taskId while
        // the object sits in a HashSet or as a HashMap key strands it under the old hash.
        return taskId != null ? taskId.hashCode() : 0;
    }

    public Integer getIsRandom() {
        return isRandom;
    }

    public void setIsRandom(Integer isRandom) {
        this.isRandom = isRandom;
    }

    public String getPictureDiscern() {
        return pictureDiscern;
    }

    public void setPictureDiscern(String pictureDiscern) {
        this.pictureDiscern = pictureDiscern;
    }

    public String getDiscernImgUrl() {
        return discernImgUrl;
    }

    public void setDiscernImgUrl(String discernImgUrl) {
        this.discernImgUrl = discernImgUrl;
    }
}
