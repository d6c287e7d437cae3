/*
 * Holds the app's network addresses as static strings: a few absolute base addresses and many
 * relative request paths, grouped by feature under comment banners. There is no logic and no state
 * beyond the constants. The relative paths name no host, so a full request address needs one of
 * the bases in front. The path suffixes vary by backend area, with .do, .htm and .json all in use.
 * Most paths start without a slash, but a few start with one, so the form of the join depends on
 * which constant is used.
 */
package com.zh.wuye.constants;

/**
 * Every member is a static String, and all are final except endpoint, which can be reassigned
 * while the app runs. Some different names resolve to the same route: regist and regist_url,
 * resetpassword and set_psd_bycode_url, and setAvatar and change_account_icon_url differ at most
 * by a leading slash, so editing one leaves the other on the old path. Some names do not match
 * their paths: getTrainingAssess points at writeAssess.json. workordertrunto and turnworkorder are
 * both commented as transfer but point at different paths, as do submitProblem and SUBMITPROBLEM.
 * Choose a constant by its path, not by its comment.
 */
public class UriConstant {
    /**
     * 系统版本升级接口
     */
    public static final String getUpgradePackage = "appUpgrade/getUpgradePackage.do";

    //系统环境
    public static final String SYSTEMENVIRONMENT = "systemEnvironment/querySystemEnvironment.htm";

    //网络请求
    public static String endpoint = "http://oss-cn-shenzhen.aliyuncs.com";
    /**
     * This base ends with a slash, so a key appended to it needs no leading slash. It is the only
     * https address in the class; endpoint, base_url, socket_url, image_url, yiyuan_url and
     * sysUrl_url all use http. endpoint has no trailing slash, while the other bases here have
     * one.
     */
    public static final String aliyuncs = "https://bucket.example/";
    /**
     * Base for the relative request paths; it includes a context segment and ends with a slash.
     * With plain concatenation, workorderlist gives the base followed by
     * mobile/appWorkOrder/workOrderPage.do. Leading-slash constants such as regist_url or
     * area_list_url put two slashes at the join. The host is in a private address range, so it
     * only resolves inside that network.
     */
    public static final String base_url = "http://192.168.0.99:8080/zhwuye/";
    /**
     * Has the same context segment and trailing slash as base_url, but a different host and port
     * in the same private range, so the relative paths can be joined to either one in the same
     * way.
     */
    public static final String socket_url = "http://192.168.0.198:8026/zhwuye/";
    // 图片地址
    public static final String image_url = "http://203.0.113.1:9080/";
    // 日志
    public static final  String saveAppLog = "nec-log/app/saveAppLog";
    //升级接口
    public static final String yiyuan_url = "http://applog.example:8098/";
    //管理处
    public static final String sysUrl_url = "http://203.0.113.2:9066/";

    //登录
    public static final String login_url = "mob/account/login.json";

    //退出
    public static final String logout = "mob/account/logout.json";
    //获取图片验证码
    public static final String getImageCode = "index/user/getImageCode.htm";
    // 注册
    public static final String regist = "mob/account/regist.json";
    //忘记密码
    public static final String forgetPassword = "index/user/forgetPassword.htm";
    //发送验证码
    public static final String sendMobileCode = "index/user/sendMobileCode.htm";
    //验证码验证
    public static final String verifyCode = "index/user/verifyCode.htm";
    //设置头像
    public static final String setHeadImage = "mob/account/setHeadImage.do";

    // 地区列表
    public static final String area_list_url = "/common/areaList.json";

    // 获取验证码
    public static final String sendcode_url = "common/sendcode.json";
    // 校验验证码
    public static final String checkcode_url = "common/checkcode.json";

    //发送手机验证码,不需要验证等（忘记密码时）
    public static final String sendcode2 = "common/sendcode2.json";

    //重设密码
    public static final String resetpassword = "mob/account/resetpassword.json";

    // 注册
    public final static String regist_url = "/mob/account/regist.json";

    // 修改密码
    public final static String reset_psd_url = "/mob/account/changepassword.json";

    //   通过验证码修改密码
    public final static String set_psd_bycode_url = "/mob/account/resetpassword.json";


    //获取绑定用户的项目
    public final static String project_list_url = "/mob/yezhu/project/list.json";


    // 设置角色
    public final static String user_type_url = "/mob/account/roleSet.json";


