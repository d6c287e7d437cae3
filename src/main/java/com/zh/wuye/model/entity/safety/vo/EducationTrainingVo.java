/*
 * Holds one training-result record as private fields behind getters and setters, with two inner
 * types: Library for knowledge-base entries, used both as the single TrainContents and inside
 * LibraryList, and TrainData for training file entries in TrainDataList. OpenStatus is an int, so
 * a freshly built record starts at 0, the collapsed value in the field's comment, until
 * setOpenStatus changes it. Library and TrainData are inner, non-static classes, so each instance
 * belongs to an enclosing EducationTrainingVo and must be created through one.
 */
package com.zh.wuye.model.entity.safety.vo;

import java.util.ArrayList;

/**
 * 教育培训计划（一条培训结果记录）
 */
public class EducationTrainingVo {

    private String FinishTime;
    /**
     * An int, so a record built without it reads 0 rather than null; PlanId below is kept as text.
     */
    private int ResultId;
    private String PlanId;
    private String PlanName;
    private String StartTime;
    private String EndTime;
    private String ClassHour;
    private String Type;
    private String Project;
    /**
     * IsFinish, Attend and IsAssess are ints, so each reads 0 until set; nothing here limits them
     * to particular values.
     */
    private int IsFinish;
    private int Attend;
    private int IsAssess;
    /**
     * A single entry of the same inner Library type that LibraryList holds.
     */
    private Library TrainContents;
    private String Content;
    private String Upload;
    /**
     * Null until set, since no empty list is created here; callers should check for null before
     * iterating.
     */
    private ArrayList<Library> LibraryList;
    /**
     * Also null until set; each TrainData entry carries a file name and path as text.
     */
    private ArrayList<TrainData> TrainDataList;
    /** 0 收起，1 展开 */
    private int OpenStatus;

    public void setFinishTime(String finishTime) {
        FinishTime = finishTime;
    }

    public int getResultId() {
        return ResultId;
    }

    public void setResultId(int resultId) {
        ResultId = resultId;
    }

    public String getPlanId() {
        return PlanId;
    }

    public void setPlanId(String planId) {
        PlanId = planId;
    }

    public String getPlanName() {
        return PlanName;
    }

    public void setPlanName(String planName) {
        PlanName = planName;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getClassHour() {
        return ClassHour;
    }

    public void setClassHour(String classHour) {
        ClassHour = classHour;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getProject() {
        return Project;
    }

    public void setProject(String project) {
        Project = project;
    }

    public int getIsFinish() {
        return IsFinish;
    }

    public void setIsFinish(int isFinish) {
        IsFinish = isFinish;
    }

    public int getAttend() {
        return Attend;
    }

    public void setAttend(int attend) {
        Attend = attend;
    }

    public int getIsAssess() {
        return IsAssess;
    }

    public void setIsAssess(int isAssess) {
        IsAssess = isAssess;
    }

    public Library getTrainContents() {
        return TrainContents;
    }

    public void setTrainContents(Library trainContents) {
        TrainContents = trainContents;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getUpload() {
        return Upload;
    }

    public void setUpload(String upload) {
        Upload = upload;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes through it show in this
     * record.
     */
    public ArrayList<Library> getLibraryList() {
        return LibraryList;
    }

    public void setLibraryList(ArrayList<Library> libraryList) {
        LibraryList = libraryList;
    }

    public ArrayList<TrainData> getTrainDataList() {
        return TrainDataList;
    }

    public void setTrainDataList(ArrayList<TrainData> trainDataList) {
        TrainDataList = trainDataList;
    }

    public int getOpenStatus() {
        return OpenStatus;
    }

    /**
     * Accepts any int; nothing here limits it to the two values the field's comment names.
     */
    public void setOpenStatus(int openStatus) {
        OpenStatus = openStatus;
    }

    /** 知识库条目 */
    public class Library {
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

    /** 培训资料文件 */
    public class TrainData {
        /**
         * File name and path are plain text as set; no base address is joined to the path here.
         */
        private String Filename;
        private String Filepath;
        private String PlanId;

        public String getFilename() {
            return Filename;
        }

        public void setFilename(String filename) {
            Filename = filename;
        }

        public String getFilepath() {
            return Filepath;
        }

        public void setFilepath(String filepath) {
            Filepath = filepath;
        }

        public void setPlanId(String planId) {
            PlanId = planId;
        }
    }
}
