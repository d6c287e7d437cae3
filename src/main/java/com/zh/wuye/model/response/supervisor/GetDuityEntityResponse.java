/*
 * Response for the task-claim step that lists the responsible entities for an address in
 * companyList.
 */
package com.zh.wuye.model.response.supervisor;

import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.entity.supervisor.DuityEntity;
import com.zh.wuye.ui.base.BaseFragment;

import java.util.ArrayList;

/**
 * 监管能力——领取任务——获取地址责任实体接口返回的实体
 *
 */
public class GetDuityEntityResponse extends BaseResponse<BaseFragment> {

    public ArrayList<DuityEntity> companyList;
}
