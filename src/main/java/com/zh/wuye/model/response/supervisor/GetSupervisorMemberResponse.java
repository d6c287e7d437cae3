/*
 * Response listing supervision leaders and team members as SupervisorMember entries in personList.
 */
package com.zh.wuye.model.response.supervisor;

import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.entity.supervisor.SupervisorMember;
import com.zh.wuye.ui.base.BaseFragment;

import java.util.ArrayList;

/**
 * 监管负责人和班子成员接口返回实体
 *
 */
public class GetSupervisorMemberResponse extends BaseResponse<BaseFragment> {

    public ArrayList<SupervisorMember> personList;
}
