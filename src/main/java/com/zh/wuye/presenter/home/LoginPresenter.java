/*
 * Sends login requests and the system-environment query for LoginActivity. login uses a plain
 * Subscriber and reports failure by passing null to loginBack. loginIP goes through ApiCallback,
 * saves the session id from the Set-Cookie header into PreferenceManager before calling loginBack,
 * and passes failures to LoginError as a message. querySystemEnvironment asks the service from
 * getSysAreaService and only logs on error.
 */
package com.zh.wuye.presenter.home;

import android.util.Log;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.api.ApiCallback;
import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.model.response.main.LoginResponse;
import com.zh.wuye.model.response.main.QuerySystemEnvironmentResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.main.LoginActivity;
import com.zh.wuye.utils.PublicFunc;

import retrofit2.Response;

import rx.Subscriber;

public class LoginPresenter extends BasePresenter<LoginActivity> {

    public LoginPresenter(LoginActivity rxAppCompatActivity) {
        super(rxAppCompatActivity);
    }

    private static final String TAG = "LoginPresenter";

    public void login(String name, String pwd) {
        // The current time in milliseconds is sent with every attempt, alongside the fixed
        // "android" and "-1" values.
        addSubscription(mApiService.login("android", System.currentTimeMillis(), "-1", name, pwd), new Subscriber<LoginResponse>() {
            @Override
            public void onCompleted() {
                Log.i(TAG, "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                ((LoginActivity) mView).loginBack(null);
            }

            @Override
            public void onNext(LoginResponse response) {
                ((LoginActivity) mView).loginBack(response);
            }
        });
    }

    public void loginIP(String deivce, String devicetoken, String name, String pwd) {
        // The app's version name is read from the application context and sent along with the
        // device and device token.
        addSubscription(mApiService.loginNew("android", System.currentTimeMillis(), PublicFunc.getVersionName(mView.getApplicationContext()), deivce, devicetoken, name, pwd), new ApiCallback<Response<LoginResponse>>() {
            @Override
            public void onSuccess(Response<LoginResponse> model) {
                // Session id is the cookie value between the first '=' and ';'
                String sJid = model.headers().get("Set-Cookie");
                if(sJid!=null&&sJid.length()>0) {
                    // For "JSESSIONID=abc; Path=/", splitting on "=" gives three pieces, and the
                    // second is "abc; Path". Splitting that on ";" leaves "abc" as the stored id.
                    // A header without "=" stores nothing.
                    String[] ArrStr = sJid.split("=");
                    if(ArrStr.length>1) {
                        ArrStr = ArrStr[1].split(";");
                        if(ArrStr.length>0) {
                            PreferenceManager.setSessionId(ArrStr[0]);
                        }
                    }
                }

                ((LoginActivity) mView).loginBack(model.body());
            }

            @Override
            public void onFailure(String msg) {
                ((LoginActivity) mView).LoginError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void querySystemEnvironment() {

        addSubscription(ApiRetrofit.getInstance().getSysAreaService().systemEnvironment(), new Subscriber<QuerySystemEnvironmentResponse>() {
            @Override
            public void onCompleted() {
                Log.i("", "");
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "");
            }

            @Override
            public void onNext(QuerySystemEnvironmentResponse baseResponse) {
                // The environment result is only delivered while the activity reference is set.
                if (mView != null) {
                    ((LoginActivity) mView).querySystemEnvironmentReturn(baseResponse);
                }
            }
        });
    }

}
