/*
 * Loads the addresses that belong to a project for AddressSelectionActivity, using the supervisor
 * service obtained from ApiRetrofit. Each call to getAddressByProjectId sends one request and
 * reports the result through getAddressReturn. This presenter does not show or close any loading
 * view.
 */
package com.zh.wuye.presenter.supervisorX;

import android.widget.Toast;

import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.model.response.supervisorX.GetAddressByProjectIdResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.supervisorX.AddressSelectionActivity;

import rx.Subscriber;

public class AddressSelectionPresenter extends BasePresenter<AddressSelectionActivity> {


    public AddressSelectionPresenter(AddressSelectionActivity view) {
        super(view);
    }

    /**
     * Errors are shown to the user as a toast. The view hears only of responses that pass
     * checkCookie.
     */
    public void getAddressByProjectId(String projectId){

        addSubscription(ApiRetrofit.getInstance().getDudaoService().getAddressByProjectId(projectId), new Subscriber<GetAddressByProjectIdResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    Toast.makeText(mView, "获取地址失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(GetAddressByProjectIdResponse getAddressByProjectIdResponse) {


                // checkCookie receives the activity as its context. When it fails,
                // getAddressReturn is skipped, and no toast is shown here either.
                if (mView != null && getAddressByProjectIdResponse.checkCookie(mView)) {
                    mView.getAddressReturn(getAddressByProjectIdResponse);
                }
            }
        });
    }
}
