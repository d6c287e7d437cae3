/*
 * Fetches weekly-check data from the API service and writes it into the local greenDAO database,
 * reporting progress and failures to WeekCheckActivity. Two flows run here: getStandards stores a
 * fresh copy of the standard service actions and staff, and synchronization starts a loop. In that
 * loop, insertIntoDB writes a response and then calls getSyncTaskList while the view is still
 * loading, and that call's reply goes back into insertIntoDB. The loop keeps its state on the
 * view: taskIds grows by one task id per round and synTaskTotal holds the count from the first
 * page. Task enrichment reads the standard tables, so standards loaded beforehand fill in service
 * fields that would otherwise stay as received.
 */
package com.zh.wuye.presenter.weekcheckO;

import android.util.Log;
import android.widget.Toast;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.WYApplication;
import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.db.gen.TaskDao;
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
import com.zh.wuye.model.response.weekcheckO.GetStandardsResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.weekcheckO.WeekCheckActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Every network and database job goes through addSubscription from BasePresenter. Most callbacks
 * use mView without a null check, so the view must stay attached until they finish.
 */
public class WeekCheckPresenter extends BasePresenter<WeekCheckActivity> {
    public WeekCheckPresenter(WeekCheckActivity weekCheckActivity) {
        super(weekCheckActivity);
    }

