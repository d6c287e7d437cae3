/*
 * Response whose data field is a list of SupervisorStandard entries, extending BaseResponse_.
 */
package com.zh.wuye.model.response.supervisorX;

import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.entity.supervisorX.SupervisorStandard;

import java.util.ArrayList;

public class SelectStandardByObjectIdResponse extends BaseResponse_ {
    public ArrayList<SupervisorStandard> data;
}
