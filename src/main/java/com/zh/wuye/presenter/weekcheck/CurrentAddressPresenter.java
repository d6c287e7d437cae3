/*
 * Builds the standards shown for one address of a check task by joining the task's service list
 * with OBJ_STANDARD and PERSON_STANDARD rows from the local greenDAO database. getDataFromDB
 * drives the work: it fills five lists held by CurrentAddressStandardActivity and then calls
 * getDataBack. The view's address and task must be set before any query method runs, because plan
 * id, address id, service names and business type are all read from them. updateData writes edited
 * address and task entities back.
 */
package com.zh.wuye.presenter.weekcheck;

import android.database.Cursor;
import android.widget.Toast;

import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.db.gen.ObjStandardDao;
import com.zh.wuye.db.gen.PersonStandardDao;
import com.zh.wuye.model.entity.weekcheck.Address;
import com.zh.wuye.model.entity.weekcheck.ObjStandard;
import com.zh.wuye.model.entity.weekcheck.PersonStandard;
import com.zh.wuye.model.entity.weekcheck.WeekCheckObject;
import com.zh.wuye.model.entity.weekcheck.WeekCheckService;
import com.zh.wuye.model.entity.weekcheck.WeekCheckTask;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.weekcheck.CurrentAddressStandardActivity;

import java.util.ArrayList;

import org.greenrobot.greendao.query.Query;

import rx.Observable;
import rx.Subscriber;

public class CurrentAddressPresenter extends BasePresenter<CurrentAddressStandardActivity> {
    public CurrentAddressPresenter(CurrentAddressStandardActivity view) {
        super(view);
    }

