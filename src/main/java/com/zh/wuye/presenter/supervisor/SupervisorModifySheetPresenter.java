/*
 * Loads the rectification-sheet list for SupervisorModifySheetFragment. Unlike the other
 * presenters here, it calls supervisorModifySheetListCallBack on both outcomes: on success with
 * the server response, and on error with a newly built GetModifySheetListResponse. The fragment
 * therefore handles failure through the same callback as success.
 */
package com.zh.wuye.presenter.supervisor;

import com.zh.wuye.model.response.supervisor.GetModifySheetListResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.page.supervisor.projectmanager.SupervisorModifySheetFragment;

import java.util.HashMap;

import rx.Subscriber;

public class SupervisorModifySheetPresenter extends BasePresenter<SupervisorModifySheetFragment> {
    public SupervisorModifySheetPresenter(SupervisorModifySheetFragment view) {
        super(view);
    }

    /**
     * 整改单列表
     *
     * @param map
     */
    public void getSupervisorModifySheetList(HashMap map) {
        addSubscription(mApiService.getSupervisorModifySheetList(map), new Subscriber<GetModifySheetListResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.dismissLoading();
                    // The fragment receives a freshly constructed response, with only msgCode
                    // assigned here, instead of the Throwable, so its callback has to tell this
                    // case apart from a server reply by that field.
                    GetModifySheetListResponse failed = new GetModifySheetListResponse();
                    failed.msgCode = "";
                    mView.supervisorModifySheetListCallBack(failed);
                }
            }

            @Override
            public void onNext(GetModifySheetListResponse getModifySheetListResponse) {
                // The response is passed on without a null check.
                if (mView != null) {
                    mView.dismissLoading();
                    mView.supervisorModifySheetListCallBack(getModifySheetListResponse);
                }

            }
        });

    }
}
