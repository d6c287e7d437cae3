/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Retrofit turns each method into a
 * request whose path is resolved against the base URL of the Retrofit instance that creates it.
 * The parameter annotations decide how arguments travel. Most calls post a string map as the
 * converted request body. Others send URL query parameters, URL-encoded form fields, or multipart
 * parts. Every method except downloadFile returns an RxJava 1 Observable, so nothing is sent until
 * something subscribes, and the declared type tells the converter what to parse the reply into.
 * Several paths are shared by more than one method, which then differ only in arguments or reply
 * type.
 */
package com.zh.wuye.api;

import com.google.gson.JsonObject;
import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.base.BaseResponseOrder;
import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.entity.checkBack.AddressDetail;
import com.zh.wuye.model.entity.workOrder.Person;
import com.zh.wuye.model.response.checkBack.GetAddressInfoResponse;
import com.zh.wuye.model.response.checkBack.GetOrderListResponse;
import com.zh.wuye.model.response.checkBack.GetPatrolListResponse;
import com.zh.wuye.model.response.checkBack.GetPieCharInfoResponse;
import com.zh.wuye.model.response.checkBack.GetQuestionListResponse;
import com.zh.wuye.model.response.checkBack.GetTaskStandardInfoResponse;
import com.zh.wuye.model.response.keyEvent.AddEventResponse;
import com.zh.wuye.model.response.keyEvent.AddTaskResponse;
import com.zh.wuye.model.response.keyEvent.AssociateTaskDetailResponse;
import com.zh.wuye.model.response.keyEvent.AssociateTaskResponse;
import com.zh.wuye.model.response.keyEvent.GetCompleteInfoResponse;
import com.zh.wuye.model.response.keyEvent.GetFileListResponse;
import com.zh.wuye.model.response.keyEvent.GetGroupMembersResponse;
import com.zh.wuye.model.response.keyEvent.GetHistoryMessageResponse;
import com.zh.wuye.model.response.keyEvent.GetKeyEventInfoResponse;
import com.zh.wuye.model.response.keyEvent.KeyEventDetailInfoResponse;
import com.zh.wuye.model.response.keyEvent.QueryMemberResponse;
import com.zh.wuye.model.response.keyEvent.SendFileResponse;
import com.zh.wuye.model.response.keyEvent.TaskOrderDetailResponse;
import com.zh.wuye.model.response.keyEvent.queryScanNumResponse;
import com.zh.wuye.model.response.main.CheckVersonResponse;
import com.zh.wuye.model.response.main.LoginResponse;
import com.zh.wuye.model.response.main.QuerySystemEnvironmentResponse;
import com.zh.wuye.model.response.randomCheck.GetProblemDetailResponse;
import com.zh.wuye.model.response.randomCheck.GetReandomAddressCheckRecordResponse;
import com.zh.wuye.model.response.randomCheck.RandomCheckGetAddressDetailResponse;
import com.zh.wuye.model.response.randomCheck.RandomCheckWorkOrderProgressResponse;
import com.zh.wuye.model.response.safety.SafetyCommonResponse;
import com.zh.wuye.model.response.supervisor.GetDuityEntityResponse;
import com.zh.wuye.model.response.supervisor.GetModifySheetDetailResponse;
import com.zh.wuye.model.response.supervisor.GetModifySheetListResponse;
import com.zh.wuye.model.response.supervisor.GetProblemListResponse;
import com.zh.wuye.model.response.supervisor.GetScoreDetailResponse;
import com.zh.wuye.model.response.supervisor.GetSupervisorMemberResponse;
import com.zh.wuye.model.response.supervisor.GetSupervisorTaskListResponse;
import com.zh.wuye.model.response.supervisor.GetTaskDetailResponse;
import com.zh.wuye.model.response.supervisor.HandlerProgressResponse;
import com.zh.wuye.model.response.supervisor.QueryAddressInfoResponse;
import com.zh.wuye.model.response.supervisor.QueryModifyResultResponse;
import com.zh.wuye.model.response.supervisor.QueryProblemDetailResponse;
import com.zh.wuye.model.response.supervisor.QueryToReadMemberListResponse;
import com.zh.wuye.model.response.supervisor.ReceiveTaskResponse;
import com.zh.wuye.model.response.supervisorX.GetAddressByProjectIdResponse;
import com.zh.wuye.model.response.supervisorX.GetAllUserPageResponse;
import com.zh.wuye.model.response.supervisorX.GetMobileCheckFruitResponse;
import com.zh.wuye.model.response.supervisorX.GetProblemByIdResponse;
import com.zh.wuye.model.response.supervisorX.GetProblemRecordResponse;
import com.zh.wuye.model.response.supervisorX.GetSupervisorProblemListResponse;
import com.zh.wuye.model.response.supervisorX.GetUserOfProjectResponse;
import com.zh.wuye.model.response.supervisorX.GetUserRoleResponse;
import com.zh.wuye.model.response.supervisorX.QueryMoblePlanTaskListResponse;
import com.zh.wuye.model.response.supervisorX.QueryServiceListByProjectIdResponse;
import com.zh.wuye.model.response.supervisorX.QuerySupervisorMaterialResponse;
import com.zh.wuye.model.response.supervisorX.SelectCmCompanyByProjectIdResponse;
import com.zh.wuye.model.response.supervisorX.SelectObjectByAddressIdResponse;
import com.zh.wuye.model.response.supervisorX.SelectQuestionListResponse;
import com.zh.wuye.model.response.supervisorX.SelectStandardByObjectIdResponse;
import com.zh.wuye.model.response.weekcheck.GetTaskResponse;
import com.zh.wuye.model.response.weekcheck.SelectApproveContextResponse;
import com.zh.wuye.model.response.weekcheck.SubmitTaskResponse;
import com.zh.wuye.model.response.weekcheck.SyncTaskListResponse;
import com.zh.wuye.model.response.weekcheckO.GetAllTaskResponse;
import com.zh.wuye.model.response.weekcheckO.GetAssertedResponse;
import com.zh.wuye.model.response.weekcheckO.GetResponsiblePartyResponse;
import com.zh.wuye.model.response.weekcheckO.GetStandardsResponse;
import com.zh.wuye.model.response.weekcheckO.LoadImageResponse;
import com.zh.wuye.model.response.weekcheckO.PullTaskListResponse;
import com.zh.wuye.model.response.weekcheckO.PullTaskResponse;
import com.zh.wuye.model.response.weekcheckO.SelectDisposeResponse;
import com.zh.wuye.model.response.weekcheckO.SendQuestionResponse;
import com.zh.wuye.model.response.workOrder.FindAllServiceResponse;
import com.zh.wuye.model.response.workOrder.HandlePersonResponse;
import com.zh.wuye.model.response.workOrder.OrderAddressScanResponse;
import com.zh.wuye.model.response.workOrder.QureyWaitProcessFutureResponse;
import com.zh.wuye.model.response.workOrder.WorkOrderDetailResponse;
import com.zh.wuye.model.response.workOrder.WorkOrderProgressResponse;
import com.zh.wuye.model.response.workOrder.WorkOrderResponse;
import com.zh.wuye.model.response.workOrder.WorkOrderSelectItemResponse;
import com.zh.wuye.ui.base.BaseFragment;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Retrofit implements this interface with a dynamic proxy and reads each method's annotations when
 * that method is first used. An invalid combination, such as a form-encoded method with no field,
 * therefore fails at that call rather than at compile time.
 */
