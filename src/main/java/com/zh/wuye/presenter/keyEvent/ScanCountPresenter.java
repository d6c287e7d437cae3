/*
 * Fetches scan counts for the scan count activity. queryScanNum shows loading, then passes the
 * parameter map to mApiService.queryScanNum through addSubscription. On success the response goes
 * to getDataListener and loading is hidden; an error only hides loading.
 */
package com.zh.wuye.presenter.keyEvent;

import com.zh.wuye.model.response.keyEvent.queryScanNumResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.keyEvent.ScanCountActivity;

import java.util.HashMap;

import rx.Subscriber;

public class ScanCountPresenter extends BasePresenter<ScanCountActivity> {

    public ScanCountPresenter(ScanCountActivity view) {
        super(view);
    }

    public void queryScanNum(HashMap params){
        // This dereferences mView before the request starts, so the activity must be attached at
        // call time.
        mView.showLoading();
        addSubscription(mApiService.queryScanNum(params), new Subscriber<queryScanNumResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if(mView != null){mView.dismissLoading();}
            }

            @Override
            public void onNext(queryScanNumResponse response) {
                if(mView != null){
                    // The response is passed on without a null check; the indicator is hidden
                    // after the listener returns.
                    mView.getDataListener(response);
                    mView.dismissLoading();
                }
            }
        });
    }
}
