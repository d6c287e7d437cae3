/*
 * Loads the standards for one address or one check order and reshapes them for the detail
 * fragment. getAddressDetail and getOrderDetail call different endpoints but feed the same reply
 * type into reConstructData, which sorts the object standards by type, builds service, object and
 * standard trees, and appends them to lists the fragment owns. getService then collects the
 * services from those four lists. The fragment is told through getAddressDetailReturn once this
 * work completes, or at once when the reply code is not "200".
 */
package com.zh.wuye.presenter.randomCheck;

import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.model.entity.randomCheck.RandomCheckObject;
import com.zh.wuye.model.entity.randomCheck.RandomCheckObjectStandard;
import com.zh.wuye.model.entity.randomCheck.RandomCheckPersonStandard;
import com.zh.wuye.model.entity.randomCheck.RandomCheckService;
import com.zh.wuye.model.response.randomCheck.RandomCheckGetAddressDetailResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.page.randomCheck.AddressDetailFragment;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

public class AddressDetailPresenter extends BasePresenter<AddressDetailFragment> {
    public AddressDetailPresenter(AddressDetailFragment view) {
        super(view);
    }

    public void getAddressDetail(HashMap map){
        addSubscription(ApiRetrofit.getInstance().getNewService().getRandomCheckStandard(map),new Subscriber<RandomCheckGetAddressDetailResponse>() {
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
            public void onNext(RandomCheckGetAddressDetailResponse response) {
                // A reply with any code goes on to reConstructData, which chooses between the
                // failure and the success path.
                reConstructData(response);
            }
        });
    }

    public void getOrderDetail(HashMap map){
        addSubscription(ApiRetrofit.getInstance().getNewService().randomOrderInfo(map),new Subscriber<RandomCheckGetAddressDetailResponse>() {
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
            public void onNext(RandomCheckGetAddressDetailResponse response) {
                reConstructData(response);
            }
        });
    }

