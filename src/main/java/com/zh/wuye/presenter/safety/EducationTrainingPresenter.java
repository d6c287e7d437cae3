/*
 * Handles the server calls for the EducationTraining safety-training screen: loading the training
 * list, submitting a completion record, uploading attached files and loading an assessment. Each
 * public method sends one request with addSubscription and gives the result to a matching callback
 * on the view. No method touches the view's callbacks on failure. Instead it shows a short toast
 * and clears the progress UI that request used: the swipe-refresh list for the list load, and the
 * loading dialog for the other three.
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
import com.zh.wuye.ui.page.Safety.EducationTraining;
import com.zh.wuye.widget.ListSwipeRefreshView;
import com.zh.wuye.widget.LoadingDialog;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import rx.Subscriber;

public class EducationTrainingPresenter extends BasePresenter<EducationTraining>{

    public EducationTrainingPresenter(EducationTraining mView) {
        super(mView);
    }

    //从服务端获取安全教育培训信息
    public void getEducationTrainingFromServer(String projectId,Integer type){
        // The view receives only the response's data field, not the whole SafetyCommonResponse.
        addSubscription(mApiService.getEducationTraining(projectId,type), new Subscriber<SafetyCommonResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(mView.getContext(),"获取数据失败",Toast.LENGTH_SHORT).show();
                // The refresh widget is looked up only while the view hierarchy exists. Both the
                // pull-down refresh and the load-more flags are cleared so that neither spinner
                // keeps running after a failed load.
                if(mView.getView()!=null){
                    ListSwipeRefreshView refresh=(ListSwipeRefreshView)mView.getView().findViewById(R.id.swipeRefresh);
                    refresh.setRefreshing(false);
                    refresh.setLoading(false);
                }
            }

            @Override
            public void onNext(SafetyCommonResponse body) {
                mView.getEducationTrainingFromServerBack(body.data);

            }

        });
    }

    public void educationTrainingComplete(HashMap map){
        // This uses the same trainingComplete endpoint as
        // PlanTrainingPresenter.planTrainingComplete, and the map is sent exactly as the caller
        // built it.
        addSubscription(mApiService.trainingComplete(map), new Subscriber<BaseResponse_>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(mView.getContext(),"提交失败",Toast.LENGTH_SHORT).show();
                // The presenter never opens this dialog and closes it only on failure, so
                // educationTrainingCompleteUploadBack has to close it after a success.
                if(mView.dialog!=null){
                    LoadingDialog.closeDialog(mView.dialog);
                }
            }

            @Override
            public void onNext(BaseResponse_ body) {
                mView.educationTrainingCompleteUploadBack(body);

            }

        });
    }

    public void uploadFile(List<MultipartBody.Part> parts){
        // Files go through ApiRetrofit's separate file service rather than mApiService, tagged
        // with SafetyConstant.upload_file_code.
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

    public void getTrainingAssess(HashMap map){
        // The view receives the full response, and a failure closes the loading dialog rather than
        // the refresh list.
        addSubscription(mApiService.getTrainingAssess(map), new Subscriber<SafetyCommonResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(mView.getContext(),"获取数据失败",Toast.LENGTH_SHORT).show();
                if(mView.dialog!=null){
                    LoadingDialog.closeDialog(mView.dialog);
                }
            }

            @Override
            public void onNext(SafetyCommonResponse body) {
                mView.getTrainingAssessBack(body);

            }

        });
    }


}
