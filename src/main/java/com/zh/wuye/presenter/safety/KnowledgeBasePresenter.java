/*
 * Loads one knowledge-base entry by id for KnowledgeBaseActivity and passes only the response's
 * data field to getKnowledgeDetailBack. A failed request produces no callback and no message.
 */
package com.zh.wuye.presenter.safety;

import com.zh.wuye.model.response.safety.SafetyCommonResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.safety.KnowledgeBaseActivity;

import rx.Subscriber;

public class KnowledgeBasePresenter extends BasePresenter<KnowledgeBaseActivity> {

    public KnowledgeBasePresenter(KnowledgeBaseActivity mView) {
        super(mView);
    }

    public void getKnowledgeDetail(Integer knowledgeId){
        addSubscription(mApiService.getKnowledgeDetail(knowledgeId), new Subscriber<SafetyCommonResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(SafetyCommonResponse body) {
                mView.getKnowledgeDetailBack(body.data);

            }

        });
    }
}