    /**
     * Fills the view's lists from the response and then calls getAddressDetailReturn. getService
     * reads the four other lists, so it must run after they are filled. The lists are appended to
     * and never cleared, so a second call duplicates entries. A failed reply goes to
     * getAddressDetailReturn as it is.
     */
    public void reConstructData(RandomCheckGetAddressDetailResponse response){
        // The code is compared as the string "200"; any other value, including null, takes the
        // early return without showing loading.
        if (!"200".equals(response.code)) {
            mView.getAddressDetailReturn(response);
            return;
        }
        // Loading is shown before the work starts; within this method it is closed only in
        // onError.
        mView.showLoading();
        addSubscription(Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // Type codes "3", "2" and "4" split objStandardList into three fragment lists; a
                // standard whose type is none of these ends up in none of them.
                mView.resultDataList.addAll(getObjReConstructData(response.data.objStandardList,"3"));
                mView.sopDataList.addAll(getObjReConstructData(response.data.objStandardList,"2"));
                mView.personDataList.addAll(getPersonReConstructData(response.data.personStandardList));
                mView.processDataList.addAll(getObjReConstructData(response.data.objStandardList,"4"));
                mView.services.addAll(getService(response.data.appRandomCheckOrder.serviceCodeAndName));
                subscriber.onCompleted();
            }
        }), new Subscriber<String>() {
            @Override
            public void onCompleted() {
                if (mView!=null) {
                    // The whole reply is handed back, so the fragment gets both the raw data and
                    // the filled lists.
                    mView.getAddressDetailReturn(response);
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

    /**
    * @Description 根据标准类型，将数据整合为（服务-》对象-》标准）格式
    */
    public ArrayList<RandomCheckService> getObjReConstructData( ArrayList<RandomCheckObjectStandard> dataList,String type){
        // Keeps only standards whose standardType equals type, then nests them: one entry per
        // service built from serviceType and serviceName, under it one object built from id, name,
        // path, parent and level, and the standards under each object. Matching uses equals on
        // RandomCheckService and RandomCheckObject, and first-seen order is kept. Example: s1 on
        // service A, object 1; s2 on A, 2; s3 on A, 1; s4 on B, 1 give [A: 1 (s1, s3), 2 (s2); B:
        // 1 (s4)]. dataList must not be null.
        ArrayList<RandomCheckService> result = new ArrayList<>();
        for (RandomCheckObjectStandard o :
                dataList) {

            // Calling equals on type means a null standardType is simply skipped; type itself must
            // not be null.
            if (type.equals(o.standardType)){
                RandomCheckService item = new RandomCheckService(o.serviceType,o.serviceName);
                RandomCheckObject object = new RandomCheckObject(o.objectId,o.objectName,o.objectPath,o.objParentId,o.objectLevel);
                if (!result.contains(item)){
                    // These null checks create the lists whether or not the constructors already
                    // did.
                    if (item.objects==null){
                        item.objects = new ArrayList<>();
                    }
                    if (object.objStandardList==null){
                        object.objStandardList = new ArrayList<>();
                    }
                    object.objStandardList.add(o);
                    item.objects.add(object);
                    result.add(item);
                }else {
                    RandomCheckService tmp = result.get(result.indexOf(item));
                    if (tmp.objects==null){
                        tmp.objects = new ArrayList<>();
                    }
                    // A new object under a known service starts its own standard list; a repeat
                    // object puts the standard into the copy already stored, and the freshly built
                    // one is dropped.
                    if (!tmp.objects.contains(object)){
                        tmp.objects.add(object);
                        if (object.objStandardList==null){
                            object.objStandardList = new ArrayList<>();
                        }
                        object.objStandardList.add(o);
                    }else {
                        RandomCheckObject object1 = tmp.objects.get(tmp.objects.indexOf(object));
                        if (object1.objStandardList==null){
                            object1.objStandardList = new ArrayList<>();
                        }
                        object1.objStandardList.add(o);
                    }

                }
            }
        }
        return result;
    }



    /**
     * Same nesting as getObjReConstructData, applied to every person standard with no type filter
     * and filling personStandardList instead of objStandardList.
     */
    public ArrayList<RandomCheckService> getPersonReConstructData(ArrayList<RandomCheckPersonStandard> dataList){
        ArrayList<RandomCheckService> result = new ArrayList<>();
        for (RandomCheckPersonStandard o :
                dataList) {
                RandomCheckService item = new RandomCheckService(o.serviceType,o.serviceName);
                RandomCheckObject object = new RandomCheckObject(o.objectId,o.objectName,o.objectPath,o.objParentId,o.objectLevel);
                if (!result.contains(item)){
                    if (item.objects==null){
                        item.objects = new ArrayList<>();
                    }
                    if (object.personStandardList==null){
                        object.personStandardList = new ArrayList<>();
                    }
                    object.personStandardList.add(o);
                    item.objects.add(object);
                    result.add(item);
                }else {
                    RandomCheckService tmp = result.get(result.indexOf(item));
                    if (tmp.objects==null){
                        tmp.objects = new ArrayList<>();
                    }
                    if (!tmp.objects.contains(object)){
                        tmp.objects.add(object);
                        if (object.personStandardList==null){
                            object.personStandardList = new ArrayList<>();
                        }
                        object.personStandardList.add(o);
                    }else {
                        RandomCheckObject object1 = tmp.objects.get(tmp.objects.indexOf(object));
                        if (object1.personStandardList==null){
                            object1.personStandardList = new ArrayList<>();
                        }
                        object1.personStandardList.add(o);
                    }

                }

        }
        return result;
    }

    /**
     * Joins the fragment's resultDataList, sopDataList, personDataList and processDataList in that
     * order, keeping one entry per service by equals. The first instance seen is the one kept, so
     * its objects come from that list only; objects of an equal service in a later list are not
     * merged in. Example: service A in both resultDataList and personDataList appears once, with
     * only its resultDataList objects.
     */
    public ArrayList<RandomCheckService> getService(String string){
        ArrayList<RandomCheckService> result = new ArrayList<>();
        result.clear();
        for (RandomCheckService o :
                mView.resultDataList) {
            if (!result.contains(o)){
                result.add(o);
            }
        }

        for (RandomCheckService o :
                mView.sopDataList) {
            if (!result.contains(o)){
                result.add(o);
            }
        }

        for (RandomCheckService o :
                mView.personDataList) {
            if (!result.contains(o)){
                result.add(o);
            }
        }

        for (RandomCheckService o :
                mView.processDataList) {
            if (!result.contains(o)){
                result.add(o);
            }
        }
        return result;
    }
}
