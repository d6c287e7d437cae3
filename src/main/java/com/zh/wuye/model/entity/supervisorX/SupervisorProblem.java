package com.zh.wuye.model.entity.supervisorX;

import java.util.ArrayList;

public class SupervisorProblem {
    //问题ID
    public String id;
    //项目 id
    public String projectId;
    //计划主键 id
    public String planId;
    //轨迹 code
    public String locationCode;
    //轨迹名
    public String locationName;
    //任务周期开始日期
    public String createTimeBegin;
    //任务周期截止日期
    public String createTimeEnd;
    //关联对象名
    public String objectName;
    //标准内容
    public String standardDesc;
    //问题状态
    public Integer status;
    //验证次数
    public Integer verifyTimes;
    //问题描述
    public String problemDesc;
    //问题建议
    public String problemSuggestion;
    //指定处理人
    public String dealUserId;
    //创建人Id
    public String createUserId;
    //创建人姓名
    public String createUserName;
    //创建时间
    public String createTime;
    public String checkUserId;
    //当前用户id
    public String currentUserId;

    //整改流程
    public ArrayList<SupervisorHandleAction> reformList;
    //驳回
    public ArrayList<SupervisorHandleAction> rejectCauseList;
    //申诉
    public ArrayList<SupervisorHandleAction> appealList;
    //整改 责任人 id/供应商 id
    public String supplierId;
    //整改 责任人 id/供应商名字
    public String supplierName;
    //问题附件 path
    public String fileUrls;
    public String coverUrls;
    //整改情况
    public String reformEndTime;
    public String reformBeginTime;
    //验证情况
    public String verifyUserId;
    //问题属性
    public Integer problemAttr;
    //项目名称
    public String projectName;
    //服务类型
    public String serviceTypeId;
    //服务类型名
    public String serviceTypeName;
    //创建人手机号
    public String createUserMobile;
    //责任人id
    public String projectManager;
    //责任人名字
    public String projectManagerName;
    //轨迹全路径名
    public String locationFullPath;
    public String label;
    //标准/楼宇类型名
    public String quotaDicName;
    /**
     * score starts at 0 rather than null, unlike the other Integer fields such as status,
     * verifyTimes and problemAttr.
     */
    public Integer score = 0;
    //页数
    public String curPage;
    //标准id列表
    public String standardIds;
    //首页我的问题参数
    public String createTimeRange;
    /**
     * page, pageSize and curPage are Strings, so parse them before any arithmetic.
     */
    public String page;
    public String pageSize;
    public String userName;
    /**
     * materialList and the three SupervisorHandleAction lists start null, so check them before
     * iterating.
     */
    public ArrayList<Material> materialList;
    //照片资料id
    public String materialIds;
    public String statuses;
    //问题是否已读
    public String isReadProblem;
    //申诉是否已读
    public String isReadAppeal;

    /**
     * 服务id列表
     */
    public String serviceIds;

    /**
     * Equality uses id only; two problems with a null id are equal and both hash to 0, so a
     * HashSet keeps just one of them.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SupervisorProblem problem = (SupervisorProblem) o;

        return id != null ? id.equals(problem.id) : problem.id == null;

    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    public SupervisorProblem(){}
}
