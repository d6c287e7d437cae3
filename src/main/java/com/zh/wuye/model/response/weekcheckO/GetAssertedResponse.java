/*
 * Response listing Location_ items with a PageTool, built on BaseResponse parameterized with
 * BaseFragment instead of BaseResponse_.
 */
package com.zh.wuye.model.response.weekcheckO;

import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.entity.weekcheckO.Location_;
import com.zh.wuye.model.entity.weekcheckO.PageTool;
import com.zh.wuye.ui.base.BaseFragment;

import java.util.ArrayList;

public class GetAssertedResponse extends BaseResponse<BaseFragment> {
    public ArrayList<Location_> data;
    public PageTool pageTool;
}
