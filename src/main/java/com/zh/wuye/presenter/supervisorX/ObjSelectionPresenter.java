/*
 * Fetches the objects for an address and delivers them to ObjSelectionActivity, passing the query
 * parameters to the service unchanged as a HashMap.
 */
package com.zh.wuye.presenter.supervisorX;

import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.model.response.supervisorX.SelectObjectByAddressIdResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.supervisorX.ObjSelectionActivity;

import java.util.HashMap;

import rx.Subscriber;

public class ObjSelectionPresenter extends BasePresenter<ObjSelectionActivity> {

	public ObjSelectionPresenter(ObjSelectionActivity view) {
		super(view);
	}

	public void selectObjectByAddressId(HashMap params){
		addSubscription(ApiRetrofit.getInstance().getDudaoService()
				.selectObjectByAddressId(params), new Subscriber<SelectObjectByAddressIdResponse>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
			}

			@Override
			public void onNext(SelectObjectByAddressIdResponse response) {
					// The activity is the argument to checkCookie, and only a true result with a
					// non-null view reaches selectObjectByAddressIdReturn. Errors are swallowed,
					// so no callback fires on failure.
					if (mView != null && response.checkCookie(mView)) {
						mView.selectObjectByAddressIdReturn(response);
					}
			}
		});
	}

}
