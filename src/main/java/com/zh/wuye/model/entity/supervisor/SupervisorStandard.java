/*
 * Serializable, mutable record of a standard: its object link, local key, service and task type,
 * standard text, integer score, star level and the display names for these. Every field is public
 * and also has a plain getter and setter. The thirteen-argument constructor fills all of them at
 * once, and the empty constructor leaves Java defaults (null strings and key, zero ints). Obj in
 * this package keeps a list of these for each object, so the object id and name are stored twice,
 * once on Obj and once here.
 */
package com.zh.wuye.model.entity.supervisor;

import java.io.Serializable;

/**
 * 行业标准
 */
public class SupervisorStandard implements Serializable {
    public int objectId;
    //本地key值
    public Long keyID ;
    //使用的服务
    public String serviceType;
    //标准信息
    public String standard;
    //分数
    public int score;
    //任务类别具体项
    public String taskType;
    //星级中文释义
    public String starLevelName;
    //关联对象
    public String objectName;
    //标准类型
    public int standardType;
    public int id;
    //星级
    public String starLevel;
    //任务类别名
    public String taskTypeName;
    public String serviceTypeName;

    /**
     * These accessors only read or write the public fields, with no checks or conversion. Direct
     * field access and the methods can be mixed freely, and for example setScore(-5) stores -5.
     */
    public int getObjectId() {
        return objectId;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }

    public String getTaskTypeName() {
        return taskTypeName;
    }

    public void setTaskTypeName(String taskTypeName) {
        this.taskTypeName = taskTypeName;
    }

    public String getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(String starLevel) {
        this.starLevel = starLevel;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStandardType() {
        return standardType;
    }

    public void setStandardType(int standardType) {
        this.standardType = standardType;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getStarLevelName() {
        return starLevelName;
    }

    public void setStarLevelName(String starLevelName) {
        this.starLevelName = starLevelName;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public String getServiceType() {
        return this.serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public Long getKeyID() {
        return keyID;
    }
    public void setKeyID(Long keyID) {
        this.keyID= keyID;
    }
    /**
     * Assigns all thirteen fields. The parameter order differs from the declaration order: keyID
     * comes first and objectId last. Because many parameters share a type, swapping two String or
     * int arguments still compiles, so positional calls must follow this order exactly.
     */
    public SupervisorStandard(Long keyID, String serviceType, String standard, int score, String taskType, String starLevelName, String objectName, int standardType, int id, String starLevel, String taskTypeName, String serviceTypeName, int objectId){
        this.keyID = keyID;
        this.serviceType = serviceType;
        this.standard = standard;
        this.score = score;
        this.taskType = taskType;
        this.starLevelName = starLevelName;
        this.objectName = objectName;
        this.standardType = standardType;
        this.id = id;
        this.starLevel = starLevel;
        this.taskTypeName = taskTypeName;
        this.serviceTypeName = serviceTypeName;
        this.objectId = objectId;
    }

    /**
     * The no-argument form leaves every field at its default, for example score 0 and keyID null.
     */
    public SupervisorStandard(){}
}
