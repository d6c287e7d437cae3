/*
 * Claims weekly-check tasks for the current user and stores what the server returns for each
 * claimed task in the local greenDAO database. getTaskList fetches the task list and hands it to
 * the view. pullTask works through the view's selectedWeekCheckTaskList one head at a time. For
 * each head it sends one request, and insertIntoDB writes the reply and removes that head. onNext
 * then calls pullTask again until the list is empty. The view's list is the state they share, so
 * it must be non-empty whenever pullTask runs.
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
import com.zh.wuye.model.entity.weekcheck.Company;
import com.zh.wuye.model.entity.weekcheck.WeekCheckTask;
import com.zh.wuye.model.response.weekcheck.GetTaskResponse;
import com.zh.wuye.model.response.weekcheck.PullTaskResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.page.weekcheck.GetTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.query.Query;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * @Description 周检任务领取presenter类
 */
public class GetTaskDataPresenter extends BasePresenter<GetTask> {

    public GetTaskDataPresenter(GetTask view) {
        super(view);
    }

    /**
     * params are passed to the service unchanged. Both callbacks check mView first, so when the
     * view is gone the result or error is simply dropped.
     */
    public void getTaskList(HashMap params) {
        addSubscription(ApiRetrofit.getInstance().getNewService().getTaskList(params), new Subscriber<GetTaskResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.LoadError();
                }
            }

