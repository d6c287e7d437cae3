/*
 * Fetches data for a WorkSheetTypePage: getData calls mApiService.orderType with the caller's
 * parameter map, subscribes through addSubscription, and passes each OrderTypeResponse to the
 * view's getDataReturn.
 */
package com.bridarex.zhwy_chart.presenter;

import com.bridarex.zhwy_chart.model.response.OrderTypeResponse;
import com.bridarex.zhwy_chart.presenter.base.BasePresenter;
import com.bridarex.zhwy_chart.ui.page.WorkSheetTypePage;

import java.util.HashMap;

import rx.Subscriber;

/**
 * 工单-专业
 */

public class WorkSheetTypePresenter extends BasePresenter<WorkSheetTypePage> {


    public WorkSheetTypePresenter(WorkSheetTypePage view) {
        super(view);
    }

    public void getData(HashMap params){
        addSubscription(mApiService.orderType(params), new Subscriber<OrderTypeResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // An error just dismisses the loading dialog, and the page receives nothing else.
                // Each callback guards against mView being null.
                if(mView != null)
                    mView.dismissLoadingDialog();
            }

            @Override
            public void onNext(OrderTypeResponse response) {
                if(mView != null)
                    mView.getDataReturn(response);
            }
        });
    }
}
