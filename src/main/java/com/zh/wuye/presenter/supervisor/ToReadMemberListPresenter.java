/*
 * Asks the server for the members still to read an item and hands the list to
 * ToReadMemberListActivity. queryToReadMemberList shows the loading view before it sends the
 * request. An error or a non-null response closes loading, and only a non-null response reaches
 * getMemberListListener.
 */
package com.zh.wuye.presenter.supervisor;

import com.zh.wuye.model.response.supervisor.QueryToReadMemberListResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.supervisor.ToReadMemberListActivity;

import java.util.HashMap;

import rx.Subscriber;

public class ToReadMemberListPresenter extends BasePresenter<ToReadMemberListActivity> {
    public ToReadMemberListPresenter(ToReadMemberListActivity toReadMemberListActivity) {
        super(toReadMemberListActivity);
    }

    /**
     * params goes to the API service unchanged. mView is used here without a null check, so the
     * activity must be attached when this is called.
     */
    public void queryToReadMemberList(HashMap params){

        this.mView.showLoading();

        addSubscription(this.mApiService.queryToReadMemberList(params), new Subscriber<QueryToReadMemberListResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                if (ToReadMemberListPresenter.this.mView != null) {
                    ToReadMemberListPresenter.this.mView.dismissLoading();
                }
            }

            @Override
            public void onNext(QueryToReadMemberListResponse response) {

                if (response != null) {

                    if (ToReadMemberListPresenter.this.mView != null) {
                        ToReadMemberListPresenter.this.mView.dismissLoading();
                        ToReadMemberListPresenter.this.mView.getMemberListListener(response);
                    }
                }

            }
        });

    }
}