public interface ApiService {
    /**
     * Every call from here to handleEvent posts a string map to this same path with nothing else
     * in the request varying. Whatever tells the server which operation is meant has to travel
     * inside params. Only the declared return type differs, and it decides how the reply is
     * parsed.
     */
    @POST("mobile/events/getEventsInfo.do")
    Observable<KeyEventDetailInfoResponse> getEventDetailInfo(@Body HashMap<String, String> params);
    @POST("mobile/events/getEventsInfo.do")
    Observable<GetFileListResponse> getFileList(@Body HashMap<String, String> params);
    @POST("mobile/events/getEventsInfo.do")
    Observable<GetGroupMembersResponse> queryGroupMember(@Body HashMap<String, String> params);
    @POST("mobile/events/getEventsInfo.do")
    Observable<QueryMemberResponse> queryMember(@Body HashMap<String, String> params);

    @POST("mobile/events/getEventsInfo.do")
    Observable<queryScanNumResponse> queryScanNum(@Body HashMap<String, String> params);

    @POST("mobile/events/getEventsInfo.do")
    Observable<BaseResponse<BaseFragment>> addMember(@Body HashMap<String, String> params);
    @POST("mobile/events/getEventsInfo.do")
    Observable<BaseResponse<BaseFragment>> deleteMember(@Body HashMap<String, String> params);
    /**
     * closeGroup parses its reply with the same class as queryScanNum, so changing that class
     * changes both calls.
     */
    @POST("mobile/events/getEventsInfo.do")
    Observable<queryScanNumResponse> closeGroup(@Body HashMap<String, String> params);

    @POST("mobile/events/getEventsInfo.do")
    Observable<GetCompleteInfoResponse> taskCompleteInfo(@Body HashMap<String, String> params);
    @POST("mobile/events/getEventsInfo.do")
    Observable<GetHistoryMessageResponse> getHistoryMessage(@Body HashMap<String, String> params);

    @POST("mobile/events/getEventsInfo.do")
    Observable<BaseResponse<BaseFragment>> submitEvent(@Body HashMap<String, String> params);

    @POST("mobile/events/getEventsInfo.do")
    Observable<AssociateTaskResponse> getAssociateTaskList(@Body HashMap<String, String> params);
    @POST("mobile/events/getEventsInfo.do")
    Observable<AssociateTaskDetailResponse> getAssociateTaskDetail(@Body HashMap<String, String> params);
    @POST("mobile/events/getEventsInfo.do")
    Observable<TaskOrderDetailResponse> getTaskOrderDetail(@Body HashMap<String, String> params);

    @POST("mobile/events/getEventsInfo.do")
    Observable<GetKeyEventInfoResponse> getEventInfo(@Body HashMap<String, String> params);

    @POST("mobile/events/getEventsInfo.do")
    Observable<AddEventResponse> addEventInfo(@Body HashMap<String, String> params);

    @POST("mobile/events/getEventsInfo.do")
    Observable<BaseResponse<BaseFragment>> createGroup(@Body HashMap<String, String> params);
    @POST("mobile/events/getEventsInfo.do")
    Observable<AddTaskResponse> addTask(@Body HashMap<String, String> params);
    @POST("mobile/events/getEventsInfo.do")
    Observable<BaseResponse<BaseFragment>> handleEvent(@Body HashMap<String, String> params);



