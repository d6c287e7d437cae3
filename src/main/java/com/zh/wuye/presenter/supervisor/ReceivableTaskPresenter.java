/*
 * Runs the two supervision-task requests for the ReceivableTask view: fetching the task list and
 * accepting a task. Each method passes an API observable and an anonymous Subscriber to
 * addSubscription from BasePresenter. On error the subscriber dismisses the view's loading
 * indicator. For a non-null response it dismisses the indicator and hands the response to the
 * matching view listener. Accepting a task also writes the returned problem, company and standard
 * lists into the local greenDAO session before the view is notified.
 */
package com.zh.wuye.presenter.supervisor;

import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.model.response.supervisor.GetSupervisorTaskListResponse;
import com.zh.wuye.model.response.supervisor.ReceiveTaskResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.page.supervisor.ReceivableTask;

import java.util.HashMap;

import rx.Subscriber;

public class ReceivableTaskPresenter extends BasePresenter<ReceivableTask> {

    public ReceivableTaskPresenter(ReceivableTask view) {
        super(view);
    }

    /**
     * 巡查任务列表
     *
     * @param map
     */
    public void getTaskList(HashMap map) {
        // A failure reaches the view only as a dismissed loading indicator; no listener is called,
        // so the view gets no response object on this path.
        addSubscription(mApiService.supervisionPlan(map), new Subscriber<GetSupervisorTaskListResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.dismissLoading();
                }
            }

            @Override
            public void onNext(GetSupervisorTaskListResponse getSupervisorTaskListResponse) {
                // A null response is dropped: neither dismissLoading nor getTaskListListener runs.
                if (getSupervisorTaskListResponse != null) {
                    if (mView != null) {
                        mView.dismissLoading();
                        mView.getTaskListListener(getSupervisorTaskListResponse);
                    }
                }
            }
        });

    }

    /**
     * 接受任务
     *
     * @param map
     */
    public void receiveTask(HashMap map) {
        mView.showLoading();
        addSubscription(mApiService.receiveTask(map), new Subscriber<ReceiveTaskResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.dismissLoading();
                }
            }

            @Override
            public void onNext(ReceiveTaskResponse receiveTaskResponse) {
                if (receiveTaskResponse != null) {
                    if (mView != null) {
                        mView.dismissLoading();
                        // saveData runs before receiveTaskListener, so any rows from this response
                        // are already inserted when the view is told the task was accepted.
                        saveData(receiveTaskResponse);
                        mView.receiveTaskListener(receiveTaskResponse);
                    }
                }
            }
        });
    }

    private void saveData(ReceiveTaskResponse receiveTaskResponse) {
        // Rows are written only when msgCode equals "00"; with any other code the database is left
        // as it was, while the view still receives the response.
        if (receiveTaskResponse.msgCode.equals("00")) {
            // Each list is written only when it is non-null and non-empty, and insertInTx stores a
            // whole list in one transaction, so a response carrying all three lists makes three
            // separate transactions.
            if (receiveTaskResponse.problemList != null && receiveTaskResponse.problemList.size() > 0) {
                GreenDaoManager.getInstance().getSession().getProblemDao().insertInTx(receiveTaskResponse.problemList);
            }
            if (receiveTaskResponse.companyList != null && receiveTaskResponse.companyList.size() > 0) {
                GreenDaoManager.getInstance().getSession().getDuityEntityDao().insertInTx(receiveTaskResponse.companyList);
            }

            if (receiveTaskResponse.standardList != null && receiveTaskResponse.standardList.size() > 0) {
                GreenDaoManager.getInstance().getSession().getSupervisorStandardDao().insertInTx(receiveTaskResponse.standardList);
            }
        }
    }
}
