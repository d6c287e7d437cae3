/*
 * Submits a training assessment for AssessActivity. Both success and failure end in
 * trainingAssessUploadBack, so the view handles both outcomes in a single place.
 */
package com.zh.wuye.presenter.safety;

import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.safety.AssessActivity;

import java.util.HashMap;

import rx.Subscriber;

public class TrainingAssessPresenter extends BasePresenter<AssessActivity>{

    public TrainingAssessPresenter(AssessActivity mView) {
        super(mView);
    }

    public void trainingAssess(HashMap map){
        addSubscription(mApiService.saveTrainingAssess(map), new Subscriber<BaseResponse_>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failure is turned into a locally built BaseResponse_ whose only set field is
                // the failure message. The view can then read message the same way it does for a
                // server reply.
                BaseResponse_ failed = new BaseResponse_();
                failed.message = "提交失败";
                mView.trainingAssessUploadBack(failed);
            }

            @Override
            public void onNext(BaseResponse_ body) {
                mView.trainingAssessUploadBack(body);

            }

        });
    }
}
