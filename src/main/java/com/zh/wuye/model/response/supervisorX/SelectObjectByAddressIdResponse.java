/*
 * Response whose data field is a list of SupervisorObj entries, extending BaseResponse_.
 */
package com.zh.wuye.model.response.supervisorX;

import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.entity.supervisorX.SupervisorObj;

import java.util.ArrayList;

public class SelectObjectByAddressIdResponse extends BaseResponse_ {
    public ArrayList<SupervisorObj> data;
}
