/*
 * Uploads a task's photos and posts the task through two separate calls made by the screen.
 * sendFile sends every path in one multipart request to the file service and gives the reply to
 * sendFileListener; addTask posts the task's parameters through the main API service. Both show a
 * loading indicator first and hide it in either callback.
 */
package com.zh.wuye.presenter.keyEvent;

import android.widget.Toast;

import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.model.response.keyEvent.AddTaskResponse;
import com.zh.wuye.model.response.keyEvent.SendFileResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.keyEvent.AddTaskActivity;
import com.zh.wuye.utils.PublicFunc;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Subscriber;

/**
 * Presenter of AddTaskActivity: uploads the task's photos, then adds the task (code 16).
 */
public class AddTaskPresenter extends BasePresenter<AddTaskActivity> {

    public AddTaskPresenter(AddTaskActivity view) {
        super(view);
    }

    public void sendFile(List<String> paths) {
        mView.showLoading();
        List<MultipartBody.Part> parts = new ArrayList<>();
        // Each path becomes a part under the same form name "file" with its own file name, so
        // three paths give one request with three parts.
        for (String path : paths) {
            File imageFile = new File(path);
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), imageFile);
            parts.add(MultipartBody.Part.createFormData("file", imageFile.getName(), requestFile));
        }
        // Uploads go to the separate file service under the fixed category "070", not through
        // mApiService.
        addSubscription(ApiRetrofit.getInstance().getFileApiService().multipleFile("070", parts), new Subscriber<SendFileResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.dismissLoading();
                    // An upload failure shows a fixed toast rather than the exception text that
                    // addTask shows.
                    Toast.makeText(mView, "上传图片失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(SendFileResponse response) {
                if (mView != null) {
                    mView.dismissLoading();
                    mView.sendFileListener(response);
                }
            }
        });
    }

    public void addTask(HashMap params) {
        // showLoading is called on mView before any null check, so the view must be attached when
        // this runs.
        mView.showLoading();
        addSubscription(mApiService.addTask(params), new Subscriber<AddTaskResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.dismissLoading();
                    PublicFunc.showMsg(mView, e.toString());
                }
            }

            @Override
            public void onNext(AddTaskResponse response) {
                if (mView != null) {
                    mView.dismissLoading();
                    mView.addTaskListener(response);
                }
            }
        });
    }
}
