/*
 * Holds one plan-training result as private fields behind getters and setters, with inner Library
 * entries, one as TrainingContent and more in LibraryList, and inner TrainData file entries in
 * TrainDataList. Times and the class hour are kept as text exactly as set, so any date or hour
 * arithmetic needs parsing first. OpenStatus is an int and starts at 0, the collapsed value in the
 * field's comment. Both inner types are non-static, so each instance needs an enclosing
 * PlanTrainingVo to be created.
 */
package com.zh.wuye.model.entity.safety.vo;

import java.util.ArrayList;

/**
 * 预案培训计划（一条培训结果记录）
 */
public class PlanTrainingVo {

    private String FinishTime;
    /**
     * An int, so a record built without it has ResultId 0; PlanId and ProjectId below are text.
     */
    private int ResultId;
    private String PlanId;
    private String PlanName;
    private String StartTime;
    private String EndTime;
    private String ProjectId;
    private String ProjectName;
    private String ClassHour;
    private String Upload;
    /**
     * A single entry of the inner Library type, held apart from LibraryList below.
     */
    private Library TrainingContent;
    /**
     * Null until set, like TrainDataList; iterate only after a null check.
     */
    private ArrayList<Library> LibraryList;
    private ArrayList<TrainData> TrainDataList;
    /** 0 收起，1 展开 */
    private int OpenStatus;

    public String getFinishTime() {
        return FinishTime;
    }

    public void setFinishTime(String finishTime) {
        FinishTime = finishTime;
    }

    public int getResultId() {
        return ResultId;
    }

    public void setResultId(int resultId) {
        ResultId = resultId;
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

    public void setProjectId(String projectId) {
        ProjectId = projectId;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public String getClassHour() {
        return ClassHour;
    }

    public void setClassHour(String classHour) {
        ClassHour = classHour;
    }

    public String getUpload() {
        return Upload;
    }

    public void setUpload(String upload) {
        Upload = upload;
    }

    public Library getTrainingContent() {
        return TrainingContent;
    }

    public void setTrainingContent(Library trainingContent) {
        TrainingContent = trainingContent;
    }

    public ArrayList<Library> getLibraryList() {
        return LibraryList;
    }

    public void setLibraryList(ArrayList<Library> libraryList) {
        LibraryList = libraryList;
    }

    /**
     * Returns the stored list itself rather than a copy, so edits through it change this record.
     */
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
     * Takes any int; nothing here limits it to the 0 and 1 that the field's comment names.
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
         * File name and path as plain text; no base address is joined to the path here.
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
