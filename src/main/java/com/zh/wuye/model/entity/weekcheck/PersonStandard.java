/*
 * Records one standard entry tied to a plan. Unlike ObjStandard, it has no addressId and no
 * positionFreq, and its other fifteen public fields share ObjStandard's names and types. Values
 * come from the full constructor or the accessors and are kept as given, with score, both versions
 * and the warning level held as strings. It implements Serializable, and all of its field types
 * are serializable.
 */
package com.zh.wuye.model.entity.weekcheck;

import java.io.Serializable;

/**
 * 人员标准 (a staff standard of a plan)
 */
public class PersonStandard implements Serializable {

    /**
     * This is a boxed Long and is null until assigned.
     */
    public Long keyID;
    public String planId;
    public String serviceType;
    public String standardType;
    public String objectId;
    public String objectLevel;
    public String objectName;
    public String objectPath;
    public String standardId;
    public String servicePosition;
    public String description;
    /**
     * A String, as in ObjStandard. Converting it to a number is left to the caller, which must
     * handle null and non-numeric text.
     */
    public String score;
    public String pVersion;
    public String standardVersion;
    public String warnLevel;

    /**
     * Takes the fifteen values in field order. The list is ObjStandard's constructor order with
     * addressId and positionFreq removed, so code moving values between the two classes must drop
     * those two and keep the rest aligned.
     */
    public PersonStandard(Long keyID, String planId, String serviceType, String standardType, String objectId, String objectLevel, String objectName, String objectPath, String standardId, String servicePosition, String description, String score, String pVersion, String standardVersion, String warnLevel) {
        this.keyID = keyID;
        this.planId = planId;
        this.serviceType = serviceType;
        this.standardType = standardType;
        this.objectId = objectId;
        this.objectLevel = objectLevel;
        this.objectName = objectName;
        this.objectPath = objectPath;
        this.standardId = standardId;
        this.servicePosition = servicePosition;
        this.description = description;
        this.score = score;
        this.pVersion = pVersion;
        this.standardVersion = standardVersion;
        this.warnLevel = warnLevel;
    }

    /**
     * Leaves every field null.
     */
    public PersonStandard() {
    }

    public Long getKeyID() {
        return this.keyID;
    }

    public void setKeyID(Long keyID) {
        this.keyID = keyID;
    }

    public String getPlanId() {
        return this.planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getServiceType() {
        return this.serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getStandardType() {
        return this.standardType;
    }

    public void setStandardType(String standardType) {
        this.standardType = standardType;
    }

    public String getObjectId() {
        return this.objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getObjectLevel() {
        return this.objectLevel;
    }

    public void setObjectLevel(String objectLevel) {
        this.objectLevel = objectLevel;
    }

    public String getObjectName() {
        return this.objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getObjectPath() {
        return this.objectPath;
    }

    public void setObjectPath(String objectPath) {
        this.objectPath = objectPath;
    }

    public String getStandardId() {
        return this.standardId;
    }

    public void setStandardId(String standardId) {
        this.standardId = standardId;
    }

    public String getServicePosition() {
        return this.servicePosition;
    }

    public void setServicePosition(String servicePosition) {
        this.servicePosition = servicePosition;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getScore() {
        return this.score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * The accessor pair uses a capital P, as in ObjStandard, so its JavaBeans property name is
     * PVersion.
     */
    public String getPVersion() {
        return this.pVersion;
    }

    public void setPVersion(String pVersion) {
        this.pVersion = pVersion;
    }

    public String getStandardVersion() {
        return this.standardVersion;
    }

    public void setStandardVersion(String standardVersion) {
        this.standardVersion = standardVersion;
    }

    public String getWarnLevel() {
        return this.warnLevel;
    }

    public void setWarnLevel(String warnLevel) {
        this.warnLevel = warnLevel;
    }

}
