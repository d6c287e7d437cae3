/*
 * Loads the problem list for DoingRecordProblemPage. getQuestionList sends the caller's map to the
 * new service's getQuestionList call through addSubscription. A response goes to the page's
 * getQuestionListReturn, a failure only dismisses the loading indicator, and completion does
 * nothing.
 */
package com.zh.wuye.presenter.checkBack;

import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.model.response.checkBack.GetQuestionListResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.page.checkBack.DoingRecordProblemPage;

import java.util.HashMap;

import rx.Subscriber;

public class DoingRecordProblemPresenter extends BasePresenter<DoingRecordProblemPage> {

    public DoingRecordProblemPresenter(DoingRecordProblemPage orderListPage) {
        super(orderListPage);
    }

    public void getQuestionList(HashMap hashMap) {
        addSubscription(ApiRetrofit.getInstance().getNewService().getQuestionList(hashMap), new Subscriber<GetQuestionListResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Errors are not shown or logged here; the page just stops its loading state.
                if (mView != null) {
                    mView.dismissLoading();
                }
            }

            @Override
            public void onNext(GetQuestionListResponse getQuestionListResponse) {
                if (mView != null) {
                    ((DoingRecordProblemPage) mView).getQuestionListReturn(getQuestionListResponse);
                }
            }
        });
    }
}
