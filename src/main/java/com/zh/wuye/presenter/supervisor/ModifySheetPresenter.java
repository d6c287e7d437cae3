/*
 * Serves ModifySheetFragment with three server calls: loading sheet details, loading score details
 * for a given view, and submitting the sheet. Each result reaches a matching fragment listener
 * after loading is dismissed, provided both the response and the view are non-null. An error only
 * dismisses loading. getScoreDetail and submitModifySheet show the loading indicator first;
 * getModifySheetDetail does not.
 */
package com.zh.wuye.presenter.supervisor;

import android.view.View;

import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.response.supervisor.GetModifySheetDetailResponse;
import com.zh.wuye.model.response.supervisor.GetScoreDetailResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.ui.page.supervisor.ModifySheetFragment;

import java.util.HashMap;

import rx.Subscriber;

public class ModifySheetPresenter extends BasePresenter<ModifySheetFragment> {
    public ModifySheetPresenter(ModifySheetFragment mView) {
        super(mView);
    }

    /**
     * Never calls showLoading, yet dismisses loading on both outcomes.
     */
    public void getModifySheetDetail(HashMap hashMap){
        addSubscription(mApiService.getModifySheetDetail(hashMap), new Subscriber<GetModifySheetDetailResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if(mView != null) {
                    mView.dismissLoading();
                }
            }

            @Override
            public void onNext(GetModifySheetDetailResponse response) {
                if(response != null && mView != null) {
                    mView.dismissLoading();
                    mView.getModifySheetDetailListener(response);
                }
            }
        });
    }

    /**
     * The View is not sent with the request. It is captured by the subscriber and returned to
     * getScoreDetailListener together with the response.
     */
    public void getScoreDetail(HashMap hashMap, View view){
        mView.showLoading();
        addSubscription(mApiService.getScoreDetail(hashMap), new Subscriber<GetScoreDetailResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if(mView != null) {
                    mView.dismissLoading();
                }
            }

            @Override
            public void onNext(GetScoreDetailResponse response) {
                if(response != null && mView != null) {
                    mView.dismissLoading();
                    mView.getScoreDetailListener(response,view);
                }
            }
        });
    }

    /**
     * The map is sent unchanged. This presenter does not inspect the returned BaseResponse, so
     * submitModifySheetListener must decide whether the submission succeeded.
     */
    public void submitModifySheet(HashMap hashMap){
        mView.showLoading();
        addSubscription(mApiService.submitModifySheet(hashMap), new Subscriber<BaseResponse<BaseFragment>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if(mView != null) {
                    mView.dismissLoading();
                }
            }

            @Override
            public void onNext(BaseResponse<BaseFragment> baseResponse) {
                // A null response skips this block and leaves the loading indicator visible.
                if(baseResponse != null && mView != null) {
                    mView.dismissLoading();
                    mView.submitModifySheetListener(baseResponse);
                }
            }
        });

    }
}
