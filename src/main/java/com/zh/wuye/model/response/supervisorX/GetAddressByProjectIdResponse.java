/*
 * Response type whose data field carries a list of SupervisorAddressX entries, on top of
 * BaseResponse_.
 */
package com.zh.wuye.model.response.supervisorX;

import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.entity.supervisorX.SupervisorAddressX;

import java.util.ArrayList;

public class GetAddressByProjectIdResponse extends BaseResponse_ {

    public ArrayList<SupervisorAddressX> data;
}
