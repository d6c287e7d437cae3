/*
 * Plain holder for one stored rating standard: public fields only, with no accessors or other
 * methods.
 */
package com.zh.wuye.model.entity.weekcheckO;

/**
 * 存储的单项标准
 */

public class LevelEvaluate {

    public int id;

    public String levelContent;     //问题级别内容

    public int level;               //问题等级

    public int contentId;           //问题ID

    public int orderId;             //问题序号
}
