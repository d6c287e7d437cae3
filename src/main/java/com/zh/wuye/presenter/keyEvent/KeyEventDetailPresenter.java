/*
 * Creates a group from the key-event detail activity. createGroup passes the map to
 * mApiService.createGroup through addSubscription. Its subscriber hands the BaseResponse to
 * createGroupListener, shows a short failure toast on error, and dismisses loading on every
 * outcome.
 */
package com.zh.wuye.presenter.keyEvent;

import android.widget.Toast;

import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.keyEvent.KeyEventDetailActivity;
import com.zh.wuye.ui.base.BaseFragment;

import java.util.HashMap;

import rx.Subscriber;

public class KeyEventDetailPresenter extends BasePresenter<KeyEventDetailActivity> {

    public KeyEventDetailPresenter(KeyEventDetailActivity view) {
        super(view);
    }


    /**
     * No showLoading call is made here, only dismissals. On success dismissLoading runs twice: in
     * onNext after createGroupListener, and again in onCompleted.
     */
    public void createGroup(HashMap map) {
        addSubscription(mApiService.createGroup(map), new Subscriber<BaseResponse<BaseFragment>>() {
            @Override
            public void onCompleted() {
                if (mView != null) {
                    mView.dismissLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    // The activity itself serves as the Context for the toast, so no getContext
                    // call is needed.
                    Toast.makeText(mView, "失败", Toast.LENGTH_SHORT).show();
                    mView.dismissLoading();
                }
            }

            @Override
            public void onNext(BaseResponse<BaseFragment> response) {
                if (mView != null) {
                    mView.createGroupListener(response);
                    mView.dismissLoading();
                }
            }
        });
    }
}
