/*
 * Response listing all modify sheets, held as SupervisorModifySheet entries in the list field
 * abarbeitung.
 */
package com.zh.wuye.model.response.supervisor;

import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.entity.supervisor.SupervisorModifySheet;
import com.zh.wuye.ui.base.BaseFragment;

import java.util.List;

/**
 * 获取所有修改单返回实体类
 *
 */
public class GetModifySheetListResponse extends BaseResponse<BaseFragment> {

    public List<SupervisorModifySheet> abarbeitung;

}
