/*
 * Runs the network calls of AddWorkOrderActivity: it loads the selectable projects, loads a
 * project's two-level service types, resolves a scanned code to an address, uploads photos and
 * submits the new order. Each call is a subscription registered with addSubscription. Its onNext
 * passes the reply to a matching callback on the activity. Its onError shows a toast, except for
 * the service-type call, which only closes the loading dialog. The activity itself is cast to
 * Context for the toasts, and every callback checks mView first. Photo upload and order submission
 * are separate calls, so the ids the upload returns can be put into the params of addWorkOrder.
 */
package com.zh.wuye.presenter.workOrder;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.model.base.BaseResponseOrder;
import com.zh.wuye.model.response.keyEvent.SendFileResponse;
import com.zh.wuye.model.response.workOrder.FindAllServiceResponse;
import com.zh.wuye.model.response.workOrder.OrderAddressScanResponse;
import com.zh.wuye.model.response.workOrder.WorkOrderSelectItemResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.workOrder.AddWorkOrderActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Subscriber;

/**
 * 新建工单
 */
public class AddWorkOrderPresenter extends BasePresenter<AddWorkOrderActivity> {

    public AddWorkOrderPresenter(AddWorkOrderActivity view) {
        super(view);
    }

    /** The projects the user may create work orders in (userId). */
    public void getSelectionItems(HashMap<String, String> params) {
        addSubscription(mApiService.getWorkOrderSelectItems(params), new Subscriber<WorkOrderSelectItemResponse>() {
            @Override
            public void onCompleted() {
            }

            // The failure is logged with its exception and shown as a toast. selectItemsCallBack
            // is not called, so the activity receives no project data from this attempt.
            @Override
            public void onError(Throwable e) {
                Log.e("AddWorkOrderPresenter", "getSelectionItems", e);
                if (mView != null) {
                    Toast.makeText((Context) mView, "获取项目失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(WorkOrderSelectItemResponse response) {
                if (mView != null) {
                    mView.selectItemsCallBack(response);
                }
            }
        });
    }

    /**
     * params is sent to the server as given. On failure addWorkOrderCallBack is not called, so the
     * toast is the activity's only sign that the order was not created.
     */
    public void addWorkOrder(HashMap params) {
        addSubscription(mApiService.addWorkOrder(params), new Subscriber<BaseResponseOrder>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    Toast.makeText((Context) mView, "添加工单失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(BaseResponseOrder response) {
                if (mView != null) {
                    mView.addWorkOrderCallBack(response);
                }
            }
        });
    }

    /** Uploads the photos (one part "file" each); the ids come back to sendFileListener. */
    public void sendFile(List<String> files) {
        // All paths go out in one request. Each path becomes its own part with the same field name
        // "file", the file's own name and the image/jpg type, in list order.
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String path : files) {
            File file = new File(path);
            RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file);
            parts.add(MultipartBody.Part.createFormData("file", file.getName(), body));
        }
        // Uses the same multipleFile method and "070" argument as the single-file chat upload,
        // here with the whole list of parts.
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

    /** The service types (two levels) of a project. */
    public void findAllService(String projectId) {
        addSubscription(ApiRetrofit.getInstance().getNewService().findAllService(projectId), new Subscriber<FindAllServiceResponse>() {
            @Override
            public void onCompleted() {
            }

            // No toast is shown and findAllServiceReturn is not called; only dismissLoading runs,
            // so the activity gets no service types from a failed request.
            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.dismissLoading();
                }
            }

            @Override
            public void onNext(FindAllServiceResponse response) {
                if (mView != null) {
                    mView.findAllServiceReturn(response);
                }
            }
        });
    }

    /** The address of a scanned code (code). */
    public void workOrderAddressScan(HashMap<String, String> params) {
        addSubscription(mApiService.workOrderAddressSacn(params), new Subscriber<OrderAddressScanResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failure is logged and shown as a toast. addressScanCallBack is skipped, so the
                // activity receives no address for that scan.
                Log.e("AddWorkOrderPresenter", "workOrderAddressScan", e);
                if (mView != null) {
                    Toast.makeText((Context) mView, "获取地址失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(OrderAddressScanResponse response) {
                if (mView != null) {
                    mView.addressScanCallBack(response);
                }
            }
        });
    }
}
