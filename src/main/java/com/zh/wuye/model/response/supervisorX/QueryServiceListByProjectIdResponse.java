/*
 * Response whose data field is a list of SupervisorService entries, extending BaseResponse_.
 */
package com.zh.wuye.model.response.supervisorX;

import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.entity.supervisorX.SupervisorService;

import java.util.ArrayList;

public class QueryServiceListByProjectIdResponse extends BaseResponse_ {
    public ArrayList<SupervisorService> data;
}
