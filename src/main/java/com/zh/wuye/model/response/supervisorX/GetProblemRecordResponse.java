/*
 * Response whose data field is a list of SupervisorHandleAction entries, extending BaseResponse_.
 */
package com.zh.wuye.model.response.supervisorX;

import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.entity.supervisorX.SupervisorHandleAction;

import java.util.ArrayList;

public class GetProblemRecordResponse extends BaseResponse_ {

    public ArrayList<SupervisorHandleAction> data;
}
