package com.zh.wuye.model.base;

/**
 * 工单接口返回基类：state 为 0 时成功。
 */

public class BaseResponseOrder {

    public int state;

    public String msg;
}
