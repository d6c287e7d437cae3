/*
 * Fetches a task order's detail for its detail activity. getTaskOrderProgress sends the parameter
 * map to mApiService.getTaskOrderDetail via addSubscription. The subscriber gives the response to
 * taskOrderCallBack, and on failure prints the stack trace and passes the exception text to
 * PublicFunc.showMsg.
 */
package com.zh.wuye.presenter.keyEvent;

import com.zh.wuye.model.response.keyEvent.TaskOrderDetailResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.keyEvent.TaskOrderDetailActivity;
import com.zh.wuye.utils.PublicFunc;

import java.util.HashMap;

import rx.Subscriber;

public class TaskOrderDetailPressenter extends BasePresenter<TaskOrderDetailActivity> {

    public TaskOrderDetailPressenter(TaskOrderDetailActivity view) {
        super(view);
    }

    public void getTaskOrderProgress(HashMap params){
        addSubscription(mApiService.getTaskOrderDetail(params), new Subscriber<TaskOrderDetailResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The stack trace is printed even when no view is attached; only the message needs
                // mView.
                e.printStackTrace();
                if(mView != null){
                    // The application context is used for the message, and the text is the raw
                    // exception string from e.toString(), not a user-facing message.
                    PublicFunc.showMsg(mView.getApplicationContext(),e.toString());
                }
            }

            @Override
            public void onNext(TaskOrderDetailResponse response) {
                if(mView != null){
                    // The response reaches taskOrderCallBack without a null check; onCompleted
                    // adds nothing.
                    mView.taskOrderCallBack(response);
                }
            }
        });
    }
}
