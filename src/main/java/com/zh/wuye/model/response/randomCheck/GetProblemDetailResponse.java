/*
 * Response for a random-check problem's detail, wrapping an image URL, a description and the list
 * of question standards in data.
 */
package com.zh.wuye.model.response.randomCheck;

import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.entity.randomCheck.RandomCheckQuestionStandard;

import java.util.ArrayList;

/**
 * 获取问题详情返回实体类
 *
 */
public class GetProblemDetailResponse extends BaseResponse_ {

    public DataBean data;

    public class DataBean {
        public String imgUrl;
        public String questionDesc;
        public ArrayList<RandomCheckQuestionStandard> list;
    }
}
