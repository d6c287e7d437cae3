/*
 * Serializable single question standard: the object it applies to, the standard's id, type,
 * version and info, warning level, description, score and service details. All values are kept as
 * strings, including score, so numeric use needs parsing first.
 */
package com.zh.wuye.model.entity.randomCheck;

import java.io.Serializable;

/**
 * 单个问题
 */
public class RandomCheckQuestionStandard implements Serializable{


    /**
     * objectId : 148cddd7-a520-471a-b3fe-0193af06ad6d
     * objectName : 作业人员
     * objectPath : 1
     * standardId : 30ba0664-507a-4064-afc2-cd82600c4cd6
     * warnLevel : 中
     * type : 1
     * description : 1、作业人员无事故、无被处罚记录（作业期间因“三违”安全隐患工作不到位等被处罚的记录或行政处罚等情况）；2、员工做到“三知三会”：知岗位风险、岗位应急、遵章守纪；会应急技能、会报告救援、会避险逃生。内容完备真实。
     * score : 2.00
     * standardVersion : 2
     */

    public String objectId;
    public String objectName;
    public String objectPath;
    public String standardId;
    public String warnLevel;
    public String type;
    public String description;
    public String score;
    public String standardVersion;
    public String servicePosition;
    public String serviceType;
    public String standardInfo;
    public String standardType;
    public String pVersion;
}
