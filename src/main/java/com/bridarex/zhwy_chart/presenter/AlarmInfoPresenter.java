/*
 * getData sends its parameters to mApiService.alarmStatus through BasePresenter.addSubscription,
 * so the call runs on an IO thread and the AlarmEquipmentResponse reaches
 * AlarmInfoPage.getDataReturn on the main thread.
 */
package com.bridarex.zhwy_chart.presenter;

import com.bridarex.zhwy_chart.model.response.AlarmEquipmentResponse;
import com.bridarex.zhwy_chart.presenter.base.BasePresenter;
import com.bridarex.zhwy_chart.ui.page.AlarmInfoPage;

import java.util.HashMap;

import rx.Subscriber;

/**
 * 设备-报警
 */

public class AlarmInfoPresenter extends BasePresenter<AlarmInfoPage> {

    public AlarmInfoPresenter(AlarmInfoPage view) {
        super(view);
    }

    public void getData(HashMap params) {
        addSubscription(mApiService.alarmStatus(params), new Subscriber<AlarmEquipmentResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failure only closes the loading dialog, and the page gets no error. The null
                // check drops results that arrive after detachView.
                if (mView != null)
                    mView.dismissLoadingDialog();
            }

            @Override
            public void onNext(AlarmEquipmentResponse response) {
                if (mView != null)
                    mView.getDataReturn(response);
            }
        });
    }
}
