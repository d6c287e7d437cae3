/*
 * Fetches supervisor material for a company, project and type and hands the list to
 * SelectedMaterialActivity. It runs the same service query that MaterialPresenter runs for
 * MaterialPage.
 */
package com.zh.wuye.presenter.supervisorX;

import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.model.response.supervisorX.QuerySupervisorMaterialResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.supervisorX.SelectedMaterialActivity;

import rx.Subscriber;

public class SelectedMaterialPresenter extends BasePresenter<SelectedMaterialActivity> {

	public SelectedMaterialPresenter(SelectedMaterialActivity view) {
		super(view);
	}

	public void querySupervisorMaterial(String companyId, String projectId, String type){
		addSubscription(ApiRetrofit.getInstance().getDudaoService()
				.querySupervisorMaterial(companyId,projectId,type), new Subscriber<QuerySupervisorMaterialResponse>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {

			}

			@Override
			public void onNext(QuerySupervisorMaterialResponse response) {
				// Here checkCookie gates delivery: a false result drops the list, whereas
				// MaterialPresenter delivers it regardless.
				if (mView != null && response.checkCookie(mView)) {
					mView.getMaterialListReturn(response);
				}
			}
		});
	}

}