    /**
     * The lists are appended to, not cleared, so a second call adds every entry again.
     * resultStandardList, processStandardList and sopList come from standard types "3", "4" and
     * "2". The view is told through getDataBack only after all five lists are filled.
     */
    public void getDataFromDB() {
        mView.showLoading();
        addSubscription(Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                mView.resultStandardList.addAll(getObjData("3"));
                mView.processStandardList.addAll(getObjData("4"));
                mView.sopList.addAll(getObjData("2"));
                mView.staffTypeList.addAll(getPersonStandardData());
                mView.serviceTypes.addAll(getServiceFormObjStandard());
                // The observable emits no items, only completion, so onNext is empty and
                // onCompleted is where loading ends.
                subscriber.onCompleted();
            }
        }), new Subscriber<String>() {
            @Override
            public void onCompleted() {
                mView.dismissLoading();
                mView.getDataBack();
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissLoading();
                Toast.makeText(mView, "数据加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(String s) {
            }
        });
    }

    /**
     * For every service parsed from the task, loads its distinct objects for this standard type
     * and attaches the matching ObjStandard rows that have a non-null standardId. Services left
     * with no objects are dropped. For example, objects A and B with rows A/s1, A/null and C/s2
     * give A the list [s1], leave B untouched and ignore C.
     */
    public ArrayList<WeekCheckService> getObjData(String standardType) {
        ArrayList<WeekCheckService> result = new ArrayList<>();
        ArrayList<ObjStandard> objStandards = getObjStandard(standardType);
        ArrayList<WeekCheckService> serverFormObjStandard = getServiceFormObjStandard();
        for (WeekCheckService service : serverFormObjStandard) {
            service.objects = getObjects(service.serviceType,standardType);
            if (service.objects.size() > 0) {
                for (WeekCheckObject object : service.objects) {
                    for (ObjStandard objStandard : objStandards) {
                        if (object.objectId.equals(objStandard.objectId)) {
                            // The list is created on the first id match even when that row's
                            // standardId is null, so an object can end up with an empty list
                            // rather than none.
                            if (object.objStandards == null) {
                                object.objStandards = new ArrayList<>();
                            }
                            if (objStandard.standardId != null) {
                                object.objStandards.add(objStandard);
                            }
                        }
                    }
                }
            }
            if (service.objects.size() > 0) {
                result.add(service);
            }
        }
        return result;
    }

    /**
     * Same join as getObjData, but over PERSON_STANDARD, whose rows are matched by plan and
     * service type only, without address or standard type.
     */
    public ArrayList<WeekCheckService> getPersonStandardData() {
        ArrayList<WeekCheckService> result = new ArrayList<>();
        ArrayList<PersonStandard> personStandards = getPersonStandard();
        ArrayList<WeekCheckService> serverFormObjStandard = getServiceFormObjStandard();
        for (WeekCheckService service : serverFormObjStandard) {
            service.objects = getObjectsFromPersonData(service.serviceType);
            if (service.objects.size() > 0) {
                for (WeekCheckObject object : service.objects) {
                    for (PersonStandard personStandard : personStandards) {
                        if (object.objectId.equals(personStandard.objectId)) {
                            if (object.personStandards == null) {
                                object.personStandards = new ArrayList<>();
                            }
                            if (personStandard.standardId != null) {
                                object.personStandards.add(personStandard);
                            }
                        }
                    }
                }
            }
            if (service.objects.size() > 0) {
                result.add(service);
            }
        }
        return result;
    }

    /**
     * Person standards are filtered by plan id alone.
     */
    public ArrayList<PersonStandard> getPersonStandard() {
        ArrayList<PersonStandard> staffTypeList = new ArrayList<>();
        Query<PersonStandard> personStandardQuery = GreenDaoManager.getInstance().getSession().getPersonStandardDao().queryBuilder().where(PersonStandardDao.Properties.PlanId.eq(mView.address.planId)).build();
        if (personStandardQuery != null)
            staffTypeList.addAll(personStandardQuery.list());
        return staffTypeList;
    }

    /**
     * Object standards must match plan id, address id and the given standard type at once.
     */
    public ArrayList<ObjStandard> getObjStandard(String type) {
        ArrayList<ObjStandard> objStandards = new ArrayList<>();
        Query<ObjStandard> objStandardQuery = GreenDaoManager.getInstance().getSession().getObjStandardDao().queryBuilder().where(ObjStandardDao.Properties.PlanId.eq(mView.address.planId),
                ObjStandardDao.Properties.AddressId.eq(mView.address.addressId),
                ObjStandardDao.Properties.StandardType.eq(type)).build();
        if (objStandardQuery != null)
            objStandards.addAll(objStandardQuery.list());
        return objStandards;
    }

    public ArrayList<WeekCheckService> getServiceFormObjStandard() {
        ArrayList<WeekCheckService> result = new ArrayList<>();
        //task.serviceName 格式为 serviceType##serviceName，多项之间用@@分割
        String[] serviceTypeSplit = mView.task.serviceName.split("@@");
        for (int i = 0; i < serviceTypeSplit.length; i++) {
            WeekCheckService service = new WeekCheckService();
            String[] typeAndName = serviceTypeSplit[i].split("##");
            service.serviceType = typeAndName[0];
            if (typeAndName.length > 1 && typeAndName[1] != null) {
                service.serviceName = typeAndName[1];
            }
            result.add(service);
        }
        // A task with businessType "3" gets one extra service entry appended after the parsed
        // ones.
        if (mView.task.businessType.equals("3")) {
            WeekCheckService service = new WeekCheckService();
            service.serviceType = "45";
            service.serviceName = "其他";
            result.add(service);
        }
        return result;
    }

    public ArrayList<WeekCheckObject> getObjects(String serviceType, String standardType) {
        ArrayList<WeekCheckObject> objectArrayList = new ArrayList<>();
        String[] params = new String[]{mView.address.planId, mView.address.addressId, serviceType, standardType};
        // GROUP BY object_id returns one row per object, so each object appears once even when it
        // has many standards; its other columns come from one of the grouped rows. Columns are
        // read by their upper-case names.
        Cursor cursor = GreenDaoManager.getInstance().getSession().getDatabase().rawQuery("select * from OBJ_STANDARD where plan_id=? and address_id=? and service_type=? and standard_type=? group by object_id", params);
        while (cursor.moveToNext()) {
            WeekCheckObject object = new WeekCheckObject();
            object.objectId = cursor.getString(cursor.getColumnIndex("OBJECT_ID"));
            object.objectLevel = cursor.getString(cursor.getColumnIndex("OBJECT_LEVEL"));
            object.objectName = cursor.getString(cursor.getColumnIndex("OBJECT_NAME"));
            object.objectPath = cursor.getString(cursor.getColumnIndex("OBJECT_PATH"));
            object.positionFreq = cursor.getString(cursor.getColumnIndex("POSITION_FREQ"));
            objectArrayList.add(object);
        }
        cursor.close();
        return objectArrayList;
    }

    public ArrayList<WeekCheckObject> getObjectsFromPersonData(String serviceType) {
        ArrayList<WeekCheckObject> objectArrayList = new ArrayList<>();
        String[] params = new String[]{mView.address.planId, serviceType};
        // Unlike getObjects, this filters without address id and reads no POSITION_FREQ.
        Cursor cursor = GreenDaoManager.getInstance().getSession().getDatabase().rawQuery("select * from PERSON_STANDARD where plan_id=? and service_type=? group by object_id", params);
        while (cursor.moveToNext()) {
            WeekCheckObject object = new WeekCheckObject();
            object.objectId = cursor.getString(cursor.getColumnIndex("OBJECT_ID"));
            object.objectLevel = cursor.getString(cursor.getColumnIndex("OBJECT_LEVEL"));
            object.objectName = cursor.getString(cursor.getColumnIndex("OBJECT_NAME"));
            object.objectPath = cursor.getString(cursor.getColumnIndex("OBJECT_PATH"));
            objectArrayList.add(object);
        }
        cursor.close();
        return objectArrayList;
    }

    /**
     * Both entities are updated by key through their DAOs, the address first and then the task.
     */
    public void updateData(Address address, WeekCheckTask task) {
        GreenDaoManager.getInstance().getSession().getAddressDao().update(address);
        GreenDaoManager.getInstance().getSession().getWeekCheckTaskDao().update(task);
    }

}
