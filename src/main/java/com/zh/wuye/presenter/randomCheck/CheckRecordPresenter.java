/*
 * Loads the list of check records: the caller's map goes to randomOrderList and a non-null reply
 * goes to the fragment's getReandomAddressListReturn. An error only closes the loading indicator,
 * and only while mView is set.
 */
package com.zh.wuye.presenter.randomCheck;

import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.model.response.randomCheck.GetReandomAddressCheckRecordResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.page.randomCheck.CheckRecordFragment;

import java.util.HashMap;

import rx.Subscriber;

public class CheckRecordPresenter extends BasePresenter<CheckRecordFragment> {
    public CheckRecordPresenter(CheckRecordFragment view) {
        super(view);
    }

    public void getAddressList(HashMap data){
        addSubscription(ApiRetrofit.getInstance().getNewService().randomOrderList(data),new Subscriber<GetReandomAddressCheckRecordResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (mView!=null){
                    mView.dismissLoading();
                }
            }

            @Override
            public void onNext(GetReandomAddressCheckRecordResponse response) {
                // A null reply is dropped, leaving the fragment without a callback and its loading
                // state untouched.
                if (response!=null){
                    mView.getReandomAddressListReturn(response);
                }
            }
        });
    }
}
