/*
 * Loads every week-check task stored for the logged-in user from the local database and hands them
 * to the AllTask page, reversed from the order the query returned them.
 */
package com.zh.wuye.presenter.weekcheck;

import android.util.Log;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.db.gen.WeekCheckTaskDao;
import com.zh.wuye.model.entity.weekcheck.WeekCheckTask;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.page.weekcheck.AllTask;

import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.query.Query;

public class AllTaskPresenter extends BasePresenter<AllTask> {
    public AllTaskPresenter(AllTask allTask) {
        super(allTask);
    }

    public void getAllTaskFromDB() {
        Query<WeekCheckTask> query = GreenDaoManager.getInstance().getSession().getWeekCheckTaskDao().queryBuilder().where(WeekCheckTaskDao.Properties.UserId.eq(PreferenceManager.getUserId())).build();
        Log.i("AllTaskPresenter", "---------" + query.list().toString());
        if (query.list() != null) {
            if (mView != null) {
                List<WeekCheckTask> weekCheckTasks = query.list();
                // Collections.reverse works in place on the fetched list, which is then passed on
                // as is; nothing is delivered if the view is already gone.
                Collections.reverse(weekCheckTasks);
                mView.getTaskBack(weekCheckTasks);
            }
        }
    }

}
