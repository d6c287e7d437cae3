/*
 * Requests a problem's handling progress for HandlerProgressActivity and passes each response
 * straight to problemProgressCallBack. No loading indicator is shown or dismissed here. Errors are
 * ignored, so the activity receives nothing on failure.
 */
package com.zh.wuye.presenter.supervisor;

import com.zh.wuye.model.response.supervisor.HandlerProgressResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.supervisor.HandlerProgressActivity;

import java.util.HashMap;

import rx.Subscriber;

public class HandlerProgressPresenter extends BasePresenter<HandlerProgressActivity> {
    public HandlerProgressPresenter(HandlerProgressActivity mView) {
        super(mView);
    }

    public void getHandlerProgress(HashMap hashMap){
        addSubscription(mApiService.handlerProblemProgress(hashMap), new Subscriber<HandlerProgressResponse>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {

            }
            @Override
            public void onNext(HandlerProgressResponse response) {
                // The response is forwarded as received, with no check on it or on mView, so the
                // activity must cope with whatever arrives.
                mView.problemProgressCallBack(response);
            }
        });
    }


}
