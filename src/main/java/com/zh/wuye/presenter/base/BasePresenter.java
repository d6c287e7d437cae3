/*
 * Gives each presenter a view reference, the API service taken from the ApiRetrofit singleton, and
 * a lazily built CompositeSubscription. Requests sent through addSubscription run on the IO
 * scheduler and report on the Android main thread; detachView clears the view and cancels them.
 */
package com.zh.wuye.presenter.base;

import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.api.ApiService;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter 基类
 */

public class BasePresenter<V> {

    protected V mView;

    protected ApiService mApiService;

    private CompositeSubscription mCompositeSubscription;

    public BasePresenter(V view) {
        this.mView = view;
        // The service is read once here, so a rebuilt one is only used after resetApiService is
        // called.
        this.mApiService = ApiRetrofit.getInstance().getApiService();
    }

    public void detachView() {
        this.mView = null;
        // After unsubscribe, a CompositeSubscription unsubscribes anything added later straight
        // away, so requests started after detach never deliver.
        if (mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    /**
     * After the server addresses change, the presenter takes the service built on the new ones.
     */
    public void resetApiService() {
        this.mApiService = ApiRetrofit.getInstance().getApiService();
    }

    public <T> void addSubscription(Observable<T> observable, Subscriber<T> subscriber) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }
}
