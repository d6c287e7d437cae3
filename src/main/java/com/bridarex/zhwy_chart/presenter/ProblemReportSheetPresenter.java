/*
 * getData sends its parameters to mApiService.report through addSubscription, so the network call
 * runs on an IO thread and ProblemReportSheetPage.getDataReturn gets the ReportResponse on the
 * main thread.
 */
package com.bridarex.zhwy_chart.presenter;

import com.bridarex.zhwy_chart.model.response.ReportResponse;
import com.bridarex.zhwy_chart.presenter.base.BasePresenter;
import com.bridarex.zhwy_chart.ui.page.ProblemReportSheetPage;

import java.util.HashMap;

import rx.Subscriber;

/**
 * 客户声音-报事
 */

public class ProblemReportSheetPresenter extends BasePresenter<ProblemReportSheetPage> {

    public ProblemReportSheetPresenter(ProblemReportSheetPage view) {
        super(view);
    }

    public void getData(HashMap params) {
        addSubscription(mApiService.report(params), new Subscriber<ReportResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failure only closes the loading dialog, and no error reaches the page; after
                // detachView the null check skips the view.
                if (mView != null)
                    mView.dismissLoadingDialog();
            }

            @Override
            public void onNext(ReportResponse response) {
                if (mView != null)
                    mView.getDataReturn(response);
            }
        });
    }
}
