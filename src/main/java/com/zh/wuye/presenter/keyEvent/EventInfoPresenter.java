/*
 * Loads key-event information for the all-events fragment. getEventInfo passes the parameter map
 * to mApiService.getEventInfo and registers a subscriber through addSubscription. Failures go to
 * LoadError and non-null responses go to getEventInfoBack; completion adds nothing.
 */
package com.zh.wuye.presenter.keyEvent;

import com.zh.wuye.model.response.keyEvent.GetKeyEventInfoResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.page.keyEvent.EventAllFragment;

import java.util.HashMap;

import rx.Subscriber;

public class EventInfoPresenter extends BasePresenter<EventAllFragment> {

    public EventInfoPresenter(EventAllFragment view) {
        super(view);
    }

    public void getEventInfo(HashMap params) {
        addSubscription(mApiService.getEventInfo(params), new Subscriber<GetKeyEventInfoResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The view may be gone by the time the request fails, so LoadError is called only
                // when mView is non-null.
                if (mView != null) {
                    mView.LoadError();
                }
            }

            @Override
            public void onNext(GetKeyEventInfoResponse response) {
                // Both the response and the view must be non-null before getEventInfoBack is
                // called.
                if (response != null && mView != null) {
                    mView.getEventInfoBack(response);
                }
            }
        });
    }
}
