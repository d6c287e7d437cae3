/*
 * Uploads picked images as one multipart request and sends evaluation and approval-context maps to
 * the server, reporting each result back to AddDiscussActivity. Every call shows the view's
 * loading indicator first, and each callback path dismisses it before handing the response to a
 * matching listener on the view. Failures are only logged or shown as a toast, and nothing is
 * retried.
 */
package com.zh.wuye.presenter.weekcheck;

import android.util.Log;
import android.widget.Toast;

import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.response.keyEvent.SendFileResponse;
import com.zh.wuye.model.response.weekcheck.SelectApproveContextResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.weekcheck.AddDiscussActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;

public class AddDiscussPresenter extends BasePresenter<AddDiscussActivity> {
    public AddDiscussPresenter(AddDiscussActivity view) {
        super(view);
    }

    /**
     * Each path becomes a part named "file" with its own file name and an image/jpg type, and all
     * parts go in a single multipleFile call. Three images therefore yield one request of three
     * parts, and an empty list still sends a request with no parts.
     */
    public void sendFile(List<String> images) {
        mView.showLoading();
        List<MultipartBody.Part> partList = new ArrayList<>();
        for (String image : images) {
            File file = new File(image);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            partList.add(part);
        }
        addSubscription(ApiRetrofit.getInstance().getFileApiService().multipleFile("072", partList), new Subscriber<SendFileResponse>() {
            @Override
            public void onCompleted() {
                Log.i("AddDiscussPresenter", "onCompleted");
            }

            @Override
            public void onError(Throwable cause) {
                // The view may be gone by the time the upload returns, hence the null check before
                // touching it.
                if (mView != null) {
                    mView.dismissLoading();
                    Toast.makeText(mView, "上传失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(SendFileResponse response) {
                if (mView != null) {
                    mView.dismissLoading();
                    mView.sendImageListener(response);
                }

            }
        });
    }

    /**
     * Sends the caller's map unchanged and passes the server reply to evaluateOrderListener. An
     * error only dismisses loading and logs the message, so the view gets no callback on failure.
     */
    public void evaluateOrder(HashMap params) {
        mView.showLoading();
        addSubscription(mApiService.evaluateOrder(params), new Subscriber<BaseResponse_>() {
            @Override
            public void onCompleted() {
                Log.i("AddDiscussPresenter", "onCompleted");
            }

            @Override
            public void onError(Throwable cause) {
                mView.dismissLoading();
                Log.i("AddDiscussPresenter", String.valueOf(cause.getMessage()));
            }

            @Override
            public void onNext(BaseResponse_ response) {
                mView.dismissLoading();
                mView.evaluateOrderListener(response);
                Log.i("AddDiscussPresenter", "---------" + response.toString());
            }
        });
    }

    /**
     * Same flow as evaluateOrder, except that the reply goes to selectApproveContextListener.
     */
    public void selectApproveContext(HashMap params) {
        mView.showLoading();
        addSubscription(mApiService.selectApproveContext(params), new Subscriber<SelectApproveContextResponse>() {
            @Override
            public void onCompleted() {
                Log.i("AddDiscussPresenter", "onCompleted");
            }

            @Override
            public void onError(Throwable cause) {
                mView.dismissLoading();
                Log.i("AddDiscussPresenter", String.valueOf(cause.getMessage()));
            }

            @Override
            public void onNext(SelectApproveContextResponse response) {
                mView.dismissLoading();
                mView.selectApproveContextListener(response);
                Log.i("AddDiscussPresenter", "---------" + response.toString());
            }
        });
    }
}
