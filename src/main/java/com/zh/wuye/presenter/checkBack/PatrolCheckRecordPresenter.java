/*
 * Loads the patrol list for PatrolCheckRecordPage. getPatrolList passes the caller's map to the
 * new service's getPatrolList call through addSubscription. A response goes to
 * getPatrolListReturn, and a failure only dismisses the loading indicator; both callbacks skip a
 * null page.
 */
package com.zh.wuye.presenter.checkBack;

import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.model.response.checkBack.GetPatrolListResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.page.checkBack.PatrolCheckRecordPage;

import java.util.HashMap;

import rx.Subscriber;

public class PatrolCheckRecordPresenter extends BasePresenter<PatrolCheckRecordPage> {

    public PatrolCheckRecordPresenter(PatrolCheckRecordPage orderListPage) {
        super(orderListPage);
    }

    /**
     * The HashMap of query values is sent unchanged; the result type is GetPatrolListResponse.
     */
    public void getPatrolList(HashMap hashMap) {
        addSubscription(ApiRetrofit.getInstance().getNewService().getPatrolList(hashMap), new Subscriber<GetPatrolListResponse>() {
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
            public void onNext(GetPatrolListResponse getPatrolListResponse) {
                if (mView != null) {
                    mView.getPatrolListReturn(getPatrolListResponse);
                }
            }
        });
    }
}
