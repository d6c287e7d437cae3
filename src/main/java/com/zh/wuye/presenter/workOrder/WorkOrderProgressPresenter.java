/*
 * Loads the history of one work order for WorkOrderProgressActivity. The params map goes to
 * getWorkOrderProgress, and the reply goes to getOrderProgressCallBack while mView is set.
 */
package com.zh.wuye.presenter.workOrder;

import android.util.Log;

import com.zh.wuye.model.response.workOrder.WorkOrderProgressResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.workOrder.WorkOrderProgressActivity;

import java.util.HashMap;

import rx.Subscriber;

/**
 * 工单进度
 */
public class WorkOrderProgressPresenter extends BasePresenter<WorkOrderProgressActivity> {

    public WorkOrderProgressPresenter(WorkOrderProgressActivity view) {
        super(view);
    }

    /**
     * The history of one work order (userId, workOrderId).
     */
    public void getOrderProgress(HashMap params) {
        addSubscription(mApiService.getWorkOrderProgress(params), new Subscriber<WorkOrderProgressResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Failures are logged under the tag WorkOrderProgress only. No toast is shown and
                // the callback is skipped, so the activity gets no data from a failed request.
                Log.e("WorkOrderProgress", "getOrderProgress", e);
            }

            @Override
            public void onNext(WorkOrderProgressResponse response) {
                if (mView != null) {
                    mView.getOrderProgressCallBack(response);
                }
            }
        });
    }
}
