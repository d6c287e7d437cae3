/*
 * The response's only own field is a list of AssociateTask entries, placed directly on the
 * response rather than under a data wrapper.
 */
package com.zh.wuye.model.response.keyEvent;

import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.entity.keyEvent.AssociateTask;
import com.zh.wuye.ui.base.BaseFragment;

import java.util.List;

public class AssociateTaskResponse extends BaseResponse<BaseFragment> {

    public List<AssociateTask> taskList;

}
