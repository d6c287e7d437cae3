/*
 * Field-only record tying a plan and problem id to result texts and a file.
 */
package com.zh.wuye.model.entity.supervisor;

public class ModifySheetResult {

    public int planId;
    public int problemId;
    public String filePath;
    public String handlResult;
    public String reasonAnalysis;
    public String remark;
    public String fileId;
}
