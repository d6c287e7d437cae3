/*
 * getData passes its parameters to mApiService.repairType through addSubscription, so the request
 * runs on an IO thread and FixTypePage.getDataReturn receives the RepairTypeResponse on the main
 * thread.
 */
package com.bridarex.zhwy_chart.presenter;

import com.bridarex.zhwy_chart.model.response.RepairTypeResponse;
import com.bridarex.zhwy_chart.presenter.base.BasePresenter;
import com.bridarex.zhwy_chart.ui.page.FixTypePage;

import java.util.HashMap;

import rx.Subscriber;

/**
 * 工单-维修类型
 */

public class FixTypePresenter extends BasePresenter<FixTypePage> {

    public FixTypePresenter(FixTypePage view) {
        super(view);
    }

    public void getData(HashMap params) {
        addSubscription(mApiService.repairType(params), new Subscriber<RepairTypeResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failure only closes the loading dialog; after detachView the null check skips
                // the view.
                if (mView != null)
                    mView.dismissLoadingDialog();
            }

            @Override
            public void onNext(RepairTypeResponse response) {
                if (mView != null)
                    mView.getDataReturn(response);
            }
        });
    }
}
