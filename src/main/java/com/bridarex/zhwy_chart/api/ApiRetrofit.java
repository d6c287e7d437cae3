/*
 * Keeps one lazily built ChartApiService. Its HTTP client uses a 15-second connect timeout and a
 * 30-second read timeout, and it adds the current session cookie to each request. The base address
 * is read from Doman only when the instance is built, so after the address changes resetInstance
 * must run before getInstance. Presenters made earlier keep the service they took at construction.
 */
package com.bridarex.zhwy_chart.api;

import com.bridarex.zhwy_chart.constants.Doman;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds ChartApiService on Doman's base address; resetInstance makes it again after the address
 * changes (MainActivity sets it from the data-api setting).
 */

public class ApiRetrofit {

    private static ApiRetrofit mApiRetrofit;

    private final ChartApiService mApiService;

    private ApiRetrofit() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        String sessionId = Doman.getSessionId();
                        // The session id is read on every request, so a new session needs no
                        // rebuild; a null or empty id sends the request unchanged.
                        if (sessionId != null && sessionId.length() > 0) {
                            request = request.newBuilder().header("Cookie", "JSESSIONID=" + sessionId).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        String baseUrl = Doman.getBaseDoman();
        mApiService = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ChartApiService.class);
    }

    public static synchronized ApiRetrofit getInstance() {
        if (mApiRetrofit == null) {
            mApiRetrofit = new ApiRetrofit();
        }
        return mApiRetrofit;
    }

    /**
     * Shares the class lock with getInstance, so a reset cannot interleave with construction; the
     * next getInstance builds a new client.
     */
    public static synchronized void resetInstance() {
        mApiRetrofit = null;
    }

    public ChartApiService getApiService() {
        return mApiService;
    }
}
