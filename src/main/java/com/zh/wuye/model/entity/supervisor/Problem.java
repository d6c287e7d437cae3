/*
 * Holds one supervision problem as public fields that also have getters and setters, so code may
 * read or write either way. It is built empty or through one constructor that takes every field in
 * declaration order. Being Serializable, a whole problem can pass between components, and its
 * serialized form follows the field set, so adding or removing fields affects copies serialized
 * before. Two ids sit side by side: keyID, a nullable Long, and id, an int that reads 0 until set.
 */
package com.zh.wuye.model.entity.supervisor;

import java.io.Serializable;

/**
 * 督导问题 (a supervision problem, stored offline until sent)
 */
public class Problem implements Serializable {

    /**
     * Boxed, so null means not yet assigned; separate from id below, which is an int and never
     * null.
     */
    public Long keyID;
    public String serviceType;
    /**
     * An int, so an unset relation reads 0, and nothing here tells that 0 apart from a real id.
     */
    public int relationProblemId;
    public String serviceName;
    /**
     * A double, so fractional scores keep their decimals; an unset score reads 0.0.
     */
    public double score;
    /**
     * Text, while submitterId below is an int, so the two kinds of user id need conversion before
     * comparing.
     */
    public String responsibleId;
    public String details;
    public int id;
    public String submitterName;
    public int submitterId;
    public int attribute;
    public int state;
    public int projectId;
    public int planId;
    public String addressPath;
    /**
     * A primitive long, so an unset time reads 0 and cannot be null.
     */
    public long happenTime;
    public String filePath;
    public int type;
    public String opinion;
    public String problemCode;
    public String responsibleName;
    public String fileId;
    /**
     * Integer rather than int, so null can mean no address, unlike projectId and planId, which
     * read 0 when unset.
     */
    public Integer supervisionAddressId;
    public String responsibleCode;
    public String projectName;
    /**
     * An int, so a new Problem reads 0 here until set.
     */
    public int ifSend;
    /**
     * Boxed like supervisionAddressId, so it may be null; unboxing a null into an int throws
     * NullPointerException.
     */
    public Integer source;

    /**
     * Arguments follow the field declaration order one for one; with 27 parameters and runs of the
     * same type next to each other, swapped arguments still compile, so check the order when
     * calling this or adding a field.
     */
    public Problem(Long keyID, String serviceType, int relationProblemId, String serviceName, double score, String responsibleId, String details, int id, String submitterName, int submitterId, int attribute, int state, int projectId, int planId, String addressPath, long happenTime, String filePath, int type, String opinion, String problemCode, String responsibleName, String fileId, Integer supervisionAddressId, String responsibleCode, String projectName, int ifSend, Integer source) {
        this.keyID = keyID;
        this.serviceType = serviceType;
        this.relationProblemId = relationProblemId;
        this.serviceName = serviceName;
        this.score = score;
        this.responsibleId = responsibleId;
        this.details = details;
        this.id = id;
        this.submitterName = submitterName;
        this.submitterId = submitterId;
        this.attribute = attribute;
        this.state = state;
        this.projectId = projectId;
        this.planId = planId;
        this.addressPath = addressPath;
        this.happenTime = happenTime;
        this.filePath = filePath;
        this.type = type;
        this.opinion = opinion;
        this.problemCode = problemCode;
        this.responsibleName = responsibleName;
        this.fileId = fileId;
        this.supervisionAddressId = supervisionAddressId;
        this.responsibleCode = responsibleCode;
        this.projectName = projectName;
        this.ifSend = ifSend;
        this.source = source;
    }

    /**
     * Leaves every reference field null and every primitive at zero, the state the setters then
     * fill.
     */
    public Problem() {
    }

    public Long getKeyID() {
        return this.keyID;
    }

    public void setKeyID(Long keyID) {
        this.keyID = keyID;
    }

    public String getServiceType() {
        return this.serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public int getRelationProblemId() {
        return this.relationProblemId;
    }

    public void setRelationProblemId(int relationProblemId) {
        this.relationProblemId = relationProblemId;
    }

    public String getServiceName() {
        return this.serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public double getScore() {
        return this.score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getResponsibleId() {
        return this.responsibleId;
    }

    public void setResponsibleId(String responsibleId) {
        this.responsibleId = responsibleId;
    }

    public String getDetails() {
        return this.details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSubmitterName() {
        return this.submitterName;
    }

    public void setSubmitterName(String submitterName) {
        this.submitterName = submitterName;
    }

    public int getSubmitterId() {
        return this.submitterId;
    }

    public void setSubmitterId(int submitterId) {
        this.submitterId = submitterId;
    }

    public int getAttribute() {
        return this.attribute;
    }

    public void setAttribute(int attribute) {
        this.attribute = attribute;
    }

    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getProjectId() {
        return this.projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getPlanId() {
        return this.planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public String getAddressPath() {
        return this.addressPath;
    }

    public void setAddressPath(String addressPath) {
        this.addressPath = addressPath;
    }

    public long getHappenTime() {
        return this.happenTime;
    }

    public void setHappenTime(long happenTime) {
        this.happenTime = happenTime;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOpinion() {
        return this.opinion;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }

    public String getProblemCode() {
        return this.problemCode;
    }

    public void setProblemCode(String problemCode) {
        this.problemCode = problemCode;
    }

    public String getResponsibleName() {
        return this.responsibleName;
    }

    public void setResponsibleName(String responsibleName) {
        this.responsibleName = responsibleName;
    }

    public String getFileId() {
        return this.fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    /**
     * May return null; assign to an int only after a null check.
     */
    public Integer getSupervisionAddressId() {
        return this.supervisionAddressId;
    }

    public void setSupervisionAddressId(Integer supervisionAddressId) {
        this.supervisionAddressId = supervisionAddressId;
    }

    public String getResponsibleCode() {
        return this.responsibleCode;
    }

    public void setResponsibleCode(String responsibleCode) {
        this.responsibleCode = responsibleCode;
    }

    public String getProjectName() {
        return this.projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public int getIfSend() {
        return this.ifSend;
    }

    public void setIfSend(int ifSend) {
        this.ifSend = ifSend;
    }

    /**
     * May return null, like getSupervisionAddressId.
     */
    public Integer getSource() {
        return this.source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

}
