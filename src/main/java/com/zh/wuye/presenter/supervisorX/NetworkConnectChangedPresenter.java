/*
 * Lets NetworkConnectChangedReceiver upload a supervisor material parameter map and learn the
 * outcome, with the receiver taking the place of the view.
 */
package com.zh.wuye.presenter.supervisorX;

import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.Receiver.NetworkConnectChangedReceiver;

import java.util.HashMap;

import rx.Subscriber;

public class NetworkConnectChangedPresenter extends BasePresenter<NetworkConnectChangedReceiver> {
	public NetworkConnectChangedPresenter(NetworkConnectChangedReceiver view) {
		super(view);
	}

	public void saveSupervisorMaterial(HashMap params) {
		addSubscription(ApiRetrofit.getInstance().getDudaoService().saveSupervisorMaterial(params), new Subscriber<BaseResponse_>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				// Failures go to saveSupervisorMaterialError, so the receiver can tell them apart
				// from a reply.
				if (mView != null) {
					mView.saveSupervisorMaterialError();
				}
			}

			@Override
			public void onNext(BaseResponse_ baseResponse_) {
				// No checkCookie call is made on this path; any reply reaches the receiver while
				// mView is non-null.
				if (mView != null) {
					mView.saveSupervisorMaterialReturn(baseResponse_);
				}
			}
		});
	}

}
