/*
 * Response whose data field is a list of SupervisorCompany entries, extending BaseResponse_.
 */
package com.zh.wuye.model.response.supervisorX;

import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.entity.supervisorX.SupervisorCompany;

import java.util.ArrayList;

public class SelectCmCompanyByProjectIdResponse extends BaseResponse_ {

    public ArrayList<SupervisorCompany> data;
}
