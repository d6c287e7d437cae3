/*
 * Carries the base response fields plus a top-level data list of ServiceType entries.
 */
package com.zh.wuye.model.response.workOrder;

import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.entity.workOrder.ServiceType;

import java.util.ArrayList;

public class FindAllServiceResponse extends BaseResponse_ {
    public ArrayList<ServiceType> data;
}
