/*
 * Loads the order list for SelfCheckRecordPage. getOrderList passes the caller's map to the new
 * service's getOrderList call through addSubscription. A response goes to getOrderListReturn, a
 * failure only dismisses the loading indicator, and both callbacks skip a null page.
 */
package com.zh.wuye.presenter.checkBack;

import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.model.response.checkBack.GetOrderListResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.page.checkBack.SelfCheckRecordPage;

import java.util.HashMap;

import rx.Subscriber;

public class SelfCheckRecordPresenter extends BasePresenter<SelfCheckRecordPage> {

    public SelfCheckRecordPresenter(SelfCheckRecordPage orderListPage) {
        super(orderListPage);
    }

    /**
     * The map is sent unchanged; the response type matches the other order-list presenters.
     */
    public void getOrderList(HashMap hashMap) {
        addSubscription(ApiRetrofit.getInstance().getNewService().getOrderList(hashMap), new Subscriber<GetOrderListResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.dismissLoading();
                }
            }

            @Override
            public void onNext(GetOrderListResponse getOrderListResponse) {
                if (mView != null) {
                    mView.getOrderListReturn(getOrderListResponse);
                }
            }
        });
    }
}
