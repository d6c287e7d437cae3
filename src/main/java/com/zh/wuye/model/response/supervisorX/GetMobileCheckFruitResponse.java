/*
 * Response whose data field carries a single SupervisorTaskX, extending BaseResponse_.
 */
package com.zh.wuye.model.response.supervisorX;

import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.entity.supervisorX.SupervisorTaskX;

public class GetMobileCheckFruitResponse extends BaseResponse_ {

    public SupervisorTaskX data;
}
