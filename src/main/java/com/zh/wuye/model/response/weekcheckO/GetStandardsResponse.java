/*
 * Response carrying one StandardData and a PageTool, extending BaseResponse parameterized with
 * BaseFragment rather than BaseResponse_.
 */
package com.zh.wuye.model.response.weekcheckO;

import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.entity.weekcheckO.PageTool;
import com.zh.wuye.model.entity.weekcheckO.StandardData;
import com.zh.wuye.ui.base.BaseFragment;

public class GetStandardsResponse extends BaseResponse<BaseFragment> {
    public StandardData data;
    public PageTool pageTool;
}
