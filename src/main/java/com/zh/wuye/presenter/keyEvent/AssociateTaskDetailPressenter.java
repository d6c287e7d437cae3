/*
 * Fetches one associated task's detail through addSubscription and passes it to
 * taskDetailCallBack, or shows the exception text on failure; it shows no loading indicator.
 */
package com.zh.wuye.presenter.keyEvent;

import com.zh.wuye.model.response.keyEvent.AssociateTaskDetailResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.keyEvent.AssociateTaskDetailActivity;
import com.zh.wuye.utils.PublicFunc;

import java.util.HashMap;

import rx.Subscriber;

/**
 * Presenter of AssociateTaskDetailActivity: the task's detail (code 18).
 */
public class AssociateTaskDetailPressenter extends BasePresenter<AssociateTaskDetailActivity> {

    public AssociateTaskDetailPressenter(AssociateTaskDetailActivity view) {
        super(view);
    }

    public void getTaskDetail(HashMap params) {
        addSubscription(mApiService.getAssociateTaskDetail(params), new Subscriber<AssociateTaskDetailResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Both callbacks check mView because detachView may have cleared it before the
                // reply arrives, in which case the result is dropped.
                if (mView != null) {
                    PublicFunc.showMsg(mView, e.toString());
                }
            }

            @Override
            public void onNext(AssociateTaskDetailResponse response) {
                if (mView != null) {
                    mView.taskDetailCallBack(response);
                }
            }
        });
    }
}
