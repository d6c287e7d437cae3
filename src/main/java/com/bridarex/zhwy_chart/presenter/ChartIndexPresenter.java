/*
 * Runs three independent requests for ChartIndexFragment: index, getMenuByUser and
 * getProjectByUser. Each goes through addSubscription, so the network work runs on an IO thread
 * and getDataBack, getPowerDataReturn and getProjectDataReturn run on the main thread. The calls
 * share no state, so when several start together their answers arrive in whatever order the server
 * returns them.
 */
package com.bridarex.zhwy_chart.presenter;

import com.bridarex.zhwy_chart.model.response.GetIndexDataResponse;
import com.bridarex.zhwy_chart.model.response.GetPowerDataResponse;
import com.bridarex.zhwy_chart.model.response.GetProjectResponse;
import com.bridarex.zhwy_chart.presenter.base.BasePresenter;
import com.bridarex.zhwy_chart.ui.page.ChartIndexFragment;

import java.util.HashMap;

import rx.Subscriber;

/**
 * 数据中心首页：今日统计、菜单权限、用户的项目
 */

public class ChartIndexPresenter extends BasePresenter<ChartIndexFragment> {

    public ChartIndexPresenter(ChartIndexFragment view) {
        super(view);
    }

    public void getData(HashMap params) {
        addSubscription(mApiService.index(params), new Subscriber<GetIndexDataResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The pull-to-refresh spinner stops on a failed call too.
                if (mView != null) {
                    mView.refreshLayout.setRefreshing(false);
                    mView.dismissLoadingDialog();
                }
            }

            @Override
            public void onNext(GetIndexDataResponse response) {
                // A successful index answer goes to getDataBack; nothing in this presenter stops
                // the refresh spinner on success.
                if (mView != null)
                    mView.getDataBack(response);
            }
        });
    }

    public void getPowerData(HashMap params) {
        addSubscription(mApiService.getMenuByUser(params), new Subscriber<GetPowerDataResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Unlike getData, a failure here closes only the loading dialog and leaves
                // refreshLayout untouched.
                if (mView != null)
                    mView.dismissLoadingDialog();
            }

            @Override
            public void onNext(GetPowerDataResponse response) {
                if (mView != null)
                    mView.getPowerDataReturn(response);
            }
        });
    }

    public void getProjectData(HashMap params) {
        addSubscription(mApiService.getProjectByUser(params), new Subscriber<GetProjectResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Handled like getPowerData: a failure closes only the loading dialog, and the
                // result is dropped once detachView has cleared mView.
                if (mView != null)
                    mView.dismissLoadingDialog();
            }

            @Override
            public void onNext(GetProjectResponse response) {
                if (mView != null)
                    mView.getProjectDataReturn(response);
            }
        });
    }
}
