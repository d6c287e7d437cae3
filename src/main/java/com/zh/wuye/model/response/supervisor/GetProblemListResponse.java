/*
 * Supervisor problem-list response whose list of Problem entries is held in the field problem.
 */
package com.zh.wuye.model.response.supervisor;

import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.entity.supervisor.Problem;
import com.zh.wuye.ui.base.BaseFragment;

import java.util.ArrayList;

/**
 * 问题列表的接口返回实体类
 *
 */
public class GetProblemListResponse extends BaseResponse<BaseFragment> {

    public ArrayList<Problem> problem;

}
