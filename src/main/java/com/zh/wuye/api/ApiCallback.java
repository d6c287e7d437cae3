/*
 * Adapts an Rx subscriber to three callbacks. Each onNext becomes onSuccess, and onFinish follows
 * either end of the stream.
 */
package com.zh.wuye.api;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Subscriber that hands a call's result on as success or failure, then finish.
 */

public abstract class ApiCallback<M> extends Subscriber<M> {

    public abstract void onSuccess(M model);

    public abstract void onFailure(String msg);

    public abstract void onFinish();

    @Override
    public void onError(Throwable e) {
        // HTTP errors report their status code. Other errors report their message, or a fixed text
        // when the message is null.
        if (e instanceof HttpException) {
            onFailure("网络错误：" + ((HttpException) e).code());
        } else {
            onFailure(e.getMessage() != null ? e.getMessage() : "网络连接失败");
        }
        onFinish();
    }

    @Override
    public void onNext(M model) {
        onSuccess(model);
    }

    @Override
    public void onCompleted() {
        onFinish();
    }
}
