/*
 * Loads supervisor material for the supervisor activity by type and project id. The response
 * reaches getDataListReturn only while the activity is attached and checkCookie accepts it. Errors
 * are ignored.
 */
package com.zh.wuye.presenter.supervisorX;

import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.model.response.supervisorX.QuerySupervisorMaterialResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.supervisorX.SupervisorXActivity;

import rx.Subscriber;

public class SupervisorXPresenter extends BasePresenter<SupervisorXActivity> {

    public SupervisorXPresenter(SupervisorXActivity mview) {
        super(mview);
    }

    public void querySupervisorMaterial(String type, String projectId) {
        // The third argument is fixed to "0" here. SupervisorXTaskPresenter fills that same slot
        // from its review parameter.
        addSubscription(ApiRetrofit.getInstance().getDudaoService().querySupervisorMaterial(type, projectId, "0"),
                new Subscriber<QuerySupervisorMaterialResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(QuerySupervisorMaterialResponse response) {
                        if (mView != null) {
                            if (response.checkCookie(mView)) {
                                mView.getDataListReturn(response);
                            }
                        }
                    }
                });
    }
}
