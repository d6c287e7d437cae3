package com.zh.wuye.utils;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.model.response.keyEvent.SendFileResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Uploads local files (images, audio, video) and hands back the full addresses they can be
 * loaded from. The files go to the app's file server (file/upload/appMultipleFile.do on the file
 * service) in one multipart request; each address is the image domain followed by the stored
 * file's path, so it keeps the file's extension.
 *
 * Use: getInstance().sendFiles(paths).addSendFileCallBack(callBack). The upload starts when the
 * callback is added; the callback runs on the main thread.
 */
public class AliyunImageUtils {

    /** The upload folder code (bus_type) of the supervision files. */
    private static final String BUS_TYPE = "070";

    private List<String> paths = new ArrayList<>();
    private boolean single;

    /**
     * A new uploader: each one carries one upload.
     */
    public static AliyunImageUtils getInstance() {
        return new AliyunImageUtils();
    }

    /**
     * Files to upload; the callback gets onSuccess(List) with their addresses in this order.
     */
    public AliyunImageUtils sendFiles(List<String> filePaths) {
        paths = new ArrayList<>(filePaths);
        single = false;
        return this;
    }

    /**
     * One file to upload; the callback gets onSuccess(String) with its address.
     */
    public AliyunImageUtils sendFile(String filePath) {
        paths = new ArrayList<>();
        paths.add(filePath);
        single = true;
        return this;
    }

    /**
     * Starts the upload. No files answer onSuccess with an empty list at once; a failed upload
     * answers onFailure.
     */
    public void addSendFileCallBack(final SendFileCallBack callBack) {
        if (paths.isEmpty()) {
            callBack.onSuccess(new ArrayList<String>());
            return;
        }
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String path : paths) {
            File file = new File(path);
            RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            parts.add(MultipartBody.Part.createFormData("file", file.getName(), body));
        }
        ApiRetrofit.getInstance().getFileApiService().multipleFile(BUS_TYPE, parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SendFileResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        callBack.onFailure();
                    }

                    @Override
                    public void onNext(SendFileResponse response) {
                        if (response == null || response.code != 200 || response.data == null
                                || response.data.size() != paths.size()) {
                            callBack.onFailure();
                            return;
                        }
                        List<String> urls = new ArrayList<>();
                        for (int i = 0; i < response.data.size(); i++) {
                            urls.add(address(response.data.get(i).filePath));
                        }
                        if (single) {
                            callBack.onSuccess(urls.get(0));
                        } else {
                            callBack.onSuccess(urls);
                        }
                    }
                });
    }

    private static String address(String filePath) {
        String domain = PreferenceManager.getImgDoman();
        if (!domain.endsWith("/")) {
            domain = domain + "/";
        }
        return domain + (filePath.startsWith("/") ? filePath.substring(1) : filePath);
    }

    /**
     * Upload results. Override the ones the call needs.
     */
    public static abstract class SendFileCallBack {

        public void onSuccess(String url) {
        }

        public void onSuccess(List<String> urls) {
        }

        public void onFailure() {
        }
    }
}
