/*
 * Field-only record of one workflow step: its subject, status, the current and next executor's
 * ids, names and mobiles, cause, suggestion, files and creation time, all held as strings.
 */
package com.zh.wuye.model.entity.supervisorX;

public class SupervisorHandleAction {
    public String subjectType;
    public String workflowStatus;
    public String workflowNextExecutorMobile;
    public String workflowExecutorRoleDesc;
    public String workflowExecutorCause;
    public String workflowExecutorSuggest;
    public String workflowExecutorId;
    public String subjectId;
    public String fileUrls;
    public String workflowTitle;
    public String workflowNextExecutorId;
    public String id;
    public String workflowNextExecutorName;
    public String supplierId;
    public String toUrl;
    /**
     * The time is a String, so sorting actions by it compares text, not instants.
     */
    public String createTime;
    public String currentUserId;
    public String workflowExecutorMobile;
    public String workflowExecutorName;

}
