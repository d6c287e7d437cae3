/*
 * Response whose data lists pairs of appId and questionId, both nullable Long, in the inner
 * dataBean class.
 */
package com.zh.wuye.model.response.weekcheck;

import com.zh.wuye.model.base.BaseResponse_;

import java.util.ArrayList;

public class SubmitTaskResponse extends BaseResponse_ {

    public ArrayList<dataBean> data;

    public class dataBean {
        public Long appId;
        public Long questionId;
    }
}
