/*
 * Handles background work for MainActivity. checkVerson asks mApiService for version information
 * and passes it to checkVersonListener. saveAppLog reports device and network details for the
 * signed-in user and ignores the result. downloadApk streams an APK into a new file while updating
 * the activity's download dialog, and the file, or null on failure, reaches downloadApkReturn.
 * Each request is registered with addSubscription.
 */
package com.zh.wuye.presenter.home;

import android.content.Context;
import android.util.Log;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.response.main.CheckVersonResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.main.MainActivity;
import com.zh.wuye.utils.FileUtils;
import com.zh.wuye.utils.PublicFunc;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.functions.Func1;

public class MainPresenter extends BasePresenter<MainActivity> {

    public MainPresenter(MainActivity rxAppCompatActivity) {
        super(rxAppCompatActivity);
    }

    public void checkVerson() {
        addSubscription(mApiService.checkVersion("1"), new Subscriber<CheckVersonResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "");
            }


            @Override
            public void onNext(CheckVersonResponse response) {
                if (response != null && mView != null) {
                    mView.checkVersonListener(response);
                }
            }
        });
    }


    //记录用户登录时行为
    public void saveAppLog() {
        HashMap map = new HashMap();
        // appVersion is "ZHWY" followed by the version name, so a version name of 2.1 gives
        // ZHWY2.1.
        map.put("appVersion", "ZHWY" + PublicFunc.getVersionName(mView));
        map.put("loginIp", PublicFunc.getIPAddress(mView));
        // loginNetType joins the carrier name and the network type with no separator.
        map.put("loginNetType", PublicFunc.getProvider(mView) + PublicFunc.getNetworkType(mView));
        map.put("phoneDevice", PublicFunc.getSystemModel());
        map.put("phoneSysVersion", PublicFunc.getSystemVersion());
        map.put("userId", PreferenceManager.getUserId());
        map.put("sysType", PublicFunc.getDevice());//APP类型
        map.put("phoneType", "Android");//系统类型
        // Success and failure callbacks are both empty, so the log call has no effect on the
        // screen.
        addSubscription(ApiRetrofit.getInstance().getYiYuanService().saveAppLog(map), new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(BaseResponse response) {
            }
        });
    }

    public void downloadApk(String path) {
        addSubscription(mApiService.download(path)
                .map(new Func1<ResponseBody, File>() {
                    @Override
                    public File call(ResponseBody body) {
                        InputStream is = null;
                        byte[] buf = new byte[1024];
                        int len = 0;
                        FileOutputStream fos = null;
                        long fileSizeDownloaded = 0;
                        is = body.byteStream();
                        // OkHttp's contentLength returns -1 when the length is unknown, and that
                        // -1 is then passed to the dialog as the total.
                        long total = body.contentLength();

                        // The name starts with the current time in milliseconds, so each download
                        // goes to its own file, such as 12345_zhwy.apk.
                        File file = FileUtils.createFile((Context) mView, System.currentTimeMillis() + "_zhwy.apk");

                        try {
                            fos = new FileOutputStream(file);
                            // Reads up to 1024 bytes per pass. For example, a 2500-byte body read
                            // in full chunks takes 1024, 1024 and 452 bytes, and the dialog is
                            // updated after each read.
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                                fileSizeDownloaded += len;
                                mView.mDownLoadDialog.setProgress(fileSizeDownloaded, total);
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            // Both streams are closed whether or not the copy finished. Each close
                            // has its own try, so a failing close does not skip the other.
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (is != null) {
                                try {
                                    is.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        return file;
                    }
                }), new Subscriber<File>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Errors from the request or from the map step report null to the activity in
                // place of a file.
                if (mView != null) {
                    mView.downloadApkReturn(null);
                }
            }

            @Override
            public void onNext(File path) {
                if (mView != null) {
                    mView.downloadApkReturn(path);
                }
            }
        });
    }
}
