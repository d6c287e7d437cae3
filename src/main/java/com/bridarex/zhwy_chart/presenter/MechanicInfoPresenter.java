/*
 * getData passes its parameters to mApiService.deviceStatus through addSubscription, so the
 * request runs on an IO thread and the DeviceStatusResponse reaches MechanicInfoPage.getDataReturn
 * on the main thread.
 */
package com.bridarex.zhwy_chart.presenter;

import com.bridarex.zhwy_chart.model.response.DeviceStatusResponse;
import com.bridarex.zhwy_chart.presenter.base.BasePresenter;
import com.bridarex.zhwy_chart.ui.page.MechanicInfoPage;

import java.util.HashMap;

import rx.Subscriber;

/**
 * 设备-设备状态
 */

public class MechanicInfoPresenter extends BasePresenter<MechanicInfoPage> {

    public MechanicInfoPresenter(MechanicInfoPage view) {
        super(view);
    }

    public void getData(HashMap params) {
        addSubscription(mApiService.deviceStatus(params), new Subscriber<DeviceStatusResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure only the loading dialog is closed; the null check drops results that
                // arrive after detachView has cleared mView.
                if (mView != null)
                    mView.dismissLoadingDialog();
            }

            @Override
            public void onNext(DeviceStatusResponse response) {
                if (mView != null)
                    mView.getDataReturn(response);
            }
        });
    }
}
