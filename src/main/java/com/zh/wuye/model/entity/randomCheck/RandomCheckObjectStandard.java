package com.zh.wuye.model.entity.randomCheck;

import java.io.Serializable;

/**
 * There is no explicit serialVersionUID, so adding or removing fields changes the serialized form.
 */
public class RandomCheckObjectStandard implements Serializable{
    public String objectId;
    public String objectName;
    public String objectLevel;

    /**
     * objectPath : 1
     * objParentId : 0
     * standardId : 30ba0664-507a-4064-afc2-cd82600c4cd6
     * warnLevel : 中
     * quota : 2
     * positionFreq : 周
     * isImportant : b
     * standardType : 1
     * description : 1、现场形象宣传内容（如：责任人公示牌、宣传标语、宣传橱窗、宣传栏、安全警示等）生动明了，位置合理，内容清晰可见，无脱落破损现象，无过期信息，无严重变形；2、存在现场形象宣传内容存在明显且严重的霉变、破损或已老化的问题，脱落（大于 0.5平方米）一处扣除该项全部分值。
     * score : 2.00
     * standardVersion : 2
     */

    public String standardId;
    /**
     * The score, quota and version values are text, such as "2.00" in the sample. Parse them
     * before any arithmetic, and expect null when they are absent.
     */
    public String warnLevel;
    public String quota;
    public String positionFreq;
    public String isImportant;
    public String standardType;
    public String description;
    public String score;
    public String standardVersion;
    /**
     * serviceName : null
     * serviceType : null
     * servicePosition : null
     */

    public String serviceName;
    public String serviceType;
    public String servicePosition;
    /**
     * This repeats objectPath and objParentId from RandomCheckObject, but nothing here keeps the
     * two in sync.
     */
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
    /**
     * addressId : null
     */

    public String addressId;
}
