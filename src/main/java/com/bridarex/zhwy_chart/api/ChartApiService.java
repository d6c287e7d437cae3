/*
 * Declares the dashboard's backend calls as a Retrofit interface. Each method POSTs its HashMap as
 * the request body to a path from Uri and returns an RxJava 1 Observable of the matching response
 * model. The paths are relative, so they resolve against the base URL of the Retrofit instance
 * that creates this interface. Several calls share one model: the three energy calls return
 * PowerResponse; taskInfo, self and spot return TaskInfoResponse; and the patrol, maintenance and
 * meter calls return PaxXunTaskInfoResponse.
 */
package com.bridarex.zhwy_chart.api;

import com.bridarex.zhwy_chart.constants.Uri;
import com.bridarex.zhwy_chart.model.response.AlarmEquipmentResponse;
import com.bridarex.zhwy_chart.model.response.ComplaintResponse;
import com.bridarex.zhwy_chart.model.response.CrucialResponse;
import com.bridarex.zhwy_chart.model.response.CycleResponse;
import com.bridarex.zhwy_chart.model.response.DeviceStatusResponse;
import com.bridarex.zhwy_chart.model.response.GetIndexDataResponse;
import com.bridarex.zhwy_chart.model.response.GetPowerDataResponse;
import com.bridarex.zhwy_chart.model.response.GetProjectResponse;
import com.bridarex.zhwy_chart.model.response.InOutResponse;
import com.bridarex.zhwy_chart.model.response.OrderLevelResponse;
import com.bridarex.zhwy_chart.model.response.OrderTypeResponse;
import com.bridarex.zhwy_chart.model.response.PaxXunTaskInfoResponse;
import com.bridarex.zhwy_chart.model.response.PowerResponse;
import com.bridarex.zhwy_chart.model.response.RepairSurveyResponse;
import com.bridarex.zhwy_chart.model.response.RepairTypeResponse;
import com.bridarex.zhwy_chart.model.response.ReportResponse;
import com.bridarex.zhwy_chart.model.response.RiskResponse;
import com.bridarex.zhwy_chart.model.response.TaskInfoResponse;
import com.bridarex.zhwy_chart.model.response.UnusualOrderResponse;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Retrofit builds the implementation at runtime. Because the methods return Observable, an Rx call
 * adapter must be registered; it sends the HTTP request only when the Observable is subscribed,
 * and sends it again on each new subscription. The methods keep no state, so they can be called in
 * any order. Every method takes the same HashMap<String, String> body, and nothing here checks
 * which keys a given endpoint expects.
 */
public interface ChartApiService {

    /**
     * Fetches the home summary. The reply fills GetIndexDataResponse with all/undone/done counts
     * for several areas, plus supplier input/out counts and per-kind task counts.
     */
    @POST(Uri.INDEX)
    Observable<GetIndexDataResponse> index(@Body HashMap<String, String> map);

    /**
     * Returns the projects for the user as one page of Project records, wrapped with paging fields
     * in GetProjectResponse.data.
     */
    @POST(Uri.GETPROJECTBYUSER)
    Observable<GetProjectResponse> getProjectByUser(@Body HashMap<String, String> map);

    /**
     * 菜单权限
     **/
    @POST(Uri.GETMENUBYUSER)
    Observable<GetPowerDataResponse> getMenuByUser(@Body HashMap<String, String> map);

    /**
     * 风控数据
     **/
    @POST(Uri.RISK)
    Observable<RiskResponse> risk(@Body HashMap<String, String> map);

    /**
     * 报事数据
     **/
    @POST(Uri.REPORT)
    Observable<ReportResponse> report(@Body HashMap<String, String> map);

    /**
     * 投诉数据
     **/
    @POST(Uri.COMPLAINT)
    Observable<ComplaintResponse> complaint(@Body HashMap<String, String> map);

    /**
     * 重点关注
     **/
    @POST(Uri.CRUCIAL)
    Observable<CrucialResponse> crucial(@Body HashMap<String, String> map);

    /**
     * 周期供应商推荐
     **/
    @POST(Uri.CYCLE)
    Observable<CycleResponse> cycle(@Body HashMap<String, String> map);

    /**
     * 出入场供应商
     **/
    @POST(Uri.INOUT)
    Observable<InOutResponse> inOut(@Body HashMap<String, String> map);

    /**
     * 设备状态
     **/
    @POST(Uri.DEVICESTATUS)
    Observable<DeviceStatusResponse> deviceStatus(@Body HashMap<String, String> map);

    /**
     * 报警设备
     **/
    @POST(Uri.ALARMSTATUS)
    Observable<AlarmEquipmentResponse> alarmStatus(@Body HashMap<String, String> map);

    /**
     * 工单类型
     **/
    @POST(Uri.ORDERTYPE)
    Observable<OrderTypeResponse> orderType(@Body HashMap<String, String> map);

    /**
     * 工单等级
     **/
    @POST(Uri.ORDERLEVEL)
    Observable<OrderLevelResponse> orderLevel(@Body HashMap<String, String> map);

    /**
     * 异常工单
     **/
    @POST(Uri.UNUSUALORDER)
    Observable<UnusualOrderResponse> unusualOrder(@Body HashMap<String, String> map);

    /**
     * 维修类型
     **/
    @POST(Uri.REPAIRTYPE)
    Observable<RepairTypeResponse> repairType(@Body HashMap<String, String> map);

    /**
     * 设备能耗(电)
     **/
    @POST(Uri.ENERGYOFELECTRIC)
    Observable<PowerResponse> energyOfElectric(@Body HashMap<String, String> map);

    /**
     * 设备能耗(水)
     **/
    @POST(Uri.ENERGYOFWATER)
    Observable<PowerResponse> energyOfWater(@Body HashMap<String, String> map);

    /**
     * 设备能耗(燃气)
     **/
    @POST(Uri.ENERGYOFGAS)
    Observable<PowerResponse> energyOfGas(@Body HashMap<String, String> map);

    /**
     * 维修满意度
     **/
    @POST(Uri.REPAIRSURVER)
    Observable<RepairSurveyResponse> repairSurvey(@Body HashMap<String, String> map);

    /* 任务信息统计*/
    @POST(Uri.TASKINFO)
    Observable<TaskInfoResponse> taskInfo(@Body HashMap<String, String> map);

    /* 自检任务信息统计*/
    @POST(Uri.SELF)
    Observable<TaskInfoResponse> self(@Body HashMap<String, String> map);

    /* 抽检任务信息统计*/
    @POST(Uri.SPOT)
    Observable<TaskInfoResponse> spot(@Body HashMap<String, String> map);

    /* 巡检任务信息统计*/
    @POST(Uri.PATROLSTATUS)
    Observable<PaxXunTaskInfoResponse> patrolStatus(@Body HashMap<String, String> map);

    /* 保养任务信息统计*/
    @POST(Uri.MAINTENANCESTATUS)
    Observable<PaxXunTaskInfoResponse> maintenanceStatus(@Body HashMap<String, String> map);

    /* 表具抄表统计*/
    @POST(Uri.METERSTATUS)
    Observable<PaxXunTaskInfoResponse> meterStatus(@Body HashMap<String, String> map);
}
