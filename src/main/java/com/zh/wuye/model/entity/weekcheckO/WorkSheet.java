/*
 * Holds a work order's text fields, three long time fields, an id, and lists of images and level
 * evaluations; lists stay null until assigned.
 */
package com.zh.wuye.model.entity.weekcheckO;

import java.util.ArrayList;

public class WorkSheet {
    public String workOrderNumber;
    public String serviceName;
    public long submitTime;
    public long createTime;

    public int id;

    public ArrayList<SheetImage> images;

    public ArrayList<LevelEvaluate> levelEvaluates;

    public String workOrderState;

    public String commentaryContent;

    public long closecaseTime;
    
    public String newspaperDescribe;
}
