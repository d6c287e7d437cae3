/*
 * Response for a modify sheet's detail, pairing the sheet itself in abarbeitungInfo with its
 * problems in problemList.
 */
package com.zh.wuye.model.response.supervisor;

import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.entity.supervisor.Problem;
import com.zh.wuye.model.entity.supervisor.SupervisorModifySheet;
import com.zh.wuye.ui.base.BaseFragment;

import java.util.ArrayList;

/**
 * 获取修改单详情返回实体类
 *
 */
public class GetModifySheetDetailResponse extends BaseResponse<BaseFragment> {

    public ArrayList<Problem> problemList;
    public SupervisorModifySheet abarbeitungInfo;

}
