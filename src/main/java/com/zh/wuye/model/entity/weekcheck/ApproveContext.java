package com.zh.wuye.model.entity.weekcheck;

/**
 * One evaluation item of a work order (selectApproveContext.do); level is the rating given.
 */
public class ApproveContext {
    public long id;
    public int level;
    public String value;
}
