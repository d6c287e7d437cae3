/*
 * Models the report reply: an AllVo summary plus all, done and undone ChartPoint series.
 */
package com.bridarex.zhwy_chart.model.response;

import com.bridarex.zhwy_chart.model.base.BaseResponse;
import com.bridarex.zhwy_chart.widget.ChartPoint;

import java.util.ArrayList;

public class ReportResponse extends BaseResponse {


    public DataBean data;

    public class DataBean {

        public AllVo allVo;

        public ArrayList<ChartPoint> allData;
        public ArrayList<ChartPoint> doneData;
        public ArrayList<ChartPoint> unDoneData;

    }

    /**
     * The summary counts together with a long dateTime.
     */
    public class AllVo{
        public int allNum;

        public int undone;

        public long dateTime;

        public int done;
    }


}
