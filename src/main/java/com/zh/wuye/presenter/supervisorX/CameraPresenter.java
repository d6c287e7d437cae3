/*
 * Saves supervisor material taken on the camera screen. The form map goes to the supervisor
 * service's saveSupervisorMaterial, and a response that passes checkCookie reaches
 * saveSupervisorMaterialReturn. A failure closes loading and shows a toast.
 */
package com.zh.wuye.presenter.supervisorX;

import android.widget.Toast;

import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.supervisorX.CameraActivity;

import java.util.HashMap;

import rx.Subscriber;

public class CameraPresenter extends BasePresenter<CameraActivity> {


    public CameraPresenter(CameraActivity view) {
        super(view);

    }

    /**
     * An error closes the loading view and says so. The view is called back only when the response
     * passes checkCookie.
     */
    public void saveSupervisorMaterial(HashMap fromData){
        // fromData is forwarded as given. Loading is dismissed only in onError, never in onNext,
        // and a response that fails checkCookie is dropped with no message.
        addSubscription(ApiRetrofit.getInstance().getDudaoService().saveSupervisorMaterial(fromData), new Subscriber<BaseResponse_>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.dismissLoading();
                    Toast.makeText(mView, "添加失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(BaseResponse_ baseResponse) {

                if (mView != null && baseResponse.checkCookie(mView)){
                    mView.saveSupervisorMaterialReturn(baseResponse);
                }
            }
        });
    }
}
