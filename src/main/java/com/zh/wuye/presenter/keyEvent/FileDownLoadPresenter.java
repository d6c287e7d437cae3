/*
 * Fetches the file list for the file download screen. getFileList sends the parameter map to
 * mApiService.getFileList through addSubscription. The subscriber passes the result to the
 * activity's getFileListListener, and only hides the loading indicator if the request fails.
 */
package com.zh.wuye.presenter.keyEvent;

import com.zh.wuye.model.response.keyEvent.GetFileListResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.keyEvent.FileDownLoadActivity;

import java.util.HashMap;

import rx.Subscriber;

public class FileDownLoadPresenter extends BasePresenter<FileDownLoadActivity> {

    public FileDownLoadPresenter(FileDownLoadActivity view) {
        super(view);
    }

    public void getFileList(HashMap params) {
        addSubscription(mApiService.getFileList(params), new Subscriber<GetFileListResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // An error shows no message; hiding the indicator is the only visible effect.
                if (mView != null) {
                    mView.dismissLoading();
                }
            }

            @Override
            public void onNext(GetFileListResponse response) {
                // No null check is done on the response, so getFileListListener receives whatever
                // onNext delivers.
                if (mView != null) {
                    mView.getFileListListener(response);
                }
            }
        });
    }
}
