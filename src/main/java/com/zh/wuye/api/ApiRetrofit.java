/*
 * Holds one shared OkHttp client and six ApiService instances, each a Retrofit built on its own
 * base address. The constructor reads every address once, so the services keep the addresses
 * current when getInstance first built them. resetInstance drops the singleton, and the next
 * getInstance builds everything again.
 */
package com.zh.wuye.api;

import android.content.Context;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.WYApplication;
import com.zh.wuye.constants.UriConstant;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the services on the server addresses of PreferenceManager; resetInstance makes them
 * again after the addresses change.
 */

public class ApiRetrofit {

    private static ApiRetrofit mApiRetrofit;

    private final OkHttpClient mClient;
    private final ApiService mApiService;
    private final ApiService mNewService;
    private final ApiService mDudaoService;
    private final ApiService mFileApiService;
    private final ApiService mSysAreaService;
    private final ApiService mYiYuanService;

    private ApiRetrofit() {
        // Connecting times out after 15 s and reading after 30 s. The client and its interceptor
        // are shared by all six services.
        mClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The session id kept at login goes back with every call.
                        Request request = chain.request();
                        String sessionId = PreferenceManager.getSessionId();
                        // A null or empty session id leaves the request without the cookie.
                        if (sessionId != null && sessionId.length() > 0) {
                            // header() replaces any Cookie header the request already had, rather
                            // than adding a second one.
                            request = request.newBuilder().header("Cookie", "JSESSIONID=" + sessionId).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        mApiService = create(PreferenceManager.getBaseDoman());
        mNewService = create(PreferenceManager.getNewUrlDoman());
        mDudaoService = create(PreferenceManager.getSupervisorDoman());
        mFileApiService = create(PreferenceManager.getImgDoman());
        // These two have no environment entry: their addresses are settings kept under the
        // default address itself, as PreferenceManager keeps the others.
        mSysAreaService = create(setting(UriConstant.sysUrl_url));
        mYiYuanService = create(setting(UriConstant.yiyuan_url));
    }

    /**
     * The address is both the key and the default value, so with no saved entry the service uses
     * the constant itself.
     */
    private static String setting(String address) {
        return WYApplication.getContext().getSharedPreferences("wuye", Context.MODE_PRIVATE).getString(address, address);
    }

    private ApiService create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(mClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static synchronized ApiRetrofit getInstance() {
        // The instance is built on the first call. setting() needs WYApplication's context, so the
        // first call must come after Application.onCreate.
        if (mApiRetrofit == null) {
            mApiRetrofit = new ApiRetrofit();
        }
        return mApiRetrofit;
    }

    public static synchronized void resetInstance() {
        // Services already taken from the old instance keep their old addresses; only later
        // getInstance calls see the new ones.
        mApiRetrofit = null;
    }

    public ApiService getApiService() {
        return mApiService;
    }

    public ApiService getNewService() {
        return mNewService;
    }

    public ApiService getDudaoService() {
        return mDudaoService;
    }

    public ApiService getFileApiService() {
        return mFileApiService;
    }

    public ApiService getSysAreaService() {
        return mSysAreaService;
    }

    public ApiService getYiYuanService() {
        return mYiYuanService;
    }
}
