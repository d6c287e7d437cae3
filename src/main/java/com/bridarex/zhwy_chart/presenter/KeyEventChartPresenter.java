/*
 * getData sends its parameters to mApiService.crucial through addSubscription, so the call runs on
 * an IO thread and the CrucialResponse reaches KeyEventChartPage.getDataReturn on the main thread.
 */
package com.bridarex.zhwy_chart.presenter;

import com.bridarex.zhwy_chart.model.response.CrucialResponse;
import com.bridarex.zhwy_chart.presenter.base.BasePresenter;
import com.bridarex.zhwy_chart.ui.page.KeyEventChartPage;

import java.util.HashMap;

import rx.Subscriber;

/**
 * 安全-重点关注
 */

public class KeyEventChartPresenter extends BasePresenter<KeyEventChartPage> {

    public KeyEventChartPresenter(KeyEventChartPage view) {
        super(view);
    }

    public void getData(HashMap params) {
        addSubscription(mApiService.crucial(params), new Subscriber<CrucialResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failure closes only the loading dialog, and the page gets no error; results
                // that arrive after detachView are dropped.
                if (mView != null)
                    mView.dismissLoadingDialog();
            }

            @Override
            public void onNext(CrucialResponse response) {
                if (mView != null)
                    mView.getDataReturn(response);
            }
        });
    }
}
