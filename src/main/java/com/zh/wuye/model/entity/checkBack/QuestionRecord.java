/*
 * Holds one question in public fields; every field is boxed or text, so a missing value reads null
 * rather than zero.
 */
package com.zh.wuye.model.entity.checkBack;

/**
 * 问题记录 (a question of a check record)
 */
public class QuestionRecord {

    public Long questionID;
    public String serviceName;
    public String questionDesc;
    public Integer problemLevel;
    public Integer questionStatus;
    public Long checkTime;
    public Integer score;
    public String userName;

    public QuestionRecord() {
    }

}
