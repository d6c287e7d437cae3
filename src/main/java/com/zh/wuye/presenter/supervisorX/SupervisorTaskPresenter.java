/*
 * Loads the supervisor task page's plan task list and, for a chosen plan, the user's role. Both
 * requests pass the page's host activity to checkCookie, and both ignore errors, so a failure
 * produces no callback.
 */
package com.zh.wuye.presenter.supervisorX;

import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.model.response.supervisorX.GetUserRoleResponse;
import com.zh.wuye.model.response.supervisorX.QueryMoblePlanTaskListResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.page.supervisorX.SupervisorTaskPage;

import rx.Subscriber;

public class SupervisorTaskPresenter extends BasePresenter<SupervisorTaskPage> {

    public SupervisorTaskPresenter(SupervisorTaskPage mview) {
        super(mview);
    }

    /**
     * Both strings go to queryMoblePlanTaskList unchanged, in projectId, type order. The response
     * goes to getDataListResponse.
     */
    public void queryMoblePlanTaskList(String projectId, String type) {
        addSubscription(ApiRetrofit.getInstance().getDudaoService().queryMoblePlanTaskList(projectId, type),
                new Subscriber<QueryMoblePlanTaskListResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(QueryMoblePlanTaskListResponse queryMoblePlanTaskListResponse) {
                        if (mView != null) {
                            if (queryMoblePlanTaskListResponse.checkCookie(mView.getActivity())) {
                                mView.getDataListResponse(queryMoblePlanTaskListResponse);
                            }
                        }
                    }
                });
    }

    /**
     * Only planId is sent, as getUserRole's single argument; projectId and projectName are not
     * sent. The anonymous Subscriber captures all three effectively final parameters and returns
     * them alongside the response. The page therefore learns which plan and project the role
     * belongs to without storing them itself.
     */
    public void getUserRole(String planId, String projectId, String projectName) {
        addSubscription(ApiRetrofit.getInstance().getDudaoService().getUserRole(planId),
                new Subscriber<GetUserRoleResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(GetUserRoleResponse response) {
                        if (mView != null) {
                            if (response.checkCookie(mView.getActivity())) {
                                mView.getUserRoleReturn(response, planId, projectId, projectName);
                            }
                        }
                    }
                });
    }
}
