/*
 * Response whose data field is a list of SupervisorUserEntity records, extending BaseResponse_.
 */
package com.zh.wuye.model.response.supervisorX;

import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.entity.supervisorX.SupervisorUserEntity;

import java.util.ArrayList;

public class GetUserOfProjectResponse extends BaseResponse_ {

    public ArrayList<SupervisorUserEntity> data;
}
