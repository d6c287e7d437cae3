/*
 * Response listing the staff of the company that owns a hazardous business point, as Member
 * entries in userList.
 */
package com.zh.wuye.model.response.supervisor;

import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.entity.supervisor.Member;
import com.zh.wuye.ui.base.BaseFragment;

import java.util.ArrayList;

/**
 * [接口功能]有隐患经营点——获取经营点所在企业的人员列表
 *
 */
public class QueryToReadMemberListResponse extends BaseResponse<BaseFragment> {

    public ArrayList<Member> userList;
}
