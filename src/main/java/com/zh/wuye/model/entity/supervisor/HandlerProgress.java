/*
 * Public-field record of one handling step: its type, result texts, file path, handler and dispose
 * time.
 */
package com.zh.wuye.model.entity.supervisor;

public class HandlerProgress {

    public int type;
    public String handlResult;
    public String reasonAnalysis;
    public String remark;
    public String filePath;
    public int handlerId;
    public String handlerName;
    /**
     * This is a primitive long, so an unset time reads as 0, not null.
     */
    public long disposeTime;
}
