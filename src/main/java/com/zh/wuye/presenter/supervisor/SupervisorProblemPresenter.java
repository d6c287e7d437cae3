/*
 * Fetches the supervision problem list for SupervisorProblemFragment through
 * supervisorProblemList. It dismisses the fragment's loading indicator on either outcome and
 * passes each onNext value to problemListCallBack.
 */
package com.zh.wuye.presenter.supervisor;

import com.zh.wuye.model.response.supervisor.GetProblemListResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.page.supervisor.SupervisorProblemFragment;

import java.util.HashMap;

import rx.Subscriber;

public class SupervisorProblemPresenter extends BasePresenter<SupervisorProblemFragment> {
    public SupervisorProblemPresenter(SupervisorProblemFragment view) {
        super(view);
    }

    /**
     * 问题列表
     *
     * @param map
     */
    public void getSupervisorProblemList(HashMap map) {

        addSubscription(mApiService.supervisorProblemList(map), new Subscriber<GetProblemListResponse>() {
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
            public void onNext(GetProblemListResponse getProblemListResponse) {
                // Unlike the detail presenters, onNext has no null check on the response, so
                // problemListCallBack can receive null.
                if (mView != null) {
                    mView.dismissLoading();
                    mView.problemListCallBack(getProblemListResponse);
                }

            }
        });
    }

}
