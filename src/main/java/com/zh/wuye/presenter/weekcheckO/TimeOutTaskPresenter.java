/*
 * Supplies the timed-out task screen. getTimeOutTaskFromDB reads the current user's expired tasks
 * from the local database and passes them to the view in reverse of the query's order. getAllTask
 * sends a network request but only logs the result.
 */
package com.zh.wuye.presenter.weekcheckO;

import android.util.Log;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.db.gen.TaskDao;
import com.zh.wuye.model.entity.weekcheckO.Task;
import com.zh.wuye.model.response.weekcheckO.GetAllTaskResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.page.weekcheckO.TimeOutTask;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.Query;

import rx.Subscriber;

public class TimeOutTaskPresenter extends BasePresenter<TimeOutTask> {

    public TimeOutTaskPresenter(TimeOutTask mView) {
        super(mView);
    }


    //获取所有任务
    public void getAllTask(HashMap params) {

        addSubscription(mApiService.getAllTask(params), new Subscriber<GetAllTaskResponse>() {
            @Override
            public void onCompleted() {
                Log.i("TimeOutTaskPresenter", "onCompleted");
            }

            @Override
            public void onNext(GetAllTaskResponse dailyResponse) {
                // Nothing reaches the view; dailyResponse.data must be non-null for this log line.
                Log.i("TimeOutTaskPresenter", dailyResponse.message+"---------" + dailyResponse.data.toString());
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }


    //从本地库获取当前用户已过期且执行类型不为3的任务，倒序返回
    public void getTimeOutTaskFromDB() {
        // Selects tasks whose EndTime, compared in milliseconds, is before the current time, whose
        // ExecuteType is not "3" and whose UserId matches the stored user. A task ending at 1000
        // is chosen when the clock reads 2000.
        Query<Task> query = GreenDaoManager.getInstance().getSession().getTaskDao().queryBuilder().where(TaskDao.Properties.EndTime.lt(System.currentTimeMillis()),
                TaskDao.Properties.ExecuteType.notEq("3"), TaskDao.Properties.UserId.eq(PreferenceManager.getUserId())).build();
        // Each call to query.list() runs the query again. The list passed to the view is reversed
        // in place, and no ordering is given in the query, so the result is the database's natural
        // order, reversed.
        if (query.list() != null && mView != null) {
            Log.i("TimeOutTaskPresenter", "---------" + query.list().toString());
            List<Task> temp = query.list();
            Collections.reverse(temp);
            mView.getTaskBack(temp);
        }
    }
}
