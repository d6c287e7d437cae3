/*
 * Fetches data for a WorkSheetInfoPage: getData sends the caller's parameter map to
 * mApiService.repairSurvey through addSubscription and forwards each RepairSurveyResponse to the
 * view's getDataReturn.
 */
package com.bridarex.zhwy_chart.presenter;

import com.bridarex.zhwy_chart.model.response.RepairSurveyResponse;
import com.bridarex.zhwy_chart.presenter.base.BasePresenter;
import com.bridarex.zhwy_chart.ui.page.WorkSheetInfoPage;

import java.util.HashMap;

import rx.Subscriber;

/**
 * 工单-信息
 */

public class WorkSheetInfoPresenter extends BasePresenter<WorkSheetInfoPage> {


    public WorkSheetInfoPresenter(WorkSheetInfoPage view) {
        super(view);
    }

    public void getData(HashMap params){
        addSubscription(mApiService.repairSurvey(params), new Subscriber<RepairSurveyResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Failure only closes the loading dialog; no response or error detail reaches the
                // page. Both callbacks skip the view when mView is null.
                if(mView != null)
                    mView.dismissLoadingDialog();
            }

            @Override
            public void onNext(RepairSurveyResponse response) {
                if(mView != null)
                    mView.getDataReturn(response);
            }
        });
    }
}
