/*
 * Relative endpoint paths that ChartApiService uses in its @POST annotations. None of them starts
 * with a slash, so Retrofit appends each one to the base URL's path instead of replacing that
 * path.
 */
package com.bridarex.zhwy_chart.constants;

public class Uri {

    public final static String INDEX= "data-api/appDataCenter/index.htm";

    public final static String GETPROJECTBYUSER= "data-api/auth/getProjectByUser.htm";

    public final static String GETMENUBYUSER= "data-api/auth/getMenuByUser.htm";

    public final static String RISK= "data-api/save/risk.htm";

    public final static String REPORT= "data-api/voice/report.htm";

    public final static String COMPLAINT= "data-api/voice/complaint.htm";

    public final static String CRUCIAL = "data-api/save/crucial.htm";

    public final static String CYCLE = "data-api/supplier/cycle.htm";

    public final static String INOUT = "data-api/supplier/inOut.htm";

    public final static String DEVICESTATUS = "data-api/pxun/deviceStatus.htm";

    public final static String ALARMSTATUS = "data-api/pxun/alarmStatus.htm";

    public final static String ORDERTYPE = "data-api/px/orderType.htm";

    public final static String ORDERLEVEL = "data-api/px/orderLevel.htm";

    public final static String UNUSUALORDER = "data-api/px/unusualOrder.htm";

    public final static String REPAIRTYPE = "data-api/px/repairType.htm";

    /**
     * The gas, water and electric paths all answer with the same PowerResponse shape.
     */
    public final static String ENERGYOFGAS = "data-api/pxun/energyOfGas.htm";

    public final static String ENERGYOFWATER = "data-api/pxun/energyOfWater.htm";

    public final static String ENERGYOFELECTRIC = "data-api/pxun/energyOfElectric.htm";

    /**
     * ChartApiService.repairSurvey posts to this path.
     */
    public final static String REPAIRSURVER = "data-api/px/repairSurver.htm";

    public final static String TASKINFO = "data-api/task/taskInfo.htm";

    public final static String SELF = "data-api/task/self.htm";

    public final static String SPOT = "data-api/task/spot.htm";

    public final static String PATROLSTATUS = "data-api/pxun/patrolStatus.htm";

    public final static String MAINTENANCESTATUS = "data-api/pxun/maintenanceStatus.htm";

    public final static String METERSTATUS = "data-api/pxun/meterStatus.htm";
}
