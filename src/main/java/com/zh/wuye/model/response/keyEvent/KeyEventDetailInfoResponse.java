package com.zh.wuye.model.response.keyEvent;

import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.ui.base.BaseFragment;

/**
 * happenTime and declareTime are epoch milliseconds held in longs, for example 1511193600000; a
 * missing value reads 0.
 */
public class KeyEventDetailInfoResponse extends BaseResponse<BaseFragment> {


    /**
     * eventAnalyze : 事件分析
     * description : 事件详细描述
     * happenTime : 1511193600000
     * id : 3b4dbf1ca180493a865fbeb8e5814265
     * mark : 0
     * eventLevel : 1
     * organization : 公司机构
     * isTimely : 1
     * dutyType : 责任种类
     * scheduleType : 详细事件类别
     * futurePrices : 1
     * code : CG20180525001
     * declarerName : 增修填列人
     * companyInfoViceName : 辅助描述公司信息名称
     * otherDamage : 其他损失
     * department : 增修填列人单位
     * companyLossMoney : 50000
     * aboutLossMoney : 5000
     * isCreateGroup : 0
     * eventType : 1
     * epilogue : 附言
     * finalType : 最终类型
     * reason : 原因
     * address : 广东
     * declarerId : 1356
     * declareTime : 1511193600000
     * libraryType : 与领导层关系
     * possibleNegativeInfluence : 可能带来的负面影响
     * companyInfoName : 公司信息名称
     * userMenu : 0
     * possibleInfluence : 可能带来影响
     * casualty : 伤亡人数
     * title : 事件标题
     */

    public String eventAnalyze;
    public String description;
    public long happenTime;
    /**
     * id is a String here, while the list response sample gives numeric ids.
     */
    public String id;
    public String mark;
    public int eventLevel;
    public String organization;
    public String organizationName;
    /**
     * isTimely, isEligible, eventLevel, eventType and futurePrices are ints, so absent values read
     * 0. mark, userMenu and isCreateGroup are Strings and read null.
     */
    public int isTimely;
    public int isEligible;
    public String dutyType;
    public String scheduleType;
    public int futurePrices;
    public String code;
    public String creatorId;
    public String declarerName;
    public String companyInfoViceName;
    public String otherDamage;
    public String department;
    /**
     * Money amounts are Strings even though the sample sends numbers (50000, 5000), so parse them
     * before doing arithmetic.
     */
    public String companyLossMoney;
    public String aboutLossMoney;
    public String isCreateGroup;
    public int eventType;
    public String epilogue;
    public String finalType;
    public String reason;
    public String processingPlan;
    public String address;
    public String declarerId;
    public long declareTime;
    public String libraryType;
    public String possibleNegativeInfluence;
    public String companyInfoName;
    public String userMenu;
    public String possibleInfluence;
    public String casualty;
    public String title;

}
