/*
 * Records one standard attached to a question through the Long weekCheckQuestionId.
 * WeekCheckQuestion.getStandards loads lists of this type from the generated DAO using the
 * question's appId, which is also a Long. It carries the standard's descriptive fields as strings
 * plus a type string, and it implements Serializable with only serializable field types. No field
 * is validated.
 */
package com.zh.wuye.model.entity.weekcheck;

import java.io.Serializable;

/**
 * 问题所违反的标准 (a standard a recorded question breaks)
 */
public class QuestionStandard implements Serializable {

    public Long keyID;
    /**
     * This is a boxed Long, the same type as WeekCheckQuestion.appId, so compare values with
     * equals. Using == on two Long objects compares identity and can be false for equal values
     * outside the small cached range, such as 1000L.
     */
    public Long weekCheckQuestionId;
    public String objectId;
    public String objectName;
    public String objectPath;
    public String standardId;
    public String pVersion;
    /**
     * Held as text like the other standard classes, so a numeric total over several standards must
     * parse each score and handle null.
     */
    public String score;
    public String servicePosition;
    public String description;
    public String serviceType;
    public String standardType;
    public String standardVersion;
    public String warnLevel;
    /**
     * A String with no set of allowed values enforced here, so any text, including null, is
     * stored.
     */
    public String type;

    /**
     * The parameter order differs from ObjStandard and PersonStandard. Here pVersion and score
     * come before servicePosition, and serviceType and standardType sit near the end, so values
     * copied between these classes must be matched by name, not by position.
     */
    public QuestionStandard(Long keyID, Long weekCheckQuestionId, String objectId, String objectName, String objectPath, String standardId, String pVersion, String score, String servicePosition, String description, String serviceType, String standardType, String standardVersion, String warnLevel, String type) {
        this.keyID = keyID;
        this.weekCheckQuestionId = weekCheckQuestionId;
        this.objectId = objectId;
        this.objectName = objectName;
        this.objectPath = objectPath;
        this.standardId = standardId;
        this.pVersion = pVersion;
        this.score = score;
        this.servicePosition = servicePosition;
        this.description = description;
        this.serviceType = serviceType;
        this.standardType = standardType;
        this.standardVersion = standardVersion;
        this.warnLevel = warnLevel;
        this.type = type;
    }

    /**
     * Leaves every field null.
     */
    public QuestionStandard() {
    }

    public Long getKeyID() {
        return this.keyID;
    }

    public void setKeyID(Long keyID) {
        this.keyID = keyID;
    }

    public Long getWeekCheckQuestionId() {
        return this.weekCheckQuestionId;
    }

    public void setWeekCheckQuestionId(Long weekCheckQuestionId) {
        this.weekCheckQuestionId = weekCheckQuestionId;
    }

    public String getObjectId() {
        return this.objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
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

    public String getPVersion() {
        return this.pVersion;
    }

    public void setPVersion(String pVersion) {
        this.pVersion = pVersion;
    }

    public String getScore() {
        return this.score;
    }

    public void setScore(String score) {
        this.score = score;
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

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
