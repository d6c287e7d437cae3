/*
 * Response whose data pairs one WeekCheckTask and a totalSize with four lists: Company, Address,
 * ObjStandard and PersonStandard.
 */
package com.zh.wuye.model.response.weekcheck;

import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.entity.weekcheck.Address;
import com.zh.wuye.model.entity.weekcheck.Company;
import com.zh.wuye.model.entity.weekcheck.ObjStandard;
import com.zh.wuye.model.entity.weekcheck.PersonStandard;
import com.zh.wuye.model.entity.weekcheck.WeekCheckTask;

import java.util.ArrayList;

public class SyncTaskListResponse extends BaseResponse_ {

    public DataBean data;

    public class DataBean {
        /**
         * totalSize is a boxed Integer, so check it for null before unboxing.
         */
        public Integer totalSize;
        public WeekCheckTask task;
        public ArrayList<Company> partyList;
        public ArrayList<Address> addressList;
        public ArrayList<ObjStandard> objStandardList;
        public ArrayList<PersonStandard> personStandardList;
    }
}
