/*
 * Backs CommonMaterialPage with three supervisor-material calls: listing, saving and deleting by
 * ids. Each result reaches its matching Return method only when mView is present and checkCookie
 * passes with the page's context. Only the save call reacts to failures; failed queries and
 * deletes leave the page with no callback at all.
 */
package com.zh.wuye.presenter.supervisorX;

import android.util.Log;
import android.widget.Toast;

import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.response.supervisorX.QuerySupervisorMaterialResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.page.supervisorX.CommonMaterialPage;

import java.util.HashMap;

import rx.Subscriber;

public class CommonMaterialPresenter extends BasePresenter<CommonMaterialPage> {

    public CommonMaterialPresenter(CommonMaterialPage view) {
        super(view);
    }

    /**
     * recordType and checkRresult go to the query together with a fixed third argument "0". A
     * failed request is ignored entirely, so the page gets no callback and no toast, and any
     * loading view it opened stays as it was.
     */
    public void querySupervisorMaterial(String recordType,String checkRresult){
        addSubscription(ApiRetrofit.getInstance().getDudaoService().querySupervisorMaterial(recordType, checkRresult,"0"), new Subscriber<QuerySupervisorMaterialResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(QuerySupervisorMaterialResponse querySupervisorMaterialResponse) {
                if (mView!=null && querySupervisorMaterialResponse.checkCookie(mView.getContext())){
                    mView.getDataListReturn(querySupervisorMaterialResponse);
                }
            }
        });
    }


    /**
     * An error closes the loading view and tells that the upload failed. The page is called back
     * only after checkCookie passes.
     */
    public void saveSupervisorMaterial(HashMap fromData){
        addSubscription(ApiRetrofit.getInstance().getDudaoService().saveSupervisorMaterial(fromData), new Subscriber<BaseResponse_>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.dismissLoading();
                    Toast.makeText(mView.getContext(), "上传失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(BaseResponse_ baseResponse) {

                if (mView != null && baseResponse.checkCookie(mView.getContext())){
                    mView.saveSupervisorMaterialReturn(baseResponse);
                }
            }
        });
    }



    /**
     * ids is passed to the service as one string. The error handler only writes an empty log
     * entry, so deleteSupervisorMaterialByIdsReturn is reached only after a successful response
     * that passes checkCookie.
     */
    public void deleteSupervisorMaterialByIds(String ids){
        addSubscription(ApiRetrofit.getInstance().getDudaoService().deleteSupervisorMaterialByIds(ids), new Subscriber<BaseResponse_>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.i("","");
            }

            @Override
            public void onNext(BaseResponse_ baseResponse) {

                if (mView != null && baseResponse.checkCookie(mView.getContext())){
                    mView.deleteSupervisorMaterialByIdsReturn(baseResponse);
                }
            }
        });
    }
}
