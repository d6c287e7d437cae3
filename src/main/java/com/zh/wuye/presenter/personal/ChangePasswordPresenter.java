/*
 * Connects the change-password activity to the API. getCode and resetPassword each add the device
 * type "android" and the app's version name to the user's input, then pass the request and a
 * subscriber to addSubscription from BasePresenter. Only resetPassword hands its reply back to the
 * activity; getCode's reply ends in the log. Every callback that touches the screen first checks
 * that mView is still set.
 */
package com.zh.wuye.presenter.personal;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.personal.ChangePasswordActivity;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.utils.PublicFunc;

import rx.Subscriber;

public class ChangePasswordPresenter extends BasePresenter<ChangePasswordActivity > {


    public ChangePasswordPresenter(ChangePasswordActivity view) {
        super(view);
    }


    /**
     * Requests a code for the given phone. The reply is only logged; a failure is also shown as a
     * toast.
     */
    public void getCode(String phone){
        String devicetype="android";
        // The version name is read through mView's application context, so mView must be set when
        // getCode is called; the same holds for resetPassword.
        String versionno= PublicFunc.getVersionName(mView.getApplicationContext());
        addSubscription(mApiService.getCode2(phone, devicetype,versionno), new Subscriber<JsonObject>() {
            @Override
            public void onCompleted() {
                Log.i("ChangePasswordPresenter", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Log.i("ChangePasswordPresenter", "onError");
                if (mView!=null){
                    // A short toast tells the user the code could not be fetched; nothing here
                    // retries the request.
                    Toast.makeText(mView, "获取验证码失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                Log.i("ChangePasswordPresenter", jsonObject.toString());
            }
        });
    }

    /**
     * Sends the account with the old and new passwords. A reply closes the loading indicator and
     * goes to resetPasswordListener, while an error is logged and closes the loading indicator.
     */
    public void resetPassword(String account, String oldpassword, String newpassword){
        String devicetype="android";
        String versionno= PublicFunc.getVersionName(mView.getApplicationContext());
        addSubscription(mApiService.resetpassword(account, oldpassword,newpassword, devicetype,versionno), new Subscriber<BaseResponse<BaseFragment>>() {
            @Override
            public void onCompleted() {
                Log.i("ChangePasswordPresenter", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Log.i("ChangePasswordPresenter", "onError");
                if (mView!=null){
                    mView.dismissLoading();
                }
            }

            @Override
            public void onNext(BaseResponse<BaseFragment> baseResponse) {
                if (mView!=null){
                    // The indicator is closed before resetPasswordListener runs, so the activity
                    // gets the whole reply, success or not, with loading already gone.
                    mView.dismissLoading();
                    mView.resetPasswordListener(baseResponse);
                }
            }
        });
    }
}
