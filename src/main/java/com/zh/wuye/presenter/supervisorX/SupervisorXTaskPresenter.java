/*
 * Serves the supervisor task activity with two independent requests: the problem list, filtered by
 * whatever the caller put in a raw map, and supervisor material with a review value the caller
 * chooses. Each request routes to its own activity callback after the attached-view and
 * checkCookie checks. Failures produce no callback, so the activity hears nothing when a request
 * errors.
 */
package com.zh.wuye.presenter.supervisorX;

import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.model.response.supervisorX.GetSupervisorProblemListResponse;
import com.zh.wuye.model.response.supervisorX.QuerySupervisorMaterialResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.supervisorX.SupervisorXTaskActivity;

import java.util.HashMap;

import rx.Subscriber;

public class SupervisorXTaskPresenter extends BasePresenter<SupervisorXTaskActivity> {

    public SupervisorXTaskPresenter(SupervisorXTaskActivity mview) {
        super(mview);
    }

    /**
     * The map is forwarded as is. This presenter neither reads its entries nor guards against a
     * null or empty map.
     */
    public void getProblemList(HashMap stringsMap) {
        addSubscription(ApiRetrofit.getInstance().getDudaoService().getProblemList(stringsMap),
                new Subscriber<GetSupervisorProblemListResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(GetSupervisorProblemListResponse getSupervisorProblemListResponse) {
                        if (mView != null) {
                            if (getSupervisorProblemListResponse.checkCookie(mView)) {
                                mView.getDataListReturn(getSupervisorProblemListResponse);
                            }
                        }
                    }
                });
    }

    /**
     * Makes the same request as SupervisorXPresenter.querySupervisorMaterial, except that review
     * comes from the caller instead of being fixed to "0". The result goes to
     * getMaterialListReturn rather than getDataListReturn.
     */
    public void querySupervisorMaterial(String type, String projectId, String review) {
        addSubscription(ApiRetrofit.getInstance().getDudaoService().querySupervisorMaterial(type, projectId, review),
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
                                mView.getMaterialListReturn(response);
                            }
                        }
                    }
                });
    }
}
