/*
 * Handles two actions on SupervisorProblemDetailFragment: submitting a problem-handling request
 * and uploading image files. handlerProblem shows loading, subscribes to handlerSupervisorProblem
 * and forwards a non-null response to handlerProblemListener. sendFile wraps each local path as a
 * multipart part and sends them all in one call to the file API service from ApiRetrofit. It
 * reports failure with a toast and success through sendFileListener.
 */
package com.zh.wuye.presenter.supervisor;

import android.util.Log;
import android.widget.Toast;

import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.response.keyEvent.SendFileResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.ui.page.supervisor.SupervisorProblemDetailFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;

public class SupervisorProblemDetailFragmentPresenter extends BasePresenter<SupervisorProblemDetailFragment> {
    public SupervisorProblemDetailFragmentPresenter(SupervisorProblemDetailFragment view) {
        super(view);
    }


    /**
     * 处理问题
     *
     * @param map
     */
    public void handlerProblem(HashMap map) {
        mView.showLoading();
        addSubscription(mApiService.handlerSupervisorProblem(map), new Subscriber<BaseResponse<BaseFragment>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.dismissLoading();
                }
            }

            @Override
            public void onNext(BaseResponse<BaseFragment> baseFragmentBaseResponse) {
                if (baseFragmentBaseResponse != null) {
                    if (mView != null) {
                        mView.dismissLoading();
                        mView.handlerProblemListener(baseFragmentBaseResponse);
                    }
                }
            }
        });
    }

    /**
     * 上传文件
     *
     * @param paths
     */
    public void sendFile(List<String> paths) {
        mView.showLoading();
        List<MultipartBody.Part> parts = new ArrayList();
        // Builds one part per path, in list order. For example, two paths give two parts, both
        // under form field "file", each carrying its own file name and declared as image/jpg
        // whatever its extension. An empty list yields no parts, and the request is still sent.
        for (int i = 0; i < paths.size(); ++i) {
            File file = new File(paths.get(i));
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            parts.add(part);
        }
        // Uses the file API service obtained from ApiRetrofit rather than mApiService, passing a
        // fixed code string along with the parts.
        addSubscription(ApiRetrofit.getInstance().getFileApiService().multipleFile("070", parts), new Subscriber<SendFileResponse>() {
            @Override
            public void onCompleted() {
                Log.i("AddDiscussPresenter", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.dismissLoading();
                    // The toast takes the fragment's activity as its context and is shown only
                    // when mView is non-null.
                    Toast.makeText(mView.getActivity(), "上传失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(SendFileResponse sendFileResponse) {
                // Unlike onError, this path calls no dismissLoading and forwards the response even
                // when it is null.
                if (mView != null) {
                    mView.sendFileListener(sendFileResponse);
                }
            }
        });
    }


}
