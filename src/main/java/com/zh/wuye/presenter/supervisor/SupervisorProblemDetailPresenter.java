/*
 * Drives SupervisorProblemDetailActivity's four server calls: loading a problem's detail,
 * submitting its handling, marking it read and querying its rectification result. Every method
 * subscribes through addSubscription with the same subscriber shape. onError only dismisses the
 * loading indicator, and onNext dismisses it and forwards a non-null response to the listener
 * named after the call. Every call except queryProblemDetail opens the loading indicator before
 * subscribing.
 */
package com.zh.wuye.presenter.supervisor;

import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.response.supervisor.QueryModifyResultResponse;
import com.zh.wuye.model.response.supervisor.QueryProblemDetailResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.supervisor.SupervisorProblemDetailActivity;
import com.zh.wuye.ui.base.BaseFragment;

import java.util.HashMap;

import rx.Subscriber;

public class SupervisorProblemDetailPresenter extends BasePresenter<SupervisorProblemDetailActivity> {
    public SupervisorProblemDetailPresenter(SupervisorProblemDetailActivity view) {
        super(view);
    }

    /**
     * 获取问题详情
     *
     * @param map
     */
    public void queryProblemDetail(HashMap map) {
        // This is the one call in the class that does not call showLoading before subscribing;
        // both outcomes still call dismissLoading.
        addSubscription(mApiService.queryProblemDetail(map), new Subscriber<QueryProblemDetailResponse>() {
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
            public void onNext(QueryProblemDetailResponse queryProblemDetailResponse) {
                if (queryProblemDetailResponse != null) {
                    if (mView != null) {
                        mView.dismissLoading();
                        mView.queryProblemDetailListener(queryProblemDetailResponse);
                    }
                }
            }
        });
    }

    /**
     * 处理问题
     *
     * @param map
     */
    public void handlerProblem(HashMap map) {
        mView.showLoading();
        // handlerSupervisorProblem answers with a BaseResponse typed on BaseFragment, and the
        // response is passed to handlerProblemListener unchanged.
        addSubscription(mApiService.handlerSupervisorProblem(map), new Subscriber<BaseResponse<BaseFragment>>() {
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
            public void onNext(BaseResponse<BaseFragment> baseFragmentBaseResponse) {
                if (baseFragmentBaseResponse != null) {
                    if (mView != null) {
                        mView.dismissLoading();
                        mView.handlerProblemListener(baseFragmentBaseResponse);
                    }
                }
            }
        });
    }

    /**
     * 标为已读
     *
     * @param map
     */
    public void toRead(HashMap map) {
        mView.showLoading();
        // Marking as read has its own endpoint and listener, toReadListener, although its response
        // type is the same BaseResponse<BaseFragment> as handlerProblem's.
        addSubscription(mApiService.toRead(map), new Subscriber<BaseResponse<BaseFragment>>() {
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
            public void onNext(BaseResponse<BaseFragment> baseFragmentBaseResponse) {
                // dismissLoading sits inside the null check, so a null response leaves the
                // indicator opened by showLoading still showing.
                if (baseFragmentBaseResponse != null) {
                    if (mView != null) {
                        mView.dismissLoading();
                        mView.toReadListener(baseFragmentBaseResponse);
                    }
                }
            }
        });
    }

    /**
     * 查询整改结果
     *
     * @param map
     */
    public void queryModifyResult(HashMap map) {
        mView.showLoading();
        // The rectification result comes back as QueryModifyResultResponse and goes to
        // queryModifyResultListener.
        addSubscription(mApiService.queryModifyResult(map), new Subscriber<QueryModifyResultResponse>() {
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
            public void onNext(QueryModifyResultResponse queryModifyResultResponse) {
                // As in the other calls here, a null response neither closes the indicator nor
                // reaches the listener.
                if (queryModifyResultResponse != null) {
                    if (mView != null) {
                        mView.dismissLoading();
                        mView.queryModifyResultListener(queryModifyResultResponse);
                    }
                }
            }
        });
    }

}
