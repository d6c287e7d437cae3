/*
 * Six loaders for TaskInfoPage, each a single addSubscription call that runs on an IO thread and
 * answers on the main thread. getTaskInfo, getSpot and getSelf call taskInfo, spot and self, and
 * each hands a TaskInfoResponse to getDataReturn. patrolStatus, meterStatus and maintenanceStatus
 * call the service methods of the same names and hand a PaxXunTaskInfoResponse to
 * getPaiXunDataReturn. Within each group, the callback gives no sign of which request answered.
 */
package com.bridarex.zhwy_chart.presenter;

import com.bridarex.zhwy_chart.model.response.PaxXunTaskInfoResponse;
import com.bridarex.zhwy_chart.model.response.TaskInfoResponse;
import com.bridarex.zhwy_chart.presenter.base.BasePresenter;
import com.bridarex.zhwy_chart.ui.page.TaskInfoPage;

import java.util.HashMap;

import rx.Subscriber;

/**
 * 任务概况
 */

public class TaskInfoPresenter extends BasePresenter<TaskInfoPage> {

    public TaskInfoPresenter(TaskInfoPage view) {
        super(view);
    }

    public void getTaskInfo(HashMap params) {
        addSubscription(mApiService.taskInfo(params), new Subscriber<TaskInfoResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // In every method a failure closes only the loading dialog; no error reaches the
                // page.
                if (mView != null)
                    mView.dismissLoadingDialog();
            }

            @Override
            public void onNext(TaskInfoResponse response) {
                // The null check drops answers that arrive after detachView has cleared mView.
                if (mView != null)
                    mView.getDataReturn(response);
            }
        });
    }

    public void getSpot(HashMap params) {
        // Same handling as getTaskInfo, but against the spot service method; its answer lands in
        // the same getDataReturn.
        addSubscription(mApiService.spot(params), new Subscriber<TaskInfoResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (mView != null)
                    mView.dismissLoadingDialog();
            }

            @Override
            public void onNext(TaskInfoResponse response) {
                if (mView != null)
                    mView.getDataReturn(response);
            }
        });
    }

    public void getSelf(HashMap params) {
        // Same again for self. If getTaskInfo, getSpot and getSelf run together, getDataReturn
        // receives the three answers in arrival order.
        addSubscription(mApiService.self(params), new Subscriber<TaskInfoResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (mView != null)
                    mView.dismissLoadingDialog();
            }

            @Override
            public void onNext(TaskInfoResponse response) {
                if (mView != null)
                    mView.getDataReturn(response);
            }
        });
    }

    public void patrolStatus(HashMap params) {
        // The second group starts here: the answer type is PaxXunTaskInfoResponse, and it goes to
        // getPaiXunDataReturn instead.
        addSubscription(mApiService.patrolStatus(params), new Subscriber<PaxXunTaskInfoResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (mView != null)
                    mView.dismissLoadingDialog();
            }

            @Override
            public void onNext(PaxXunTaskInfoResponse response) {
                // Reached only while mView is still set.
                if (mView != null)
                    mView.getPaiXunDataReturn(response);
            }
        });
    }

    public void meterStatus(HashMap params) {
        // Handled exactly like patrolStatus, against meterStatus.
        addSubscription(mApiService.meterStatus(params), new Subscriber<PaxXunTaskInfoResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (mView != null)
                    mView.dismissLoadingDialog();
            }

            @Override
            public void onNext(PaxXunTaskInfoResponse response) {
                if (mView != null)
                    mView.getPaiXunDataReturn(response);
            }
        });
    }

    public void maintenanceStatus(HashMap params) {
        // Handled exactly like patrolStatus, against maintenanceStatus.
        addSubscription(mApiService.maintenanceStatus(params), new Subscriber<PaxXunTaskInfoResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (mView != null)
                    mView.dismissLoadingDialog();
            }

            @Override
            public void onNext(PaxXunTaskInfoResponse response) {
                if (mView != null)
                    mView.getPaiXunDataReturn(response);
            }
        });
    }
}
