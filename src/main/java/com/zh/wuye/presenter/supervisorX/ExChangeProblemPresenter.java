/*
 * Loads a problem and its project's services for ExChangeProblemActivity, then saves the problem
 * through either modifyProblem or submitproblem. The two lookups ignore failures. The two saves
 * close loading and show a toast when they fail. Both saves report success through
 * modifyProblemReturn, so the activity cannot tell from the callback which endpoint was used.
 */
package com.zh.wuye.presenter.supervisorX;

import android.widget.Toast;

import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.response.supervisorX.GetProblemByIdResponse;
import com.zh.wuye.model.response.supervisorX.QueryServiceListByProjectIdResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.supervisorX.ExChangeProblemActivity;

import java.util.HashMap;

import rx.Subscriber;

public class ExChangeProblemPresenter extends BasePresenter<ExChangeProblemActivity> {


    public ExChangeProblemPresenter(ExChangeProblemActivity view) {
        super(view);
    }

    /**
     * A failed lookup produces no callback. Only a response that passes checkCookie reaches
     * getProblemByIdReturn.
     */
    public void getProblemById(String problemId){
        addSubscription(ApiRetrofit.getInstance().getDudaoService().getProblemById(problemId), new Subscriber<GetProblemByIdResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(GetProblemByIdResponse getProblemByIdResponse) {

                if (mView != null && getProblemByIdResponse.checkCookie(mView)) {
                    mView.getProblemByIdReturn(getProblemByIdResponse);
                }
            }
        });
    }

    /**
     * Works like getProblemById: errors are silent, and a result that passes checkCookie goes to
     * queryServiceListByProjectIdReturn.
     */
    public void queryServiceListByProjectId(String projectId){
        addSubscription(ApiRetrofit.getInstance().getDudaoService().queryServiceListByProjectId(projectId), new Subscriber<QueryServiceListByProjectIdResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(QueryServiceListByProjectIdResponse queryServiceListByProjectIdResponse) {
                if (mView != null && queryServiceListByProjectIdResponse.checkCookie(mView)) {
                    mView.queryServiceListByProjectIdReturn(queryServiceListByProjectIdResponse);
                }
            }
        });
    }

    /**
     * param is sent unchanged. Loading is dismissed only on error; a successful response leaves
     * closing it to the activity's callback path.
     */
    public void modifyProblem(HashMap param){
        addSubscription(ApiRetrofit.getInstance().getDudaoService().modifyProblem(param), new Subscriber<BaseResponse_>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.dismissLoading();
                    Toast.makeText(mView, "提交失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(BaseResponse_ baseResponse) {

                if (mView != null && baseResponse.checkCookie(mView)){
                    mView.modifyProblemReturn(baseResponse);
                }
            }
        });
    }

    /**
     * Differs from modifyProblem only in the service endpoint. Error handling and the success
     * callback, modifyProblemReturn, are the same.
     */
    public void submitproblem(HashMap param){
        addSubscription(ApiRetrofit.getInstance().getDudaoService().submitproblem(param), new Subscriber<BaseResponse_>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.dismissLoading();
                    Toast.makeText(mView, "提交失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(BaseResponse_ baseResponse) {
                if (mView != null && baseResponse.checkCookie(mView)){
                    mView.modifyProblemReturn(baseResponse);
                }
            }
        });
    }

 }
