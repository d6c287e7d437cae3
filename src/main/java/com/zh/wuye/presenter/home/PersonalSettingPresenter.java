/*
 * Changes the user's avatar in two chained requests. The picture goes to the file service as a
 * multipart upload, then the first returned file path is sent with the stored user id to set the
 * head image. The path is held in a one-element array so the upload step can hand it to the
 * success callback, which saves it locally only when the second reply's status is "true".
 */
package com.zh.wuye.presenter.home;

import android.widget.Toast;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.response.keyEvent.SendFileResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.personal.PersonalSettingActivity;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class PersonalSettingPresenter extends BasePresenter<PersonalSettingActivity> {

    public PersonalSettingPresenter(PersonalSettingActivity view) {
        super(view);
    }

    /**
     * Uploads the new avatar picture to the file service, then sets the stored path as the user's
     * head image; the saved avatar is that path.
     */
    public void sendFile(String path) {
        File file = new File(path);
        RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        // An array is used because anonymous classes can only capture effectively final locals;
        // flatMap writes it before onNext reads it.
        final String[] avatar = new String[1];
        Observable<BaseResponse> observable = ApiRetrofit.getInstance().getFileApiService().multipleFile("head", part)
                .flatMap(new Func1<SendFileResponse, Observable<BaseResponse>>() {
                    @Override
                    public Observable<BaseResponse> call(SendFileResponse response) {
                        // Only the first uploaded file's path is used; an empty data list throws
                        // here and ends in onError with the failure toast.
                        avatar[0] = response.data.get(0).filePath;
                        HashMap<String, String> params = new HashMap<>();
                        params.put("userId", PreferenceManager.getUserId());
                        params.put("avatar", avatar[0]);
                        return mApiService.setHeadImage(params);
                    }
                });
        addSubscription(observable, new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {

            }

            // A failure in either request lands here, so one toast covers both upload and
            // head-image errors.
            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    Toast.makeText(mView, "头像上传失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(BaseResponse response) {
                if (mView != null && "true".equals(response.status)) {
                    PreferenceManager.setAvatar(avatar[0]);
                    mView.upDataHeadPicListener();
                }
            }
        });
    }
}
