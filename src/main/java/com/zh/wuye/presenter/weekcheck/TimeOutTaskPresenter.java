/*
 * Lists the current user's week-check tasks whose examine end time is earlier than now and whose
 * execute status is not "3". It reads them from the local GreenDao database and hands them to the
 * TimeOutTask view in reversed order.
 */
package com.zh.wuye.presenter.weekcheck;

import android.util.Log;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.db.gen.WeekCheckTaskDao;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.page.weekcheck.TimeOutTask;

import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.query.Query;

public class TimeOutTaskPresenter extends BasePresenter<TimeOutTask> {

    public TimeOutTaskPresenter(TimeOutTask view) {
        super(view);
    }

    /**
     * 查询超时未巡检任务
     */
    public void getTimeOutTaskFromDB() {
        Query query = GreenDaoManager.getInstance().getSession().getWeekCheckTaskDao().queryBuilder()
                .where(WeekCheckTaskDao.Properties.ExamineEndTime.lt(System.currentTimeMillis()),
                        WeekCheckTaskDao.Properties.ExecuteStatus.notEq("3"),
                        WeekCheckTaskDao.Properties.UserId.eq(PreferenceManager.getUserId()))
                .build();

        if (query.list() != null && mView != null) {
            Log.i("TimeOutTaskPresenter", "---------"+query.list().toString());
            List list = query.list();
            // The query sets no ordering, so the reverse only flips the order in which the
            // database returned the rows.
            Collections.reverse(list);
            mView.getTaskBack(list);
        }
    }
}
