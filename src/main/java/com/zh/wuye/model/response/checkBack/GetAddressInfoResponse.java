/*
 * Response that extends BaseResponse_ and adds a single AddressInfo payload in data.
 */
package com.zh.wuye.model.response.checkBack;

import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.entity.checkBack.AddressInfo;

public class GetAddressInfoResponse extends BaseResponse_ {

    public AddressInfo data;

}
