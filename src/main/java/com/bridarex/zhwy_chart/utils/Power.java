/*
 * Asks the server, through the inherited API service, for the menu entries of a user code and
 * reports through a listener whether any came back. A non-empty list counts as having the
 * permission. The listener is read only when the response arrives, so it can be set after
 * getPowerData as long as that happens before the reply.
 */
package com.bridarex.zhwy_chart.utils;

import com.bridarex.zhwy_chart.model.response.GetPowerDataResponse;
import com.bridarex.zhwy_chart.presenter.base.BasePresenter;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

/**
 * 判断权限是否存在
 */

public class Power extends BasePresenter {

    public OnPowerDataBackListener mPowerDataBack;

    public Power(Object object) {
        super(object);
    }

    /**
     * 通过用户编号判断是否存在相应的权限
     *
     * @param useCode
     */

    public Power getPowerData(String useCode) {

        HashMap param = new HashMap();
        param.put("userCode", useCode);
        // The sign entry is the current time in whole seconds.
        param.put("sign", (System.currentTimeMillis() / 1000L));
        Observable<GetPowerDataResponse> observable = mApiService.getMenuByUser(param);

        // Registered through the inherited addSubscription; errors and completion are ignored, so
        // the listener hears nothing when the request fails.
        addSubscription(observable, new Subscriber<GetPowerDataResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(GetPowerDataResponse response) {
                if (mPowerDataBack != null) {
                    // Null or empty data maps to false, and any entries map to true.
                    if (response.data != null && response.data.size() != 0) {
                        mPowerDataBack.onDataBack(true);
                    } else {
                        mPowerDataBack.onDataBack(false);
                    }
                }
            }
        });

        // Returns itself so setPowerDataListener can be chained onto the call.
        return this;

    }


    /**
     * 判断是否有权限
     */

    public interface OnPowerDataBackListener {
        void onDataBack(boolean isTrue);
    }

    public void setPowerDataListener(OnPowerDataBackListener listener) {
        this.mPowerDataBack = listener;

    }
}
