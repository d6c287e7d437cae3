/*
 * Extends BaseResponse_ rather than BaseResponseOrder and wraps one Statistics object inside a
 * nested data object.
 */
package com.zh.wuye.model.response.workOrder;

import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.entity.workOrder.Statistics;

public class QureyWaitProcessFutureResponse extends BaseResponse_ {
    public MyObject data;
    public static class MyObject {
        public Statistics statistics;
    }
}
