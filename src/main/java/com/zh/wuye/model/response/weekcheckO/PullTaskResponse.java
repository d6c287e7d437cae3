/*
 * Response with a list of Strings in data plus a primitive long currentTime.
 */
package com.zh.wuye.model.response.weekcheckO;

import com.zh.wuye.model.base.BaseResponse_;

import java.util.List;

public class PullTaskResponse extends BaseResponse_ {

    public List<String> data;
    public long currentTime;
}
