/*
 * Ranking response for supervision-capability scoring, carrying the company scores as CompanyScore
 * entries in ScoreList.
 */
package com.zh.wuye.model.response.supervisor;

import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.entity.supervisor.CompanyScore;
import com.zh.wuye.ui.base.BaseFragment;

import java.util.ArrayList;

/**
 * [接口功能]监管能力评分——查看排名
 *
 */
public class GetScoreDetailResponse extends BaseResponse<BaseFragment> {

    public ArrayList<CompanyScore> ScoreList;
}
