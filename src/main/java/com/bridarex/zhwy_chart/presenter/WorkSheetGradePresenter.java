/*
 * Fetches data for a WorkSheetGradePage: getData passes the caller's parameter map to
 * mApiService.orderLevel, registers the call through addSubscription, and hands each
 * OrderLevelResponse to the view's getDataReturn.
 */
package com.bridarex.zhwy_chart.presenter;

import com.bridarex.zhwy_chart.model.response.OrderLevelResponse;
import com.bridarex.zhwy_chart.presenter.base.BasePresenter;
import com.bridarex.zhwy_chart.ui.page.WorkSheetGradePage;

import java.util.HashMap;

import rx.Subscriber;

/**
 * 工单-牌级
 */

public class WorkSheetGradePresenter extends BasePresenter<WorkSheetGradePage> {


    public WorkSheetGradePresenter(WorkSheetGradePage view) {
        super(view);
    }

    public void getData(HashMap params){
        addSubscription(mApiService.orderLevel(params), new Subscriber<OrderLevelResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On error the view only has its loading dialog dismissed and gets no response.
                // Like onNext, this first checks mView for null, so a detached view is never
                // touched.
                if(mView != null)
                    mView.dismissLoadingDialog();
            }

            @Override
            public void onNext(OrderLevelResponse response) {
                if(mView != null)
                    mView.getDataReturn(response);
            }
        });
    }
}
