/*
 * Response for the supervision task list, carrying the tasks as SupervisorTask entries in
 * planList.
 */
package com.zh.wuye.model.response.supervisor;

import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.entity.supervisor.SupervisorTask;
import com.zh.wuye.ui.base.BaseFragment;

import java.util.ArrayList;

/**
 * 监管能力——获取监管任务列表接口返回的实体
 *
 */
public class GetSupervisorTaskListResponse extends BaseResponse<BaseFragment> {

    public ArrayList<SupervisorTask> planList;
}