    //头像
    public final static String setAvatar = "mob/account/setAvatar.json";
    // 更改用户信息
    public final static String change_account_url = "/mob/account/saveaccount.json";
    // 更换头像
    public final static String change_account_icon_url = "/mob/account/setAvatar.json";

    /********************* 工作单 ***********************/

    //获取工单列表
    public static final String workorderlist = "mobile/appWorkOrder/workOrderPage.do";
    //地址扫描
    public static final String workorderaddressscan = "mobile/appWorkOrder/addressScan.do";
    //接单
    public static final String workorderaccept = "mobile/appWorkOrder/acceptWorkOrder.do";
    //工单详情
    public static final String workorderdetail = "mobile/appWorkOrder/workOrderDetails.do";
    //价格类型，或者是服务列表
    public static final String workorderprice = "mobile/appWorkOrder/workOrderPrice.do";
    //上门处理
    public static final String workorderdoorprocess = "mobile/appWorkOrder/doorProcessing.do";
    //工单进度
    public static final String workorderprogress = "mobile/appWorkOrder/workOrderProgress.do";
    //加载处理人数据
    public static final String workorderhandleperson = "mobile/appWorkOrder/processPersonPage.do";
    //暂停或者继续
    public static final String workorderpauseorcontinue = "mobile/appWorkOrder/pauseOrContinue.do";
    //意见反馈或者申请关闭或者订单报修/上报
    public static final String workorderfeedbackorclose = "mobile/appWorkOrder/feedbackOrClose.do";
    //转单
    public static final String workordertrunto = "mobile/appWorkOrder/settingHandler.do";
    //废单
    public static final String workorderwaste = "mobile/appWorkOrder/wasteOrders.do";
    //转单查询
    public static final String getworkorderselect = "mobile/appWorkOrder/proSelection.do";
    //协助
    public static final String assistworkorder = "mobile/appWorkOrder/assistWorkOrder.do";
    //转单
    public static final String turnworkorder = "mobile/appWorkOrder/turnWorkOrder.do";
    //新建工单
    public static final String addworkorder = "mobile/appWorkOrder/addworkOrder.do";
    //删除
    public static final String deleteWorkOrder = "mobile/appWorkOrder/deleteWorkOrder.do";

    //待办反馈查询
    public static final String qureyWaitProcessFuture = "mobile/appWorkOrder/qureyWaitProcessFuture.do";


    /********************* 异常反馈 ***********************/

    //督导计划
    public static final String supervisionPlan = "mobile/supervisionPlan.do";
    //提交异常反馈
    public static final String submitProblem = "mobile/supervisionPlan/submitProblem.do";


    /********************* 会议评估 ***********************/

    //获取会议评估的异常列表
    public static final String getEventInfo = "mobile/events/getEventsInfo.do";

    /********************* 反馈投诉建议 ***********************/

    // 反馈投诉建议
    public final static String addAdvice = "mob/Users/Advice/addAdvice.do";

    // 上传投诉建议录音
    public final static String uploadrecord = "/mob/yezhu/voice/voUservoice/audiofileUpload.do";


    /**********************两单派发*********************/
    //查找所有服务 报事报修工单
    public static final String findAllService = "customerVoice/newspaper/findAllService.do";


    /**********************两单闭环*********************/
    //关闭工单
    public static final String closecaseByApp = "customervoice/zhwynewspaperworkorder/closecaseByApp.do";
    //申请关闭
    public static final String closecaserejectByApp = "customervoice/zhwynewspaperworkorder/closecaserejectByApp.do";
    //退单
    public static final String backTask = "inspect/mobile/backTask.do";
    //转单
    public static final String toassign = "customervoice/zhwynewspaperworkorder/toassign.do";


