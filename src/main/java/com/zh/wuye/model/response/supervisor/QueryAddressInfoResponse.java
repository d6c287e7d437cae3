/*
 * Response for a hazardous business point under edit, returning the point's address data together
 * with the standards linked to it.
 */
package com.zh.wuye.model.response.supervisor;

import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.entity.supervisor.Address;
import com.zh.wuye.model.entity.supervisor.SupervisorStandard;
import com.zh.wuye.ui.base.BaseFragment;

import java.util.ArrayList;

/**
 * [接口功能]有隐患经营点——修改隐患(已复核未提交的)——查看经营点信息和经营点相关联的标准
 *
 */
public class QueryAddressInfoResponse extends BaseResponse<BaseFragment> {

    public Address address;
    public ArrayList<SupervisorStandard> standardList;
}
