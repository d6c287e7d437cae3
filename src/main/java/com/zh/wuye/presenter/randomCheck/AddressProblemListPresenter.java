/*
 * Fetches the problem list for the address page: the caller's map goes to randomQuestionList and a
 * non-null reply goes to the fragment's getProblemListReturn. On error only the loading indicator
 * is closed, and only while mView is set.
 */
package com.zh.wuye.presenter.randomCheck;

import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.model.response.randomCheck.GetProblemListResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.page.randomCheck.AddressProblemListFragment;

import java.util.HashMap;

import rx.Subscriber;

public class AddressProblemListPresenter extends BasePresenter<AddressProblemListFragment> {
    public AddressProblemListPresenter(AddressProblemListFragment view) {
        super(view);
    }

    public void getProblemList(HashMap map){
        addSubscription(ApiRetrofit.getInstance().getNewService().randomQuestionList(map),new Subscriber<GetProblemListResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (mView!=null){
                    mView.dismissLoading();
                }
            }

            @Override
            public void onNext(GetProblemListResponse response) {
                // A null reply is dropped, so the fragment hears nothing and its loading state
                // stays as it was.
                if (response!=null){
                    mView.getProblemListReturn(response);
                }
            }
        });
    }
}
