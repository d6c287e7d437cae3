/*
 * Response for one random-check address's detail, holding the check order itself, a question
 * count, person and object standards and the involved companies, all under data.
 */
package com.zh.wuye.model.response.randomCheck;

import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.entity.randomCheck.RandomCheckAddress;
import com.zh.wuye.model.entity.randomCheck.RandomCheckCompany;
import com.zh.wuye.model.entity.randomCheck.RandomCheckObjectStandard;
import com.zh.wuye.model.entity.randomCheck.RandomCheckPersonStandard;

import java.util.ArrayList;

public class RandomCheckGetAddressDetailResponse extends BaseResponse_ {

    public DataBean data;

    /**
     * Non-static inner class, so creating a DataBean directly requires an enclosing response
     * instance; the question count arrives as a string.
     */
    public class DataBean {

        public String questionCount;

        public RandomCheckAddress appRandomCheckOrder;

        public ArrayList<RandomCheckPersonStandard> personStandardList;

        public ArrayList<RandomCheckObjectStandard> objStandardList;

        public ArrayList<RandomCheckCompany> partyList;

    }
}
