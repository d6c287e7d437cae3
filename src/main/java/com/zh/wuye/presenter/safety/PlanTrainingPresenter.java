/*
 * Handles the server calls for the PlanTraining page: loading plan-training data, submitting
 * completion, and uploading files. It mirrors EducationTrainingPresenter. Successes are forwarded
 * to the view's callbacks. Failures show a toast and clear either the swipe-refresh list (for the
 * load) or the loading dialog (for the submit and the upload).
 */
package com.zh.wuye.presenter.safety;

import android.widget.Toast;

import com.zh.wuye.R;
import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.constants.SafetyConstant;
import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.response.keyEvent.SendFileResponse;
import com.zh.wuye.model.response.safety.SafetyCommonResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.page.Safety.PlanTraining;
import com.zh.wuye.widget.ListSwipeRefreshView;
import com.zh.wuye.widget.LoadingDialog;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import rx.Subscriber;

public class PlanTrainingPresenter extends BasePresenter<PlanTraining>{

    public PlanTrainingPresenter(PlanTraining mView) {
        super(mView);
    }

    //从服务端获取预案培训信息
    public void getPlanTrainingFromServer(String projectId, int type){
        // type is a primitive int here, so a value is always sent. The view receives only the data
        // field.
        addSubscription(mApiService.getPlanTraining(projectId,type), new Subscriber<SafetyCommonResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(mView.getContext(),"获取预案培训信息失败",Toast.LENGTH_SHORT).show();
                if(mView.getView()!=null){
                    ListSwipeRefreshView refresh=(ListSwipeRefreshView)mView.getView().findViewById(R.id.swipeRefresh);
                    refresh.setRefreshing(false);
                    refresh.setLoading(false);
                }
            }

            @Override
            public void onNext(SafetyCommonResponse body) {
                mView.getPlanTrainingFromServerBack(body.data);

            }

        });
    }

    /**
     * Uses the same trainingComplete endpoint as the education-training screen, and the caller's
     * map decides what is submitted.
     */
    public void planTrainingComplete(HashMap map){
        addSubscription(mApiService.trainingComplete(map), new Subscriber<BaseResponse_>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(mView.getContext(),"提交失败",Toast.LENGTH_SHORT).show();
                // The dialog is closed here only on failure. On success, closing it is left to
                // planTrainingCompleteUploadBack.
                if(mView.dialog!=null){
                    LoadingDialog.closeDialog(mView.dialog);
                }
            }

            @Override
            public void onNext(BaseResponse_ body) {
                mView.planTrainingCompleteUploadBack(body);

            }

        });
    }

    public void uploadFile(List<MultipartBody.Part> parts){
        // Uploads through ApiRetrofit's file service with SafetyConstant.upload_file_code, then
        // passes the SendFileResponse unchanged to uploadFileBack.
        addSubscription(ApiRetrofit.getInstance().getFileApiService().multipleFile(SafetyConstant.upload_file_code,parts),
                new Subscriber<SendFileResponse>(){

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(mView.getContext(),"文件上传失败",Toast.LENGTH_SHORT).show();
                        if(mView.dialog!=null){
                            LoadingDialog.closeDialog(mView.dialog);
                        }
                    }

                    @Override
                    public void onNext(SendFileResponse body) {
                        mView.uploadFileBack(body);
                    }
                });
    }
}
