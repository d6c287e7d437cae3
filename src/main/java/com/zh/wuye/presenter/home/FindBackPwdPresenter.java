/*
 * Drives the password-recovery screen through two services. getCode and resetPassword call
 * mApiService with fixed "android" and "-1" arguments. sendMobileCode, forgetPassword and
 * verifyCode post a caller-built HashMap to the service from
 * ApiRetrofit.getInstance().getNewService(). Each call is registered with addSubscription, and
 * results return to FindBackPwdActivity through dismissLoading and its Listener or Return methods.
 * No method here shows the loading indicator; they only dismiss it.
 */
package com.zh.wuye.presenter.home;

import android.content.Context;
import android.widget.Toast;

import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.main.FindBackPwdActivity;
import com.zh.wuye.ui.base.BaseFragment;

import java.util.HashMap;

import rx.Subscriber;

public class FindBackPwdPresenter extends BasePresenter<FindBackPwdActivity> {

    public FindBackPwdPresenter(FindBackPwdActivity rxAppCompatActivity) {
        super(rxAppCompatActivity);
    }

    /**
     * Requests a verification code for the phone number. A response only dismisses the loading
     * indicator, and its content is not passed to the activity. An error also shows a short
     * failure toast.
     */
    public void getCode(String userCellphone) {
        addSubscription(mApiService.getIdentifyCode(userCellphone, "android", "-1"), new Subscriber<BaseResponse<BaseFragment>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.dismissLoading();
                    Toast.makeText(mView, "操作失败", Toast.LENGTH_SHORT).show();
                }
            }


            @Override
            public void onNext(BaseResponse<BaseFragment> response) {
                if (response != null && mView != null) {
                    mView.dismissLoading();
                }
            }
        });
    }

    /**
     * Resets the password with the username, new password and received code. A non-null response
     * is handed to resetPasswordListener after the indicator is dismissed.
     */
    public void resetPassword(String username, String password, String code) {
        addSubscription(mApiService.resetpassword(username, password, code, "android", "-1"), new Subscriber<BaseResponse<BaseFragment>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.dismissLoading();
                    Toast.makeText(mView, "操作失败", Toast.LENGTH_SHORT).show();
                }
            }


            @Override
            public void onNext(BaseResponse<BaseFragment> response) {
                if (response != null && mView != null) {
                    mView.dismissLoading();
                    mView.resetPasswordListener(response);
                }
            }
        });
    }

    /****
     * 以下Method为新版本服务的接口
     */
    public void sendMobileCode(HashMap map) {

        addSubscription(ApiRetrofit.getInstance().getNewService().sendMobileCode(map), new Subscriber<BaseResponse_>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.dismissLoading();
                    Toast.makeText(mView, "验证码错误，请从新输入！", Toast.LENGTH_SHORT).show();
                }
            }


            @Override
            public void onNext(BaseResponse_ baseResponse) {
                // Only a non-null response dismisses the indicator and reaches
                // sendMobileCodeReturn.
                if (baseResponse != null && mView != null) {
                    mView.dismissLoading();
                    mView.sendMobileCodeReturn(baseResponse);
                }
            }
        });
    }

    /**
     * Unlike sendMobileCode, the success path neither dismisses the loading indicator nor checks
     * the response for null, so forgetPasswordReturn can receive null and the indicator is left as
     * it was.
     */
    public void forgetPassword(HashMap map) {
        addSubscription(ApiRetrofit.getInstance().getNewService().forgetPassword(map), new Subscriber<BaseResponse_>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.dismissLoading();
                    Toast.makeText(mView, "验证码错误，请从新输入！", Toast.LENGTH_SHORT).show();
                }
            }


            @Override
            public void onNext(BaseResponse_ baseResponse) {
                if (mView != null) {
                    mView.forgetPasswordReturn(baseResponse);
                }
            }
        });
    }


    /**
     * Follows the same pattern as forgetPassword. An error dismisses the indicator and toasts that
     * the code is wrong, while any response, null included, goes straight to verifyCodeReturn.
     */
    public void verifyCode(HashMap map) {
        addSubscription(ApiRetrofit.getInstance().getNewService().verifyCode(map), new Subscriber<BaseResponse_>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.dismissLoading();
                    Toast.makeText(mView, "验证码输入有误", Toast.LENGTH_SHORT).show();
                }
            }


            @Override
            public void onNext(BaseResponse_ baseResponse) {
                if (mView != null) {
                    mView.verifyCodeReturn(baseResponse);
                }
            }
        });
    }
}