    /**
     * The supervision-plan calls down to getAbarbeitungDetail share this single path in the same
     * way as the events group, with two exceptions: toassign and sendAllProblem, which have their
     * own paths.
     */
    @POST("mobile/supervisionPlan.do")
    Observable<GetSupervisorTaskListResponse> supervisionPlan(@Body HashMap<String, String> params);
    @POST("mobile/supervisionPlan.do")
    Observable<GetSupervisorMemberResponse> getSupervisorMemberList(@Body HashMap<String, String> params);
    @POST("mobile/supervisionPlan.do")
    Observable<GetTaskDetailResponse> getSupervisorTaskDetail(@Body HashMap<String, String> params);
    /**
     * This POST declares no body. projectId and type are appended to the URL as query parameters,
     * and Retrofit leaves out either one when it is null. The reply is parsed straight into a list
     * of Person, so it has to be a top-level JSON array rather than an object.
     */
    @POST("customervoice/zhwynewspaperworkorder/toassign.do")
    Observable<List<Person>> toassign(@Query("projectId") String projectId, @Query("type")String type);
    @POST("mobile/supervisionPlan.do")
    Observable<BaseResponse<BaseFragment>> addSupervisorProblem(@Body HashMap<String, String> params);
    @POST("mobile/supervisionPlan.do")
    Observable<GetModifySheetDetailResponse> getModifySheetDetail(@Body HashMap<String, String> params);
    @POST("mobile/supervisionPlan.do")
    Observable<QueryToReadMemberListResponse> queryToReadMemberList(@Body HashMap<String, String> params);
    @POST("mobile/supervisionPlan.do")
    Observable<QueryAddressInfoResponse> queryAddressInfo(@Body HashMap<String, String> params);
    @POST("mobile/supervisionPlan.do")
    Observable<GetProblemListResponse> supervisorProblemList(@Body HashMap<String, String> params);
    @POST("mobile/supervisionPlan.do")
    Observable<QueryProblemDetailResponse> queryProblemDetail(@Body HashMap<String, String> params);
    @POST("mobile/supervisionPlan.do")
    Observable<HandlerProgressResponse> handlerProblemProgress(@Body HashMap<String, String> params);
    @POST("mobile/supervisionPlan.do")
    Observable<BaseResponse<BaseFragment>> handlerSupervisorProblem (@Body HashMap<String, String> params);
    @POST("mobile/supervisionPlan.do")
    Observable<BaseResponse<BaseFragment>> toRead(@Body HashMap<String, String> params);
    @POST("mobile/supervisionPlan.do")
    Observable<ReceiveTaskResponse> receiveTask(@Body HashMap<String, String> params);
    @POST("mobile/supervisionPlan.do")
    Observable<GetModifySheetListResponse> getSupervisorModifySheetList(@Body HashMap<String, String> params);
    @POST("mobile/supervisionPlan.do")
    Observable<QueryModifyResultResponse> queryModifyResult(@Body HashMap<String, String> params);
    @POST("mobile/supervisionPlan.do")
    Observable<GetProblemListResponse> getSupervisorHistoryProblemList(@Body HashMap<String, String> params);
    @POST("mobile/supervisionPlan.do")
    Observable<GetProblemListResponse> getSupervisorCurrentProblemList(@Body HashMap<String, String> params);
    /**
     * The raw List is handed to the converter as the entire body, so the runtime types of its
     * elements decide what gets serialised.
     */
    @POST("mobile/supervisionPlan/submitProblem.do")
    Observable<BaseResponse<BaseFragment>> sendAllProblem(@Body List params);

    @POST("mobile/supervisionPlan.do")
    Observable<BaseResponse<BaseFragment>> submitModifySheet(@Body HashMap<String, String> params);

    @POST("mobile/supervisionPlan.do")
    Observable<GetScoreDetailResponse> getScoreDetail(@Body HashMap<String, String> params);
    @POST("mobile/supervisionPlan.do")
    Observable<GetDuityEntityResponse> getDuityEntity(@Body HashMap<String, String> params);
    @POST("mobile/supervisionPlan.do")
    Observable<BaseResponse<BaseFragment>> checkFinish(@Body HashMap<String, String> params);

    @POST("mobile/supervisionPlan.do")
    Observable<BaseResponse<BaseFragment>> getAbarbeitungDetail(@Body HashMap<String, String> params);


    /**
     * currTimeMillis is a primitive long, so it is always present in the URL, even when it is 0.
     * The boxed Long used by the login calls can instead be omitted by passing null.
     */
    @GET("inspect/mobile/checkTime.do")
    Observable<BaseResponse_> checkTime(@Query("currTimeMillis")long currTimeMillis);


    /**
     * systemEnvironment and getRole take no arguments at all, so neither sends a caller-supplied
     * body, query, or field.
     */
    @POST("systemEnvironment/querySystemEnvironment.htm")
    Observable<QuerySystemEnvironmentResponse> systemEnvironment();
    /**
     * The reply stays a raw Gson JsonObject, so callers must read its fields by name. The query
     * key is sent with its underscore exactly as written.
     */
    @GET("api/nfc/getAddressCode.do")
    Observable<JsonObject> queryAddressCode(@Query("position_id") String position_id);


