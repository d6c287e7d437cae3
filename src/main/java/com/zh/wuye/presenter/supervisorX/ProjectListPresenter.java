/*
 * Serves ProjectListActivity with two independent requests: a question list built from a parameter
 * map, and the role of a user. Each reply is forwarded only when mView is non-null and checkCookie
 * on the activity returns true.
 */
package com.zh.wuye.presenter.supervisorX;

import android.util.Log;

import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.model.response.supervisorX.GetUserRoleResponse;
import com.zh.wuye.model.response.supervisorX.SelectQuestionListResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.supervisorX.ProjectListActivity;

import java.util.HashMap;

import rx.Subscriber;

public class ProjectListPresenter extends BasePresenter<ProjectListActivity> {
	public ProjectListPresenter(ProjectListActivity view) {
		super(view);
	}

	public void selectQuestionList(HashMap params) {
		addSubscription(ApiRetrofit.getInstance().getDudaoService()
				.selectQuestionList(params), new Subscriber<SelectQuestionListResponse>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				Log.i("", "");
			}

			@Override
			public void onNext(SelectQuestionListResponse selectQuestionListResponse) {
				if (mView != null && selectQuestionListResponse.checkCookie(mView)) {
					mView.selectQuestionListReturn(selectQuestionListResponse);
				}
			}
		});
	}

	/**
	 * Only zhxyId is sent to the service. The anonymous subscriber captures projectName and hands
	 * it back with zhxyId, so the activity gets the request's context along with the role reply.
	 */
	public void getUserRole(String zhxyId,String projectName){
		addSubscription(ApiRetrofit.getInstance().getDudaoService()
				.getUserRole(zhxyId), new Subscriber<GetUserRoleResponse>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
			}

			@Override
			public void onNext(GetUserRoleResponse response) {
				if (mView != null && response.checkCookie(mView)) {
					mView.getUserRoleReturn(response,zhxyId,projectName);
				}
			}
		});
	}

}
