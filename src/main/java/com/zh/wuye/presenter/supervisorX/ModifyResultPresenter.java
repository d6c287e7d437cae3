/*
 * Asks the service for the company that matches a company value and a project id, and hands the
 * reply to ModifyResultActivity. The activity itself is passed to checkCookie, and a false result
 * or a null view drops the reply. onError and onCompleted do nothing, so a failed request produces
 * no callback.
 */
package com.zh.wuye.presenter.supervisorX;

import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.model.response.supervisorX.SelectCmCompanyByProjectIdResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.supervisorX.ModifyResultActivity;

import rx.Subscriber;

public class ModifyResultPresenter extends BasePresenter<ModifyResultActivity> {

	public ModifyResultPresenter(ModifyResultActivity view) {
		super(view);
	}

	 public void selectCmCompanyByProjectId(String cmCompany,String projectId){
		 addSubscription(ApiRetrofit.getInstance().getDudaoService()
				 .selectCmCompanyByProjectId(cmCompany,projectId), new Subscriber<SelectCmCompanyByProjectIdResponse>() {
			 @Override
			 public void onCompleted() {
			 }

			 @Override
			 public void onError(Throwable e) {
			 }

			 @Override
			 public void onNext(SelectCmCompanyByProjectIdResponse response) {
				 if (mView != null && response.checkCookie(mView)) {
					 mView.selectCmCompanyByProjectId(response);
				 }
			 }
		 });
	}

}
