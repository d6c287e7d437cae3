/*
 * Finds the logged-in user's week-check tasks whose examine window contains the present moment and
 * hands them to the CurrentTask page, reversed from the query order.
 */
package com.zh.wuye.presenter.weekcheck;

import android.util.Log;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.db.gen.WeekCheckTaskDao;
import com.zh.wuye.model.entity.weekcheck.WeekCheckTask;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.page.weekcheck.CurrentTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.query.Query;

public class CurrentTaskPresenter extends BasePresenter<CurrentTask> {
    public CurrentTaskPresenter(CurrentTask currentTask) {
        super(currentTask);
    }

    public void getCurrentTaskFromDB() {
        // A task counts as current when ExamineBeginTime ≤ now ≤ ExamineEndTime. With begin 1000,
        // end 2000 and now 1500 it is included; at now 2001 it is not.
        Query<WeekCheckTask> query = GreenDaoManager.getInstance().getSession().getWeekCheckTaskDao().queryBuilder().where(
                WeekCheckTaskDao.Properties.ExamineBeginTime.le(System.currentTimeMillis()),
                WeekCheckTaskDao.Properties.ExamineEndTime.ge(System.currentTimeMillis()),
                WeekCheckTaskDao.Properties.UserId.eq(PreferenceManager.getUserId())).build();
        if (mView != null) {
            if (query.list() != null) {
                Log.i("CurrentTaskPresenter", "---------" + query.list().toString());
                List<WeekCheckTask> weekCheckTasks = query.list();
                Collections.reverse(weekCheckTasks);
                mView.getTaskBack(weekCheckTasks);
            } else {
                // Falls back to an empty list so that an attached view still gets a callback.
                ArrayList<WeekCheckTask> tasks = new ArrayList<>();
                mView.getTaskBack(tasks);
            }
        }
    }

}
