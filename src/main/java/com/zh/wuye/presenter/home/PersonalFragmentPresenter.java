/*
 * Backs the personal screen: it asks the server for version data, streams a new APK to a file
 * while passing progress to the view's download dialog, clears the cache, and logs the account
 * out. Requests go through addSubscription, so the network work and the file copy run off the main
 * thread and results arrive on it. Each onNext checks mView, because detachView may already have
 * cleared it.
 */
package com.zh.wuye.presenter.home;

import android.util.Log;

import com.zh.wuye.Manager.DataCleanManager;
import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.response.main.CheckVersonResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.ui.page.main.PersonalFragment;
import com.zh.wuye.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.functions.Func1;

public class PersonalFragmentPresenter extends BasePresenter<PersonalFragment> {

    public PersonalFragmentPresenter(PersonalFragment view) {
        super(view);
    }

    public void checkVerson() {
        // Sends the fixed argument "1"; errors are only logged, so the view gets no callback when
        // the check fails.
        addSubscription(mApiService.checkVersion("1"), new Subscriber<CheckVersonResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.i("PersonalFragmentPresenter", "checkVerson onError");
            }

            @Override
            public void onNext(CheckVersonResponse response) {
                if (response != null && mView != null) {
                    mView.checkVersonListener(response);
                }
            }
        });
    }

    public void downloadApk(String path) {
        addSubscription(mApiService.download(path)
                .map(new Func1<ResponseBody, File>() {
                    @Override
                    public File call(ResponseBody body) {
                        // Prefixing the current time in milliseconds gives each download its own
                        // name; a time of 1234 ms yields 1234_zhwy.apk.
                        File file = FileUtils.createFile(mView.getActivity(), System.currentTimeMillis() + "_zhwy.apk");
                        InputStream is = body.byteStream();
                        FileOutputStream fos = null;
                        byte[] buf = new byte[1024];
                        int len;
                        long fileSizeDownloaded = 0;
                        // OkHttp reports -1 when the length is unknown, and this total is passed
                        // to the progress dialog unchanged.
                        long total = body.contentLength();
                        try {
                            fos = new FileOutputStream(file);
                            // Copies in 1024-byte chunks and reports the running count after each
                            // write; a 3000-byte body is read as 1024, 1024 and 952 bytes before
                            // read returns -1.
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                                fileSizeDownloaded += len;
                                mView.mDownLoadDialog.setProgress(fileSizeDownloaded, total);
                            }
                        } catch (IOException e) {
                            // A failed read or write deletes the partial file and rethrows
                            // unchecked, so the error reaches onError and no broken file reaches
                            // onNext.
                            file.delete();
                            throw new RuntimeException(e);
                        } finally {
                            // Both streams are closed whether or not the copy failed. A failure
                            // while closing is only printed and does not stop the file from being
                            // returned.
                            try {
                                if (fos != null) {
                                    fos.close();
                                }
                                is.close();
                            } catch (IOException e) {
                                e.printStackTrace();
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
                Log.i("PersonalFragmentPresenter", "downloadApk onError");
            }

            @Override
            public void onNext(File file) {
                if (mView != null) {
                    mView.downloadApkReturn(file);
                }
            }
        });
    }

    /**
     * Runs synchronously on the caller's thread with no request: it clears the cache, hides the
     * loading indicator, then asks the view to refresh its cache size.
     */
    public void clearCatch() {
        DataCleanManager.clearAllCache(mView.getActivity());
        mView.dismissLoading();
        mView.cacheSizeListener();
    }

    /** Logs the account out at the server (the screen's "change account"). */
    public void resetPassword(String account, String ip, String platform) {
        addSubscription(mApiService.logout(account, ip, platform), new Subscriber<BaseResponse<BaseFragment>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.i("PersonalFragmentPresenter", "logout onError");
            }

            @Override
            public void onNext(BaseResponse<BaseFragment> response) {
                if (response != null && mView != null) {
                    mView.resetPasswordListener(response);
                }
            }
        });
    }
}
