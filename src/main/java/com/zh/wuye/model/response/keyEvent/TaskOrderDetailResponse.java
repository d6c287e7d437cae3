/*
 * Response that carries a list of TaskOrder entries in orderList, placed directly on the response
 * with no paging fields.
 */
package com.zh.wuye.model.response.keyEvent;

import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.entity.keyEvent.TaskOrder;
import com.zh.wuye.ui.base.BaseFragment;

import java.util.List;

public class TaskOrderDetailResponse extends BaseResponse<BaseFragment> {

    public List<TaskOrder> orderList;
}