    /**********************巡检*********************/
    //巡检任务列表
    public static final String taskList = "inspect/mobile/taskList.do";
    //获取巡检状态
    public static final String checkTime = "inspect/mobile/checkTime.do";
    //申请巡检时间
    public static final String applyAudit = "inspect/mobile/applyAudit.do";
    //巡检开始
    public static final String asserteds = "inspect/mobile/asserteds.do";
    //巡检结束
    public static final String evaluateOrder = "inspect/mobile/evaluateOrder.do";
    //获取当天巡检的单子
    public static final String getAllTask = "inspect/mobile/getAllTask.do";
    //获取待办单子
    public static final String pullTask = "inspect/mobile/pullTask.do";
    //巡检退单单子
    public static final String pullTaskList = "inspect/mobile/pullTaskList.do";
    //同步巡检单子
    public static final String synchronization = "inspect/mobile/synchronization.do";
    //个人列表
    public static final String getStaffsAndScores = "inspect/mobile/getStaffsAndScores.do";
    //汇总列表
    public static final String getSyncTaskList = "inspect/mobile/getSyncTaskList.do";
    //返回补抄等
    public static final String selectDispose = "inspect/mobile/selectDispose.do";
    //巡检录音返回
    public static final String fileUpload = "inspect/mobile/fileUpload.do";
    //巡检图片上传
    public static final String multipleFile = "file/upload/appMultipleFile.do";
    //获取责任方
    public static final String getResponsibleParty = "inspect/mobile/getResponsibleParty.do";
    //未处理和已处理
    public static final String selectApproveContext = "inspect/mobile/selectApproveContext.do";

    //巡检提交
    public static final String submitTask = "inspect/mobile/submitTask.do";


    ////////////////////////////////////////////随检///////////////////////////////////////``

    //拉取任务
    public static final String getTaskList = "examine/app/getTaskList.htm";
    //角色记录
    public static final String getRole = "hd-api/supervise/message/getRole.htm";
    //同步巡检
    public static final String SYNCTASKLIST = "examine/app/syncTaskList.htm";
    //拉取巡检
    public static final String PULLTASK = "examine/app/pullTask.htm";
    //申请关闭或已处理
    public static final String APPLYAUDIT = "examine/app/applyAudit.htm";
    //退单
    public static final String BACKTASK = "examine/app/backTask.htm";
    //提交任务
    public static final String SUBMITTASK = "examine/app/submitTask.htm";

    //服务信息
    public static final String selectCmCompanyByProjectId = "hd-api/supervise/plan/selectCmCompanyByProjectId.htm";

    //获取楼栋
    public static final String getAddressByProjectId = "hd-api/supervise/plan/getAddressByProjectId.htm";
    //获取对象
    public static final String selectObjectByAddressId = "hd-api/supervise/plan/selectObjectByAddressId.htm";
    //获取异常等级
    public static final String selectStandardByObjectId = "hd-api/supervise/plan/selectStandardByObjectId.htm";
    //获取详情
    public static final String selectQuestionList = "hd-api/supervise/plan/selectQuestionList.htm";
    //获取任务列表
    public static final String queryMoblePlanTaskList = "hd-api/supervise/plan/queryMoblePlanTaskList.htm";
    //获取任务详情信息
    public static final String getMobileCheckFruit = "hd-api/supervise/plan/getMobileCheckFruit.htm";

    //督导管理保存任务
    public static final String saveSupervisorMaterial = "hd-api/supervise/plan/saveSupervisorMaterial.htm";

    //督导管理材料查询
    public static final String querySupervisorMaterial = "hd-api/supervise/plan/querySupervisorMaterial.htm";

    //督导管理材料删除
    public static final String deleteSupervisorMaterialByIds = "hd-api/supervise/plan/deleteSupervisorMaterialByIds.htm";

    //照片墙任务
    public static final String savePhotoWall = "examine/app/savePhotoWall.htm";
    /**
     * Has the same action name as savePhotoWall, but under a different module and with .do instead
     * of .htm, so the two reach separate server routes. The trailing underscore is the only
     * difference between the two names.
     */
    public static final String savePhotoWall_ = "taskPicture/savePhotoWall.do";

    //添加抽查异常
    public static final String ADDRANDOMCHECKEXCEPTION = "examineRandomCheckAPP/addRandomCheckException.htm";

    //获取样本的标准信息
    public static final String GETRANDOMCHECKSTANDARD = "examineRandomCheckAPP/getRandomCheckStandard.htm";
    //获取样本的工单列表
    public static final String RANDOMORDERLIST = "examineRandomCheckAPP/randomOrderList.htm";
    //获取样本的详情
    public static final String RANDOMQUESTIONLIST = "examineRandomCheckAPP/randomQuestionList.htm";
    //获取样本的工单详情
    public static final String RANDOMORDERINFO = "examineRandomCheckAPP/randomOrderInfo.htm";
    //获取样本的问题详情
    public static final String RANDOMQUESTIONINFO = "examineRandomCheckAPP/randomQuestionInfo.htm";


    //获取项目经理名称
    public static final String getUserOfProject = "hd-api/supervise/problem/getUserOfProject.htm";

