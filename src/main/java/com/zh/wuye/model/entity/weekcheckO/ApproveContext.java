package com.zh.wuye.model.entity.weekcheckO;

/**
 * 审批上下文
 */

public class ApproveContext {

    /**
     * id and level are primitives, so an unset context reads 0 rather than null.
     */
    public long id; //审批ID

    public int level;  //审批级别

    public String key; //审批key

    public String value; //审批value

    public String code; //问题处理结果编码
}
