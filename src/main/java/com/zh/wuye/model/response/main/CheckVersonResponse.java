/*
 * Response for the version-update check, carrying one Version in data beside what BaseResponse
 * holds.
 */
package com.zh.wuye.model.response.main;

import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.entity.main.Version;
import com.zh.wuye.ui.base.BaseFragment;

/**
 * 检测版本更新的返回实体类
 *
 */
public class CheckVersonResponse extends BaseResponse<BaseFragment> {

    public Version data;
}
