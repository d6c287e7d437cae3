/*
 * Backs the problem detail activity with two requests and one grouping helper. getProblemDetail
 * sends its map to randomQuestionInfo and passes the reply to getProblemDetailReturn;
 * selectDispose uses the base presenter's mApiService rather than ApiRetrofit and passes the
 * progress reply to getOrderProgressCallBack. reConstrutStandard groups question standards under
 * their objects without any network use.
 */
package com.zh.wuye.presenter.randomCheck;

import android.util.Log;

import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.model.entity.randomCheck.RandomCheckObject;
import com.zh.wuye.model.entity.randomCheck.RandomCheckQuestionStandard;
import com.zh.wuye.model.response.randomCheck.GetProblemDetailResponse;
import com.zh.wuye.model.response.randomCheck.RandomCheckWorkOrderProgressResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.randomCheck.ProblemDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

public class ProblemDetailPresenter extends BasePresenter<ProblemDetailActivity> {

    public ProblemDetailPresenter(ProblemDetailActivity view) {
        super(view);
    }

    public void getProblemDetail(HashMap data){
        addSubscription(ApiRetrofit.getInstance().getNewService().randomQuestionInfo(data),new Subscriber<GetProblemDetailResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (mView!=null){
                    mView.dismissLoading();
                }
            }

            @Override
            public void onNext(GetProblemDetailResponse response) {
                if (mView!=null){
                    mView.getProblemDetailReturn(response);
                }
            }
        });
    }

    public void selectDispose(HashMap data){
        addSubscription(mApiService.selectDispose(data), new Subscriber<RandomCheckWorkOrderProgressResponse>() {
            @Override
            public void onCompleted() {
                Log.i("AddDiscussPresenter", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                // These callbacks reach mView directly, so mView must be set when the reply
                // arrives.
                mView.dismissLoading();
            }

            @Override
            public void onNext(RandomCheckWorkOrderProgressResponse response) {
                // Loading is closed before the callback, so getOrderProgressCallBack runs with the
                // indicator gone.
                mView.dismissLoading();
                Log.i("AddDiscussPresenter", "---------" + response.toString());
                mView.getOrderProgressCallBack(response);
            }
        });
    }

    /**
     * Groups the standards by an object built from objectId, objectName and objectPath, matched
     * with RandomCheckObject.equals, keeping first-seen order; a null list gives an empty result.
     * Example: Q1 on object 1, Q2 on object 2 and Q3 on object 1 give [object 1: Q1, Q3; object 2:
     * Q2].
     */
    public ArrayList<RandomCheckObject> reConstrutStandard(List<RandomCheckQuestionStandard> list){
        ArrayList<RandomCheckObject> result =new ArrayList<>();
        if (list!=null) {
            for (RandomCheckQuestionStandard item :
                    list) {
                RandomCheckObject object = new RandomCheckObject();
                object.objectId = item.objectId;
                object.objectName = item.objectName;
                object.objectPath = item.objectPath;
                object.questionStandard = new ArrayList<>();
                if (result.contains(object)) {
                    result.get(result.indexOf(object)).questionStandard.add(item);
                } else {
                    object.questionStandard.add(item);
                    result.add(object);
                }
            }
        }

        return result;
    }
}
