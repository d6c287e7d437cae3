/*
 * Response for querying system environments, returning a list of environments in which each
 * environment holds its own nested list of API entries.
 */
package com.zh.wuye.model.response.main;

import com.zh.wuye.model.base.BaseResponse_;

import java.util.ArrayList;

/**
 * 查询系统环境参数
 *
 */
public class QuerySystemEnvironmentResponse extends BaseResponse_ {

    public ArrayList<DataBean> data;

    /**
     * Non-static inner class, so an instance can only be constructed through an enclosing
     * QuerySystemEnvironmentResponse.
     */
    public class DataBean {
        public String environmentNo;
        public String environmentName;
        public String createTime;
        public String updateTime;
        public String environmentOrder;
        public String environmentStatus;
        public ArrayList<Api> apis;
    }

    /**
     * Also a non-static inner class; each Api carries its own environmentNo, the same field name
     * used in DataBean.
     */
    public class Api {
        public String apiNo;
        public String apiName;
        public String apiUrl;
        public String apiStatus;
        public String environmentNo;
    }
}
