/*
 * Fetches a task's standard info and regroups its flat standard entries into a service, then
 * object, then entry hierarchy before the page sees them. getTaskStandardInfo hands the response
 * to reConstructData, which fills four of the page's lists and only then calls
 * getTaskStandardInfoReturn. The page's resultDataList, sopDataList, personDataList and
 * processDataList are the shared state; they must exist before a response arrives.
 */
package com.zh.wuye.presenter.checkBack;

import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.model.entity.randomCheck.RandomCheckObject;
import com.zh.wuye.model.entity.randomCheck.RandomCheckObjectStandard;
import com.zh.wuye.model.entity.randomCheck.RandomCheckPersonStandard;
import com.zh.wuye.model.entity.randomCheck.RandomCheckService;
import com.zh.wuye.model.response.checkBack.GetTaskStandardInfoResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.page.checkBack.RecordDetailPage;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

public class RecordDetailPagePresenter extends BasePresenter<RecordDetailPage> {

    public RecordDetailPagePresenter(RecordDetailPage recordDetailPage) {
        super(recordDetailPage);
    }

    /**
     * The response is not forwarded directly; it goes through reConstructData first.
     */
    public void getTaskStandardInfo(HashMap hashMap) {
        addSubscription(ApiRetrofit.getInstance().getNewService().getTaskStandardInfo(hashMap), new Subscriber<GetTaskStandardInfoResponse>() {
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
            public void onNext(GetTaskStandardInfoResponse getTaskStandardInfoResponse) {
                reConstructData(getTaskStandardInfoResponse);
            }
        });
    }

