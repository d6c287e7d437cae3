/*
 * Fetches address details for a code and hands them to AddressDetailActivity. The request is
 * registered through the base presenter's addSubscription; a result goes to
 * getAddressByCodeReturn, and an error only dismisses the loading indicator.
 */
package com.zh.wuye.presenter.checkBack;

import com.zh.wuye.model.entity.checkBack.AddressDetail;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.checkBack.AddressDetailActivity;

import rx.Subscriber;

public class AddressDetailPresenter extends BasePresenter<AddressDetailActivity> {

    public AddressDetailPresenter(AddressDetailActivity activity) {
        super(activity);
    }

    public void getAddressByCode(String requestBody) {
        // Uses the base class's mApiService rather than ApiRetrofit's new service, and the result
        // arrives as an AddressDetail entity, not a wrapper response.
        addSubscription(mApiService.getAddressByCode(requestBody), new Subscriber<AddressDetail>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The view may already be gone when the call fails, hence the null check.
                if (mView != null) {
                    mView.dismissLoading();
                }
            }

            @Override
            public void onNext(AddressDetail addressDetail) {
                if (mView != null) {
                    mView.getAddressByCodeReturn(addressDetail);
                }
            }
        });
    }
}
