/*
 * Loads the problem list for AddressProblemListPage. getQuestionList sends the given map of query
 * values to the new service's getQuestionList call via addSubscription. A response is forwarded to
 * the page's getQuestionListReturn, and a failure only dismisses the page's loading indicator.
 */
package com.zh.wuye.presenter.checkBack;

import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.model.response.checkBack.GetQuestionListResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.page.checkBack.AddressProblemListPage;

import java.util.HashMap;

import rx.Subscriber;

public class AddressProblemPresenter extends BasePresenter<AddressProblemListPage> {

    public AddressProblemPresenter(AddressProblemListPage page) {
        super(page);
    }

    /**
     * The raw HashMap is passed through unchanged, so the caller decides which keys the request
     * carries.
     */
    public void getQuestionList(HashMap hashMap) {
        addSubscription(ApiRetrofit.getInstance().getNewService().getQuestionList(hashMap), new Subscriber<GetQuestionListResponse>() {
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
            public void onNext(GetQuestionListResponse getQuestionListResponse) {
                // Skipped when the page is null; no dismissal of loading happens here on success.
                if (mView != null) {
                    mView.getQuestionListReturn(getQuestionListResponse);
                }
            }
        });
    }
}
