/*
 * Loads the people who can be chosen to handle a work order, for WorkOrderHandlePersonActivity.
 * toassign asks the newer service by project and type and gets back a plain list of Person.
 * getHandlePerson sends a params map to the main api service and gets back a wrapped
 * HandlePersonResponse. A failure of either call is only logged, with no toast and no callback, so
 * the activity receives nothing from that attempt.
 */
package com.zh.wuye.presenter.workOrder;

import android.util.Log;

import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.model.entity.workOrder.Person;
import com.zh.wuye.model.response.workOrder.HandlePersonResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.workOrder.WorkOrderHandlePersonActivity;

import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

/**
 * 工单选择处理人
 */
public class HandlePersonPresenter extends BasePresenter<WorkOrderHandlePersonActivity> {

    public HandlePersonPresenter(WorkOrderHandlePersonActivity view) {
        super(view);
    }

    /**
     * The people of a project who can take a work order: type "1" handler, "2" transfer, "3" assist.
     */
    public void toassign(String projectId, String type) {
        // The reply is the list itself rather than a wrapper object, so onNext hands it to
        // toassignReturn unchanged, including when it is empty.
        addSubscription(ApiRetrofit.getInstance().getNewService().toassign(projectId, type), new Subscriber<List<Person>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e("HandlePersonPresenter", "toassign", e);
            }

            @Override
            public void onNext(List<Person> persons) {
                if (mView != null) {
                    mView.toassignReturn(persons);
                }
            }
        });
    }

    public void getHandlePerson(HashMap params) {
        addSubscription(mApiService.workOrderHandlePerson(params), new Subscriber<HandlePersonResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e("HandlePersonPresenter", "getHandlePerson", e);
            }

            @Override
            public void onNext(HandlePersonResponse response) {
                if (mView != null) {
                    mView.getHandlePersonCallBack(response);
                }
            }
        });
    }
}
