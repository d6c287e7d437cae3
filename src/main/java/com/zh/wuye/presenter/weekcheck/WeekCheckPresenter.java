/*
 * Backs the weekly-check screen in two ways: it posts a device and login log record, and it
 * downloads weekly-check tasks into the local greenDAO database one batch per request. Each sync
 * request sends the ids of the tasks already stored for the user and the plan id/version pair of
 * each of them. saveData writes the response to the database inside the Rx chain, and onNext then
 * starts the next request. Because a saved task carries the user id, the next request reports it
 * as already held. Progress comes from the activity's synTaskTotal counter and the dialog text.
 */
package com.zh.wuye.presenter.weekcheck;

import android.widget.Toast;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.WYApplication;
import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.db.gen.ObjStandardDao;
import com.zh.wuye.db.gen.PersonStandardDao;
import com.zh.wuye.db.gen.WeekCheckTaskDao;
import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.entity.weekcheck.Company;
import com.zh.wuye.model.entity.weekcheck.SynchronizationIdAndVerson;
import com.zh.wuye.model.entity.weekcheck.WeekCheckTask;
import com.zh.wuye.model.response.weekcheck.SyncTaskListResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.weekcheck.WeekCheckActivity;
import com.zh.wuye.utils.PublicFunc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.greendao.query.Query;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class WeekCheckPresenter extends BasePresenter<WeekCheckActivity> {

    public WeekCheckPresenter(WeekCheckActivity view) {
        super(view);
    }

    /**
     * 日志记录
     */
    public void saveAppLog(){
        // Raw HashMap sent as the request body: appVersion gets a fixed prefix, and loginNetType
        // joins the provider and network type strings with no separator.
        HashMap requestParams = new HashMap<>();
        requestParams.put("appVersion", "ZHWY"+ PublicFunc.getVersionName(mView));
        requestParams.put("loginIp", PublicFunc.getIPAddress(mView));
        requestParams.put("loginNetType",PublicFunc.getProvider(mView)+PublicFunc.getNetworkType(mView));
        requestParams.put("phoneDevice", PublicFunc.getSystemModel());
        requestParams.put("phoneSysVersion", PublicFunc.getSystemVersion());
        requestParams.put("userId", PreferenceManager.getUserId());
        requestParams.put("sysType", PublicFunc.getDevice());
        requestParams.put("phoneType", "Android");

        // None of the callbacks touches the view or reads the result, so a failed log post goes
        // unnoticed.
        Subscriber subscriber = new Subscriber<BaseResponse>() {

            @Override
            public void onCompleted() {


            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseResponse baseResponse) {


            }
        };
        addSubscription(ApiRetrofit.getInstance().getYiYuanService().saveAppLog(requestParams),subscriber);
    }

    public void synchronization(){

        Subscriber subscriber = new Subscriber<SyncTaskListResponse>() {

            @Override
            public void onCompleted() {


            }

            @Override
            public void onError(Throwable e) {
                // Only the loading dismissal needs mView; the toast uses the application context,
                // so it still shows when mView is null.
                if(mView!=null){
                    mView.dismissLoading();
                }
                Toast.makeText(WYApplication.getContext(), "同步失败", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onNext(SyncTaskListResponse syncTaskListResponse) {
                if(syncTaskListResponse.data!=null){
                    // synTaskTotal is 0 only before the first batch of a run, so that response's
                    // totalSize becomes the total, and later totalSize values are read as the
                    // count remaining: first 5 sets total 5 and shows 0/5, next 4 shows 1/5.
                    // Nothing in this presenter resets it.
                    if(mView.synTaskTotal==0){
                        mView.synTaskTotal = syncTaskListResponse.data.totalSize;
                    }
                    mView.setDialogText((mView.synTaskTotal-syncTaskListResponse.data.totalSize)+"/"+mView.synTaskTotal);
                    mView.synchronousReturn();
                    // keep pulling until the server returns no more data
                    synchronization();
                }else {
                    // Null data is the only successful way out of the loop; an error is the other.
                    Toast.makeText(WYApplication.getContext(), "同步完成！", Toast.LENGTH_SHORT).show();
                    mView.dismissLoading();

                }

            }
        };


        // just(null) plus flatMap puts the database read inside the chain, so the id lists are
        // built when it is subscribed, after the previous batch has been saved.
        addSubscription(Observable.just(null).flatMap(new Func1<Object, Observable<SyncTaskListResponse>>() {
            @Override
            public Observable<SyncTaskListResponse> call(Object o) {
                List<String> taskIds =  new ArrayList<>();
                // A HashSet keeps only one of two equal pairs if SynchronizationIdAndVerson
                // defines equals/hashCode; otherwise each task adds its own entry.
                Set<SynchronizationIdAndVerson> planList = new HashSet<>();

                // Filters on the current user id, the same id saveData stamps on each inserted
                // task.
                Query query = GreenDaoManager.getInstance().getSession().getWeekCheckTaskDao().queryBuilder().where(WeekCheckTaskDao.Properties.UserId.eq(PreferenceManager.getUserId())).build();

                if(query!=null&&query.list()!=null){
                    List<WeekCheckTask> tasks = query.list();
                    for(WeekCheckTask task : tasks){
                        taskIds.add(task.taskId);

                        SynchronizationIdAndVerson synchronizationIdAndVerson = new SynchronizationIdAndVerson();
                        synchronizationIdAndVerson.planId = task.planId;
                        synchronizationIdAndVerson.pVersion = task.pVersion;
                        planList.add(synchronizationIdAndVerson);
                    }
                }

                HashMap requsetBody = new HashMap<String, Object>();
                requsetBody.put("userId",PreferenceManager.getUserId());
                requsetBody.put("taskIds",taskIds);
                requsetBody.put("planList",planList);
                return  ApiRetrofit.getInstance().getNewService().synchronization(requsetBody);
            }
        }).map(new Func1<SyncTaskListResponse, SyncTaskListResponse>() {
            // saveData runs inside the chain, so the batch is in the database before onNext sees
            // the response and fires the next request.
            @Override
            public SyncTaskListResponse call(SyncTaskListResponse syncTaskListResponse) {
                return saveData(syncTaskListResponse);
            }
        }),subscriber);
    }

    /**
     * Writes one sync response to the database and returns it unchanged to the subscriber; null
     * data writes nothing. Objective and personnel standards are replaced per plan: the rows for
     * the task's planId are deleted first, then the new list is inserted.
     */
    public SyncTaskListResponse saveData(SyncTaskListResponse syncTaskListResponse){

            if(syncTaskListResponse.data!=null){
                if(syncTaskListResponse.data.task!=null){
                    syncTaskListResponse.data.task.userId = PreferenceManager.getUserId();
                    GreenDaoManager.getInstance().getSession().getWeekCheckTaskDao().insertInTx(syncTaskListResponse.data.task);

                }
                if(syncTaskListResponse.data.addressList!=null){
                    GreenDaoManager.getInstance().getSession().getAddressDao().insertInTx(syncTaskListResponse.data.addressList);
                }
                if(syncTaskListResponse.data.objStandardList!=null&&syncTaskListResponse.data.objStandardList.size()>0){
                    // Deletes the rows in SQL without detaching entity objects already cached in
                    // the session.
                    GreenDaoManager.getInstance().getSession().getObjStandardDao().queryBuilder().where(ObjStandardDao.Properties.PlanId.eq(syncTaskListResponse.data.task.planId)).buildDelete().executeDeleteWithoutDetachingEntities();
                    GreenDaoManager.getInstance().getSession().getObjStandardDao().insertInTx(syncTaskListResponse.data.objStandardList);
                }
                // Unlike the objective standards above, an empty list still runs the delete, so
                // the plan's stored personnel standards are cleared.
                if(syncTaskListResponse.data.personStandardList!=null){
                    GreenDaoManager.getInstance().getSession().getPersonStandardDao().queryBuilder().where(PersonStandardDao.Properties.PlanId.eq(syncTaskListResponse.data.task.planId)).buildDelete().executeDeleteWithoutDetachingEntities();
                    GreenDaoManager.getInstance().getSession().getPersonStandardDao().insertInTx(syncTaskListResponse.data.personStandardList);
                }
                if(syncTaskListResponse.data.partyList!=null){
                    for(Company company : syncTaskListResponse.data.partyList){
                        // Each company is linked to the task by parsing its string taskId; a
                        // non-numeric id throws NumberFormatException, which reaches the
                        // subscriber's onError.
                        company.taskId = Long.parseLong(syncTaskListResponse.data.task.taskId);
                    }
                    GreenDaoManager.getInstance().getSession().getCompanyDao().insertInTx(syncTaskListResponse.data.partyList);
                }
            }
        return syncTaskListResponse;
    }
}
