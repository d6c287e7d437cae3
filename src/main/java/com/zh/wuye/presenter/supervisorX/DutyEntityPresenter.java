/*
 * Fetches user lists for DutyEntityActivity. getUserOfProject asks for the users of one project,
 * and getAllUserPage asks for one page of users filtered by project and user name. Both route
 * their responses through checkCookie to a matching callback. Neither reports failures, so the
 * activity hears nothing when a request fails, and no loading view is shown or closed here.
 */
package com.zh.wuye.presenter.supervisorX;

import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.model.response.supervisorX.GetAllUserPageResponse;
import com.zh.wuye.model.response.supervisorX.GetUserOfProjectResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.supervisorX.DutyEntityActivity;

import rx.Subscriber;

public class DutyEntityPresenter extends BasePresenter<DutyEntityActivity> {


    public DutyEntityPresenter(DutyEntityActivity view) {
        super(view);
    }

    public void getUserOfProject(String projectId){
        addSubscription(ApiRetrofit.getInstance().getDudaoService().getUserOfProject(projectId), new Subscriber<GetUserOfProjectResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(GetUserOfProjectResponse getUserOfProjectResponse) {

                if (mView != null && getUserOfProjectResponse.checkCookie(mView)) {
                    mView.getUserOfProjectReturn(getUserOfProjectResponse);
                }
            }
        });
    }

    /**
     * Every argument goes to the service as a string, so the caller must convert the page numbers
     * to text. Each call is a separate request with its own callback.
     */
    public void  getAllUserPage(String projectId, String pageIndex, String pageSize, String username){

        addSubscription(ApiRetrofit.getInstance().getDudaoService().getAllUserPage(projectId,pageIndex,pageSize,username), new Subscriber<GetAllUserPageResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(GetAllUserPageResponse getAllUserPageResponse) {

                if (mView != null && getAllUserPageResponse.checkCookie(mView)) {

                    mView.getAllUserPageReturn(getAllUserPageResponse);
                }
            }
        });
    }
}
