package com.zh.wuye.weekcheckO;

import static com.zh.wuye.weekcheck.WeekCheckTasks.db;

import com.zh.wuye.R;
import com.zh.wuye.db.gen.LocationInfoDao;
import com.zh.wuye.db.gen.TaskDao;
import com.zh.wuye.model.entity.weekcheckO.LocationInfo;
import com.zh.wuye.model.entity.weekcheckO.Task;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.weekcheckO.WeekCheckActivity;
import com.zh.wuye.weekcheck.WeekCheckTasks;

import org.robolectric.Robolectric;

/** Second-variant test data: the real screens fill the local store from the stand-in. */
final class WeekCheckOData {

    private WeekCheckOData() {
    }

    /** The stand-in's seeded user 李督导 logged in, the device clock at the real time. */
    static void setUp() {
        TestApp.setUp();
        TestApp.login("13800000002");
        WeekCheckTasks.realClock();
    }

    /** Opens the hub (which loads the standards) and syncs: the user's tasks 201 and 202. */
    static WeekCheckActivity sync() {
        WeekCheckActivity hub = Robolectric.buildActivity(WeekCheckActivity.class).setup().get();
        // The standards' late dismissLoading would close the sync's dialog, which ends its chain.
        TestApp.waitUntil("standards loaded", () -> db().getStandardServiceStaffDao().count() == 1);
        TestApp.settle();
        hub.findViewById(R.id.synchronous).performClick();
        TestApp.waitUntil("tasks synced", () -> db().getTaskDao().count() == 2 && !hub.isLoading());
        TestApp.settle();
        return hub;
    }

    static Task task(long id) {
        return db().getTaskDao().queryBuilder().where(TaskDao.Properties.Id.eq(id)).unique();
    }

    static LocationInfo location(long id) {
        return db().getLocationInfoDao().queryBuilder().where(LocationInfoDao.Properties.Id.eq(id)).unique();
    }
}
