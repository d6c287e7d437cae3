/*
 * Loads two data sets for CheckBackActivity through ApiRetrofit's new service: address info and
 * the counts behind a pie chart. Each method registers its call with addSubscription and forwards
 * a successful response to the matching view callback. On error only the loading indicator is
 * dismissed, and completion does nothing. Every callback checks mView for null first.
 */
package com.zh.wuye.presenter.checkBack;

import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.model.response.checkBack.GetAddressInfoResponse;
import com.zh.wuye.model.response.checkBack.GetPieCharInfoResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.checkBack.CheckBackActivity;

import java.util.HashMap;

import rx.Subscriber;

public class CheckBackPresenter extends BasePresenter<CheckBackActivity> {

    public CheckBackPresenter(CheckBackActivity activity) {
        super(activity);
    }

    /**
     * The map of request values goes to getAddressInfo unchanged; the GetAddressInfoResponse lands
     * in getAddressInfoReturn.
     */
    public void getAddressInfo(HashMap hashMap) {
        addSubscription(ApiRetrofit.getInstance().getNewService().getAddressInfo(hashMap), new Subscriber<GetAddressInfoResponse>() {
            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.dismissLoading();
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(GetAddressInfoResponse getAddressInfoResponse) {
                if (mView != null) {
                    mView.getAddressInfoReturn(getAddressInfoResponse);
                }
            }
        });
    }

    public void getPieCharInfo(HashMap hashMap) {
        // This calls the getAddressCountOrder endpoint, whose GetPieCharInfoResponse feeds
        // getPieCharInfoReturn.
        addSubscription(ApiRetrofit.getInstance().getNewService().getAddressCountOrder(hashMap), new Subscriber<GetPieCharInfoResponse>() {
            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.dismissLoading();
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(GetPieCharInfoResponse getPieCharInfoResponse) {
                if (mView != null) {
                    mView.getPieCharInfoReturn(getPieCharInfoResponse);
                }
            }
        });
    }
}
