/*
 * Three loaders for EnergyConsumptionChartPage: getElectricData, getWaterData and getCoalData call
 * energyOfElectric, energyOfWater and energyOfGas. Each goes through addSubscription, running on
 * an IO thread and returning on the main thread. Every answer is a PowerResponse passed to the
 * same getDataBack, and the callback carries no mark of which call produced it. If two calls are
 * in flight, the later arrival is the last one passed on.
 */
package com.bridarex.zhwy_chart.presenter;

import com.bridarex.zhwy_chart.model.response.PowerResponse;
import com.bridarex.zhwy_chart.presenter.base.BasePresenter;
import com.bridarex.zhwy_chart.ui.page.EnergyConsumptionChartPage;

import java.util.HashMap;

import rx.Subscriber;

/**
 * 设备-能耗
 */

public class EnergyConsumptionChartPresenter extends BasePresenter<EnergyConsumptionChartPage> {

    public EnergyConsumptionChartPresenter(EnergyConsumptionChartPage view) {
        super(view);
    }

    public void getElectricData(HashMap params) {
        addSubscription(mApiService.energyOfElectric(params), new Subscriber<PowerResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failure closes only the loading dialog; the page is not told which request
                // failed.
                if (mView != null)
                    mView.dismissLoadingDialog();
            }

            @Override
            public void onNext(PowerResponse response) {
                // Skipped once detachView has cleared mView.
                if (mView != null)
                    mView.getDataBack(response);
            }
        });
    }

    public void getWaterData(HashMap params) {
        addSubscription(mApiService.energyOfWater(params), new Subscriber<PowerResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (mView != null)
                    mView.dismissLoadingDialog();
            }

            @Override
            public void onNext(PowerResponse response) {
                if (mView != null)
                    mView.getDataBack(response);
            }
        });
    }

    public void getCoalData(HashMap params) {
        // getCoalData calls energyOfGas and handles it the same way as the other two methods.
        addSubscription(mApiService.energyOfGas(params), new Subscriber<PowerResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (mView != null)
                    mView.dismissLoadingDialog();
            }

            @Override
            public void onNext(PowerResponse response) {
                if (mView != null)
                    mView.getDataBack(response);
            }
        });
    }
}
