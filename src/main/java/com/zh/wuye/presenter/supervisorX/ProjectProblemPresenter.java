/*
 * Lists supervisor problems for ProjectProblemActivity and confirms several of them in one call.
 * Both methods register their request through addSubscription and forward the reply only when
 * mView is non-null and checkCookie on the activity returns true. Errors go only to Log.i.
 */
package com.zh.wuye.presenter.supervisorX;

import android.util.Log;

import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.response.supervisorX.GetSupervisorProblemListResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.supervisorX.ProjectProblemActivity;

import java.util.HashMap;

import rx.Subscriber;

public class ProjectProblemPresenter extends BasePresenter<ProjectProblemActivity> {

	public ProjectProblemPresenter(ProjectProblemActivity view) {
		super(view);
	}

	public void getProblemList(HashMap params) {
		addSubscription(ApiRetrofit.getInstance().getDudaoService().getProblemList(params), new Subscriber<GetSupervisorProblemListResponse>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				Log.i("", "");
			}

			@Override
			public void onNext(GetSupervisorProblemListResponse response) {
				if (mView != null && response.checkCookie(mView)) {
					mView.getDataListReturn(response);
				}
			}
		});
	}

	/**
	 * ids is sent as a single string whose format is set by the caller and the service. The
	 * confirmation reply is delivered through batchPassProblemReturn, the same callback name
	 * SendedProblemListPage uses for its pass action.
	 */
	public void batchConfirmProblem(String ids) {
		addSubscription(ApiRetrofit.getInstance().getDudaoService().batchConfirmProblem(ids), new Subscriber<BaseResponse_>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				Log.i("", "");
			}

			@Override
			public void onNext(BaseResponse_ response) {
				if (mView != null && response.checkCookie(mView)) {
					mView.batchPassProblemReturn(response);
				}
			}
		});
	}

}
