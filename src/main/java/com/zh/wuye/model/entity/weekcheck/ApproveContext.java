/*
 * Holds five public fields that default to 0, 0 and null, with no accessors.
 */
package com.zh.wuye.model.entity.weekcheck;

/**
 * 审批上下文
 */
public class ApproveContext {

    public long id;
    public int level;
    public String key;
    public String value;
    public String code;

    public ApproveContext() {
    }

}
