/*
 * Fetches the current problem list and the address info from the server for
 * CurrentAddressProblemFragment. Both methods forward the caller's map through addSubscription. On
 * a non-null response they dismiss loading and call the fragment's listener; an error only
 * dismisses loading. Only queryAddressInfo shows the loading indicator itself, so for the
 * problem-list request any indicator must be shown by the caller.
 */
package com.zh.wuye.presenter.supervisor;

import com.zh.wuye.model.response.supervisor.GetProblemListResponse;
import com.zh.wuye.model.response.supervisor.QueryAddressInfoResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.page.supervisor.CurrentAddressProblemFragment;

import java.util.HashMap;

import rx.Subscriber;

public class CurrentAddressProblemPresenter extends BasePresenter<CurrentAddressProblemFragment> {

    public CurrentAddressProblemPresenter(CurrentAddressProblemFragment mView) {
        super(mView);
    }

    /**
     * Calls the same getSupervisorCurrentProblemList endpoint that CurrentProblemPresenter uses.
     * It never calls showLoading, yet both of its callbacks call dismissLoading.
     */
    public void getSupervisorCurrentAddressProblemList(HashMap hashMap){
        addSubscription(mApiService.getSupervisorCurrentProblemList(hashMap), new Subscriber<GetProblemListResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if(mView != null) {
                    mView.dismissLoading();
                }
            }

            @Override
            public void onNext(GetProblemListResponse response) {
                if(response != null && mView != null) {
                    mView.dismissLoading();
                    mView.getSupervisorCurrentAddressProblemListListener(response);
                }
            }
        });
    }

    public void queryAddressInfo(HashMap hashMap){
        // No null check comes before this call, so the view must still be attached when the method
        // is invoked.
        mView.showLoading();
        addSubscription(mApiService.queryAddressInfo(hashMap), new Subscriber<QueryAddressInfoResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if(mView != null) {
                    mView.dismissLoading();
                }
            }

            @Override
            public void onNext(QueryAddressInfoResponse response) {
                if(response != null && mView != null) {
                    mView.dismissLoading();
                    mView.queryAddressInfoListener(response);
                }
            }
        });
    }

}
