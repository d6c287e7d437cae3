/*
 * getData sends its parameters to mApiService.cycle through addSubscription, so the request runs
 * on an IO thread and CycleReviewPage.getDataReturn receives the CycleResponse on the main thread.
 */
package com.bridarex.zhwy_chart.presenter;

import com.bridarex.zhwy_chart.model.response.CycleResponse;
import com.bridarex.zhwy_chart.presenter.base.BasePresenter;
import com.bridarex.zhwy_chart.ui.page.CycleReviewPage;

import java.util.HashMap;

import rx.Subscriber;

/**
 * 供应商-周期评审
 */

public class CycleReviewPresenter extends BasePresenter<CycleReviewPage> {

    public CycleReviewPresenter(CycleReviewPage view) {
        super(view);
    }

    public void getData(HashMap params) {
        addSubscription(mApiService.cycle(params), new Subscriber<CycleResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failure only closes the loading dialog; a result that arrives after detachView
                // is dropped.
                if (mView != null)
                    mView.dismissLoadingDialog();
            }

            @Override
            public void onNext(CycleResponse response) {
                if (mView != null)
                    mView.getDataReturn(response);
            }
        });
    }
}
