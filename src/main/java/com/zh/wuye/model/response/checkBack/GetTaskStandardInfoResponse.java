/*
 * Carries the standards for a task. response.data is a DataBean that holds a question count and
 * two lists, one of object standards and one of person standards. In the sample, each entry of
 * both lists is a key/value pair.
 */
package com.zh.wuye.model.response.checkBack;

import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.entity.randomCheck.RandomCheckObjectStandard;
import com.zh.wuye.model.entity.randomCheck.RandomCheckPersonStandard;

import java.util.ArrayList;

public class GetTaskStandardInfoResponse extends BaseResponse_ {


    /**
     * data : {"objStandardList":[{"value":"物资堆放1","key":"a_id16"},{"value":"物资堆放2","key":"a_id17"},{"value":"物资堆放3","key":"a_id18"},{"value":"物资堆放4","key":"a_id19"}],"questionCount":0,"personStandardList":[{"value":"物资堆放1","key":"a_id16"},{"value":"物资堆放2","key":"a_id17"},{"value":"物资堆放3","key":"a_id18"},{"value":"物资堆放4","key":"a_id19"}]}
     */



    public DataBean data;

    /**
     * This is a non-static inner class, so direct construction needs an enclosing
     * GetTaskStandardInfoResponse. questionCount is a boxed Integer and can be null.
     */
    public class DataBean {
        /**
         * objStandardList : [{"value":"物资堆放1","key":"a_id16"},{"value":"物资堆放2","key":"a_id17"},{"value":"物资堆放3","key":"a_id18"},{"value":"物资堆放4","key":"a_id19"}]
         * questionCount : 0
         * personStandardList : [{"value":"物资堆放1","key":"a_id16"},{"value":"物资堆放2","key":"a_id17"},{"value":"物资堆放3","key":"a_id18"},{"value":"物资堆放4","key":"a_id19"}]
         */

        public Integer questionCount;
        /**
         * Object and person standards come as separate lists of separate types, even though the
         * sample gives both lists identical key/value items.
         */
        public ArrayList<RandomCheckObjectStandard> objStandardList;
        public ArrayList<RandomCheckPersonStandard> personStandardList;

    }
}
