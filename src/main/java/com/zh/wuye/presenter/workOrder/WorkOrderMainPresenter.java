/*
 * Loads one page of the work-order list for WorkOrderMainActivity. The params map goes to
 * getWorkOrderList, and the reply goes to getWorkOrderCallBack while mView is set.
 */
package com.zh.wuye.presenter.workOrder;

import android.util.Log;

import com.zh.wuye.model.response.workOrder.WorkOrderResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.workOrder.WorkOrderMainActivity;

import java.util.HashMap;

import rx.Subscriber;

/**
 * 工单列表
 */
public class WorkOrderMainPresenter extends BasePresenter<WorkOrderMainActivity> {

    public WorkOrderMainPresenter(WorkOrderMainActivity view) {
        super(view);
    }

    /**
     * One page of work orders of a category (userId, pageNum, key), with the statistics.
     */
    public void getAllWorkOrder(HashMap params) {
        addSubscription(mApiService.getWorkOrderList(params), new Subscriber<WorkOrderResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failure is only logged, with no toast and no callback, so the activity
                // receives no page for that attempt.
                Log.e("WorkOrderMainPresenter", "getAllWorkOrder", e);
            }

            @Override
            public void onNext(WorkOrderResponse response) {
                if (mView != null) {
                    mView.getWorkOrderCallBack(response);
                }
            }
        });
    }
}
