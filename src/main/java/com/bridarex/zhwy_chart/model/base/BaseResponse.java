/*
 * Shared message and code fields inherited by every response model here.
 */
package com.bridarex.zhwy_chart.model.base;

public class BaseResponse {
    public String message;
    public String code;
}
