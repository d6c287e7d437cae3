/*
 * Drives CheckStandardFragment through two server calls: one fetches address info and one reports
 * a check as finished. Each method first shows the view's loading indicator. It then hands the
 * caller's parameter map to an API observable through addSubscription. On a non-null response it
 * dismisses the indicator and passes the response to the matching fragment listener. An error only
 * dismisses the indicator, so the fragment gets no callback on failure.
 */
package com.zh.wuye.presenter.supervisor;

import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.response.supervisor.QueryAddressInfoResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.ui.page.supervisor.CheckStandardFragment;

import java.util.HashMap;

import rx.Subscriber;

public class CheckStandardPresenter extends BasePresenter<CheckStandardFragment> {

    public CheckStandardPresenter(CheckStandardFragment mView) {
        super(mView);
    }

    /**
     * The map goes to the endpoint unchanged. mView must be attached when this is called, because
     * showLoading runs before any null check.
     */
    public void queryAddressInfo(HashMap hashMap){
        mView.showLoading();
        addSubscription(mApiService.queryAddressInfo(hashMap), new Subscriber<QueryAddressInfoResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if(mView != null) {
                    mView.dismissLoading();
                }
            }

            @Override
            public void onNext(QueryAddressInfoResponse response) {
                // A null response skips this block, so the loading indicator stays visible.
                if(response != null && mView != null) {
                    mView.dismissLoading();
                    mView.queryAddressInfoListener(response);
                }
            }
        });
    }
    public void checkFinish(HashMap hashMap) {

        mView.showLoading();
        // Same shape as queryAddressInfo. The fragment must read the outcome of the finish request
        // from the returned BaseResponse, because nothing here inspects it.
        addSubscription(mApiService.checkFinish(hashMap), new Subscriber<BaseResponse<BaseFragment>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if(mView != null) {
                    mView.dismissLoading();
                }
            }

            @Override
            public void onNext(BaseResponse<BaseFragment> response) {
                if(response != null && mView != null) {
                    mView.dismissLoading();
                    mView.checkFinishListener(response);
                }
            }
        });
    }
}
