/*
 * Runs three network calls for the key-event detail fragment: reading an event's details,
 * submitting added event data, and handling an event. Each method passes its parameter map to an
 * mApiService call registered through addSubscription. Each subscriber reports the result to a
 * fragment listener, shows a short toast on failure and dismisses the loading indicator. None of
 * these methods shows the indicator itself; they only hide it.
 */
package com.zh.wuye.presenter.keyEvent;

import android.widget.Toast;

import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.response.keyEvent.AddEventResponse;
import com.zh.wuye.model.response.keyEvent.KeyEventDetailInfoResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.ui.page.keyEvent.KeyEventDetailFragment;

import java.util.HashMap;

import rx.Subscriber;

public class EventDetailPresenter extends BasePresenter<KeyEventDetailFragment> {

    public EventDetailPresenter(KeyEventDetailFragment view) {
        super(view);
    }

    /**
     * On a normal reply an Rx subscriber gets onNext and then onCompleted, so dismissLoading runs
     * twice here: first after getEventInfoListener, then again in onCompleted.
     */
    public void getEventDetailInfo(HashMap params) {
        addSubscription(mApiService.getEventDetailInfo(params), new Subscriber<KeyEventDetailInfoResponse>() {
            @Override
            public void onCompleted() {
                // Unlike the other callbacks, this call has no null check on mView.
                mView.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    // A failed request shows a fixed failure message for a short time, then hides
                    // the indicator so the screen does not stay blocked.
                    Toast.makeText(mView.getContext(), "获取信息失败", Toast.LENGTH_SHORT).show();
                    mView.dismissLoading();
                }
            }

            @Override
            public void onNext(KeyEventDetailInfoResponse response) {
                if (mView != null && response != null) {
                    mView.getEventInfoListener(response);
                    mView.dismissLoading();
                }
            }
        });
    }

    /**
     * Despite its name, this submits the map through addEventInfo and gives the AddEventResponse
     * to getInfoExListener. Only the error path calls dismissLoading here, because onCompleted is
     * empty and onNext only forwards the response.
     */
    public void getEventSelectItem(HashMap map) {
        addSubscription(mApiService.addEventInfo(map), new Subscriber<AddEventResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    Toast.makeText(mView.getContext(), "失败", Toast.LENGTH_SHORT).show();
                    mView.dismissLoading();
                }
            }

            @Override
            public void onNext(AddEventResponse response) {
                if (response != null && mView != null) {
                    mView.getInfoExListener(response);
                }
            }
        });
    }

    /**
     * Sends the handle request and passes the generic BaseResponse to handleEventListener. A
     * failure hides the indicator in onError, and a success hides it in both onNext and
     * onCompleted.
     */
    public void handleEvent(HashMap params) {
        addSubscription(mApiService.handleEvent(params), new Subscriber<BaseResponse<BaseFragment>>() {
            @Override
            public void onCompleted() {
                mView.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    Toast.makeText(mView.getContext(), "失败", Toast.LENGTH_SHORT).show();
                    mView.dismissLoading();
                }
            }

            @Override
            public void onNext(BaseResponse<BaseFragment> response) {
                if (mView != null && response != null) {
                    mView.handleEventListener(response);
                    mView.dismissLoading();
                }
            }
        });
    }
}