    @POST("inspect/mobile/taskList.do")
    Observable<GetAllTaskResponse> getAllTaskNew(@Body HashMap<String, String> params);


    @POST("taskPicture/savePhotoWall.do")
    Observable<BaseResponse<BaseFragment>> savePhotoWall_(@Body HashMap<String, String> params);


    /**
     * selectDispose_ and selectDispose further down post the same map to the same path but parse
     * the reply into different classes. The one reply shape has to fit both.
     */
    @POST("inspect/mobile/selectDispose.do")
    Observable<SelectDisposeResponse> selectDispose_(@Body HashMap<String, String> params);
    @POST("inspect/mobile/getResponsibleParty.do")
    Observable<GetResponsiblePartyResponse> getResponsibleParty(@Body HashMap<String, String> params);
    @POST("inspect/mobile/getStaffsAndScores.do")
    Observable<GetStandardsResponse> getStandards(@Body HashMap<String, String> params);

    @POST("inspect/mobile/selectApproveContext.do")
    Observable<SelectApproveContextResponse> selectApproveContext(@Body HashMap<String, String> params);


    /**
     * This is the only method that fixes request headers. It pins a JSON content type with an
     * explicit charset and asks for a JSON reply, in addition to whatever the converter and any
     * interceptors set.
     */
    @Headers({"Content-Type: application/json; charset=utf-8", "Accept: application/json"})
    @POST("inspect/mobile/pullTask.do")
    Observable<PullTaskResponse> pullTask(@Body HashMap<String, String> params);

    @POST("inspect/mobile/pullTaskList.do")
    Observable<PullTaskListResponse> pullTaskList(@Body HashMap<String, String> params);

    /**
     * getSyncTaskList, getAllTaskNew and getAllTask all parse into GetAllTaskResponse, even though
     * each posts to its own path.
     */
    @POST("inspect/mobile/getSyncTaskList.do")
    Observable<GetAllTaskResponse> getSyncTaskList(@Body HashMap<String, String> params);

    //随机抽查
    @POST("examineRandomCheckAPP/randomOrderList.htm")
    Observable<GetReandomAddressCheckRecordResponse> randomOrderList(@Body HashMap<String, String> params);
    /**
     * randomOrderInfo and getRandomCheckStandard post to different paths but parse their replies
     * into the same RandomCheckGetAddressDetailResponse class.
     */
    @POST("examineRandomCheckAPP/randomOrderInfo.htm")
    Observable<RandomCheckGetAddressDetailResponse> randomOrderInfo(@Body HashMap<String, String> params);
    @POST("examineRandomCheckAPP/addRandomCheckException.htm")
    Observable<BaseResponse_> addRandomCheckException(@Body HashMap<String, String> params);
    @POST("examineRandomCheckAPP/randomQuestionInfo.htm")
    Observable<GetProblemDetailResponse> randomQuestionInfo(@Body HashMap<String, String> params);
    /**
     * The type is fully qualified because the supervisor package's class with the same simple name
     * is imported above. Any unqualified use in this file means that other class.
     */
    @POST("examineRandomCheckAPP/randomQuestionList.htm")
    Observable<com.zh.wuye.model.response.randomCheck.GetProblemListResponse> randomQuestionList(@Body HashMap<String, String> params);

    @POST("checkBack/getAddressCountOrder.htm")
    Observable<GetPieCharInfoResponse> getAddressCountOrder(@Body HashMap<String, String> params);
    @POST("checkBack/getAddressInfo.htm")
    Observable<GetAddressInfoResponse> getAddressInfo(@Body HashMap<String, String> params);
    @POST("checkBack/getOrderList.htm")
    Observable<GetOrderListResponse> getOrderList(@Body HashMap<String, String> params);
    @POST("checkBack/getPatrolList.htm")
    Observable<GetPatrolListResponse> getPatrolList(@Body HashMap<String, String> params);
    @POST("checkBack/getQuestionList.htm")
    Observable<GetQuestionListResponse> getQuestionList(@Body HashMap<String, String> params);
    @POST("checkBack/getTaskStandardInfo.htm")
    Observable<GetTaskStandardInfoResponse> getTaskStandardInfo(@Body HashMap<String, String> params);

    /**
     * This POST carries only a query parameter and no body. Its reply is parsed directly into the
     * AddressDetail entity rather than a response wrapper.
     */
    @POST("address/getAddressByCode.do")
    Observable<AddressDetail> getAddressByCode(@Query("addressCode") String addressCode);

    /**
     * The argument named version is sent under the query key flag. The annotation, not the Java
     * parameter name, sets the key.
     */
    @GET("appUpgrade/getUpgradePackage.do")
    Observable<CheckVersonResponse> checkVersion(@Query("flag") String version);

    @GET
    @Streaming
    Observable<ResponseBody> download(@Url String url);

