/*
 * Paged response of random-check address records, with the paging values and the current page's
 * addresses nested under data.data.
 */
package com.zh.wuye.model.response.randomCheck;

import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.entity.randomCheck.RandomCheckAddress;

import java.util.ArrayList;

/**
 * 获取随机检查地址记录的返回类
 *
 */
public class GetReandomAddressCheckRecordResponse extends BaseResponse_ {

    public DataBean data;

    public class DataBean {
        /**
         * Only curPage is numeric here; offset, pageCount, pageSize and total are strings and must
         * be parsed before any arithmetic.
         */
        public Integer curPage;
        public String offset;
        public String param;
        public ArrayList<RandomCheckAddress> data;
        public String pageCount;
        public String pageSize;
        public String total;
    }
}
