/*
 * Sends each action of the work-order detail screen and routes each reply to its own callback on
 * WorkOrderDetailActivity. The actions are load, delete, accept, pause or continue, door progress,
 * price, return, set handler, transfer, assist, and approve or reject closing. Every method
 * subscribes with the inner Call class, so the error handling is the same everywhere. Each method
 * only chooses the api method to call and the callback that receives the typed reply. Most actions
 * go through the main api service; only the approval and rejection of closing use the newer
 * service.
 */
package com.zh.wuye.presenter.workOrder;

import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.model.base.BaseResponseOrder;
import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.response.workOrder.WorkOrderDetailResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.workOrder.WorkOrderDetailActivity;

import java.util.HashMap;

import rx.Subscriber;

/**
 * 工单详情: the order and every action on it. Each answer goes to the screen's callback of that
 * action; a failed call only closes the loading dialog.
 */
public class WorkOrderDetailPresenter extends BasePresenter<WorkOrderDetailActivity> {

    public WorkOrderDetailPresenter(WorkOrderDetailActivity view) {
        super(view);
    }

    /**
     * Subscriber base for every call in this presenter. onCompleted does nothing, and onNext calls
     * answer only while mView is non-null. Subclasses can therefore use mView inside answer
     * without their own null check.
     */
    private abstract class Call<T> extends Subscriber<T> {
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
        public void onNext(T response) {
            if (mView != null) {
                answer(response);
            }
        }

        /**
         * Each call implements this to pass its typed reply to the matching screen callback. It is
         * never reached for an error.
         */
        abstract void answer(T response);
    }

    public void getWorkOrderDetail(HashMap params) {
        addSubscription(mApiService.getWorkOrderDetail(params), new Call<WorkOrderDetailResponse>() {
            @Override
            void answer(WorkOrderDetailResponse response) {
                mView.getOrderDetailCallBack(response);
            }
        });
    }

    /**
     * Delete and the two closing decisions are answered with BaseResponse_, while the other
     * actions are answered with BaseResponseOrder, so their callbacks read different reply types.
     */
    public void deleteWorkOrder(HashMap params) {
        addSubscription(mApiService.deleteWorkOrder(params), new Call<BaseResponse_>() {
            @Override
            void answer(BaseResponse_ response) {
                mView.deleteWorkOrderReturn(response);
            }
        });
    }

    public void orderAccept(HashMap params) {
        addSubscription(mApiService.orderAccept(params), new Call<BaseResponseOrder>() {
            @Override
            void answer(BaseResponseOrder response) {
                mView.orderAcceptCallBack(response);
            }
        });
    }

    /**
     * Pause and continue share one endpoint and one callback, so which of the two happens depends
     * only on what the activity puts into params.
     */
    public void orderPauseOrContinue(HashMap params) {
        addSubscription(mApiService.orderPauseOrContinue(params), new Call<BaseResponseOrder>() {
            @Override
            void answer(BaseResponseOrder response) {
                mView.orderPauseOrContinue(response);
            }
        });
    }

    public void doorprocess(HashMap params) {
        addSubscription(mApiService.doorprocess(params), new Call<BaseResponseOrder>() {
            @Override
            void answer(BaseResponseOrder response) {
                mView.orderDoorProgressCallBack(response);
            }
        });
    }

    public void orderPrice(HashMap params) {
        addSubscription(mApiService.workorderprice(params), new Call<BaseResponseOrder>() {
            @Override
            void answer(BaseResponseOrder response) {
                mView.orderPriceCallBack(response);
            }
        });
    }

    /** Return (type "03") from the detail screen. */
    public void orderFeedbackOrClose(HashMap params) {
        addSubscription(mApiService.orderFeedbackOrClose(params), new Call<BaseResponseOrder>() {
            @Override
            void answer(BaseResponseOrder response) {
                mView.FeedbackOrCloseCallBack(response);
            }
        });
    }

    /** Sets the handler (settingHandler.do); selfAssigned tells the callback to show "accept". */
    public void orderTurnto(HashMap params, final boolean selfAssigned) {
        // selfAssigned is never sent to the server. It is captured as final so the callback
        // receives it unchanged next to the reply.
        addSubscription(mApiService.orderTurnto(params), new Call<BaseResponseOrder>() {
            @Override
            void answer(BaseResponseOrder response) {
                mView.orderTurntoCallBack(response, selfAssigned);
            }
        });
    }

    public void turnWorkOrder(HashMap params) {
        addSubscription(mApiService.turnWorkOrder(params), new Call<BaseResponseOrder>() {
            @Override
            void answer(BaseResponseOrder response) {
                mView.orderTurnCallBack(response);
            }
        });
    }

    public void assistWorkOrder(HashMap params) {
        addSubscription(mApiService.assistWorkOrder(params), new Call<BaseResponseOrder>() {
            @Override
            void answer(BaseResponseOrder response) {
                mView.assistWorkOrderCallBack(response);
            }
        });
    }

    /** Approves a request to close; answered like the rejection beside it. */
    public void closecaseByApp(HashMap params) {
        addSubscription(ApiRetrofit.getInstance().getNewService().closecaseByApp(params), new Call<BaseResponse_>() {
            @Override
            void answer(BaseResponse_ response) {
                mView.closecaserejectByAppReturn(response);
            }
        });
    }

    public void closecaserejectByApp(HashMap params) {
        // Rejection goes through the newer service, like approval, and carries its params map as
        // given.
        addSubscription(ApiRetrofit.getInstance().getNewService().closecaserejectByApp(params), new Call<BaseResponse_>() {
            @Override
            void answer(BaseResponse_ response) {
                mView.closecaserejectByAppReturn(response);
            }
        });
    }
}
