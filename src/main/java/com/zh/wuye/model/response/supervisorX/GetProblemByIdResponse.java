/*
 * Response carrying one SupervisorProblem in its data field, extending BaseResponse_.
 */
package com.zh.wuye.model.response.supervisorX;

import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.entity.supervisorX.SupervisorProblem;

public class GetProblemByIdResponse extends BaseResponse_ {

    public SupervisorProblem data;
}
