/*
 * Holds one supervision plan task: scalar plan, project and count fields set through a
 * sixteen-argument constructor or setters, two lists of visit locations and plan users assigned
 * directly, and a DaoSession handed in through __setDaoSession. Identity rests on planId alone,
 * since equals and hashCode both read only that field, so two objects with the same planId match
 * in lists and hash collections whatever their other fields hold. Counts and the score are kept as
 * text, so arithmetic on them needs parsing first.
 */
package com.zh.wuye.model.entity.supervisorX;

import com.zh.wuye.db.gen.DaoSession;
import java.util.List;

/**
 * 督导计划任务 (a supervision plan task)
 */
public class SupervisorTaskX {

    public Long keyID;
    /**
     * Sole field behind equals and hashCode; changing it while the task sits in a HashSet or as a
     * HashMap key leaves it filed under the old hash, where lookups no longer find it.
     */
    public String planId;
    public String planName;
    public String projectId;
    public String projectName;
    public String planStartDate;
    public String planEndDate;
    /**
     * Integer, so it may be null; unboxing it into an int throws NullPointerException, and the
     * same holds for expireDay.
     */
    public Integer planTaskstatus;
    public Integer expireDay;
    public String checkContent;
    /**
     * Counts as text: parse before adding or comparing, since "10" sorts before "9" as a string.
     */
    public String commitProblemNumber;
    public String questionNumber;
    public String correctionNumber;
    public String totalScore;
    public String role;
    public String userId;

    /** 走访地点 */
    public List<SupervisorLocationX> addrVisitList;
    /** 计划人员 */
    public List<SupervisorUserEntity> proSupervisePlanUserRelationList;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Sets the sixteen scalar fields only; both lists stay null and daoSession unset until
     * assigned separately.
     */
    public SupervisorTaskX(Long keyID, String planId, String planName, String projectId, String projectName, String planStartDate, String planEndDate, Integer planTaskstatus, Integer expireDay, String checkContent, String commitProblemNumber, String questionNumber, String correctionNumber, String totalScore, String role, String userId) {
        this.keyID = keyID;
        this.planId = planId;
        this.planName = planName;
        this.projectId = projectId;
        this.projectName = projectName;
        this.planStartDate = planStartDate;
        this.planEndDate = planEndDate;
        this.planTaskstatus = planTaskstatus;
        this.expireDay = expireDay;
        this.checkContent = checkContent;
        this.commitProblemNumber = commitProblemNumber;
        this.questionNumber = questionNumber;
        this.correctionNumber = correctionNumber;
        this.totalScore = totalScore;
        this.role = role;
        this.userId = userId;
    }

    /**
     * Leaves every field null; no empty lists are created.
     */
    public SupervisorTaskX() {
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

    public String getPlanName() {
        return this.planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getProjectId() {
        return this.projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return this.projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getPlanStartDate() {
        return this.planStartDate;
    }

    public void setPlanStartDate(String planStartDate) {
        this.planStartDate = planStartDate;
    }

    public String getPlanEndDate() {
        return this.planEndDate;
    }

    public void setPlanEndDate(String planEndDate) {
        this.planEndDate = planEndDate;
    }

    public Integer getPlanTaskstatus() {
        return this.planTaskstatus;
    }

    public void setPlanTaskstatus(Integer planTaskstatus) {
        this.planTaskstatus = planTaskstatus;
    }

    public Integer getExpireDay() {
        return this.expireDay;
    }

    public void setExpireDay(Integer expireDay) {
        this.expireDay = expireDay;
    }

    public String getCheckContent() {
        return this.checkContent;
    }

    public void setCheckContent(String checkContent) {
        this.checkContent = checkContent;
    }

    public String getCommitProblemNumber() {
        return this.commitProblemNumber;
    }

    public void setCommitProblemNumber(String commitProblemNumber) {
        this.commitProblemNumber = commitProblemNumber;
    }

    public String getQuestionNumber() {
        return this.questionNumber;
    }

    public void setQuestionNumber(String questionNumber) {
        this.questionNumber = questionNumber;
    }

    public String getCorrectionNumber() {
        return this.correctionNumber;
    }

    public void setCorrectionNumber(String correctionNumber) {
        this.correctionNumber = correctionNumber;
    }

    public String getTotalScore() {
        return this.totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public String getRole() {
        return this.role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Replaces any session set before; this is the only place the field is written.
        this.daoSession = daoSession;
    }

    /** The same plan: the task list marks a listed task kept on the device ("已初始化") by this. */
    @Override
    public boolean equals(Object o) {
        // Example: tasks with planId "p1" and status 1 and 2 compare equal, since status is
        // ignored; a task whose planId is null matches no task, and a non-task argument, null
        // included, yields false through instanceof.
        return o instanceof SupervisorTaskX && planId != null && planId.equals(((SupervisorTaskX) o).planId);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: equal planIds give equal hashes, and a null planId hashes to 0.
        return planId == null ? 0 : planId.hashCode();
    }

}
