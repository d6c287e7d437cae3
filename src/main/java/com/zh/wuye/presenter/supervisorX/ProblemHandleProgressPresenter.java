/*
 * Requests the record of a single problem by its id and passes the reply to getDataReturn on
 * ProblemHandleProgressActivity.
 */
package com.zh.wuye.presenter.supervisorX;

import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.model.response.supervisorX.GetProblemRecordResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.supervisorX.ProblemHandleProgressActivity;

import rx.Subscriber;

public class ProblemHandleProgressPresenter extends BasePresenter<ProblemHandleProgressActivity> {

	 public ProblemHandleProgressPresenter(ProblemHandleProgressActivity view) {
		 super(view);
	 }

	public void getProblemRecord(String id){
		addSubscription(ApiRetrofit.getInstance().getDudaoService()
				.getProblemRecord(id), new Subscriber<GetProblemRecordResponse>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
			}

			@Override
			public void onNext(GetProblemRecordResponse response) {
				// Delivery needs a non-null view and a true checkCookie result for the activity.
				// On error nothing is called, so the screen receives no data.
				if (mView != null && response.checkCookie(mView)) {
					mView.getDataReturn(response);
				}
			}
		});
	}

}
