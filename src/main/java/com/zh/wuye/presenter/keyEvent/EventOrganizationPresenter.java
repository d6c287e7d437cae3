/*
 * Loads key-event information for the organization fragment. getEventInfo passes its parameter map
 * to mApiService.getEventInfo and registers a subscriber through addSubscription. A failure
 * triggers LoadError, and a non-null response is handed to getEventInfoBack; onCompleted is empty.
 */
package com.zh.wuye.presenter.keyEvent;

import com.zh.wuye.model.response.keyEvent.GetKeyEventInfoResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.page.keyEvent.EventOrganizationFragment;

import java.util.HashMap;

import rx.Subscriber;

public class EventOrganizationPresenter extends BasePresenter<EventOrganizationFragment> {

    public EventOrganizationPresenter(EventOrganizationFragment view) {
        super(view);
    }

    public void getEventInfo(HashMap params) {
        addSubscription(mApiService.getEventInfo(params), new Subscriber<GetKeyEventInfoResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The null check skips LoadError when no view is attached at the time the error
                // arrives.
                if (mView != null) {
                    mView.LoadError();
                }
            }

            @Override
            public void onNext(GetKeyEventInfoResponse response) {
                // Both the response and the view must be present before the fragment is updated.
                if (response != null && mView != null) {
                    mView.getEventInfoBack(response);
                }
            }
        });
    }
}
