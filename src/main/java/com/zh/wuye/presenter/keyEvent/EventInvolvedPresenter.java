/*
 * Loads key-event information for the involved-events fragment. getEventInfo sends the parameter
 * map through mApiService.getEventInfo and registers the subscriber with addSubscription. Errors
 * are reported to LoadError and a non-null response is delivered to getEventInfoBack.
 */
package com.zh.wuye.presenter.keyEvent;

import com.zh.wuye.model.response.keyEvent.GetKeyEventInfoResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.page.keyEvent.EventInvolvedFragment;

import java.util.HashMap;

import rx.Subscriber;

public class EventInvolvedPresenter extends BasePresenter<EventInvolvedFragment> {

    public EventInvolvedPresenter(EventInvolvedFragment view) {
        super(view);
    }

    public void getEventInfo(HashMap params) {
        addSubscription(mApiService.getEventInfo(params), new Subscriber<GetKeyEventInfoResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Failure gives no message here; LoadError on the fragment decides what the user
                // sees.
                if (mView != null) {
                    mView.LoadError();
                }
            }

            @Override
            public void onNext(GetKeyEventInfoResponse response) {
                // This callback checks only the response for null, not mView, unlike the error
                // path above.
                if (response != null) {
                    mView.getEventInfoBack(response);
                }
            }
        });
    }
}
