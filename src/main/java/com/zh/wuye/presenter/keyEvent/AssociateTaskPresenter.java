/*
 * Requests a page of the event's associated tasks through addSubscription and passes the reply to
 * TaskListCallBack. A failure calls LoadError with no detail.
 */
package com.zh.wuye.presenter.keyEvent;

import com.zh.wuye.model.response.keyEvent.AssociateTaskResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.page.keyEvent.AssociateTaskFragment;

import java.util.HashMap;

import rx.Subscriber;

/**
 * Presenter of AssociateTaskFragment: one page of the event's tasks (code 17).
 */
public class AssociateTaskPresenter extends BasePresenter<AssociateTaskFragment> {

    public AssociateTaskPresenter(AssociateTaskFragment view) {
        super(view);
    }

    public void getAssociateTaskList(HashMap params) {
        // params goes to the request unchanged, so paging values must already be in it.
        addSubscription(mApiService.getAssociateTaskList(params), new Subscriber<AssociateTaskResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.LoadError();
                }
            }

            @Override
            public void onNext(AssociateTaskResponse response) {
                if (mView != null) {
                    mView.TaskListCallBack(response);
                }
            }
        });
    }
}
