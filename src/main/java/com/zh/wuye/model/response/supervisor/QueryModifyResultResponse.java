/*
 * Response giving a modify sheet's status as one ModifySheetResult in result.
 */
package com.zh.wuye.model.response.supervisor;

import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.entity.supervisor.ModifySheetResult;
import com.zh.wuye.ui.base.BaseFragment;

/**
 * [接口功能]获取修改单状态信息
 *
 */
public class QueryModifyResultResponse extends BaseResponse<BaseFragment> {

    public ModifySheetResult result;
}
