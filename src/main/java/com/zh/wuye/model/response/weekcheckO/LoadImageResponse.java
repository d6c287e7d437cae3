/*
 * Response whose data is a map from String keys to String values.
 */
package com.zh.wuye.model.response.weekcheckO;

import com.zh.wuye.model.base.BaseResponse_;

import java.util.Map;

public class LoadImageResponse extends BaseResponse_ {
    public Map<String, String> data;
}
