/*
 * Submits a work-order feedback or a request to close, for OrderHandleReasonActivity, in two calls
 * that the activity drives. sendFile uploads the chosen photos and returns their ids to
 * sendFileListener. orderFeedbackOrClose then sends the params map, which holds the reason and
 * those ids. Each call is registered with addSubscription and shows a toast on failure, using the
 * activity as Context. Each skips its callback once mView is null.
 */
package com.zh.wuye.presenter.workOrder;

import android.content.Context;
import android.widget.Toast;

import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.model.base.BaseResponseOrder;
import com.zh.wuye.model.response.keyEvent.SendFileResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.workOrder.OrderHandleReasonActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Subscriber;

/**
 * 工单处理反馈 / 申请结案
 */
public class OrderHandleReasonPresenter extends BasePresenter<OrderHandleReasonActivity> {

    public OrderHandleReasonPresenter(OrderHandleReasonActivity view) {
        super(view);
    }

    /**
     * Uploads the photos (one part "file" each); the ids come back to sendFileListener.
     */
    public void sendFile(List<String> files) {
        // Each path becomes a separate part under the same field name "file", keeping the file's
        // own name and the image/jpg type. The server therefore receives every photo in a single
        // request, in list order.
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String path : files) {
            File file = new File(path);
            RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file);
            parts.add(MultipartBody.Part.createFormData("file", file.getName(), body));
        }
        addSubscription(ApiRetrofit.getInstance().getFileApiService().multipleFile("070", parts), new Subscriber<SendFileResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    Toast.makeText((Context) mView, "上传图片失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(SendFileResponse response) {
                if (mView != null) {
                    mView.sendFileListener(response);
                }
            }
        });
    }

    /**
     * Feedback (type "01") or a request to close (type "02") with the reason and photo ids.
     */
    public void orderFeedbackOrClose(HashMap params) {
        addSubscription(mApiService.orderFeedbackOrClose(params), new Subscriber<BaseResponseOrder>() {
            @Override
            public void onCompleted() {
            }

            // On failure only a toast is shown and handleReasonOrCloseCallBack is not called, so
            // the toast is the activity's only signal that the submit failed.
            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    Toast.makeText((Context) mView, "提交失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(BaseResponseOrder response) {
                if (mView != null) {
                    mView.handleReasonOrCloseCallBack(response);
                }
            }
        });
    }
}