            @Override
            public void onNext(GetTaskResponse getTaskResponse) {
                if (mView != null) {
                    mView.getTaskListReturn(getTaskResponse);
                }
            }
        });

    }

    /**
     * @Description 领取任务 然后插入数据
     */
    public void pullTask() {
        // The request is built inside flatMap, so the view's list and the database are read only
        // when the subscription runs. Each recursive pullTask call therefore picks up whatever is
        // at the head at that moment.
        addSubscription(Observable.just(null)
                .flatMap(new Func1<Object, Observable<PullTaskResponse>>() {
                    @Override
                    public Observable<PullTaskResponse> call(Object o) {
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("userId", PreferenceManager.getUserId());
                        // Only index 0 is used. On an empty list, get(0) throws, and the exception
                        // reaches onError, which calls LoadError.
                        params.put("taskId", mView.selectedWeekCheckTaskList.get(0).taskId);
                        Query<WeekCheckTask> query = null;
                        int pVersion = 0;

                        WeekCheckTaskDao weekCheckTaskDao = GreenDaoManager.getInstance().getSession().getWeekCheckTaskDao();

                        // Loads every stored task of the same plan to find the highest pVersion
                        // already held locally.
                        query = weekCheckTaskDao.queryBuilder().where(WeekCheckTaskDao.Properties.PlanId.eq(mView.selectedWeekCheckTaskList.get(0).planId)).build();
                        if (query != null && query.list() != null && query.list().size() > 0) {
                            for (WeekCheckTask weekCheckTask : query.list()) {
                                // Example: stored pVersion values "2" and "5" give pVersion 5. A
                                // null or non-numeric value throws NumberFormatException, which
                                // ends in onError.
                                if (Integer.parseInt(weekCheckTask.pVersion) > pVersion) {
                                    pVersion = Integer.parseInt(weekCheckTask.pVersion);
                                }

                            }
                            // pVersion is sent only when it is above 0. If no task of the plan is
                            // stored, or all are "0", the parameter is left out.
                            if (pVersion > 0) {
                                params.put("pVersion", pVersion + "");
                            }
                        }

                        return ApiRetrofit.getInstance().getNewService().pulltask(params);
                    }
                }).map(new Func1<PullTaskResponse, Boolean>() {
                    @Override
                    public Boolean call(PullTaskResponse pullTaskResponse) {
                        // Only code "200" writes to the database. Any other code returns false and
                        // leaves the head in the list.
                        if (pullTaskResponse.code.equals("200")) {
                            return insertIntoDB(pullTaskResponse);
                        } else {
                            return false;
                        }
                    }
                }), new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.LoadError();
                }

            }

            @Override
            public void onNext(Boolean result) {
                // On true, insertIntoDB has already removed the head. Example: with three tasks
                // selected, three requests run in turn, and pullTaskReturn fires once the list is
                // empty.
                if (mView != null && result) {
                    if (mView.selectedWeekCheckTaskList.size() > 0) {//如果列表中还有待领取的任务
                        pullTask();
                    } else {
                        mView.pullTaskReturn();
                    }

                } else if (mView != null) {
                    mView.dismissLoading();
                    Toast.makeText(WYApplication.getContext(), "该任务已被领取!", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Writes the claimed head task and its reply lists (addresses, object standards, person
     * standards, companies), then removes the head. It always returns true. Any exception thrown
     * by a DAO call propagates through map to onError.
     */
    private boolean insertIntoDB(PullTaskResponse pullTaskResponse) {
        // The head is stamped with the current user and executeStatus "1" before the contains
        // check and the insert. So both the comparison and the stored row use the stamped values.
        mView.selectedWeekCheckTaskList.get(0).userId = PreferenceManager.getUserId();
        mView.selectedWeekCheckTaskList.get(0).executeStatus = "1";
        List<WeekCheckTask> weekCheckTasks = GreenDaoManager.getInstance().getSession().getWeekCheckTaskDao().loadAll();
        if (weekCheckTasks != null) {
            // If an equal task is already stored, nothing is inserted; the head is still removed
            // below, so the claim loop moves on.
            if (!weekCheckTasks.contains(mView.selectedWeekCheckTaskList.get(0))) {
                //将数据插入到数据库每个表格中
                GreenDaoManager.getInstance().getSession().getWeekCheckTaskDao().insertInTx(mView.selectedWeekCheckTaskList.get(0));

                if (pullTaskResponse.data.addressList != null) {
                    GreenDaoManager.getInstance().getSession().getAddressDao().insertInTx(pullTaskResponse.data.addressList);
                }

                // Object standards of the plan are replaced only when the reply list is non-empty.
                // A null or empty list keeps the rows already stored.
                if (pullTaskResponse.data.objStandardList != null && pullTaskResponse.data.objStandardList.size() > 0) {
                    GreenDaoManager.getInstance().getSession().getObjStandardDao().queryBuilder().where(ObjStandardDao.Properties.PlanId.eq(mView.selectedWeekCheckTaskList.get(0).planId)).buildDelete().executeDeleteWithoutDetachingEntities();
                    GreenDaoManager.getInstance().getSession().getObjStandardDao().insertInTx(pullTaskResponse.data.objStandardList);
                }

                // The delete runs whenever the list is non-null, so an empty reply list clears the
                // plan's stored person standards.
                if (pullTaskResponse.data.personStandardList != null) {
                    GreenDaoManager.getInstance().getSession().getPersonStandardDao().queryBuilder().where(PersonStandardDao.Properties.PlanId.eq(mView.selectedWeekCheckTaskList.get(0).planId)).buildDelete().executeDeleteWithoutDetachingEntities();
                    GreenDaoManager.getInstance().getSession().getPersonStandardDao().insertInTx(pullTaskResponse.data.personStandardList);
                }

                if (pullTaskResponse.data.partyList != null) {
                    for (Company company : pullTaskResponse.data.partyList) {
                        // Each company gets the head's taskId parsed as a long. A non-numeric
                        // taskId throws NumberFormatException.
                        company.taskId = Long.parseLong(mView.selectedWeekCheckTaskList.get(0).taskId);
                    }

                    GreenDaoManager.getInstance().getSession().getCompanyDao().insertInTx(pullTaskResponse.data.partyList);
                }

            }
            mView.selectedWeekCheckTaskList.remove(0);
        } else {
            // When loadAll returns null, the same writes are done without the duplicate check.
            GreenDaoManager.getInstance().getSession().getWeekCheckTaskDao().insertInTx(mView.selectedWeekCheckTaskList.get(0));

            if (pullTaskResponse.data.addressList != null) {
                GreenDaoManager.getInstance().getSession().getAddressDao().insertInTx(pullTaskResponse.data.addressList);
            }

            if (pullTaskResponse.data.objStandardList != null && pullTaskResponse.data.objStandardList.size() > 0) {

                GreenDaoManager.getInstance().getSession().getObjStandardDao().queryBuilder().where(ObjStandardDao.Properties.PlanId.eq(mView.selectedWeekCheckTaskList.get(0).planId)).buildDelete().executeDeleteWithoutDetachingEntities();
                GreenDaoManager.getInstance().getSession().getObjStandardDao().insertInTx(pullTaskResponse.data.objStandardList);
            }

            if (pullTaskResponse.data.personStandardList != null) {
                GreenDaoManager.getInstance().getSession().getPersonStandardDao().queryBuilder().where(PersonStandardDao.Properties.PlanId.eq(mView.selectedWeekCheckTaskList.get(0).planId)).buildDelete().executeDeleteWithoutDetachingEntities();
                GreenDaoManager.getInstance().getSession().getPersonStandardDao().insertInTx(pullTaskResponse.data.personStandardList);
            }
            if (pullTaskResponse.data.partyList != null) {
                for (Company company : pullTaskResponse.data.partyList) {
                    company.taskId = Long.parseLong(mView.selectedWeekCheckTaskList.get(0).taskId);
                }
                GreenDaoManager.getInstance().getSession().getCompanyDao().insertInTx(pullTaskResponse.data.partyList);
            }

            mView.selectedWeekCheckTaskList.remove(0);
        }

        // This method itself never returns false. The false path comes only from a non-200 code in
        // pullTask.
        return true;

    }
}
