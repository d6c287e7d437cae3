/*
 * Response pairing a list of Task items with a PageTool and extendData, where each DataItem links
 * a taskId to its CompanyO list.
 */
package com.zh.wuye.model.response.weekcheckO;

import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.entity.weekcheckO.CompanyO;
import com.zh.wuye.model.entity.weekcheckO.PageTool;
import com.zh.wuye.model.entity.weekcheckO.Task;

import java.util.List;

public class GetAllTaskResponse extends BaseResponse_ {

    public PageTool pageTool;
    public List<Task> data;
    public List<DataItem> extendData;

    /**
     * Same shape as the DataItem in GetResponsiblePartyResponse, but a separate class, so the two
     * are not interchangeable.
     */
    public class DataItem {
        public Long taskId;
        public List<CompanyO> companyList;
    }
}
