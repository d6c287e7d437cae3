/*
 * Detail response for one supervisor problem, pairing the problem in problemInfo with its related
 * standards in standardList.
 */
package com.zh.wuye.model.response.supervisor;

import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.entity.supervisor.Problem;
import com.zh.wuye.model.entity.supervisor.SupervisorStandard;
import com.zh.wuye.ui.base.BaseFragment;

import java.util.ArrayList;

/**
 * [接口功能]问题列表——查看问题详情
 *
 */
public class QueryProblemDetailResponse extends BaseResponse<BaseFragment> {

    public Problem problemInfo;
    public ArrayList<SupervisorStandard> standardList;
}
