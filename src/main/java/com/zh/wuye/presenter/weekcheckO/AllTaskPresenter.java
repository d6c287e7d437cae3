/*
 * Drives the all-tasks page: getAllTask fetches tasks from the server and only logs the returned
 * data, while getAllTaskFromDB reads the current user's tasks from greenDAO and hands them to the
 * page.
 */
package com.zh.wuye.presenter.weekcheckO;

import android.util.Log;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.db.gen.TaskDao;
import com.zh.wuye.model.response.weekcheckO.GetAllTaskResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.page.weekcheckO.AllTask;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.Query;

import rx.Subscriber;

public class AllTaskPresenter extends BasePresenter<AllTask> {
    public AllTaskPresenter(AllTask view) {
        super(view);
    }

    public void getAllTask(HashMap requestParams) {
        addSubscription(mApiService.getAllTask(requestParams), new Subscriber<GetAllTaskResponse>() {
            @Override
            public void onCompleted() {
                Log.i("AllTaskPresenter", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(GetAllTaskResponse getAllTaskResponse) {
                Log.i("AllTaskPresenter", "---------"+getAllTaskResponse.data.toString());
            }
        });
    }

    /**
     * Runs synchronously on the calling thread, filtering on the stored user id.
     */
    public void getAllTaskFromDB() {
        Query query = GreenDaoManager.getInstance().getSession().getTaskDao()
                .queryBuilder().where(TaskDao.Properties.UserId.eq(PreferenceManager.getUserId())).build();
        Log.i("AllTaskPresenter", "---------" + query.list().toString());
        if (query.list() != null) {
            if (mView != null) {
                // query.list() runs the query each time it is called, so the list is read three
                // times here; only this last result is reversed in place and passed to
                // getTaskBack.
                List list = query.list();
                // newest tasks first
                Collections.reverse(list);
                mView.getTaskBack(list);
            }
        }
    }
}
