/*
 * Backs the problem detail screen. selectDispose loads a work order's progress from the API.
 * initData subscribes to a stream that completes at once and has empty callbacks.
 * reConstrutStandard groups question standards under the object each belongs to, for display.
 */
package com.zh.wuye.presenter.weekcheck;

import android.util.Log;

import com.zh.wuye.model.entity.weekcheck.QuestionStandard;
import com.zh.wuye.model.entity.weekcheck.WeekCheckObject;
import com.zh.wuye.model.response.randomCheck.RandomCheckWorkOrderProgressResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.weekcheck.ProblemDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class ProblemDetailPresenter extends BasePresenter<ProblemDetailActivity> {
    public ProblemDetailPresenter(ProblemDetailActivity view) {
        super(view);
    }

    /**
     * 获取工单进度
     */
    public void selectDispose(HashMap params) {
        // Loading is shown before the call and dismissed in both onNext and onError. A reply or an
        // error therefore always clears it. onCompleted leaves it alone.
        mView.showLoading();
        addSubscription(mApiService.selectDispose(params), new Subscriber<RandomCheckWorkOrderProgressResponse>() {
            @Override
            public void onCompleted() {
                Log.i("AddDiscussPresenter", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissLoading();
                Log.e("AddDiscussPresenter", "selectDispose onError", e);
            }

            @Override
            public void onNext(RandomCheckWorkOrderProgressResponse workOrderProgressResponse) {
                mView.dismissLoading();
                Log.i("AddDiscussPresenter", "---------" + workOrderProgressResponse.toString());
                // Hands the reply to the view without checking mView or the reply's content.
                mView.getOrderProgressCallBack(workOrderProgressResponse);
            }
        });
    }

    public void initData() {
        // The source calls only onCompleted and emits no items. With every callback empty, the
        // subscription does no visible work.
        addSubscription(Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscriber.onCompleted();
            }
        }), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {

            }
        });
    }

    /**
     * 重构标准数据
     */
    public ArrayList<WeekCheckObject> reConstrutStandard(List<QuestionStandard> questionStandards) {
        // A null input gives an empty list. Entries keep the order in which their object first
        // appears.
        ArrayList<WeekCheckObject> list = new ArrayList<>();
        if (questionStandards != null) {
            for (QuestionStandard standard : questionStandards) {
                WeekCheckObject weekCheckObject = new WeekCheckObject();
                weekCheckObject.objectId = standard.objectId;
                weekCheckObject.objectName = standard.objectName;
                weekCheckObject.objectPath = standard.objectPath;
                weekCheckObject.questionStandard = new ArrayList<>();

                // contains and indexOf rely on WeekCheckObject.equals. A standard whose freshly
                // built object compares equal to an entry already in the list is appended to that
                // entry's questionStandard. Otherwise the standard starts a new entry.
                if (list.contains(weekCheckObject)) {
                    WeekCheckObject weekCheckObject1 = list.get(list.indexOf(weekCheckObject));
                    weekCheckObject1.questionStandard.add(standard);
                } else {
                    weekCheckObject.questionStandard.add(standard);
                    list.add(weekCheckObject);
                }

            }
        }
        return list;
    }
}
