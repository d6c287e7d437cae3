/*
 * Holds a page reference and the shared ChartApiService for the presenters. addSubscription runs
 * each request on an IO thread, delivers results on the main thread and keeps the subscription;
 * detachView clears the page and cancels what was kept.
 */
package com.bridarex.zhwy_chart.presenter.base;

import com.bridarex.zhwy_chart.api.ApiRetrofit;
import com.bridarex.zhwy_chart.api.ChartApiService;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 图表模块 Presenter 基类
 */

public class BasePresenter<V> {

    protected V mView;

    protected ChartApiService mApiService;

    private CompositeSubscription mCompositeSubscription;

    public BasePresenter(V view) {
        this.mView = view;
        // The service is taken once, here, so a later ApiRetrofit.resetInstance does not reach
        // this presenter.
        this.mApiService = ApiRetrofit.getInstance().getApiService();
    }

    public void detachView() {
        this.mView = null;
        if (mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions()) {
            // Once unsubscribed, the composite cancels anything added to it later.
            mCompositeSubscription.unsubscribe();
        }
    }

    public <T> void addSubscription(Observable<T> observable, Subscriber<T> subscriber) {
        // Created on first use, so a presenter that never makes a request holds no composite.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }
}
