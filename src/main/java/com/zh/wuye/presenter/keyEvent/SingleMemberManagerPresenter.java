/*
 * Queries and adds members for the single member manager activity. Both methods give their
 * parameter map to an mApiService call and register a subscriber with addSubscription. The
 * subscribers forward results to queryMemberListener or addMemberListener. The loading indicator
 * is shown and hidden only around addMember.
 */
package com.zh.wuye.presenter.keyEvent;

import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.response.keyEvent.QueryMemberResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.keyEvent.SingleMemberManagerActivity;
import com.zh.wuye.ui.base.BaseFragment;

import java.util.HashMap;

import rx.Subscriber;

public class SingleMemberManagerPresenter extends BasePresenter<SingleMemberManagerActivity> {
    public SingleMemberManagerPresenter(SingleMemberManagerActivity view) {
        super(view);
    }

    /**
     * Queries members silently: there is no loading indicator, and onError is empty, so a failed
     * query produces no visible effect and no callback.
     */
    public void queryMember(HashMap params){
        addSubscription(mApiService.queryMember(params), new Subscriber<QueryMemberResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(QueryMemberResponse response) {
                if(mView != null){
                    // Whatever onNext delivers, including null, reaches queryMemberListener as
                    // long as the view exists.
                    mView.queryMemberListener(response);
                }
            }
        });
    }

    public void addMember(HashMap params){
        // showLoading runs on mView before the request with no null check; the callbacks below
        // check for null before hiding it.
        mView.showLoading();
        addSubscription(mApiService.addMember(params), new Subscriber<BaseResponse<BaseFragment>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed add hides the indicator but neither reports the error nor calls
                // addMemberListener.
                if(mView != null){
                    mView.dismissLoading();
                }
            }

            @Override
            public void onNext(BaseResponse<BaseFragment> response) {
                if(mView != null){
                    mView.addMemberListener(response);
                    mView.dismissLoading();
                }
            }
        });
    }
}
