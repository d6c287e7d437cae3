/*
 * Response with two lists, responsible entries linking a taskId to a CompanyO list and
 * assertedsList of Location_, built on raw BaseResponse.
 */
package com.zh.wuye.model.response.weekcheckO;

import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.entity.weekcheckO.CompanyO;
import com.zh.wuye.model.entity.weekcheckO.Location_;

import java.util.ArrayList;
import java.util.List;

public class PullTaskListResponse extends BaseResponse {

    public ArrayList<DataItem> responsible;
    public ArrayList<Location_> assertedsList;

    /**
     * Its own taskId-to-companyList class, separate from the DataItem classes of the other
     * responses.
     */
    public class DataItem {
        public Long taskId;
        public List<CompanyO> companyList;
    }
}
