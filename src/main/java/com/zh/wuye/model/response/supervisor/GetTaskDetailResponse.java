/*
 * Detail of a claimed inspection task, holding the task itself plus the list of addresses it
 * covers.
 */
package com.zh.wuye.model.response.supervisor;

import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.entity.supervisor.Address;
import com.zh.wuye.model.entity.supervisor.SupervisorTask;
import com.zh.wuye.ui.base.BaseFragment;

import java.util.ArrayList;

/**
 * [接口功能]获取已领取的检查任务详情
 *
 */
public class GetTaskDetailResponse extends BaseResponse<BaseFragment> {

    public SupervisorTask task;
    public ArrayList<Address> addressList;
}
