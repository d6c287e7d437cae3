/*
 * Saves supervisor material from the audio recorder screen. The form map goes to the supervisor
 * service, and the result comes back through saveSupervisorMaterialReturn. This presenter never
 * shows the loading view; it only closes it when the request fails.
 */
package com.zh.wuye.presenter.supervisorX;

import android.widget.Toast;

import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.supervisorX.AudioRecorderActivity;

import java.util.HashMap;

import rx.Subscriber;

public class AudioRecorderPresenter extends BasePresenter<AudioRecorderActivity> {

    public AudioRecorderPresenter(AudioRecorderActivity view) {
        super(view);
    }

    /**
     * An error closes the loading view and says so. The view is called back only when the response
     * passes checkCookie.
     */
    public void saveSupervisorMaterial(HashMap param){
        // param is forwarded unchanged. onNext does not call dismissLoading, unlike onError, and a
        // response that fails checkCookie produces no callback and no toast.
        addSubscription(ApiRetrofit.getInstance().getDudaoService().saveSupervisorMaterial(param), new Subscriber<BaseResponse_>() {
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
            public void onNext(BaseResponse_ saveSupervisorMaterialResponse) {
                if (mView != null && saveSupervisorMaterialResponse.checkCookie(mView)) mView.saveSupervisorMaterialReturn(saveSupervisorMaterialResponse);
            }
        });
    }
}
