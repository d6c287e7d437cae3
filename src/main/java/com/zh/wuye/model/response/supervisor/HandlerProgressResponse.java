/*
 * Response for a penalty record's approval and penalty flow, carrying the progress steps and the
 * related person info as two separate lists.
 */
package com.zh.wuye.model.response.supervisor;

import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.entity.supervisor.HandlerProgress;
import com.zh.wuye.model.entity.supervisor.HandlerProgressPersonInfo;
import com.zh.wuye.ui.base.BaseFragment;

import java.util.List;

/**
 * [接口功能]处罚记录——查看处罚详情——查看主持人审批和处罚流程
 *
 */
public class HandlerProgressResponse extends BaseResponse<BaseFragment>{

    public List<HandlerProgress> progress;
    public List<HandlerProgressPersonInfo> personInfo;

}
