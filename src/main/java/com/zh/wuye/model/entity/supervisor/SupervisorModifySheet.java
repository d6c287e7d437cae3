/*
 * Field-only record of a sheet for a project and plan: its state, problem count, two double
 * scores, two long times and a list of nested Score entries.
 */
package com.zh.wuye.model.entity.supervisor;

import java.util.List;

public class SupervisorModifySheet {
    public int id;
    public int projectId;
    public int planId;
    public String projectName;
    public String code;
    public int state;
    public int problemNum;
    public double rightScore;
    public double realityScore;
    public long submitTime;
    /**
     * This list is not initialised, so it stays null until assigned.
     */
    public List<Score> scoreList;
    public long expirationTime;

    /**
     * One score line, keyed by plan id and service type.
     */
    public static class Score{
        public int planId;
        public double score;
        public String serviceName;
        public String serviceType;

    }
}
