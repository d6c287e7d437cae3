/*
 * Response whose data maps String keys to Integer values.
 */
package com.zh.wuye.model.response.weekcheckO;

import com.zh.wuye.model.base.BaseResponse_;

import java.util.Map;

public class SendQuestionResponse extends BaseResponse_ {
    public Map<String, Integer> data;
}
