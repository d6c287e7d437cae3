/*
 * Response whose data object carries a single address string, alongside the BaseResponseOrder
 * fields.
 */
package com.zh.wuye.model.response.workOrder;

import com.zh.wuye.model.base.BaseResponseOrder;

public class OrderAddressScanResponse extends BaseResponseOrder {
    public MyObject data;
    public static class MyObject {
        public String address;
    }
}
