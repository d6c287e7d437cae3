/*
 * getData sends its parameters to mApiService.unusualOrder through addSubscription, so the network
 * call runs on an IO thread and the UnusualOrderResponse reaches
 * ExceptionWorkSheetPage.getDataReturn on the main thread.
 */
package com.bridarex.zhwy_chart.presenter;

import com.bridarex.zhwy_chart.model.response.UnusualOrderResponse;
import com.bridarex.zhwy_chart.presenter.base.BasePresenter;
import com.bridarex.zhwy_chart.ui.page.ExceptionWorkSheetPage;

import java.util.HashMap;

import rx.Subscriber;

/**
 * 工单-异常工单
 */

public class ExceptionWorkSheetPresenter extends BasePresenter<ExceptionWorkSheetPage> {

    public ExceptionWorkSheetPresenter(ExceptionWorkSheetPage view) {
        super(view);
    }

    public void getData(HashMap params) {
        addSubscription(mApiService.unusualOrder(params), new Subscriber<UnusualOrderResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure the only reaction is closing the loading dialog; the null check drops
                // results that arrive after detachView.
                if (mView != null)
                    mView.dismissLoadingDialog();
            }

            @Override
            public void onNext(UnusualOrderResponse response) {
                if (mView != null)
                    mView.getDataReturn(response);
            }
        });
    }
}
