/*
 * Supplies the current-task page with task data. getAllTask requests all tasks from the API and
 * only logs what comes back. getCurrentTaskFromDB reads from greenDAO this user's tasks whose time
 * window contains the present moment, and passes them, reversed, to the view's getTaskBack.
 */
package com.zh.wuye.presenter.weekcheckO;

import android.util.Log;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.db.gen.TaskDao;
import com.zh.wuye.model.entity.weekcheckO.Task;
import com.zh.wuye.model.response.weekcheckO.GetAllTaskResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.page.weekcheckO.CurrentTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.Query;

import rx.Subscriber;

public class CurrentTaskPresenter extends BasePresenter<CurrentTask> {
    public CurrentTaskPresenter(CurrentTask currentTask) {
        super(currentTask);
    }

    /**
     * onNext only logs the response data, and onError is empty, so a failed request is silently
     * ignored.
     */
    public void getAllTask(HashMap map) {
        addSubscription(mApiService.getAllTask(map), new Subscriber<GetAllTaskResponse>() {
            @Override
            public void onCompleted() {
                Log.i("CurrentTaskPresenter", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(GetAllTaskResponse getAllTaskResponse) {


                Log.i("CurrentTaskPresenter", "---------" + getAllTaskResponse.data.toString());

            }
        });

    }
    public void getCurrentTaskFromDB(){
        // Selects tasks with BeginTime at or before now and EndTime at or after now, limited to
        // the user id from PreferenceManager.
        Query<Task> task = GreenDaoManager.getInstance()
                .getSession()
                .getTaskDao()
                .queryBuilder()
                .where(TaskDao.Properties.EndTime.ge(System.currentTimeMillis()),
                        TaskDao.Properties.BeginTime.le(System.currentTimeMillis()),
                        TaskDao.Properties.UserId.eq(PreferenceManager.getUserId())).build();
        // Nothing is delivered once the view reference is null.
        if(mView!=null) {
            if (task.list() != null) {
                Log.i("CurrentTaskPresenter", "---------" + task.list().toString());
                List<Task> list = task.list();
                // reverse reorders the list in place. The query has no orderBy, so the view gets
                // the database's return order reversed.
                Collections.reverse(list);
                mView.getTaskBack(list);

            } else {
                // When list() gives null, an empty list is delivered instead, so getTaskBack
                // receives a list rather than null.
                ArrayList<Task> list = new ArrayList<>();
                mView.getTaskBack(list);
            }
        }
    }
}
