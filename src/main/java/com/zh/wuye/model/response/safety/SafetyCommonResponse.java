/*
 * Shared response for the safety module, whose payload is a single string in data.
 */
package com.zh.wuye.model.response.safety;

import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.ui.base.BaseFragment;

/**
 * 安全模块通用返回实体类
 *
 */
public class SafetyCommonResponse extends BaseResponse<BaseFragment> {

    public String data;
}
