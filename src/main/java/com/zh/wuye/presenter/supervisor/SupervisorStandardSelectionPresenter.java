/*
 * Loads all bid sections for SupervisorStandardSelectionActivity. queryAddressInfo shows the
 * loading indicator, then subscribes to the address-info API call through addSubscription. For a
 * non-null response it dismisses the indicator and passes the response to
 * queryAddressInfoListener.
 */
package com.zh.wuye.presenter.supervisor;

import com.zh.wuye.model.response.supervisor.QueryAddressInfoResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.supervisor.SupervisorStandardSelectionActivity;

import java.util.HashMap;

import rx.Subscriber;

public class SupervisorStandardSelectionPresenter extends BasePresenter<SupervisorStandardSelectionActivity> {
    public SupervisorStandardSelectionPresenter(SupervisorStandardSelectionActivity view) {
        super(view);
    }


    /**
     * 所有标段
     *
     * @param map
     */
    public void queryAddressInfo(HashMap map) {
        mView.showLoading();
        addSubscription(mApiService.queryAddressInfo(map), new Subscriber<QueryAddressInfoResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.dismissLoading();
                }
            }

            @Override
            public void onNext(QueryAddressInfoResponse queryAddressInfoResponse) {
                // On error only the indicator is dismissed, and a null response is dropped with
                // the indicator still showing.
                if (queryAddressInfoResponse != null) {
                    if (mView != null) {
                        mView.dismissLoading();
                        mView.queryAddressInfoListener(queryAddressInfoResponse);
                    }
                }
            }
        });
    }
}
