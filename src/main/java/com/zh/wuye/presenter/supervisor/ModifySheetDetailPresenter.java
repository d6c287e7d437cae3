/*
 * Loads a modification sheet's details and its score details for ModifySheetDetailActivity. Both
 * calls forward the caller's map through addSubscription and pass results to the activity's
 * listeners. Neither touches a loading indicator, and both drop errors without any callback.
 */
package com.zh.wuye.presenter.supervisor;

import android.view.View;

import com.zh.wuye.model.response.supervisor.GetModifySheetDetailResponse;
import com.zh.wuye.model.response.supervisor.GetScoreDetailResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.supervisor.projectmanager.ModifySheetDetailActivity;

import java.util.HashMap;

import rx.Subscriber;

public class ModifySheetDetailPresenter extends BasePresenter<ModifySheetDetailActivity> {
    public ModifySheetDetailPresenter(ModifySheetDetailActivity mView) {
        super(mView);
    }

    public void getModifySheetDetail(HashMap hashMap){
        addSubscription(mApiService.getModifySheetDetail(hashMap), new Subscriber<GetModifySheetDetailResponse>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {

            }
            @Override
            public void onNext(GetModifySheetDetailResponse response) {
                // Unlike getScoreDetail, this callback has no null guard on the response or the
                // view.
                mView.getModifySheetDetailListener(response);
            }
        });
    }

    /**
     * The View plays no part in the request. The anonymous subscriber captures it and hands it
     * back to getScoreDetailListener along with a non-null response.
     */
    public void getScoreDetail(HashMap hashMap, View view){
        addSubscription(mApiService.getScoreDetail(hashMap), new Subscriber<GetScoreDetailResponse>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {

            }
            @Override
            public void onNext(GetScoreDetailResponse response) {
               if(response != null && mView != null) {
                   mView.getScoreDetailListener(response,view);
               }
            }
        });
    }
}
