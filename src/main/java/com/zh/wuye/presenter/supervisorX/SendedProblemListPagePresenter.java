/*
 * Loads the problem list for SendedProblemListPage and sends a batch of problem ids to the
 * service's pass call. The page exposes getActivity(), and that activity, not the page itself, is
 * what checkCookie receives on both paths.
 */
package com.zh.wuye.presenter.supervisorX;

import android.util.Log;

import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.response.supervisorX.GetSupervisorProblemListResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.page.supervisorX.SendedProblemListPage;

import java.util.HashMap;

import rx.Subscriber;

public class SendedProblemListPagePresenter extends BasePresenter<SendedProblemListPage>{

	public SendedProblemListPagePresenter(SendedProblemListPage view) {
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
				// The checkCookie result is ignored, so the list reaches getDataListReturn
				// whenever the page is still set, as on the query path in MaterialPresenter.
				if (mView != null) {
					response.checkCookie(mView.getActivity());
					mView.getDataListReturn(response);
				}
			}
		});
	}

	public void batchPassProblem(String ids) {
		addSubscription(ApiRetrofit.getInstance().getDudaoService().batchPassProblem(ids), new Subscriber<BaseResponse_>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
			}

			@Override
			public void onNext(BaseResponse_ response) {
				// For the batch pass the check does gate delivery: a false result drops the reply.
				// Since onError is empty, a failed request leaves the page without any callback.
				if (mView != null && response.checkCookie(mView.getActivity())) {
					mView.batchPassProblemReturn(response);
				}
			}
		});
	}
}
