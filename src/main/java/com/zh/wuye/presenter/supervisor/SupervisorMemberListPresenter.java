/*
 * Loads the supervision group's member list for SupervisorMemberListActivity:
 * getSupervisorMemberList subscribes to the API call through addSubscription, dismisses the
 * loading indicator on either outcome and forwards a non-null response to
 * getSupervisorMemberListListener.
 */
package com.zh.wuye.presenter.supervisor;

import com.zh.wuye.model.response.supervisor.GetSupervisorMemberResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.supervisor.SupervisorMemberListActivity;

import java.util.HashMap;

import rx.Subscriber;

public class SupervisorMemberListPresenter extends BasePresenter<SupervisorMemberListActivity> {
    public SupervisorMemberListPresenter(SupervisorMemberListActivity view) {
        super(view);
    }

    /**
     * 获取巡查组成员
     *
     * @param map
     */
    public void getSupervisorMemberList(HashMap map) {
        addSubscription(mApiService.getSupervisorMemberList(map), new Subscriber<GetSupervisorMemberResponse>() {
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
            public void onNext(GetSupervisorMemberResponse getSupervisorMemberResponse) {
                // Only a non-null response reaches the listener; a null one triggers neither
                // dismissLoading nor the callback.
                if (getSupervisorMemberResponse != null) {
                    if (mView != null) {
                        mView.dismissLoading();
                        mView.getSupervisorMemberListListener(getSupervisorMemberResponse);
                    }

                }
            }
        });
    }
}
