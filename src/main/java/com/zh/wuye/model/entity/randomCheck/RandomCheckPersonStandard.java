/*
 * Serializable person standard for a random check object: the object's id, name, level, path and
 * parent, the standard's id, type, version, warning level, description and score, service details,
 * and plan and order ids. Every field is a String, so score values such as 2.00 must be parsed
 * before arithmetic.
 */
package com.zh.wuye.model.entity.randomCheck;

import java.io.Serializable;

/**
 * 人员标准
 */
public class RandomCheckPersonStandard implements Serializable{

    public String objectId;
    public String objectName;
    public String objectLevel;

    /**
     * objectPath : 1
     * objParentId : 0
     * warnLevel : 中
     * description : 1、作业人员无事故、无被处罚记录（作业期间因“三违”安全隐患工作不到位等被处罚的记录或行政处罚等情况）；2、员工做到“三知三会”：知岗位风险、岗位应急、遵章守纪；会应急技能、会报告救援、会避险逃生。内容完备真实。
     * serviceName : null
     * serviceType : null
     * servicePosition : null
     * score : 2.00
     * standardVersion : 2
     */

    public String warnLevel;
    public String description;
    public String serviceName;
    public String serviceType;
    public String servicePosition;
    public String score;
    public String standardVersion;
    public String standardId;
    public String standardType;
    public String objectPath;
    public String objParentId;
    public String startLevel;

    /**
     * pVersion : 0
     * planId : 9eafe943-4ac4-4547-83a4-730b2a290de2
     * objectStandardVersion : 1542274209705
     */

    public String pVersion;
    public String planId;
    public String randomOrderID;
}
