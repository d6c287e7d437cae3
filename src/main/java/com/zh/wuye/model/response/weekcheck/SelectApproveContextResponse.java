/*
 * Response whose data field is a list of weekcheck ApproveContext entries, extending
 * BaseResponse_.
 */
package com.zh.wuye.model.response.weekcheck;

import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.entity.weekcheck.ApproveContext;

import java.util.ArrayList;

public class SelectApproveContextResponse extends BaseResponse_ {


    public ArrayList<ApproveContext> data;
}
