/*
 * Drives the discussion-adding screen: it uploads picked files as multipart parts, posts a
 * discussion opinion, and loads earlier opinions. Each call shows the loading indicator and
 * subscribes through the inherited addSubscription. On success it hides the indicator and hands
 * the response to the matching activity callback. On error it hides the indicator and logs or
 * toasts. sendImage and sendFile build identical parts but send them to different services.
 */
package com.zh.wuye.presenter.weekcheckO;

import android.util.Log;
import android.widget.Toast;

import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.response.keyEvent.SendFileResponse;
import com.zh.wuye.model.response.weekcheckO.LoadImageResponse;
import com.zh.wuye.model.response.weekcheck.SelectApproveContextResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.weekcheckO.AddDiscussActivity;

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
     * 发送图片集合
     */
    public void sendImage(List<String> list) {
        mView.showLoading();
        // Each path becomes one part named file with the file's own name, always labelled
        // image/jpg whatever its real type; an empty list still sends a request with no parts.
        List<MultipartBody.Part> parts = new ArrayList<>();  //保存所有的part 参数
        for (String str : list) {
            File file = new File(str);
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
            parts.add(MultipartBody.Part.createFormData("file", file.getName(), requestFile));
        }
        // mApiService is inherited from BasePresenter.
        addSubscription(mApiService.filesUpload(parts), new Subscriber<LoadImageResponse>() {
            @Override
            public void onCompleted() {
                Log.i("AddDiscussPresenter", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissLoading();
            }

            @Override
            public void onNext(LoadImageResponse loadImageResponse) {
            }
        });
    }

    public void sendFile(List<String> list) {
        mView.showLoading();
        List<MultipartBody.Part> parts = new ArrayList<>();  //保存所有的part 参数
        for (String str : list) {
            File file = new File(str);
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
            parts.add(MultipartBody.Part.createFormData("file", file.getName(), requestFile));
        }
        // The fixed first argument goes to multipleFile as is, with all parts in one request.
        addSubscription(ApiRetrofit.getInstance().getFileApiService().multipleFile("072", parts),
                new Subscriber<SendFileResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.i("AddDiscussPresenter", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both callbacks check mView, unlike evaluateOrder and
                        // selectApproveContext, which call it directly.
                        if (mView != null) {
                            mView.dismissLoading();
                            Toast.makeText(mView, "上传失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(SendFileResponse loadImageResponse) {
                        if (mView != null) {
                            // Loading is dismissed before sendImageListener receives the upload
                            // result.
                            mView.dismissLoading();
                            mView.sendImageListener(loadImageResponse);
                        }
                    }
                });
    }

    /**
     * 添加讨论意见
     */
    public void evaluateOrder(HashMap requestParams) {
        // requestParams goes to the service as the caller built it; this method adds no keys.
        mView.showLoading();
        addSubscription(mApiService.evaluateOrder(requestParams), new Subscriber<BaseResponse_>() {
            @Override
            public void onCompleted() {
                Log.i("AddDiscussPresenter", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissLoading();
                // String.valueOf turns a null message into text, since Log.i throws when given a
                // null message.
                Log.i("AddDiscussPresenter", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(BaseResponse_ baseResponse) {
                mView.dismissLoading();
                mView.evaluateOrderListener(baseResponse);
                Log.i("AddDiscussPresenter", "---------"+baseResponse.toString());
            }
        });
    }

    /**
     * 相关人员-查询历史意见
     */
    public void selectApproveContext(HashMap requestParams) {
        // Same pattern as evaluateOrder: show loading, then hide it on either path, forward a
        // success to selectApproveContextListener, and only log a failure.
        mView.showLoading();
        addSubscription(mApiService.selectApproveContext(requestParams), new Subscriber<SelectApproveContextResponse>() {
            @Override
            public void onCompleted() {
                Log.i("AddDiscussPresenter", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissLoading();
                Log.i("AddDiscussPresenter", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(SelectApproveContextResponse baseResponse) {
                mView.dismissLoading();
                mView.selectApproveContextListener(baseResponse);
                Log.i("AddDiscussPresenter", "---------"+baseResponse.toString());
            }
        });
    }
}
