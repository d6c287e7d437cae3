/*
 * Fetches one page of chat history and uploads a single picture or file for the DiscussGroup view.
 * Each request is registered through addSubscription, and its callbacks hand the server reply back
 * to the view. When a history request fails and the view still has an activity, the presenter
 * shows a toast and still calls getHistoryMessageListener, so that listener runs on failure as
 * well as on success. A failed upload only shows a toast. Every callback checks mView first, so a
 * reply that arrives once mView is null is ignored.
 */
package com.zh.wuye.presenter.keyEvent;

import android.widget.Toast;

import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.model.response.keyEvent.GetHistoryMessageResponse;
import com.zh.wuye.model.response.keyEvent.SendFileResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.page.keyEvent.DiscussGroup;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Subscriber;

/**
 * Presenter of DiscussGroup: a page of the chat's history (code 06) and the upload of a picture or
 * file sent to the chat.
 */
public class DiscussGroupPresenter extends BasePresenter<DiscussGroup> {

    public DiscussGroupPresenter(DiscussGroup view) {
        super(view);
    }

    /**
     * params is passed unchanged to getHistoryMessage. getHistoryMessageListener receives either
     * the server's response or, on failure, a response built locally.
     */
    public void getHistoryMessage(HashMap params) {
        addSubscription(mApiService.getHistoryMessage(params), new Subscriber<GetHistoryMessageResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Both mView and its activity are checked because the toast needs the activity as
                // its Context. Without an activity, neither the toast nor the listener call
                // happens.
                if (mView != null && mView.getActivity() != null) {
                    Toast.makeText(mView.getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
                    // A reply that is not "00" only stops the pull-to-refresh spinner.
                    GetHistoryMessageResponse failed = new GetHistoryMessageResponse();
                    failed.msgCode = "";
                    mView.getHistoryMessageListener(failed);
                }
            }

            @Override
            public void onNext(GetHistoryMessageResponse response) {
                if (mView != null) {
                    mView.getHistoryMessageListener(response);
                }
            }
        });
    }

    /**
     * Sends the whole file at path as one multipart part named "file", under the file's own name
     * and the generic octet-stream type, so any kind of file can be sent. targerId is captured as
     * final and is never sent; onNext hands it back unchanged to sendFileListener together with
     * the response.
     */
    public void sendFile(String path, final int targerId) {
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        addSubscription(ApiRetrofit.getInstance().getFileApiService().multipleFile("070", part), new Subscriber<SendFileResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null && mView.getActivity() != null) {
                    Toast.makeText(mView.getActivity(), "发送失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(SendFileResponse response) {
                if (mView != null) {
                    mView.sendFileListener(response, targerId);
                }
            }
        });
    }
}
