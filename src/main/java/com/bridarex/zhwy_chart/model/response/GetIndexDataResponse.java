/*
 * Models the home summary that ChartApiService.index returns. Six areas share the CommonData count
 * shape, and the reply also carries supplier and task counters.
 */
package com.bridarex.zhwy_chart.model.response;

import com.bridarex.zhwy_chart.model.base.BaseResponse;

public class GetIndexDataResponse extends BaseResponse {

    public DataBean data;


    public class DataBean {

        public CommonData serviceData;

        public CommonData complaintData;

        public CommonData crucialData;

        public CommonData reportData;

        public CommonData unSaveData;

        public CommonData facilityData;

        public Supplier  supplier;

        public TaskData taskData;

    }

    /**
     * Each area reports all, undone and done counts.
     */
    public class CommonData{
        public int all;
        public int undone;
        public int done;
    }

    /**
     * Holds one counter per task kind. The kinds match the self, spot and other task endpoints.
     */
    public class TaskData{
        public int self;
        public int table;
        public int work;
        public int inspection;
        public int spot;
        public int protect;
    }

    public class Supplier{
        public int input;
        public int out;
    }

}
