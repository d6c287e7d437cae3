/*
 * Holds one emergency-drill plan as private fields behind getters and setters, with an inner
 * Library type for the linked emergency-guide entries in EmergencyLibrary. OpenStatus is an int,
 * so a new plan starts at 0, collapsed by the field's comment, until setOpenStatus changes it.
 * Library is an inner, non-static class, so each entry belongs to an enclosing PlanDrillVo.
 */
package com.zh.wuye.model.entity.safety.vo;

import java.util.ArrayList;

/**
 * 预案演练计划
 */
public class PlanDrillVo {

    private int PlanId;
    private String PlanName;
    /** 0 实操，1 沙盘推演 */
    private String Type;
    private String SchemeName;
    private String ClassHour;
    private String EndTime;
    private String Leader;
    private String SchemaBilePath;
    private String ProjectName;
    /**
     * Null until set; callers walking the list should check for null first.
     */
    private ArrayList<Library> EmergencyLibrary;
    /** 0 收起，1 展开 */
    private int OpenStatus;

    public void setPlanId(int planId) {
        PlanId = planId;
    }

    public String getPlanName() {
        return PlanName;
    }

    public void setPlanName(String planName) {
        PlanName = planName;
    }

    /**
     * Returns text, so checks against the 0 and 1 codes must compare strings with equals, such as
     * "0", not ints.
     */
    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getSchemeName() {
        return SchemeName;
    }

    public void setSchemeName(String schemeName) {
        SchemeName = schemeName;
    }

    public String getClassHour() {
        return ClassHour;
    }

    public void setClassHour(String classHour) {
        ClassHour = classHour;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getLeader() {
        return Leader;
    }

    public void setLeader(String leader) {
        Leader = leader;
    }

    /**
     * Returns the path text as stored; nothing here resolves it against a server address.
     */
    public String getSchemaBilePath() {
        return SchemaBilePath;
    }

    public void setSchemaBilePath(String schemaBilePath) {
        SchemaBilePath = schemaBilePath;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public ArrayList<Library> getEmergencyLibrary() {
        return EmergencyLibrary;
    }

    public void setEmergencyLibrary(ArrayList<Library> emergencyLibrary) {
        EmergencyLibrary = emergencyLibrary;
    }

    public int getOpenStatus() {
        return OpenStatus;
    }

    public void setOpenStatus(int openStatus) {
        OpenStatus = openStatus;
    }

    /** 应急指引（知识库条目） */
    public class Library {
        /**
         * Same shape as the Library types of the other plan records, but a separate class, so
         * values do not pass between them without copying field by field.
         */
        private int Id;
        private String Title;
        private String Summary;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getSummary() {
            return Summary;
        }

        public void setSummary(String summary) {
            Summary = summary;
        }
    }
}
