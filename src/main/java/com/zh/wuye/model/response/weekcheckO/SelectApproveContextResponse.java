/*
 * Response whose data is a list of weekcheckO ApproveContext, distinct from the weekcheck type of
 * the same name.
 */
package com.zh.wuye.model.response.weekcheckO;

import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.entity.weekcheckO.ApproveContext;

import java.util.ArrayList;

public class SelectApproveContextResponse extends BaseResponse_ {
    public ArrayList<ApproveContext> data;
}
