/*
 * Response carrying a single boxed Integer in data, so the value may be null.
 */
package com.zh.wuye.model.response.supervisorX;

import com.zh.wuye.model.base.BaseResponse_;

public class GetUserRoleResponse extends BaseResponse_ {

    public Integer data;
}
