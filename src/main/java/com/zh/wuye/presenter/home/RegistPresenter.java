/*
 * Sends registration details and verification-code requests through addSubscription and reports
 * back to the registration screen. A registration reply of any status goes to registListener, and
 * a failure of either request shows a toast; the code request's reply is only logged.
 */
package com.zh.wuye.presenter.home;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.main.RegistActivity;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.utils.PublicFunc;

import rx.Subscriber;

public class RegistPresenter extends BasePresenter<RegistActivity> {

    public RegistPresenter(RegistActivity view) {
        super(view);
    }

    public void regist(String pwd, String phone, String platform, String name, String code) {
        addSubscription(mApiService.regist(pwd, phone, platform, name, code), new Subscriber<BaseResponse<BaseFragment>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    Toast.makeText(mView, "注册失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(BaseResponse<BaseFragment> response) {
                // The reply is passed on whatever its status; registListener decides whether it is
                // a success.
                if (response != null && mView != null) {
                    mView.registListener(response);
                }
            }
        });
    }

    public void getCode(String phone) {
        // Sends the platform "android" and the app's version name with the phone. mView is read
        // here before any null check, so a view must be attached when this is called.
        addSubscription(mApiService.getCode("android", PublicFunc.getVersionName(mView.getApplicationContext()), phone), new Subscriber<JsonObject>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.i("RegistPresenter", "onError");
                if (mView != null) {
                    Toast.makeText(mView, "获取验证码失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                Log.i("RegistPresenter", jsonObject.toString());
            }
        });
    }
}
