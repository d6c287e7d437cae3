/*
 * Plain data holder pairing a project's display name with its numeric id.
 */
package com.zh.wuye.model.entity.workOrder;

public class ProjectInfo {

    /**
     * pro_name : 暴富开发区项目
     * proId : 10
     */

    public String proName;
    public int proId;
}
