/*
 * Looks up the standards for an object within a project and gives them to
 * StandardSelectionActivity.
 */
package com.zh.wuye.presenter.supervisorX;

import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.model.response.supervisorX.SelectStandardByObjectIdResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.supervisorX.StandardSelectionActivity;

import rx.Subscriber;

public class StandardSelectionPresenter extends BasePresenter<StandardSelectionActivity> {

	public StandardSelectionPresenter(StandardSelectionActivity view) {
		super(view);
	}

	public void selectStandardByObjectId(String objectId,String projectId){
		addSubscription(ApiRetrofit.getInstance().getDudaoService()
				.selectStandardByObjectId(objectId,projectId), new Subscriber<SelectStandardByObjectIdResponse>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
			}

			@Override
			public void onNext(SelectStandardByObjectIdResponse response) {
				// Both ids go to the service in the order objectId, projectId. The reply reaches
				// selectStandardByObjectIdReturn only when mView is non-null and checkCookie on
				// the activity returns true, and nothing is called on error.
				if (mView != null && response.checkCookie(mView)) {
					mView.selectStandardByObjectIdReturn(response);
				}
			}
		});
	}

}
