/*
 * getData sends its parameters to mApiService.inOut through addSubscription, so the call runs on
 * an IO thread and the InOutResponse reaches SupplierCompanyNumPage.getDataReturn on the main
 * thread.
 */
package com.bridarex.zhwy_chart.presenter;

import com.bridarex.zhwy_chart.model.response.InOutResponse;
import com.bridarex.zhwy_chart.presenter.base.BasePresenter;
import com.bridarex.zhwy_chart.ui.page.SupplierCompanyNumPage;

import java.util.HashMap;

import rx.Subscriber;

/**
 * 供应商-出入场
 */

public class SupplierCompanyNumPresenter extends BasePresenter<SupplierCompanyNumPage> {

    public SupplierCompanyNumPresenter(SupplierCompanyNumPage view) {
        super(view);
    }

    public void getData(HashMap params) {
        addSubscription(mApiService.inOut(params), new Subscriber<InOutResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failure closes only the loading dialog, and the page gets no error; a result
                // that arrives after detachView is dropped.
                if (mView != null)
                    mView.dismissLoadingDialog();
            }

            @Override
            public void onNext(InOutResponse response) {
                if (mView != null)
                    mView.getDataReturn(response);
            }
        });
    }
}
