/*
 * Response to claiming a supervision task, returning three lists at once: problems, standards and
 * responsible companies.
 */
package com.zh.wuye.model.response.supervisor;

import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.entity.supervisor.DuityEntity;
import com.zh.wuye.model.entity.supervisor.Problem;
import com.zh.wuye.model.entity.supervisor.SupervisorStandard;
import com.zh.wuye.ui.base.BaseFragment;

import java.util.ArrayList;

/**
 * [接口功能]监管能力领取任务
 *
 */
public class ReceiveTaskResponse extends BaseResponse<BaseFragment> {

    public ArrayList<Problem> problemList;
    public ArrayList<SupervisorStandard> standardList;
    public ArrayList<DuityEntity> companyList;
}
