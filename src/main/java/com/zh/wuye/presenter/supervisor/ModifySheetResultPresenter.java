/*
 * Handles the result side of a modification sheet for ModifySheetResultFragment: marking a problem
 * as handled, querying the modification result, and uploading photos. The first two follow the
 * usual pattern. They show loading and forward the map; on a non-null response they dismiss
 * loading and call a listener. sendFile builds a multipart request from local file paths and sends
 * it through the separate file API service obtained from ApiRetrofit.
 */
package com.zh.wuye.presenter.supervisor;

import android.util.Log;
import android.widget.Toast;

import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.response.keyEvent.SendFileResponse;
import com.zh.wuye.model.response.supervisor.QueryModifyResultResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.ui.page.supervisor.ModifySheetResultFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;

public class ModifySheetResultPresenter extends BasePresenter<ModifySheetResultFragment> {

    public ModifySheetResultPresenter(ModifySheetResultFragment mView) {
        super(mView);
    }

    /**
     * Shows loading before the request. An error dismisses it without notifying the fragment.
     */
    public void handlerProblem(HashMap hashMap){
        mView.showLoading();
        addSubscription(mApiService.handlerSupervisorProblem(hashMap), new Subscriber<BaseResponse<BaseFragment>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if(mView != null) {
                    mView.dismissLoading();
                }
            }

            @Override
            public void onNext(BaseResponse<BaseFragment> response) {
                if(response != null && mView != null) {
                    mView.dismissLoading();
                    mView.handlerProblemListener(response);
                }
            }
        });
    }

    public void queryModifyResult(HashMap hashMap){
        mView.showLoading();
        addSubscription(mApiService.queryModifyResult(hashMap), new Subscriber<QueryModifyResultResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if(mView != null) {
                    mView.dismissLoading();
                }
            }

            @Override
            public void onNext(QueryModifyResultResponse response) {
                if(response != null && mView != null) {
                    mView.dismissLoading();
                    mView.queryModifyResultListener(response);
                }
            }
        });
    }

    /**
     * Each path becomes one form part named "file", carrying the file's name and an image/jpg body
     * over the file's content. All parts share that name, so they arrive as a repeated field. An
     * empty list still sends a request, with no parts.
     */
    public void sendFile(List<String> list){
        mView.showLoading();
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String file : list) {
            File f = new File(file);
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("image/jpg"), f);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", f.getName(), requestFile);
            parts.add(part);
        }
        // The fixed first argument is passed to multipleFile exactly as written.
        addSubscription(ApiRetrofit.getInstance().getFileApiService().multipleFile("070",parts), new Subscriber<SendFileResponse>() {
            @Override
            public void onCompleted() {
                // Completion only writes an info log; the view is not told.
                Log.i("AddDiscussPresenter", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                // On failure, loading is dismissed and a short toast is shown through the
                // fragment's activity, which must still be available.
                if (mView != null) {
                    mView.dismissLoading();
                    Toast.makeText(mView.getActivity(), "上传失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(SendFileResponse response) {
                // Success does not dismiss loading, so sendFileListener receives the response,
                // even a null one, while the indicator is still visible.
                if (mView != null) {
                    mView.sendFileListener(response);
                }
            }
        });
    }


}
