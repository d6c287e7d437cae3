/*
 * Fetches one problem's detail for SupProblemDetailActivity: queryProblemDetail subscribes to the
 * API call through addSubscription, and the subscriber dismisses the activity's loading indicator
 * and passes a non-null response to queryProblemDetailListener.
 */
package com.zh.wuye.presenter.supervisor;

import com.zh.wuye.model.response.supervisor.QueryProblemDetailResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.supervisor.SupProblemDetailActivity;

import java.util.HashMap;

import rx.Subscriber;

public class SupProblemDetailPresenter extends BasePresenter<SupProblemDetailActivity> {
    public SupProblemDetailPresenter(SupProblemDetailActivity view) {
        super(view);
    }

    /**
     * 获取问题详情
     *
     * @param map
     */
    public void queryProblemDetail(HashMap map) {
        addSubscription(mApiService.queryProblemDetail(map), new Subscriber<QueryProblemDetailResponse>() {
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
            public void onNext(QueryProblemDetailResponse queryProblemDetailResponse) {
                // On failure only the loading indicator is dismissed, and a null response is
                // ignored entirely, so dismissLoading is not called for it.
                if (queryProblemDetailResponse != null) {
                    if (mView != null) {
                        mView.dismissLoading();
                        mView.queryProblemDetailListener(queryProblemDetailResponse);
                    }
                }
            }
        });
    }
}
