/*
 * Response whose data bundles four lists, of Company, Address, ObjStandard and PersonStandard,
 * under one DataBean.
 */
package com.zh.wuye.model.response.weekcheck;

import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.entity.weekcheck.Address;
import com.zh.wuye.model.entity.weekcheck.Company;
import com.zh.wuye.model.entity.weekcheck.ObjStandard;
import com.zh.wuye.model.entity.weekcheck.PersonStandard;

import java.util.ArrayList;

public class PullTaskResponse extends BaseResponse_ {
    public DataBean data;

    /**
     * Holds the same four lists as the DataBean in SyncTaskListResponse, but has no task or
     * totalSize field.
     */
    public class DataBean {
        public ArrayList<Company> partyList;
        public ArrayList<Address> addressList;
        public ArrayList<ObjStandard> objStandardList;
        public ArrayList<PersonStandard> personStandardList;
    }
}
