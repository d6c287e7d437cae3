/*
 * Loads the supervision task list for the AllTask page and keeps a local GreenDao copy of it. A
 * reply on a refresh replaces the cached tasks. On that same refresh, the DuityEntity table is
 * rebuilt from the companies attached to those tasks, which also removes rows saved by
 * AddQuestionPresenter.saveData. A reply that is not a refresh appends its tasks.
 * getTaskFromNative shows the cached tasks and sets the view's isRefresh flag, and saveTask reads
 * that flag to choose between replacing and appending.
 */
package com.zh.wuye.presenter.supervisor;

import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.model.entity.supervisor.DuityEntity;
import com.zh.wuye.model.entity.supervisor.SupervisorTask;
import com.zh.wuye.model.response.supervisor.GetSupervisorTaskListResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.page.supervisor.AllTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import rx.Subscriber;

public class AllTaskPresenter extends BasePresenter<AllTask> {

    public AllTaskPresenter(AllTask mView) {
        super(mView);
    }

    public void getTaskList(HashMap map) {
        // This never shows the loading indicator and only hides it, so the view must show it
        // before calling.
        addSubscription(mApiService.supervisionPlan(map), new Subscriber<GetSupervisorTaskListResponse>() {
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
            public void onNext(GetSupervisorTaskListResponse response) {
                // The view is updated before the cache is written. With a null response, nothing
                // is shown or saved, and the loading indicator is left as it was.
                if (response != null && mView != null) {
                    mView.dismissLoading();
                    mView.getTaskListListener(response);
                    saveTask(response);
                }
            }
        });
    }

    /**
     * Caches nothing unless msgCode equals "00". An empty or null planList leaves both tables
     * unchanged, even on a refresh.
     */
    private void saveTask(GetSupervisorTaskListResponse response) {
        if (response.msgCode.equals("00")) {
            // mView.isRefresh separates a first page or refresh, which replaces the cache, from a
            // later page, which appends to it.
            if(mView.isRefresh){
                if (response.planList != null && response.planList.size() > 0) {

                    // Replaces every stored task with this page's tasks in one transaction.
                    GreenDaoManager.getInstance().getSession().getSupervisorTaskDao().deleteAll();
                    GreenDaoManager.getInstance().getSession().getSupervisorTaskDao().insertInTx(response.planList);

                    // A HashSet merges companies that appear under several tasks. Example: tasks
                    // with companies [X, Y] and [Y, Z] give X, Y and Z, assuming DuityEntity's
                    // equals and hashCode treat the two Ys as equal.
                    HashSet<DuityEntity> duityEntityList = new HashSet<>();
                    for(SupervisorTask supervisorTask:response.planList){
                        if(supervisorTask.companyList!=null){
                            duityEntityList.addAll(supervisorTask.companyList);
                        }
                    }
                    // The whole DuityEntity table is replaced with the companies from this page,
                    // and entries from other projects are dropped.
                    GreenDaoManager.getInstance().getSession().getDuityEntityDao().deleteAll();
                    GreenDaoManager.getInstance().getSession().getDuityEntityDao().insertInTx(duityEntityList);
                }
            }else{
                // Later pages add tasks only. Their companies are not cached, and existing rows
                // are kept.
                if (response.planList != null && response.planList.size() > 0) {
                    GreenDaoManager.getInstance().getSession().getSupervisorTaskDao().insertInTx(response.planList);
                }
            }
        }
    }

    public void getTaskFromNative() {
        List<SupervisorTask> list = GreenDaoManager.getInstance().getSession().getSupervisorTaskDao().loadAll();
        // Setting isRefresh here means the next server reply replaces the cache rather than being
        // appended, even if nothing was found locally.
        mView.isRefresh = true;
        if (list != null && list.size() > 0) {
            mView.getDataFormNativeListener((ArrayList<SupervisorTask>) list);
        }
    }
}
