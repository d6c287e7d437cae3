package com.zh.wuye.model.base;

/**
 * 接口返回基类：status 为 "true" 或 "false"，msgCode 为结果码。
 * data, code, id and the like stay in the subclasses that declare them.
 */

public class BaseResponse<T> {

    public String status;

    public String msg;

    public String msgCode;
}
