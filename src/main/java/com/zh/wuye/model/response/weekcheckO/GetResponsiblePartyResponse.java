/*
 * Response whose data is a list of DataItem, each linking a nullable Long taskId to a CompanyO
 * list.
 */
package com.zh.wuye.model.response.weekcheckO;

import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.entity.weekcheckO.CompanyO;

import java.util.List;

public class GetResponsiblePartyResponse extends BaseResponse_ {

    public List<DataItem> data;

    public class DataItem {
        public Long taskId;
        public List<CompanyO> companyList;
    }
}
