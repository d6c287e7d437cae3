/*
 * Loads the order list for DrawCheckRecordPage. getOrderList passes the caller's map to the new
 * service's getOrderList call through addSubscription. A response goes to getOrderListReturn, and
 * a failure only dismisses the loading indicator; both callbacks skip a null page.
 */
package com.zh.wuye.presenter.checkBack;

import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.model.response.checkBack.GetOrderListResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.page.checkBack.DrawCheckRecordPage;

import java.util.HashMap;

import rx.Subscriber;

public class DrawCheckRecordPresenter extends BasePresenter<DrawCheckRecordPage> {

    public DrawCheckRecordPresenter(DrawCheckRecordPage orderListPage) {
        super(orderListPage);
    }

    /**
     * Same endpoint and response type as the other record presenters; only the receiving page
     * differs.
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
