/*
 * Callback that receives a total and a current count while loading.
 */
package com.zh.wuye.api;

public interface HttpCallBack {
    void onLoading(long total, long current);
}
