/*
 * Response for a modify sheet's detail, returning a list of SupervisorModifySheet entries under
 * problemList.
 */
package com.zh.wuye.model.response.supervisor;

import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.entity.supervisor.SupervisorModifySheet;
import com.zh.wuye.ui.base.BaseFragment;

import java.util.List;

/**
 * 获取修改单详情返回实体类
 *
 */
public class GetAbarbeitungDetailResponse extends BaseResponse<BaseFragment> {

    public List<SupervisorModifySheet> problemList;

}