    //获取用户角色
    public static final String getUserRole = "hd-api/supervise/problem/getUserRole.htm";

    /******************* 异常反馈  ****************************************************/

    //提交问题
    public static final String SUBMITPROBLEM = "hd-api/supervise/problem/submitProblem.htm";

    //确认问题
    public static final String confirmProblem = "hd-api/supervise/problem/confirmProblem.htm";

    //问题列表
    public static final String getProblemList = "hd-api/supervise/problem/getProblemList.htm";

    //获取用户列表
    public static final String getAllUserPage = "hd-api/supervise/problem/getAllUserPage.htm";

    //修改问题
    public static final String modifyProblem = "hd-api/supervise/problem/modifyProblem.htm";

    //根据id获取问题
    public static final String getProblemById = "hd-api/supervise/problem/getProblemById.htm";

    //提交整改
    public static final String submitReform = "hd-api/supervise/problem/submitReform.htm";

    //转审核
    public static final String transferVerify = "hd-api/supervise/problem/transferVerify.htm";

    //转发
    public static final String transferReform = "hd-api/supervise/problem/transferReform.htm";

    //关闭问题
    public static final String closeProblem = "hd-api/supervise/problem/closeProblem.htm";

    //拒绝审核
    public static final String rejectReform = "hd-api/supervise/problem/rejectReform.htm";

    //通过审核
    public static final String passReform = "hd-api/supervise/problem/passReform.htm";

    //问题详情
    public static final String getProblemRecord = "hd-api/supervise/problem/getProblemRecord.htm";

    //收回处理
    public static final String retractProblem = "hd-api/supervise/problem/retractProblem.htm";

    //收回申诉
    public static final String retractAppeal = "hd-api/supervise/problem/retractAppeal.htm";

    //申诉
    public static final String appealProblem = "hd-api/supervise/problem/appealProblem.htm";

    //通过申诉
    public static final String passAppeal = "hd-api/supervise/problem/passAppeal.htm";

    //驳回申诉
    public static final String rejectAppeal = "hd-api/supervise/problem/rejectAppeal.htm";

    /********************* 教育训练 ***********************/
    //获取教育培训详情
    public static final String getEducationTraining = "mob/safety/getEducationTraining.json";
    //获取预案培训详情
    public static final String getPlanTraining = "mob/safety/getPlanTraining.json";
    //获取预案演练详情
    public static final String getPlanDrill = "mob/safety/getPlanDrill.json";
    //获取引用知识库详情
    public static final String getKnowledgeDetail = "mob/safety/getKnowledgeDetail.json";
    //培训完成
    public static final String trainingComplete = "mob/safety/trainingComplete.json";
    //查询评估信息
    public static final String getTrainingAssess = "mob/safety/writeAssess.json";
    //保存评估信息
    public static final String saveTrainingAssess = "mob/safety/saveAssess.json";

    //批量确认(整改)
    public static final String batchConfirmProblem = "hd-api/supervise/problem/batchConfirmProblem.htm";
    //批量通过(整改)
    public static final String batchPassProblem = "hd-api/supervise/problem/batchPassProblem.htm";
    //通过(整改)
    public static final String passProblem = "hd-api/supervise/problem/passProblem.htm";
    //驳回(整改)
    public static final String rejectProblem = "hd-api/supervise/problem/rejectProblem.htm";



    ////////////////////////////////////////////////////////////////////////////////////

    //查询对象信息
    public static final String GETADDRESSINFO = "checkBack/getAddressInfo.htm";

    //查询问题列表
    public static final String GETQUESTIONLIST = "checkBack/getQuestionList.htm";

    //查询任务标准信息
    public static final String GETTASKSTANDARDINFO = "checkBack/getTaskStandardInfo.htm";

    //对象地址
    public static final String GETADDRESSCOUNTORDER = "checkBack/getAddressCountOrder.htm";

    //工单列表
    public static final String GETORDERLIST = "checkBack/getOrderList.htm";

    //巡检
    public static final String GETPATROLLIST = "checkBack/getPatrolList.htm";

    //查询项目服务列表
    public static final String queryServiceListByProjectId = "hd-api/business/queryServiceListByProjectId.htm";
    ////////////////////////////////////////////////////////////////////////////////////


    //地址编码
    public static final String getAddressCode = "api/nfc/getAddressCode.do";


    //根据编码获取地址
    public static final String GETADDRESSBYCODE = "address/getAddressByCode.do";


}
