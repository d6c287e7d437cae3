/*
 * Loads one page of the personal work-order list for WorkOrderManagerActivity through
 * getWorkOrderList, the same api method the full list screen calls. getWorkOrderCallBack receives
 * the reply while mView is set.
 */
package com.zh.wuye.presenter.workOrder;

import android.util.Log;

import com.zh.wuye.model.response.workOrder.WorkOrderResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.workOrder.WorkOrderManagerActivity;

import java.util.HashMap;

import rx.Subscriber;

/**
 * 个人工单列表
 */
public class WorkOrderManagerPresenter extends BasePresenter<WorkOrderManagerActivity> {

    public WorkOrderManagerPresenter(WorkOrderManagerActivity view) {
        super(view);
    }

    /**
     * One page of work orders of a category (userId, pageNum, key), with the statistics.
     */
    public void getPersonalWorkOrder(HashMap params) {
        addSubscription(mApiService.getWorkOrderList(params), new Subscriber<WorkOrderResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Errors only reach the log. The activity gets no toast and no callback, so a
                // failed page request leaves it without new data and with no notice.
                Log.e("WorkOrderManagerPresenter", "getPersonalWorkOrder", e);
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
