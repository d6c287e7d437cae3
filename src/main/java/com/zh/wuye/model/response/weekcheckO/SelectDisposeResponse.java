/*
 * Response whose data field is a list of WorkSheet entries, extending BaseResponse_.
 */
package com.zh.wuye.model.response.weekcheckO;

import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.entity.weekcheckO.WorkSheet;

import java.util.ArrayList;

public class SelectDisposeResponse extends BaseResponse_ {
    public ArrayList<WorkSheet> data;
}
