/*
 * Mutable record of a location within a task: local key, task id, code, name, full path, visit
 * count and update time. Each field has a plain getter and setter, and the full constructor sets
 * all seven.
 */
package com.zh.wuye.model.entity.supervisorX;

public class SupervisorLocationX {
    //用户本地key值
    public Long keyID ;
    //任务id
    public Long task_id;
    //轨迹code
    public String locationCode;
    //轨迹名字
    public String locationName;
    //全路径路径
    public String fullpath;
    //轨迹走访次数
    public Integer visitCnt;

    /**
     * Kept as text; any parsing is left to the caller.
     */
    public String updateTime;

    /**
     * visitCnt is a boxed Integer, so this may return null, and unboxing that into an int throws
     * NullPointerException.
     */
    public Integer getVisitCnt() {
        return visitCnt;
    }

    public void setVisitCnt(Integer visitCnt) {
        this.visitCnt = visitCnt;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    /**
     * task_id is a boxed Long that stays null until assigned.
     */
    public Long getTask_id() {
        return task_id;
    }

    public void setTask_id(Long task_id) {
        this.task_id = task_id;
    }

    public Long getKeyID() {
        return keyID;
    }

    public void setKeyID(Long keyID) {
        this.keyID = keyID;
    }

    public String getFullpath() {
        return fullpath;
    }

    public void setFullpath(String fullpath) {
        this.fullpath = fullpath;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Argument order differs from field order: visitCnt and updateTime come before fullpath, so a
     * positional call that follows the fields puts a path string into updateTime.
     */
    public SupervisorLocationX(Long keyID,Long task_id,String locationCode,String locationName,Integer visitCnt,String updateTime,String fullpath){
        this.keyID=keyID;
        this.task_id=task_id;
        this.locationCode=locationCode;
        this.locationName=locationName;
        this.visitCnt=visitCnt;
        this.updateTime=updateTime;
        this.fullpath=fullpath;
    }
    /**
     * The empty form leaves all seven fields null.
     */
    public SupervisorLocationX(){}
}
