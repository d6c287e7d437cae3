/*
 * Loads, saves and deletes supervisor material records for MaterialPage through the service
 * returned by ApiRetrofit's getDudaoService. Each method builds a request observable, pairs it
 * with an anonymous Subscriber and registers both through addSubscription from BasePresenter.
 * Replies arrive in onNext and go to a matching callback on the page held in mView. Every callback
 * checks first that mView is not null.
 */
package com.zh.wuye.presenter.supervisorX;

import android.util.Log;
import android.widget.Toast;

import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.response.supervisorX.QuerySupervisorMaterialResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.page.supervisorX.MaterialPage;

import java.util.HashMap;

import rx.Subscriber;

public class MaterialPresenter extends BasePresenter<MaterialPage> {


	public MaterialPresenter(MaterialPage view) {
		super(view);
	}


	public void querySupervisorMaterial(String cmCompanyId, String projectId, String type) {
		addSubscription(ApiRetrofit.getInstance().getDudaoService()
				.querySupervisorMaterial(cmCompanyId, projectId, type), new Subscriber<QuerySupervisorMaterialResponse>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {

			}

			@Override
			public void onNext(QuerySupervisorMaterialResponse response) {
				// The result of checkCookie is not used here, so the list reaches
				// getDataListReturn whether or not the check passes.
				if (mView != null) {
					response.checkCookie(mView.getActivity());
					mView.getDataListReturn(response);
				}
			}
		});
	}

	public void saveSupervisorMaterial(HashMap params) {
		addSubscription(ApiRetrofit.getInstance().getDudaoService()
				.saveSupervisorMaterial(params), new Subscriber<BaseResponse_>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				// Only the save path reports errors to the user: it closes the page's loading
				// indicator and shows a short upload-failure toast.
				if (mView != null) {
					mView.dismissLoading();
					Toast.makeText(mView.getActivity(), "上传失败", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onNext(BaseResponse_ response) {
				// Short-circuit evaluation means checkCookie runs only when mView is non-null, and
				// a false result drops the response.
				if (mView != null && response.checkCookie(mView.getActivity())) {
					mView.saveSupervisorMaterialReturn(response);
				}
			}
		});
	}

	public void deleteSupervisorMaterialByIds(String ids) {
		addSubscription(ApiRetrofit.getInstance().getDudaoService()
				.deleteSupervisorMaterialByIds(ids), new Subscriber<BaseResponse_>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				Log.i("", "");
			}

			@Override
			public void onNext(BaseResponse_ response) {
				// Unlike the other two methods, the cookie check here receives the page's context
				// rather than its activity.
				if (mView != null && response.checkCookie(mView.getContext())) {
					mView.deleteSupervisorMaterialByIdsReturn(response);
				}
			}
		});
	}

}
