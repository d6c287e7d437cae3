/*
 * Supplies CurrentTask with supervision plans, either from the server or from the local
 * SupervisorTask table. getTaskList sends the map to the supervisionPlan endpoint and passes a
 * non-null response to getTaskListListener. getTaskFromNative reads every cached task. saveTask
 * merges a server response into that table, following the view's isRefresh flag.
 */
package com.zh.wuye.presenter.supervisor;

import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.model.entity.supervisor.SupervisorTask;
import com.zh.wuye.model.response.supervisor.GetSupervisorTaskListResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.page.supervisor.CurrentTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

public class CurrentTaskPresenter extends BasePresenter<CurrentTask> {

    public CurrentTaskPresenter(CurrentTask mView) {
        super(mView);
    }

    /**
     * No showLoading call here, although both callbacks dismiss loading.
     */
    public void getTaskList(HashMap hashMap){
        addSubscription(mApiService.supervisionPlan(hashMap), new Subscriber<GetSupervisorTaskListResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if(mView != null) {
                    mView.dismissLoading();
                }
            }

            @Override
            public void onNext(GetSupervisorTaskListResponse response) {
                if(response != null && mView != null) {
                    mView.dismissLoading();
                    mView.getTaskListListener(response);
                }
            }
        });
    }
    /**
     * Acts only when msgCode equals "00", so msgCode must be non-null when this runs. In refresh
     * mode the cached table is merged with the server list. Otherwise the server rows are
     * appended.
     */
    private void saveTask(GetSupervisorTaskListResponse response){
        if(response.msgCode.equals("00")) {
            if (mView.isRefresh) {
                List<SupervisorTask> supervisorTaskList = GreenDaoManager.getInstance().getSession().getSupervisorTaskDao().loadAll();
                // If the table is empty, the server list is stored as it arrives; an empty or null
                // server list leaves the table empty.
                if (supervisorTaskList == null || supervisorTaskList.size() == 0) {
                    if (response.planList != null && response.planList.size() > 0) {
                        GreenDaoManager.getInstance().getSession().getSupervisorTaskDao().insertInTx(response.planList);
                    }
                } else {
                    // Prepends each server task to the cached list until a task's id equals the
                    // first cached task's id, then replaces the whole table with the merged list.
                    // Example: cache [5,4] and server [7,6,5] give [7,5,4], then [6,7,5,4], and id
                    // 5 triggers the rewrite. If no id matches, the loop ends and nothing is
                    // written. A null planList is not allowed on this path.
                    boolean isEnd = false;
                    for (SupervisorTask supervisorTask : response.planList) {
                        if (supervisorTask.id == supervisorTaskList.get(0).id) {
                            isEnd = true;
                        }
                        if (isEnd) {
                            GreenDaoManager.getInstance().getSession().getSupervisorTaskDao().deleteAll();
                            GreenDaoManager.getInstance().getSession().getSupervisorTaskDao().insertInTx(supervisorTaskList);
                            return;
                        }
                        supervisorTaskList.add(0, supervisorTask);
                    }

                }
            } else {
                // When not refreshing, rows are inserted without clearing anything.
                if (response.planList != null && response.planList.size() > 0) {
                    GreenDaoManager.getInstance().getSession().getSupervisorTaskDao().insertInTx(response.planList);
                }
            }
        }
    }

    public void getTaskFromNative(){
        List<SupervisorTask> supervisorTaskList = GreenDaoManager.getInstance().getSession().getSupervisorTaskDao().loadAll();
        // isRefresh is set even when the table is empty. Only a non-empty list reaches the view,
        // as a fresh ArrayList copy.
        mView.isRefresh = true;
        if(supervisorTaskList!=null && supervisorTaskList.size()>0) {
            mView.getDataFormNativeListener(new ArrayList<SupervisorTask>(supervisorTaskList));
        }
    }
}