    //数据重新构建
    public void reConstructData(final GetTaskStandardInfoResponse response) {
        // Shows loading again before the rebuild.
        mView.showLoading();
        // The rebuild runs inside an Observable registered with addSubscription, so the page
        // callback fires from onCompleted only after all four lists are filled.
        addSubscription(Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // Object entries are split by standardType: "3" fills resultDataList, "2"
                // sopDataList and "4" processDataList, while person entries all go to
                // personDataList. addAll appends and nothing clears the lists here, so a second
                // call would add the same groups again.
                mView.resultDataList.addAll(getObjReConstructData(response.data.objStandardList, "3"));
                mView.sopDataList.addAll(getObjReConstructData(response.data.objStandardList, "2"));
                mView.personDataList.addAll(getPersonReConstructData(response.data.personStandardList));
                mView.processDataList.addAll(getObjReConstructData(response.data.objStandardList, "4"));
                // No items are emitted; completion alone signals that the lists are ready.
                subscriber.onCompleted();
            }
        }), new Subscriber<String>() {
            @Override
            public void onCompleted() {
                // The page receives the original response; the grouped data already sits in its
                // lists.
                if (mView != null) {
                    mView.getTaskStandardInfoReturn(response);
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissLoading();
            }

            @Override
            public void onNext(String s) {

            }
        });
    }

    /*物品数据重新构建(层级关系重新构建)*/
    public ArrayList<RandomCheckService> getObjReConstructData(ArrayList<RandomCheckObjectStandard> objStandardList, String type) {
        // Groups entries of one standardType by service, then by object, relying on equals in
        // RandomCheckService and RandomCheckObject, since contains and indexOf compare through it.
        // Example: three matching entries where the first two have equal services and equal
        // objects and the third an equal service but a different object yield one service with two
        // objects holding two and one entries. Services and objects keep first-appearance order. A
        // null input list throws NullPointerException in the loop.
        ArrayList<RandomCheckService> objectServicelList = new ArrayList<>();
        for (RandomCheckObjectStandard objectStandard : objStandardList) {
            // type.equals keeps a null standardType from throwing; such entries are simply
            // skipped.
            if (type.equals(objectStandard.standardType)) {
                //以服务类型创建service
                RandomCheckService service = new RandomCheckService(objectStandard.serviceType, objectStandard.serviceName);
                //以物品id创建object
                RandomCheckObject object = new RandomCheckObject(objectStandard.objectId, objectStandard.objectName, objectStandard.objectPath, objectStandard.objParentId, objectStandard.objectLevel);
                // First entry for this service: the fresh service and object are wired together
                // and stored.
                if (!objectServicelList.contains(service)) {//不包含该服务
                    // Guards in case the constructor leaves the list null.
                    if (service.objects == null) {
                        service.objects = new ArrayList<>();
                    }
                    if (object.objStandardList == null) {
                        object.objStandardList = new ArrayList<>();
                    }
                    object.objStandardList.add(objectStandard);
                    service.objects.add(object);
                    objectServicelList.add(service);
                } else {//已包含该服务
                    // The stored instance replaces the fresh one so the object is added to the
                    // service already in the result; the fresh one would be discarded.
                    int position = objectServicelList.indexOf(service);
                    service = objectServicelList.get(position);
                    if (service.objects == null) {
                        service.objects = new ArrayList<>();
                    }
                    // New object under a known service: it is stored, then given its first entry.
                    if (!service.objects.contains(object)) {//不包含该物品
                        service.objects.add(object);
                        if (object.objStandardList == null) {
                            object.objStandardList = new ArrayList<>();
                        }
                        object.objStandardList.add(objectStandard);
                    } else {//已包含该物品
                        // Known object: the stored instance is fetched so the entry joins the list
                        // already collected for it.
                        object = service.objects.get(service.objects.indexOf(object));
                        if (object.objStandardList == null) {
                            object.objStandardList = new ArrayList<>();
                        }
                        object.objStandardList.add(objectStandard);
                    }
                }
            }
        }
        return objectServicelList;
    }

    /*人员数据重新构建(层级关系重新构建)*/
    public ArrayList<RandomCheckService> getPersonReConstructData(ArrayList<RandomCheckPersonStandard> randomCheckPersonStandards) {
        // Same two-level grouping as getObjReConstructData, but for person entries: there is no
        // standardType filter, so every entry is placed, and entries land in personStandardList
        // instead of objStandardList.
        ArrayList<RandomCheckService> personServicelList = new ArrayList<>();
        for (RandomCheckPersonStandard personStandard : randomCheckPersonStandards) {

            //以服务类型创建service
            RandomCheckService service = new RandomCheckService(personStandard.serviceType, personStandard.serviceName);
            //以物品id创建object
            RandomCheckObject object = new RandomCheckObject(personStandard.objectId, personStandard.objectName, personStandard.objectPath, personStandard.objParentId, personStandard.objectLevel);
            if (!personServicelList.contains(service)) {//不包含该服务
                if (service.objects == null) {
                    service.objects = new ArrayList<>();
                }
                if (object.personStandardList == null) {
                    object.personStandardList = new ArrayList<>();
                }
                object.personStandardList.add(personStandard);
                service.objects.add(object);
                personServicelList.add(service);
            } else {//已包含该服务
                // Switch to the stored service so new objects attach to the one in the result
                // list.
                int serPosition = personServicelList.indexOf(service);
                service = personServicelList.get(serPosition);
                if (service.objects == null) {
                    service.objects = new ArrayList<>();
                }
                if (!service.objects.contains(object)) {//不包含该物品
                    service.objects.add(object);
                    if (object.personStandardList == null) {
                        object.personStandardList = new ArrayList<>();
                    }
                    object.personStandardList.add(personStandard);
                } else {//已包含该物品
                    // Reuse the stored object so its personStandardList keeps growing rather than
                    // restarting on a discarded copy.
                    int objPosition = service.objects.indexOf(object);
                    object = service.objects.get(objPosition);
                    if (object.personStandardList == null) {
                        object.personStandardList = new ArrayList<>();
                    }
                    object.personStandardList.add(personStandard);
                }
            }
        }
        return personServicelList;
    }
}
