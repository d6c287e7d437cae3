/*
 * Runs the same all-sections address query for TaskDetailActivity as the standard-selection
 * presenter. It calls showLoading, then subscribes to queryAddressInfo through addSubscription,
 * and a non-null response goes to the activity's queryAddressInfoListener.
 */
package com.zh.wuye.presenter.supervisor;

import com.zh.wuye.model.response.supervisor.QueryAddressInfoResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.supervisor.TaskDetailActivity;

import java.util.HashMap;

import rx.Subscriber;

public class TaskDetailActivityPresenter extends BasePresenter<TaskDetailActivity> {
    public TaskDetailActivityPresenter(TaskDetailActivity view) {
        super(view);
    }


    /**
     * 所有标段
     *
     * @param map
     */
    public void queryAddressInfo(HashMap map) {
        // Loading opens before subscribing, so the callbacks below close it: onError whenever
        // mView is set, and onNext only for a non-null response.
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
