/*
 * getData passes its parameters to mApiService.complaint through addSubscription. The request runs
 * on an IO thread, and the ComplaintResponse is handed to CustomerComplainPage.getDataReturn on
 * the main thread.
 */
package com.bridarex.zhwy_chart.presenter;

import com.bridarex.zhwy_chart.model.response.ComplaintResponse;
import com.bridarex.zhwy_chart.presenter.base.BasePresenter;
import com.bridarex.zhwy_chart.ui.page.CustomerComplainPage;

import java.util.HashMap;

import rx.Subscriber;

/**
 * 客户声音-投诉
 */

public class CustomerComplainPresenter extends BasePresenter<CustomerComplainPage> {

    public CustomerComplainPresenter(CustomerComplainPage view) {
        super(view);
    }

    public void getData(HashMap params) {
        addSubscription(mApiService.complaint(params), new Subscriber<ComplaintResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure the loading dialog is closed and nothing else reaches the page; after
                // detachView the null check skips the view.
                if (mView != null)
                    mView.dismissLoadingDialog();
            }

            @Override
            public void onNext(ComplaintResponse response) {
                if (mView != null)
                    mView.getDataReturn(response);
            }
        });
    }
}