    /**
     * Requests the standards for the current user; a successful reply goes to insertStandard,
     * which replaces the stored standard tables.
     */
    public void getStandards() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", PreferenceManager.getUserId());
        addSubscription(mApiService.getStandards(params), new Subscriber<GetStandardsResponse>() {
            @Override
            public void onCompleted() {
                Log.i("WeekCheckPresenter", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                // The getStandards onError callback is the only one here that checks whether the
                // view is still attached.
                if (mView != null) {
                    mView.dismissLoading();
                    Toast.makeText(WYApplication.getContext(), "获取标准失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(GetStandardsResponse getStandardsResponse) {
                // Loading is dismissed here and again when insertStandard completes, so a
                // successful reply triggers both calls.
                mView.dismissLoading();
                insertStandard(getStandardsResponse);
            }
        });
    }


    /**
     * Starts the sync loop by showing the loading state, which insertIntoDB later tests to decide
     * whether to keep fetching, then asks for the user's first task.
     */
    public void synchronization() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", PreferenceManager.getUserId());
        Log.i("GetTaskDataPresenter", map.toString());
        mView.showLoading();

        addSubscription((Observable) mApiService.synchronization(map), new Subscriber<GetAllTaskResponse>() {
            @Override
            public void onCompleted() {
                Log.i("WeekCheckPresenter", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                // A network or parsing failure ends the run with the sync failure toast.
                mView.dismissLoading();
                Toast.makeText(WYApplication.getContext(), "同步失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(GetAllTaskResponse getAllTaskResponse) {
                Log.i("WeekCheckPresenter", getAllTaskResponse.toString());

                // Any code other than "200" ends the run by dismissing loading, with no message
                // shown.
                if (getAllTaskResponse.code.equals("200")) {
                    insertIntoDB(getAllTaskResponse);
                } else {
                    mView.dismissLoading();
                }
            }
        });
    }

    /**
     * Wraps the database writes in an Observable so they run through addSubscription. An exception
     * thrown by any insert reaches onError, which dismisses loading and shows the sync failure
     * toast.
     */
    public void insertIntoDB(final GetAllTaskResponse getAllTaskResponse) {
        addSubscription(Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                //01 插入数据库
                insertIntoDBActionNew(getAllTaskResponse);
                // Only the companies of the first extendData item are stored, each tagged with
                // that item's taskId.
                if (getAllTaskResponse.extendData != null && getAllTaskResponse.extendData.size() > 0) {
                    insertCompany(getAllTaskResponse.extendData.get(0));
                }

                //02 调下一个
                if (mView.isLoading()) {
                    // The loop fetches the next page only while the loading dialog is shown; once
                    // any callback dismisses it, the loop stops after this write.
                    getSyncTaskList();
                }

                // The subscriber never receives onNext. Completion alone signals success, and its
                // onCompleted does nothing.
                subscriber.onCompleted();
            }
        }), new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e("WeekCheckPresenter", "insertIntoDB onError", e);
                mView.dismissLoading();
                Toast.makeText(WYApplication.getContext(), "同步失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(String s) {
            }
        });
    }

    /**
     * Stamps each company with the item's taskId and stores them in one transaction; an empty
     * companyList writes nothing.
     */
    private void insertCompany(GetAllTaskResponse.DataItem item) {
        ArrayList<CompanyO> companyOS = new ArrayList<>();
        for (CompanyO c : item.companyList) {
            c.taskId = item.taskId;
            companyOS.add(c);
        }
        if (companyOS.size() > 0) {
            GreenDaoManager.getInstance().getSession().getCompanyODao().insertInTx(companyOS);
        }
    }

    /**
     * Inserts every task in data, row by row, with its whole tree. It reads serviceScores and
     * serviceStaffs, not the serviceScoreList and serviceStaffList fields read by
     * insertIntoDBActionNew.
     */
    private void insertIntoDBAction(GetAllTaskResponse getAllTaskResponse) {
        List<Task> tasklist = new ArrayList<>();
        if (getAllTaskResponse.data != null && getAllTaskResponse.data.size() > 0) {
            for (Task task : getAllTaskResponse.data) {
                // 只保留结束时间在两天以内的任务
                if (task.endTime > System.currentTimeMillis() - 86400000L * 2) {
                    // The test keeps tasks whose endTime is later than two days (2 × 86400000 ms)
                    // before now. A task that ended 47 hours ago is kept, one that ended 49 hours
                    // ago is dropped, and any future end time passes.
                    tasklist.add(task);
                }
            }
        }
        for (Task task : tasklist) {
            // Every stored row is stamped with the current user id from PreferenceManager.
            task.userId = PreferenceManager.getUserId();
            // 跳过已存在的任务与执行类型为6的任务
            if (GreenDaoManager.getInstance().getSession().getTaskDao().queryBuilder()
                    .where(TaskDao.Properties.Id.eq(task.id)).build().list().size() != 0
                    || task.executeType.equals("6")) {
                // A skipped task also skips all of its child rows, so a task already stored is
                // neither duplicated nor partly rewritten.
                continue;
            }
            // The task is inserted before its children, and each child takes task.id as its
            // foreign key.
            GreenDaoManager.getInstance().getSession().getTaskDao().insert(task);
            if (task.locationVos != null && task.locationVos.size() > 0) {
                for (LocationInfo locationInfo : task.locationVos) {
                    locationInfo.setTask_id(task.id);
                    locationInfo.userId = PreferenceManager.getUserId();
                    // Each location is inserted before its standards and objects, which copy
                    // locationInfo.id as their parent key.
                    GreenDaoManager.getInstance().getSession().getLocationInfoDao().insert(locationInfo);
                    if (locationInfo.standard != null && locationInfo.standard.size() > 0) {
                        for (LocationStandard locationStandard : locationInfo.standard) {
                            locationStandard.setLocation_info_id(locationInfo.id);
                            locationStandard.userId = PreferenceManager.getUserId();
                            GreenDaoManager.getInstance().getSession().getLocationStandardDao().insert(locationStandard);
                        }
                    }
                    if (locationInfo.asserteds != null && locationInfo.asserteds.size() > 0) {
                        // Passing asserteds through a HashSet drops entries that ObjectEntity's
                        // equals and hashCode treat as equal, and the resulting order follows the
                        // set, not the response.
                        HashSet<ObjectEntity> objectEntities = new HashSet<>(locationInfo.asserteds);
                        ArrayList<ObjectEntity> objectEntityArrayList = new ArrayList<>(objectEntities);
                        for (ObjectEntity objectEntity : objectEntityArrayList) {
                            objectEntity.location_info_id = locationInfo.id;
                            objectEntity.task_id = task.id;
                            objectEntity.userId = PreferenceManager.getUserId();
                            GreenDaoManager.getInstance().getSession().getObjectEntityDao().insert(objectEntity);
                            if (objectEntity.serviceScores != null && objectEntity.serviceScores.size() > 0) {
                                for (ServiceAction serviceAction : objectEntity.serviceScores) {
                                    serviceAction.task_id = task.id;
                                    serviceAction.location_info_id = locationInfo.id;
                                    serviceAction.object_entity_id = objectEntity.id;
                                    serviceAction.userId = PreferenceManager.getUserId();
                                    GreenDaoManager.getInstance().getSession().getServiceActionDao().insert(serviceAction);
                                }
                            }
                            if (objectEntity.serviceStaffs != null && objectEntity.serviceStaffs.size() > 0) {
                                for (ServiceStaff serviceStaff : objectEntity.serviceStaffs) {
                                    serviceStaff.task_id = task.id;
                                    serviceStaff.location_info_id = locationInfo.id;
                                    serviceStaff.object_entity_id = objectEntity.id;
                                    serviceStaff.userId = PreferenceManager.getUserId();
                                    GreenDaoManager.getInstance().getSession().getServiceStaffDao().insert(serviceStaff);
                                }
                            }
                        }
                    }
                }
            }
            // Inspect types hang directly off the task, not off a location.
            if (task.inspectTypes != null && task.inspectTypes.size() > 0) {
                for (InspectType inspectType : task.inspectTypes) {
                    inspectType.setTask_id(task.id);
                    GreenDaoManager.getInstance().getSession().getInspectTypeDao().insert(inspectType);
                }
            }
        }
    }

    /**
     * Stores only the first task in data, with its whole tree, filling service entries from the
     * locally stored standards. Unlike insertIntoDBAction, it applies no end-time, existing-id or
     * executeType filter.
     */
    private void insertIntoDBActionNew(GetAllTaskResponse getAllTaskResponse) {
        if (getAllTaskResponse.data == null || getAllTaskResponse.data.size() <= 0) {
            return;
        }
        // Any tasks after index 0 in data are ignored.
        Task task = getAllTaskResponse.data.get(0);

        // Both standard tables are read once up front, so the matching loops below work on
        // in-memory lists; empty tables leave every service entry as received.
        List<StandardServiceAction> standardServiceActions = GreenDaoManager.getInstance().getSession().getStandardServiceActionDao().loadAll();
        List<StandardServiceStaff> standardServiceStaffs = GreenDaoManager.getInstance().getSession().getStandardServiceStaffDao().loadAll();

        task.userId = PreferenceManager.getUserId();
        // The task row is written first and on its own; all of its children are batched below.
        GreenDaoManager.getInstance().getSession().getTaskDao().insert(task);

        // Rows are collected per table and written in batches at the end. Child keys come from ids
        // already set on the parsed objects, because no location or object row is inserted until
        // after the loops.
        ArrayList<LocationInfo> locationInfolist = new ArrayList<>();
        ArrayList<LocationStandard> locationStandardArrayList = new ArrayList<>();
        ArrayList<ObjectEntity> objectEntityArrayList = new ArrayList<>();
        ArrayList<ServiceAction> serviceActionArrayList = new ArrayList<>();
        ArrayList<ServiceStaff> serviceStaffArrayList = new ArrayList<>();

        if (task.locationVos != null && task.locationVos.size() > 0) {
            for (LocationInfo locationInfo : task.locationVos) {
                locationInfo.setTask_id(task.id);
                locationInfo.userId = PreferenceManager.getUserId();
                locationInfolist.add(locationInfo);
                if (locationInfo.standard != null && locationInfo.standard.size() > 0) {
                    for (LocationStandard locationStandard : locationInfo.standard) {
                        locationStandard.setLocation_info_id(locationInfo.id);
                        locationStandard.userId = PreferenceManager.getUserId();
                        locationStandardArrayList.add(locationStandard);
                    }
                }

                if (locationInfo.asserteds != null && locationInfo.asserteds.size() > 0) {
                    // Duplicate objects are removed through a HashSet in the same way as in
                    // insertIntoDBAction.
                    HashSet<ObjectEntity> objectEntities = new HashSet<>(locationInfo.asserteds);
                    ArrayList<ObjectEntity> objectEntityList = new ArrayList<>(objectEntities);
                    for (ObjectEntity objectEntity : objectEntityList) {
                        objectEntity.location_info_id = locationInfo.id;
                        objectEntity.task_id = task.id;
                        objectEntity.userId = PreferenceManager.getUserId();
                        objectEntityArrayList.add(objectEntity);
                        if (objectEntity.serviceScoreList != null && objectEntity.serviceScoreList.size() > 0) {
                            for (ServiceAction serviceAction : objectEntity.serviceScoreList) {
                                serviceAction.task_id = task.id;
                                serviceAction.location_info_id = locationInfo.id;
                                serviceAction.object_entity_id = objectEntity.id;
                                serviceAction.userId = PreferenceManager.getUserId();

                                // Copies the standard fields from the stored StandardServiceAction
                                // whose id equals this entry's id. The loop scans the whole list,
                                // so if several rows match the last one wins, and if none match
                                // the entry keeps its received fields.
                                for (StandardServiceAction saction : standardServiceActions) {
                                    if (saction.id == serviceAction.id) {
                                        serviceAction.standardId = saction.standardId;
                                        serviceAction.objectType = saction.objectType;
                                        serviceAction.objectId = saction.objectId;
                                        serviceAction.status = saction.status;
                                        serviceAction.score = saction.score;
                                        serviceAction.standard = saction.standard;
                                        serviceAction.serviceCode = saction.serviceCode;
                                        serviceAction.standardType = saction.standardType;
                                    }
                                }
                                serviceActionArrayList.add(serviceAction);
                            }
                        }
                        if (objectEntity.serviceStaffList != null && objectEntity.serviceStaffList.size() > 0) {
                            for (ServiceStaff serviceStaff : objectEntity.serviceStaffList) {
                                serviceStaff.task_id = task.id;
                                serviceStaff.location_info_id = locationInfo.id;
                                serviceStaff.object_entity_id = objectEntity.id;
                                serviceStaff.userId = PreferenceManager.getUserId();

                                // Staff entries are matched by id against the stored
                                // StandardServiceStaff rows in the same way, and the last match
                                // wins.
                                for (StandardServiceStaff sstaff : standardServiceStaffs) {
                                    if (sstaff.id == serviceStaff.id) {
                                        serviceStaff.staffId = sstaff.staffId;
                                        serviceStaff.staffType = sstaff.staffType;
                                        serviceStaff.serviceStandard = sstaff.serviceStandard;
                                        serviceStaff.staffQuality = sstaff.staffQuality;
                                        serviceStaff.score = sstaff.score;
                                        serviceStaff.risk = sstaff.risk;
                                        serviceStaff.standard = sstaff.standard;
                                        serviceStaff.serviceCode = sstaff.serviceCode;
                                    }
                                }

                                serviceStaffArrayList.add(serviceStaff);
                            }

                        }
                    }

                }

            }
        }
        // The task_id is set on every inspect type before the list is written in one transaction.
        if (task.inspectTypes != null && task.inspectTypes.size() > 0) {
            for (InspectType inspectType : task.inspectTypes) {
                inspectType.setTask_id(task.id);
            }
            GreenDaoManager.getInstance().getSession().getInspectTypeDao().insertInTx(task.inspectTypes);
        }

        // Batches go out parent first: inspect types, locations, location standards, objects, then
        // service actions and staff. Each batch is its own transaction, so a failure part-way
        // leaves the earlier batches and the task row stored.
        if (locationInfolist.size() > 0) {
            GreenDaoManager.getInstance().getSession().getLocationInfoDao().insertInTx(locationInfolist);

        }
        if (locationStandardArrayList.size() > 0) {
            GreenDaoManager.getInstance().getSession().getLocationStandardDao().insertInTx(locationStandardArrayList);
        }
        if (objectEntityArrayList.size() > 0) {
            GreenDaoManager.getInstance().getSession().getObjectEntityDao().insertInTx(objectEntityArrayList);
        }
        if (serviceActionArrayList.size() > 0) {
            GreenDaoManager.getInstance().getSession().getServiceActionDao().insertInTx(serviceActionArrayList);
        }
        if (serviceStaffArrayList.size() > 0) {
            GreenDaoManager.getInstance().getSession().getServiceStaffDao().insertInTx(serviceStaffArrayList);
        }
    }


    /**
     * Deletes both standard tables before inserting, so the stored standards always match the
     * latest response exactly and are never merged with older rows.
     */
    public void insertStandard(final GetStandardsResponse getStandardsResponse) {
        addSubscription(Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                GreenDaoManager.getInstance().getSession().getStandardServiceActionDao().deleteAll();
                GreenDaoManager.getInstance().getSession().getStandardServiceStaffDao().deleteAll();
                // The response's serviceScores fill StandardServiceAction and its serviceStaffs
                // fill StandardServiceStaff, the two tables that insertIntoDBActionNew reads.
                GreenDaoManager.getInstance().getSession().getStandardServiceActionDao().insertInTx(getStandardsResponse.data.serviceScores);
                GreenDaoManager.getInstance().getSession().getStandardServiceStaffDao().insertInTx(getStandardsResponse.data.serviceStaffs);
                subscriber.onCompleted();
            }
        }), new Subscriber<String>() {
            @Override
            public void onCompleted() {
                mView.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissLoading();
                Toast.makeText(WYApplication.getContext(), "获取标准失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(String s) {
            }
        });

    }

    /**
     * Asks for the next task to sync, sending the ids already received in mView.taskIds together
     * with the user id.
     */
    public void getSyncTaskList() {
        HashMap params = new HashMap<>();
        params.put("taskIds", mView.taskIds);
        params.put("userId", PreferenceManager.getUserId());
        addSubscription(mApiService.getSyncTaskList(params), new Subscriber<GetAllTaskResponse>() {
            @Override
            public void onCompleted() {
                Log.i("WeekCheckPresenter", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissLoading();
                Toast.makeText(WYApplication.getContext(), "同步失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(GetAllTaskResponse getAllTaskResponse) {
                Log.i("WeekCheckPresenter", getAllTaskResponse.toString());

                if (getAllTaskResponse.code.equals("200")) {
                    if (getAllTaskResponse.data != null && getAllTaskResponse.data.size() > 0) {
                        // The id is recorded before insertIntoDB runs, so the next request already
                        // lists this task.
                        mView.taskIds.add(getAllTaskResponse.data.get(0).id);
                        // synTaskTotal acts as a one-time latch: the first page of a run sets it
                        // from pageTool.size, and later pages leave it alone while it is non-zero.
                        if (mView.synTaskTotal == 0) {
                            mView.synTaskTotal = new Integer(getAllTaskResponse.pageTool.size);
                        }
                        // The progress number is the total minus the remaining count plus one.
                        // With a total of 5, a reply whose pageTool.size is 5 shows 1/5 and one
                        // whose size is 3 shows 3/5.
                        mView.setDialogText((mView.synTaskTotal - new Integer(getAllTaskResponse.pageTool.size) + 1) + "/" + mView.synTaskTotal);
                        insertIntoDB(getAllTaskResponse);
                    } else {
                        // An empty data list ends the loop normally and closes the loading dialog.
                        mView.dismissLoading();
                    }

                } else {
                    // A code other than "200" ends the loop silently, without the failure toast.
                    mView.dismissLoading();
                }
            }
        });
    }

}
