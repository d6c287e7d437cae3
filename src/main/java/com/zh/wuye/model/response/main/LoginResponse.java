/*
 * Login response carrying the logged-in User in data plus a separate session identifier string.
 */
package com.zh.wuye.model.response.main;

import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.entity.main.User;
import com.zh.wuye.ui.base.BaseFragment;

/**
 * 用户登录返回实体类
 *
 */
public class LoginResponse extends BaseResponse<BaseFragment> {

    public User data;
    public String sessionId;
}
