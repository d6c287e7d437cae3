/*
 * Downloads inspection tasks for the GetTask view and stores the ones the user picked in the local
 * GreenDao database. Most methods send one API request through addSubscription and pass the
 * response to a view callback; error callbacks dismiss the loading indicator and, in most methods,
 * also call LoadError. The storing path is pullTask, then insertIntoDB, then
 * insertIntoDBActionNew. pullTask shows loading, and on code "200" the tasks already held in
 * mView.selectedTaskList are written with all their nested records; then the view gets
 * pullTaskBack. That list must therefore be filled before pullTask is called.
 */
package com.zh.wuye.presenter.weekcheckO;

import android.util.Log;
import android.widget.Toast;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.model.entity.weekcheckO.CompanyO;
import com.zh.wuye.model.entity.weekcheckO.InspectType;
import com.zh.wuye.model.entity.weekcheckO.LocationInfo;
import com.zh.wuye.model.entity.weekcheckO.LocationStandard;
import com.zh.wuye.model.entity.weekcheckO.ObjectEntity;
import com.zh.wuye.model.entity.weekcheckO.ServiceAction;
import com.zh.wuye.model.entity.weekcheckO.ServiceStaff;
import com.zh.wuye.model.entity.weekcheckO.StandardServiceAction;
import com.zh.wuye.model.entity.weekcheckO.StandardServiceStaff;
import com.zh.wuye.model.entity.weekcheckO.Task;
import com.zh.wuye.model.response.weekcheckO.GetAllTaskResponse;
import com.zh.wuye.model.response.weekcheckO.GetAssertedResponse;
import com.zh.wuye.model.response.weekcheckO.GetResponsiblePartyResponse;
import com.zh.wuye.model.response.weekcheckO.PullTaskListResponse;
import com.zh.wuye.model.response.weekcheckO.PullTaskResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.page.weekcheckO.GetTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class GetTaskDataPresenter extends BasePresenter<GetTask> {

    public GetTaskDataPresenter(GetTask mView) {
        super(mView);
    }


    //获取任务
    public void getAllTask(HashMap params) {

        // The response goes to the view as it arrives, with no status-code check, so getTaskBack
        // must judge success itself. On error the view gets LoadError, loading is dismissed and
        // the exception text is logged.
        addSubscription(mApiService.getAllTask(params), new Subscriber<GetAllTaskResponse>() {
            @Override
            public void onCompleted() {
                Log.i("GetTaskDataPresenter", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.LoadError();
                    mView.dismissLoading();
                }
                if (e != null) {
                    Log.i("GetTaskDataPresenter", e.toString());
                }
            }

            @Override
            public void onNext(GetAllTaskResponse getAllTaskResponse) {
                Log.i("GetTaskDataPresenter", getAllTaskResponse.toString());
                if (getAllTaskResponse != null) {
                    if (mView != null) {
                        Log.i("GetTaskDataPresenter", getAllTaskResponse.toString());
                        mView.getTaskBack(getAllTaskResponse);
                    }
                }
            }
        });
    }

    //获取任务
    public void getAllTaskNew(HashMap params) {

        // Same flow as getAllTask but against the getAllTaskNew endpoint; both deliver through
        // getTaskBack, so the view cannot tell which endpoint answered.
        addSubscription(mApiService.getAllTaskNew(params), new Subscriber<GetAllTaskResponse>() {
            @Override
            public void onCompleted() {
                Log.i("GetTaskDataPresenter", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.LoadError();
                    mView.dismissLoading();
                }
                if (e != null) {
                    Log.i("GetTaskDataPresenter", e.toString() + e.getMessage());
                }
            }

            @Override
            public void onNext(GetAllTaskResponse getAllTaskResponse) {
                Log.i("GetTaskDataPresenter", getAllTaskResponse.toString());
                if (getAllTaskResponse != null) {
                    if (mView != null) {
                        Log.i("GetTaskDataPresenter", getAllTaskResponse.toString());
                        mView.getTaskBack(getAllTaskResponse);
                    }
                }
            }
        });
    }


    //拉取任务列表 成功时交给界面处理
    public void pullTaskList(HashMap params) {
        addSubscription(mApiService.pullTaskList(params), new Subscriber<PullTaskListResponse>() {
            @Override
            public void onCompleted() {
                Log.i("GetTaskDataPresenter", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.LoadError();
                    mView.dismissLoading();
                }
                if (e != null) {
                    Log.i("GetTaskDataPresenter", e.toString() + e.getMessage());
                }
            }

            @Override
            public void onNext(PullTaskListResponse pullTaskListResponse) {
                // Only msgCode "200" forwards the list, and on that path loading is left for the
                // view to dismiss. Any other code shows the server's msg as a long toast and
                // dismisses loading here. msgCode must be non-null, since equals is called on it.
                if (pullTaskListResponse.msgCode.equals("200") && mView != null) {
                    mView.pullTaskListReturn(pullTaskListResponse);
                } else if (mView != null) {
                    Toast.makeText(mView.getActivity(), pullTaskListResponse.msg, Toast.LENGTH_LONG).show();
                    mView.dismissLoading();
                }
            }
        });
    }


    //获取资产
    public void asserteds(String taskId, String type) {

        // taskId and type are passed straight to the API service, and the response reaches
        // getAssertedsListener without any status check.
        addSubscription(mApiService.asserteds(taskId, type), new Subscriber<GetAssertedResponse>() {
            @Override
            public void onCompleted() {
                Log.i("GetTaskDataPresenter", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.dismissLoading();
                    mView.LoadError();
                }
                if (e != null) {
                    Log.i("GetTaskDataPresenter", e.toString() + e.getMessage());
                }

            }

            @Override
            public void onNext(GetAssertedResponse getAssertedResponse) {
                Log.i("GetTaskDataPresenter", getAssertedResponse.toString());
                if (getAssertedResponse != null) {
                    if (mView != null) {
                        Log.i("GetTaskDataPresenter", getAssertedResponse.toString());
                        mView.getAssertedsListener(getAssertedResponse);
                    }
                }
            }
        });
    }

    //拉取任务 如果返回成功的话 那么本地存库
    public void pullTask(HashMap params) {
        Log.i("GetTaskDataPresenter", params.toString());
        // Loading is shown before subscribing, and mView is used without a null check, so the view
        // must be attached. Loading is dismissed on a network error, on a code other than "200",
        // or by insertIntoDB's callbacks once storing ends.
        mView.showLoading();
        addSubscription(mApiService.pullTask(params), new Subscriber<PullTaskResponse>() {
            @Override
            public void onCompleted() {
                Log.i("GetTaskDataPresenter", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.dismissLoading();
                }

            }

            @Override
            public void onNext(PullTaskResponse pullTaskResponse) {
                Log.i("GetTaskDataPresenter", pullTaskResponse.toString());
                // The response body is not stored. "200" only says the server accepted the pull;
                // the rows written come from the Task objects already in mView.selectedTaskList.
                if (pullTaskResponse.code.equals("200")) {
                    insertIntoDB();
                } else {

                    if (mView != null) {
                        mView.dismissLoading();
                        Toast.makeText(mView.getActivity(), pullTaskResponse.message, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Runs the database writes as an Observable, so they go through addSubscription like a network
     * call. No item is ever emitted, so success reaches the view only through onCompleted.
     */
    public void insertIntoDB() {

        addSubscription(Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                insertIntoDBActionNew();
                // Completion is signalled only after every write has returned, so pullTaskBack
                // never runs while rows are still being inserted.
                subscriber.onCompleted();
            }
        }), new Subscriber<String>() {
            @Override
            public void onCompleted() {
                if (mView != null) {
                    mView.dismissLoading();
                    mView.pullTaskBack();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.dismissLoading();
                }
            }

            // Never called, because the OnSubscribe above completes without emitting.
            @Override
            public void onNext(String s) {

            }
        });
    }

    /**
     * Stores each selected task with its locations, standards, assets, service actions and service
     * staff. It reads the nested lists serviceScores and serviceStaffs, does not merge in the
     * local standard tables and does not store companies.
     */
    private void insertIntoDBAction() {
        for (int i = 0; i < mView.selectedTaskList.size(); i++) {
            Task task = mView.selectedTaskList.get(i);
            // Every row written is stamped with the current user id, so later queries can filter
            // by user; TimeOutTaskPresenter's UserId condition is one of them.
            task.userId = PreferenceManager.getUserId();
            // The task row is inserted on its own before its children, which refer to it only
            // through task.id copied into their link fields.
            GreenDaoManager.getInstance().getSession().getTaskDao().insert(task);

            // Children are gathered per task into these lists and written with one insertInTx per
            // table after the walk, so each table gets at most one transaction per task.
            List<LocationInfo> locationInfoList = new ArrayList<>();
            List<LocationStandard> locationStandardList = new ArrayList<>();
            List<ObjectEntity> objectEntityList = new ArrayList<>();
            List<ServiceAction> serviceActionList = new ArrayList<>();
            List<ServiceStaff> serviceStaffList = new ArrayList<>();

            if (task.locationVos != null && task.locationVos.size() > 0) {
                for (LocationInfo locationInfo : task.locationVos) {
                    locationInfo.setTask_id(task.id);

                    locationInfo.userId = PreferenceManager.getUserId();
                    locationInfoList.add(locationInfo);
                    if (locationInfo.standard != null && locationInfo.standard.size() > 0) {
                        for (LocationStandard locationStandard : locationInfo.standard) {
                            locationStandard.setLocation_info_id(locationInfo.id);

                            locationStandard.userId = PreferenceManager.getUserId();
                            locationStandardList.add(locationStandard);
                        }

                    }
                    if (locationInfo.asserteds != null && locationInfo.asserteds.size() > 0) {
                        // Passing asserteds through a HashSet drops entries that are equal under
                        // ObjectEntity's equals and hashCode. Two equal entries become one row,
                        // and the insert order follows the set's iteration order, not the
                        // server's.
                        HashSet h = new HashSet(locationInfo.asserteds);
                        ArrayList<ObjectEntity> arrayList = new ArrayList<>(h);
                        for (ObjectEntity objectEntity : arrayList) {
                            objectEntity.location_info_id = locationInfo.id;
                            objectEntity.task_id = task.id;
                            objectEntity.userId = PreferenceManager.getUserId();
                            objectEntityList.add(objectEntity);
                            // Service actions and staff each carry three links, to the task, the
                            // location and the asset, copied from the enclosing objects at this
                            // point.
                            if (objectEntity.serviceScores != null && objectEntity.serviceScores.size() > 0) {
                                for (ServiceAction serviceAction : objectEntity.serviceScores) {
                                    serviceAction.task_id = task.id;
                                    serviceAction.location_info_id = locationInfo.id;
                                    serviceAction.object_entity_id = objectEntity.id;

                                    serviceAction.userId = PreferenceManager.getUserId();
                                    serviceActionList.add(serviceAction);
                                }

                            }
                            if (objectEntity.serviceStaffs != null && objectEntity.serviceStaffs.size() > 0) {
                                for (ServiceStaff serviceStaff : objectEntity.serviceStaffs) {
                                    serviceStaff.task_id = task.id;
                                    serviceStaff.location_info_id = locationInfo.id;
                                    serviceStaff.object_entity_id = objectEntity.id;

                                    serviceStaff.userId = PreferenceManager.getUserId();
                                    serviceStaffList.add(serviceStaff);
                                }
                            }
                        }
                    }
                }
            }

            // Inspect types are tagged with the task id and inserted straight from the task's own
            // list, in a separate transaction from the location tree.
            if (task.inspectTypes != null && task.inspectTypes.size() > 0) {
                for (InspectType inspectType : task.inspectTypes) {
                    inspectType.setTask_id(task.id);
                }
                GreenDaoManager.getInstance().getSession().getInspectTypeDao().insertInTx(task.inspectTypes);
            }

            if (locationInfoList.size() > 0) {
                GreenDaoManager.getInstance().getSession().getLocationInfoDao().insertInTx(locationInfoList);
            }

            if (locationStandardList.size() > 0) {
                GreenDaoManager.getInstance().getSession().getLocationStandardDao().insertInTx(locationStandardList);
            }
            if (objectEntityList.size() > 0) {
                GreenDaoManager.getInstance().getSession().getObjectEntityDao().insertInTx(objectEntityList);
            }

            if (serviceActionList.size() > 0) {
                GreenDaoManager.getInstance().getSession().getServiceActionDao().insertInTx(serviceActionList);
            }

            if (serviceStaffList.size() > 0) {
                GreenDaoManager.getInstance().getSession().getServiceStaffDao().insertInTx(serviceStaffList);
            }
        }
    }

    private void insertIntoDBActionNew() {
        // Both standard tables are loaded once, before the task loop, and each service action or
        // staff member is compared against every row. For example, 50 actions and 200 standard
        // rows give 10,000 comparisons.
        List<StandardServiceAction> standardServiceActions = GreenDaoManager.getInstance().getSession().getStandardServiceActionDao().loadAll();
        List<StandardServiceStaff> standardServiceStaffs = GreenDaoManager.getInstance().getSession().getStandardServiceStaffDao().loadAll();
        for (int i = 0; i < mView.selectedTaskList.size(); i++) {
            Task task = mView.selectedTaskList.get(i);
            task.userId = PreferenceManager.getUserId();
            // As in insertIntoDBAction, the task row is written first and outside the per-table
            // transactions below.
            GreenDaoManager.getInstance().getSession().getTaskDao().insert(task);

            List<LocationInfo> locationInfoList = new ArrayList<>();
            List<LocationStandard> locationStandardList = new ArrayList<>();
            List<ObjectEntity> objectEntityList = new ArrayList<>();
            List<ServiceAction> serviceActionList = new ArrayList<>();
            List<ServiceStaff> serviceStaffList = new ArrayList<>();

            if (task.locationVos != null && task.locationVos.size() > 0) {
                for (LocationInfo locationInfo : task.locationVos) {
                    locationInfo.setTask_id(task.id);

                    locationInfo.userId = PreferenceManager.getUserId();
                    locationInfoList.add(locationInfo);
                    if (locationInfo.standard != null && locationInfo.standard.size() > 0) {
                        for (LocationStandard locationStandard : locationInfo.standard) {
                            locationStandard.setLocation_info_id(locationInfo.id);

                            locationStandard.userId = PreferenceManager.getUserId();
                            locationStandardList.add(locationStandard);
                        }

                    }
                    if (locationInfo.asserteds != null && locationInfo.asserteds.size() > 0) {
                        // Equal assets collapse to one before their children are walked, so the
                        // children of a dropped duplicate are not stored.
                        HashSet h = new HashSet(locationInfo.asserteds);
                        ArrayList<ObjectEntity> arrayList = new ArrayList<>(h);
                        for (ObjectEntity objectEntity : arrayList) {
                            objectEntity.location_info_id = locationInfo.id;
                            objectEntity.task_id = task.id;
                            objectEntity.userId = PreferenceManager.getUserId();
                            objectEntityList.add(objectEntity);
                            // This path reads serviceScoreList and serviceStaffList, not
                            // serviceScores and serviceStaffs.
                            if (objectEntity.serviceScoreList != null && objectEntity.serviceScoreList.size() > 0) {
                                for (ServiceAction serviceAction : objectEntity.serviceScoreList) {
                                    serviceAction.task_id = task.id;
                                    serviceAction.location_info_id = locationInfo.id;
                                    serviceAction.object_entity_id = objectEntity.id;

                                    serviceAction.userId = PreferenceManager.getUserId();
                                    // When a local StandardServiceAction has the same id as the
                                    // downloaded action, its standard id, object type and id,
                                    // status, score, standard text, service code and standard type
                                    // overwrite the downloaded values. The loop does not stop at a
                                    // match, so if several rows share the id, the last one wins.
                                    // With no match the server's values are kept.
                                    for (StandardServiceAction standardServiceAction : standardServiceActions) {
                                        if (standardServiceAction.id == serviceAction.id) {
                                            serviceAction.standardId = standardServiceAction.standardId;
                                            serviceAction.objectType = standardServiceAction.objectType;
                                            serviceAction.objectId = standardServiceAction.objectId;
                                            serviceAction.status = standardServiceAction.status;
                                            serviceAction.score = standardServiceAction.score;
                                            serviceAction.standard = standardServiceAction.standard;
                                            serviceAction.serviceCode = standardServiceAction.serviceCode;
                                            serviceAction.standardType = standardServiceAction.standardType;
                                        }
                                    }
                                    serviceActionList.add(serviceAction);
                                }

                            }
                            if (objectEntity.serviceStaffList != null && objectEntity.serviceStaffList.size() > 0) {
                                for (ServiceStaff serviceStaff : objectEntity.serviceStaffList) {
                                    serviceStaff.task_id = task.id;
                                    serviceStaff.location_info_id = locationInfo.id;
                                    serviceStaff.object_entity_id = objectEntity.id;

                                    serviceStaff.userId = PreferenceManager.getUserId();
                                    // Same merge for staff. A local StandardServiceStaff with the
                                    // same id supplies staff id and type, service standard,
                                    // quality, score, risk, standard text and service code; the
                                    // last matching row wins, and unmatched staff keep the
                                    // server's values.
                                    for (StandardServiceStaff standardServiceStaff : standardServiceStaffs) {
                                        if (standardServiceStaff.id == serviceStaff.id) {
                                            serviceStaff.staffId = standardServiceStaff.staffId;
                                            serviceStaff.staffType = standardServiceStaff.staffType;
                                            serviceStaff.serviceStandard = standardServiceStaff.serviceStandard;
                                            serviceStaff.staffQuality = standardServiceStaff.staffQuality;
                                            serviceStaff.score = standardServiceStaff.score;
                                            serviceStaff.risk = standardServiceStaff.risk;
                                            serviceStaff.standard = standardServiceStaff.standard;
                                            serviceStaff.serviceCode = standardServiceStaff.serviceCode;
                                        }
                                    }
                                    serviceStaffList.add(serviceStaff);
                                }
                            }
                        }
                    }
                }
            }

            if (task.inspectTypes != null && task.inspectTypes.size() > 0) {
                for (InspectType inspectType : task.inspectTypes) {
                    inspectType.setTask_id(task.id);
                }
                GreenDaoManager.getInstance().getSession().getInspectTypeDao().insertInTx(task.inspectTypes);
            }

            if (locationInfoList.size() > 0) {
                GreenDaoManager.getInstance().getSession().getLocationInfoDao().insertInTx(locationInfoList);
            }

            if (locationStandardList.size() > 0) {
                GreenDaoManager.getInstance().getSession().getLocationStandardDao().insertInTx(locationStandardList);
            }
            if (objectEntityList.size() > 0) {
                GreenDaoManager.getInstance().getSession().getObjectEntityDao().insertInTx(objectEntityList);
            }

            if (serviceActionList.size() > 0) {
                GreenDaoManager.getInstance().getSession().getServiceActionDao().insertInTx(serviceActionList);
            }

            if (serviceStaffList.size() > 0) {
                GreenDaoManager.getInstance().getSession().getServiceStaffDao().insertInTx(serviceStaffList);
            }


            // Companies are linked to the task through taskId and written once per task.
            // task.companyList must not be null; an empty list stores nothing.
            List<CompanyO> companyOList = new ArrayList<>();

            for (CompanyO company : task.companyList) {
                company.taskId=task.id;
                companyOList.add(company);
            }

            if (companyOList.size() > 0) {
                GreenDaoManager.getInstance().getSession().getCompanyODao().insertInTx(companyOList);
            }
        }
    }


    public void getResponsibleParty(HashMap params) {

        // Stores responsible companies for many tasks at once and does not call the view on
        // success. A network error is ignored.
        addSubscription(mApiService.getResponsibleParty(params), new Subscriber<GetResponsiblePartyResponse>() {
            @Override
            public void onCompleted() {
                Log.i("GetTaskDataPresenter", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(GetResponsiblePartyResponse getResponsiblePartyResponse) {
                // Each company takes the taskId of the data item it arrived in. A non-"200" code
                // shows the server message as a short toast using mView's context, so the view
                // must still be attached.
                if (getResponsiblePartyResponse.code.equals("200")) {
                    List<CompanyO> companyOList = new ArrayList<>();
                    for (GetResponsiblePartyResponse.DataItem dataItem : getResponsiblePartyResponse.data) {
                        for (CompanyO companyO : dataItem.companyList) {
                            companyO.taskId=dataItem.taskId;
                            companyOList.add(companyO);
                        }
                    }
                    if (companyOList.size() > 0) {
                        GreenDaoManager.getInstance().getSession().getCompanyODao().insertInTx(companyOList);
                    }
                }else {
                    Toast.makeText(mView.getContext(),getResponsiblePartyResponse.message,Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
}
