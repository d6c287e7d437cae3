/*
 * Drives the problem-adding screen: it uploads picked files as multipart parts to the file service
 * and submits the problem for audit. Both show the loading indicator and pass each success to an
 * activity callback; an error hides the indicator and shows a toast or writes a log.
 */
package com.zh.wuye.presenter.weekcheckO;

import android.util.Log;
import android.widget.Toast;

import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.model.response.keyEvent.SendFileResponse;
import com.zh.wuye.model.response.weekcheckO.SendQuestionResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.weekcheckO.AddProblemActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;

public class AddProblemPresenter extends BasePresenter<AddProblemActivity> {

    public AddProblemPresenter(AddProblemActivity view) {
        super(view);
    }

    /**
     * Builds the same parts as the discussion presenter's sendFile: one part named file per path,
     * labelled image/jpg, passed with the same fixed first argument.
     */
    public void sendFile(List<String> list) {
        mView.showLoading();
        List<MultipartBody.Part> parts = new ArrayList<>();  //保存所有的part 参数
        for (String str : list) {
            File file = new File(str);
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
            parts.add(MultipartBody.Part.createFormData("file", file.getName(), requestFile));
        }
        addSubscription(ApiRetrofit.getInstance().getFileApiService().multipleFile("072", parts),
                new Subscriber<SendFileResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.i("AddDiscussPresenter", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView!=null) {
                            mView.dismissLoading();
                            Toast.makeText(mView, "上传失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(SendFileResponse loadImageResponse) {
                        // Loading is not dismissed on success here; only the error path hides it
                        // before the toast.
                        if (mView!=null) {
                            mView.sendImageListener(loadImageResponse);
                        }
                    }
                });
    }

    /**
     * Submits the problem through submitTask_ with the caller's params. Success hides loading and
     * passes the SendQuestionResponse to sendQuestionListener, while failure only hides loading
     * and logs the message.
     */
    public void applyAudit(HashMap requestParams) {
        mView.showLoading();
        addSubscription(mApiService.submitTask_(requestParams), new Subscriber<SendQuestionResponse>() {
            @Override
            public void onCompleted() {
                Log.i("AddProblemPresenter", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissLoading();
                Log.i("AddProblemPresenter", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(SendQuestionResponse loadImageResponse) {
                mView.dismissLoading();
                Log.i("AddProblemPresenter", "onNext---------"+loadImageResponse.toString());
                mView.sendQuestionListener(loadImageResponse);
            }
        });
    }
}
