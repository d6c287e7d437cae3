/*
 * getData passes its parameters to mApiService.risk through addSubscription, so the request runs
 * on an IO thread and the RiskResponse is handed to RisksChartPage.getDataResponse on the main
 * thread.
 */
package com.bridarex.zhwy_chart.presenter;

import com.bridarex.zhwy_chart.model.response.RiskResponse;
import com.bridarex.zhwy_chart.presenter.base.BasePresenter;
import com.bridarex.zhwy_chart.ui.page.RisksChartPage;

import java.util.HashMap;

import rx.Subscriber;

/**
 * 安全-风险
 */

public class RisksChartPresenter extends BasePresenter<RisksChartPage> {

    public RisksChartPresenter(RisksChartPage view) {
        super(view);
    }

    public void getData(HashMap params) {
        addSubscription(mApiService.risk(params), new Subscriber<RiskResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure only the loading dialog is closed; the null check skips the view
                // after detachView.
                if (mView != null)
                    mView.dismissLoadingDialog();
            }

            @Override
            public void onNext(RiskResponse response) {
                if (mView != null)
                    mView.getDataResponse(response);
            }
        });
    }
}
