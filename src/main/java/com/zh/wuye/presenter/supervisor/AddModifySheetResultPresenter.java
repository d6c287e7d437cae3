/*
 * Drives the screen that adds a fix result to a supervision problem sheet. It submits the problem
 * handling, uploads photos, and looks up an existing fix result. Each method shows the view's
 * loading indicator before sending. Failures only hide that indicator, while successes hand the
 * response to a listener on AddModifySheetResultActivity. The upload is the exception: on success
 * it leaves the indicator to sendFileListener.
 */
package com.zh.wuye.presenter.supervisor;

import android.util.Log;
import android.widget.Toast;

import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.response.keyEvent.SendFileResponse;
import com.zh.wuye.model.response.supervisor.QueryModifyResultResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.supervisor.AddModifySheetResultActivity;
import com.zh.wuye.ui.base.BaseFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;

public class AddModifySheetResultPresenter extends BasePresenter<AddModifySheetResultActivity> {

    public AddModifySheetResultPresenter(AddModifySheetResultActivity mView) {
        super(mView);
    }

    public void handlerProblem(HashMap map) {
        // The loading indicator is shown before the request starts, and it is hidden either in
        // onError or in onNext when the response is not null.
        mView.showLoading();
        addSubscription(mApiService.handlerSupervisorProblem(map), new Subscriber<BaseResponse<BaseFragment>>() {
            @Override
            public void onCompleted() {
            }


            @Override
            public void onError(Throwable e) {
                // Each callback checks mView, so a view the base class has cleared is never
                // touched.
                if (mView != null) {
                    mView.dismissLoading();
                }
            }

            @Override
            public void onNext(BaseResponse<BaseFragment> response) {
                if (response != null && mView != null) {
                    mView.dismissLoading();
                    mView.handlerProblemListener(response);
                }
            }
        });
    }

    public void sendFile(List<String> paths) {
        mView.showLoading();

        List<MultipartBody.Part> parts = new ArrayList<>();

        for (String path : paths) {
            // Only paths containing "storage" are uploaded; any other entry in paths is skipped.
            // With a path under /storage/emulated/0/… and one that does not contain "storage", one
            // part is sent. If no path matches, an empty part list is still sent.
            if (path.contains("storage")) {
                File imageFile = new File(path);
                // Every file is labelled image/jpg whatever its real type, and each one goes under
                // the same form field, "file".
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), imageFile);
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", imageFile.getName(), requestFile);
                parts.add(part);
            }
        }
        addSubscription(ApiRetrofit.getInstance().getFileApiService().multipleFile("070", parts), new Subscriber<SendFileResponse>() {
            @Override
            public void onCompleted() {
                Log.i("AddDiscussPresenter", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.dismissLoading();
                    Toast.makeText(mView, "上传失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(SendFileResponse response) {
                // The loading indicator is not hidden here, so sendFileListener must hide it after
                // the upload succeeds.
                if (mView != null) {
                    mView.sendFileListener(response);
                }
            }
        });
    }

    public void queryModifyResult(HashMap map) {
        mView.showLoading();
        addSubscription(mApiService.queryModifyResult(map), new Subscriber<QueryModifyResultResponse>() {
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
            public void onNext(QueryModifyResultResponse response) {
                // A null response leaves the loading indicator showing, because dismissLoading is
                // only called inside this check.
                if (response != null && mView != null) {
                    mView.dismissLoading();
                    mView.queryModifyResultListener(response);
                }
            }
        });
    }
}