    /**
     * This sends the same request as download but returns a Call. The caller chooses execute on
     * the current thread or enqueue with a callback, and can cancel it. The streamed body must
     * still be closed after reading.
     */
    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String url);

    /**
     * Query keys come from the annotations, so getCode and getCode2 send the same keys even though
     * their argument order differs. Parameter order only sets the order in which the keys appear
     * in the URL.
     */
    @GET("common/sendcode.json")
    Observable<JsonObject> getCode(@Query("platform") String mobileOs, @Query("version") String version,
                                       @Query("phoneNum") String phoneNum);

    @GET("common/sendcode2.json")
    Observable<JsonObject> getCode2(@Query("phoneNum") String phoneNum, @Query("platform") String mobileOs,
                                      @Query("version") String version);


    /**
     * This has the same endpoint and keys as getCode2, but the reply is parsed into the typed
     * BaseResponse instead of a raw JsonObject.
     */
    @GET("common/sendcode2.json")
    Observable<BaseResponse<BaseFragment>> getIdentifyCode(@Query("phoneNum") String phoneNum, @Query("platform") String mobileOs,
                                                           @Query("version") String version);

    /**
     * Wrapping the reply in Response makes the Observable emit for any HTTP status, so the caller
     * must check isSuccessful and may read headers or the error body. The plain login below
     * instead signals an error on a non-2xx status. A null loginTimeMillis, loginIp or checkCode
     * is dropped from the URL.
     */
    @GET("mob/account/login.json")
    Observable<Response<LoginResponse>> loginNew(@Query("platform") String platform, @Query("loginTimeMillis") Long loginTimeMillis,
                                      @Query("version") String version, @Query("phoneNum") String phoneNum,
                                      @Query("password") String password, @Query("loginIp") String loginIp, @Query("checkCode") String checkCode);
    /**
     * This sends the same five leading keys as loginNew, without loginIp and checkCode, and
     * receives the parsed body directly.
     */
    @GET("mob/account/login.json")
    Observable<LoginResponse> login(@Query("platform") String platform, @Query("loginTimeMillis") Long loginTimeMillis,
                                    @Query("version") String version, @Query("phoneNum") String phoneNum,
                                    @Query("password") String password);

    /**
     * All three values go into the query string of a GET; ip and platform are sent alongside
     * account.
     */
    @GET("mob/account/logout.json")
    Observable<BaseResponse<BaseFragment>> logout(@Query("account") String account, @Query("ip")String ip,
                                                  @Query("platform") String platform);

    @GET("mob/account/resetpassword.json")
    Observable<BaseResponse<BaseFragment>> resetpassword(@Query("phoneNum") String phoneNum, @Query("codeNumber") String codeNumber,
                                                         @Query("newpassword") String newpassword, @Query("platform") String platform,
                                                         @Query("version") String version);

    /**
     * The work-order calls each post the map to their own path. addWorkOrder, orderTurnto,
     * orderAccept and the other state-changing calls reply with BaseResponseOrder, while
     * deleteWorkOrder replies with BaseResponse_.
     */
    @POST("mobile/appWorkOrder/proSelection.do")
    Observable<WorkOrderSelectItemResponse> getWorkOrderSelectItems(@Body HashMap<String, String> params);
    @POST("mobile/appWorkOrder/addworkOrder.do")
    Observable<BaseResponseOrder> addWorkOrder(@Body HashMap<String, String> params);
    @POST("mobile/appWorkOrder/workOrderPage.do")
    Observable<WorkOrderResponse> getWorkOrderList(@Body HashMap<String, String> params);
    @POST("mobile/appWorkOrder/deleteWorkOrder.do")
    Observable<BaseResponse_> deleteWorkOrder(@Body HashMap<String, String> params);
    @POST("mobile/appWorkOrder/workOrderDetails.do")
    Observable<WorkOrderDetailResponse> getWorkOrderDetail(@Body HashMap<String, String> params);
    @POST("mobile/appWorkOrder/workOrderProgress.do")
    Observable<WorkOrderProgressResponse> getWorkOrderProgress(@Body HashMap<String, String> params);

    @POST("mobile/appWorkOrder/processPersonPage.do")
    Observable<HandlePersonResponse> workOrderHandlePerson(@Body HashMap<String, String> params);

    @POST("mobile/appWorkOrder/settingHandler.do")
    Observable<BaseResponseOrder> orderTurnto(@Body HashMap<String, String> params);
    @POST("mobile/appWorkOrder/pauseOrContinue.do")
    Observable<BaseResponseOrder> orderPauseOrContinue(@Body HashMap<String, String> params);
    @POST("mobile/appWorkOrder/feedbackOrClose.do")
    Observable<BaseResponseOrder> orderFeedbackOrClose(@Body HashMap<String, String> params);
    @POST("mobile/appWorkOrder/acceptWorkOrder.do")
    Observable<BaseResponseOrder> orderAccept(@Body HashMap<String, String> params);
    @POST("mobile/appWorkOrder/turnWorkOrder.do")
    Observable<BaseResponseOrder> turnWorkOrder(@Body HashMap<String, String> params);

    @POST("mobile/appWorkOrder/workOrderPrice.do")
    Observable<BaseResponseOrder> workorderprice(@Body HashMap<String, String> params);

    @POST("mobile/appWorkOrder/doorProcessing.do")
    Observable<BaseResponseOrder> doorprocess(@Body HashMap<String, String> params);


    @POST("mobile/appWorkOrder/addressScan.do")
    Observable<OrderAddressScanResponse> workOrderAddressSacn(@Body HashMap<String, String> params);

    @Multipart
    @POST("file/upload/appMultipleFile.do")
    Observable<SendFileResponse> multipleFile(@Query("bus_type") String busType, @Part MultipartBody.Part file);

    /**
     * Each list element becomes its own part, in list order. An empty list leaves the multipart
     * body with no parts, which OkHttp's multipart builder refuses to build.
     */
    @Multipart
    @POST("file/upload/appMultipleFile.do")
    Observable<SendFileResponse> multipleFile(@Query("bus_type") String busType, @Part List<MultipartBody.Part> files);

    @POST("mobile/appWorkOrder/assistWorkOrder.do")
    Observable<BaseResponseOrder> assistWorkOrder(@Body HashMap<String, String> params);
    @POST("examine/app/getTaskList.htm")
    Observable<GetTaskResponse> getTaskList(@Body HashMap<String, String> params);
    /**
     * This is fully qualified because the weekcheckO class of the same name is imported for
     * pullTask above. The lowercase pulltask posts to the examine path and parses the weekcheck
     * class.
     */
    @POST("examine/app/pullTask.htm")
    Observable<com.zh.wuye.model.response.weekcheck.PullTaskResponse> pulltask(@Body HashMap<String, String> params);
    @POST("examine/app/syncTaskList.htm")
    Observable<SyncTaskListResponse> synchronization(@Body HashMap<String, String> params);
    @POST("examine/app/applyAudit.htm")
    Observable<BaseResponse_> applyAudit(@Body HashMap<String, String> params);
    @POST("examine/app/backTask.htm")
    Observable<BaseResponse_> backTask(@Body HashMap<String, String> params);
    @POST("examineRandomCheckAPP/getRandomCheckStandard.htm")
    Observable<RandomCheckGetAddressDetailResponse> getRandomCheckStandard(@Body HashMap<String, String> params);
    @POST("examine/app/savePhotoWall.htm")
    Observable<BaseResponse<BaseFragment>> savePhotoWall(@Body HashMap<String, String> params);
    /**
     * The raw BaseResponse is used here and by saveAppLog, so no type argument is fixed for what
     * the reply carries.
     */
    @POST("mob/account/setHeadImage.do")
    Observable<BaseResponse> setHeadImage(@Body HashMap<String, String> params);
    /**
     * The parameter named newpassword is sent under the key password. All five values, including
     * yzm, go into the query string.
     */
    @GET("mob/account/regist.json")
    Observable<BaseResponse<BaseFragment>>regist(@Query("password")String newpassword,@Query("phoneNum") String phoneNum,
                                                 @Query("platform")String platform,@Query("username")String username,@Query("yzm")String yzm);

    @POST("mob/safety/writeAssess.json")
    Observable<SafetyCommonResponse>getTrainingAssess(@Body HashMap<String, String> params);

    /**
     * pageNum is a boxed Integer, so passing null omits it from the URL instead of sending a
     * number. The same holds for getPlanDrill, getPlanTraining and the id of getKnowledgeDetail.
     */
    @GET("mob/safety/getEducationTraining.json")
    Observable<SafetyCommonResponse>getEducationTraining(@Query("userId")String userId,@Query("pageNum")Integer pageNum);

    @GET("mob/safety/getKnowledgeDetail.json")
    Observable<SafetyCommonResponse>getKnowledgeDetail(@Query("id")Integer id);

    @GET("mob/safety/getPlanDrill.json")
    Observable<SafetyCommonResponse>getPlanDrill(@Query("userId")String userId,@Query("pageNum")Integer pageNum);

    @GET("mob/safety/getPlanTraining.json")
    Observable<SafetyCommonResponse>getPlanTraining(@Query("userId")String userId,@Query("pageNum")Integer pageNum);

    @POST("mob/safety/trainingComplete.json")
    Observable<BaseResponse_>trainingComplete(@Body HashMap<String, String> params);



    @FormUrlEncoded
    @POST("hd-api/supervise/plan/querySupervisorMaterial.htm")
    Observable<QuerySupervisorMaterialResponse>querySupervisorMaterial(@Field("curPage")String curPage,@Field("pageSize") String pageSize, @Field("planId")String planId);

    @POST("hd-api/supervise/plan/saveSupervisorMaterial.htm")
    Observable<BaseResponse_>saveSupervisorMaterial(@Body HashMap<String, String> params);

    @FormUrlEncoded
    @POST("hd-api/supervise/plan/deleteSupervisorMaterialByIds.htm")
    Observable<BaseResponse_>deleteSupervisorMaterialByIds(@Field("ids")String ids);

    @FormUrlEncoded
    @POST("hd-api/supervise/plan/queryMoblePlanTaskList.htm")
    Observable<QueryMoblePlanTaskListResponse>queryMoblePlanTaskList(@Field("curPage")String curPage,@Field("pageSize") String pageSize);

    /**
     * getRole and getUserRole both parse into GetUserRoleResponse. Only getUserRole sends a
     * planId, and they use different paths.
     */
    @POST("hd-api/supervise/message/getRole.htm")
    Observable<GetUserRoleResponse>getRole();

    @FormUrlEncoded
    @POST("hd-api/supervise/plan/getMobileCheckFruit.htm")
    Observable<GetMobileCheckFruitResponse>getMobileCheckFruit(@Field("planId")String planId);

    @POST("hd-api/supervise/problem/submitReform.htm")
    Observable<BaseResponse_>submitReform(@Body HashMap<String, String> params);

    @POST("hd-api/supervise/problem/submitProblem.htm")
    Observable<BaseResponse_>submitproblem(@Body HashMap<String, String> params);

    @FormUrlEncoded
    @POST("hd-api/supervise/problem/getProblemById.htm")
    Observable<GetProblemByIdResponse>getProblemById(@Field("problemId")String problemId);

    @POST("hd-api/supervise/problem/getProblemList.htm")
    Observable<GetSupervisorProblemListResponse>getProblemList(@Body HashMap<String, String> params);

    @FormUrlEncoded
    @POST("hd-api/supervise/problem/getProblemRecord.htm")
    Observable<GetProblemRecordResponse>getProblemRecord(@Field("problemId")String problemId);

    @FormUrlEncoded
    @POST("hd-api/supervise/problem/getUserRole.htm")
    Observable<GetUserRoleResponse>getUserRole(@Field("planId")String planId);

    @FormUrlEncoded
    @POST("hd-api/supervise/problem/getUserOfProject.htm")
    Observable<GetUserOfProjectResponse>getUserOfProject(@Field("projectId")String projectId);

    @FormUrlEncoded
    @POST("hd-api/supervise/problem/confirmProblem.htm")
    Observable<BaseResponse_>confirmProblem(@Field("problemId")String problemId);

    /**
     * Several ids travel in the single problemIds field, so the caller joins them into one string
     * before the call. batchPassProblem takes the same shape.
     */
    @FormUrlEncoded
    @POST("hd-api/supervise/problem/batchConfirmProblem.htm")
    Observable<BaseResponse_>batchConfirmProblem(@Field("problemIds")String problemIds);

    @FormUrlEncoded
    @POST("hd-api/supervise/problem/closeProblem.htm")
    Observable<BaseResponse_>closeProblem(@Field("problemId")String problemId);

    @POST("mobile/appWorkOrder/qureyWaitProcessFuture.do")
    Observable<QureyWaitProcessFutureResponse> qureyWaitProcessFuture(@Body HashMap<String, String> params);
    /**
     * problemId, the page settings and the userName filter are all sent as form fields in one
     * body.
     */
    @FormUrlEncoded
    @POST("hd-api/supervise/problem/getAllUserPage.htm")
    Observable<GetAllUserPageResponse>getAllUserPage(@Field("curPage")String curPage,@Field("pageSize")String pageSize,
                                                     @Field("problemId")String problemId,@Field("userName")String userName);

    /**
     * transferReform and transferVerify send identical field names to different paths. Swapping
     * them still compiles and only changes which endpoint is hit.
     */
    @FormUrlEncoded
    @POST("hd-api/supervise/problem/transferReform.htm")
    Observable<BaseResponse_>transferReform(@Field("problemId")String problemId,@Field("executor")String executor);

    @FormUrlEncoded
    @POST("hd-api/supervise/problem/transferVerify.htm")
    Observable<BaseResponse_>transferVerify(@Field("problemId")String problemId,@Field("executor")String executor);

    @POST("hd-api/supervise/problem/appealProblem.htm")
    Observable<BaseResponse_>appealProblem(@Body HashMap<String, String> params);

    @FormUrlEncoded
    @POST("hd-api/supervise/problem/passAppeal.htm")
    Observable<BaseResponse_>passAppeal(@Field("problemId")String problemId);

    @FormUrlEncoded
    @POST("hd-api/supervise/problem/passProblem.htm")
    Observable<BaseResponse_>passProblem(@Field("problemId")String problemId);

    @FormUrlEncoded
    @POST("hd-api/supervise/problem/batchPassProblem.htm")
    Observable<BaseResponse_>batchPassProblem(@Field("problemIds")String problemIds);

    @FormUrlEncoded
    @POST("hd-api/supervise/problem/passReform.htm")
    Observable<BaseResponse_>passReform(@Field("problemId")String problemId);

    /**
     * rejectProblem and rejectAppeal send the reason as workflowExecutorCause form fields.
     * rejectReform further down posts a whole map instead.
     */
    @FormUrlEncoded
    @POST("hd-api/supervise/problem/rejectProblem.htm")
    Observable<BaseResponse_>rejectProblem(@Field("problemId")String problemId,@Field("workflowExecutorCause")String workflowExecutorCause);

    @FormUrlEncoded
    @POST("hd-api/supervise/problem/rejectAppeal.htm")
    Observable<BaseResponse_>rejectAppeal(@Field("problemId")String problemId,@Field("workflowExecutorCause")String workflowExecutorCause);

    @FormUrlEncoded
    @POST("hd-api/supervise/problem/retractProblem.htm")
    Observable<BaseResponse_>retractProblem(@Field("problemId")String problemId);

    @FormUrlEncoded
    @POST("hd-api/supervise/problem/retractAppeal.htm")
    Observable<BaseResponse_>retractAppeal(@Field("problemId")String problemId);

    @POST("nec-log/app/saveAppLog")
    Observable<BaseResponse>saveAppLog(@Body HashMap<String, String> params);

    @POST("hd-api/supervise/problem/rejectReform.htm")
    Observable<BaseResponse_>rejectReform(@Body HashMap<String, String> params);

    @POST("hd-api/supervise/problem/modifyProblem.htm")
    Observable<BaseResponse_>modifyProblem(@Body HashMap<String, String> params);

    /**
     * sendMobileCode, forgetPassword and verifyCode are map-body POSTs under index/user. They are
     * separate from the GET-based send-code and reset calls above.
     */
    @POST("index/user/sendMobileCode.htm")
    Observable<BaseResponse_>sendMobileCode(@Body HashMap<String, String> params);

    @POST("index/user/forgetPassword.htm")
    Observable<BaseResponse_>forgetPassword(@Body HashMap<String, String> params);

    @POST("index/user/verifyCode.htm")
    Observable<BaseResponse_>verifyCode(@Body HashMap<String, String> params);

    @POST("mob/safety/saveAssess.json")
    Observable<BaseResponse_> saveTrainingAssess(@Body HashMap<String, String> params);

    /**
     * This single-part upload is parsed as a raw JsonObject. filesUpload shares the path but takes
     * a list of parts and parses into LoadImageResponse.
     */
    @Multipart
    @POST("inspect/mobile/fileUpload.do")
    Observable<JsonObject> fileUpload(@Part MultipartBody.Part multiparts);

    @Multipart
    @POST("inspect/mobile/fileUpload.do")
    Observable<LoadImageResponse> filesUpload(@Part List<MultipartBody.Part> multiparts);

    @FormUrlEncoded
    @POST("hd-api/business/queryServiceListByProjectId.htm")
    Observable<QueryServiceListByProjectIdResponse>queryServiceListByProjectId(@Field("projectId")String projectId);

    @FormUrlEncoded
    @POST("hd-api/supervise/plan/getAddressByProjectId.htm")
    Observable<GetAddressByProjectIdResponse>getAddressByProjectId(@Field("projectId")String projectId);

    @POST("inspect/mobile/getAllTask.do")
    Observable<GetAllTaskResponse>getAllTask(@Body HashMap<String, String> params);

    /**
     * description is sent as a second form field alongside objectId.
     */
    @FormUrlEncoded
    @POST("hd-api/supervise/plan/selectStandardByObjectId.htm")
    Observable<SelectStandardByObjectIdResponse>selectStandardByObjectId(@Field("objectId")String objectId ,@Field("description")String description);


    @POST("hd-api/supervise/plan/selectObjectByAddressId.htm")
    Observable<SelectObjectByAddressIdResponse>selectObjectByAddressId(@Body HashMap<String, String> params);

    @POST("hd-api/supervise/plan/selectQuestionList.htm")
    Observable<SelectQuestionListResponse>selectQuestionList(@Body HashMap<String, String> params);

    @FormUrlEncoded
    @POST("hd-api/supervise/plan/selectCmCompanyByProjectId.htm")
    Observable<SelectCmCompanyByProjectIdResponse>selectCmCompanyByProjectId(@Field("projectId") String projectId, @Field("serviceType")String serviceType);

    /**
     * The map's values are typed Object, so nested lists or maps can be passed and the converter
     * writes them as nested JSON. submitTask_ takes the same map type but posts to the inspect
     * path and parses a different reply.
     */
    @POST("examine/app/submitTask.htm")
    Observable<SubmitTaskResponse>submitTask(@Body HashMap<String,Object> params);
    @POST("inspect/mobile/submitTask.do")
    Observable<SendQuestionResponse>submitTask_(@Body HashMap<String,Object> params);

    /**
     * Both arguments are single strings placed in the query, so a caller with several ids combines
     * them into each string before the call.
     */
    @GET("inspect/mobile/asserteds.do")
    Observable<GetAssertedResponse>asserteds(@Query("planIds")String planIds, @Query("locationIds")String locationIds);

    /**
     * This uses the same path and map as selectDispose_, with the reply parsed into the
     * random-check progress class.
     */
    @POST("inspect/mobile/selectDispose.do")
    Observable<RandomCheckWorkOrderProgressResponse> selectDispose(@Body HashMap<String, String> params);

    @POST("inspect/mobile/evaluateOrder.do")
    Observable<BaseResponse_> evaluateOrder(@Body HashMap<String, String> params);

    /**
     * This method mixes both channels: contents, id, phone and name are appended to the URL, while
     * every element of parts becomes a multipart body part. The annotations keep the two apart.
     */
    @Multipart
    @POST("mob/Users/Advice/addAdvice.do")
    Observable<BaseResponse<BaseFragment>>addAdvice(@Query("contents")String contents,@Query("id")String id,@Query("phone")String phone,@Query("name")String name,@Part List<MultipartBody.Part> parts);

    /**
     * closecaseByApp and closecaserejectByApp differ only in path. Both post a map and read a
     * BaseResponse_.
     */
    @POST("customervoice/zhwynewspaperworkorder/closecaseByApp.do")
    Observable<BaseResponse_> closecaseByApp(@Body HashMap<String, String> params);
    @POST("customervoice/zhwynewspaperworkorder/closecaserejectByApp.do")
    Observable<BaseResponse_> closecaserejectByApp(@Body HashMap<String, String> params);
    /**
     * Paths resolve relative to the base URL exactly as written, so this customerVoice prefix is
     * sent with its letter case as shown, unlike the lowercase customervoice paths above.
     */
    @GET("customerVoice/newspaper/findAllService.do")
    Observable<FindAllServiceResponse> findAllService(@Query("projectId") String projectId);
}
