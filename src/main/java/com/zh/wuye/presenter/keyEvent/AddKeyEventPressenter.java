/*
 * Drives the key-event form through three requests that follow one pattern: show the loading
 * indicator, send the request through addSubscription, then hide the indicator in either callback
 * and pass on the response or the error text. Only submitEvent checks the reply itself, forwarding
 * on msgCode "00" and otherwise showing the server message; the other two forward the whole
 * response.
 */
package com.zh.wuye.presenter.keyEvent;

import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.response.keyEvent.AddEventResponse;
import com.zh.wuye.model.response.keyEvent.KeyEventDetailInfoResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.keyEvent.AddKeyEventActivity;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.utils.PublicFunc;

import java.util.HashMap;

import rx.Subscriber;

/**
 * Presenter of AddKeyEventActivity: the pickers' items (code 01), the stored event (code 04) and
 * saving or submitting the event (code 02).
 */
public class AddKeyEventPressenter extends BasePresenter<AddKeyEventActivity> {

    public AddKeyEventPressenter(AddKeyEventActivity view) {
        super(view);
    }

    public void getEventSelectItem(HashMap params) {
        // showLoading calls mView before the null-guarded callbacks, so each of these methods
        // needs an attached view when called.
        mView.showLoading();
        addSubscription(mApiService.addEventInfo(params), new Subscriber<AddEventResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.dismissLoading();
                    // e.toString() shows the exception class name as well as its message.
                    PublicFunc.showMsg(mView, e.toString());
                }
            }

            @Override
            public void onNext(AddEventResponse response) {
                if (mView != null) {
                    mView.dismissLoading();
                    // The picker data reaches CallBack as received, with no msgCode check.
                    mView.CallBack(response);
                }
            }
        });
    }

    public void getEventDetailInfo(HashMap params) {
        mView.showLoading();
        addSubscription(mApiService.getEventDetailInfo(params), new Subscriber<KeyEventDetailInfoResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.dismissLoading();
                    PublicFunc.showMsg(mView, e.toString());
                }
            }

            @Override
            public void onNext(KeyEventDetailInfoResponse response) {
                if (mView != null) {
                    mView.dismissLoading();
                    mView.getEventInfoListener(response);
                }
            }
        });
    }

    /**
     * scheduleType 0 saves a draft, 1 submits; the view hears of it only on msgCode "00".
     */
    public void submitEvent(HashMap params, final int scheduleType) {
        mView.showLoading();
        // scheduleType is final so the anonymous subscriber can capture it and pass it unchanged
        // to addKeyEventListener.
        addSubscription(mApiService.submitEvent(params), new Subscriber<BaseResponse<BaseFragment>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.dismissLoading();
                    PublicFunc.showMsg(mView, e.toString());
                }
            }

            @Override
            public void onNext(BaseResponse<BaseFragment> response) {
                if (mView != null) {
                    mView.dismissLoading();
                    if ("00".equals(response.msgCode)) {
                        mView.addKeyEventListener(scheduleType);
                    } else {
                        // Any other msgCode, null included, shows response.msg and skips
                        // addKeyEventListener.
                        PublicFunc.showMsg(mView, response.msg);
                    }
                }
            }
        });
    }
}
