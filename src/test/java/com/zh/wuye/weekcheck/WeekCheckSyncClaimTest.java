/*
 * Covers two ways tasks get into the local database: syncing the logged-in user's tasks from
 * WeekCheckActivity, and claiming tasks ticked on the GetTask tab. Each test presses a button,
 * waits for the asynchronous work against the test backend to finish, then counts rows in the
 * local DAOs and compares tab titles. The tick helper builds a row view from the list adapter and
 * clicks it, the same path a user's tap takes through the row's listener.
 */
package com.zh.wuye.weekcheck;

import static com.zh.wuye.weekcheck.WeekCheckListsTest.list;
import static com.zh.wuye.testutil.TestApp.page;
import static com.zh.wuye.weekcheck.WeekCheckTasks.titles;
import static com.zh.wuye.weekcheck.WeekCheckTasks.FAR;
import static com.zh.wuye.weekcheck.WeekCheckTasks.db;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.zh.wuye.R;
import com.zh.wuye.db.gen.AddressDao;
import com.zh.wuye.db.gen.CompanyDao;
import com.zh.wuye.db.gen.ObjStandardDao;
import com.zh.wuye.db.gen.WeekCheckTaskDao;
import com.zh.wuye.model.entity.weekcheck.WeekCheckTask;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.weekcheck.WeekCheckActivity;
import com.zh.wuye.ui.page.weekcheck.CurrentTask;
import com.zh.wuye.ui.page.weekcheck.GetTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

/** Jobs 2 and 3: sync the user's tasks, claim tasks from the GetTask tab. */
@RunWith(RobolectricTestRunner.class)
public class WeekCheckSyncClaimTest {

    @Before
    public void setUp() {
        TestApp.setUp();
        TestApp.login("13800000002");
        WeekCheckTasks.realClock();
    }

    @Test
    public void syncStoresTheUsersTasksWithTheirListsAndReloadsTheTabs() {
        WeekCheckActivity activity = Robolectric.buildActivity(WeekCheckActivity.class).setup().get();
        // The wait needs both two task rows and the activity no longer loading.
        activity.findViewById(R.id.synchronous).performClick();
        TestApp.waitUntil("both tasks synced", () -> db().getWeekCheckTaskDao().count() == 2 && !activity.isLoading());
        TestApp.settle();

        // Each synced task brought its addresses, standards and parties along.
        assertEquals(4, db().getAddressDao().count());
        assertEquals(6, db().getObjStandardDao().queryBuilder().where(ObjStandardDao.Properties.PlanId.eq("P1")).count());
        // Company rows hold taskId as a number, so the query compares with 101L, while address
        // taskIds are strings.
        assertEquals(2, db().getCompanyDao().queryBuilder().where(CompanyDao.Properties.TaskId.eq(101L)).count());
        // The second task's plan went with its version, so its standards were not sent again.
        assertEquals(1, db().getPersonStandardDao().count());
        // Only task 101's title appears in the current tab.
        assertEquals(list("大堂保洁周检"), titles(page(activity, CurrentTask.class)));
    }

    @Test
    public void claimingTicksTasksTakesThemAtTheServerAndStoresThem() {
        // The extra TAB 3 opens the activity on the GetTask tab.
        WeekCheckActivity activity = Robolectric.buildActivity(WeekCheckActivity.class,
                new Intent().putExtra("TAB", 3)).setup().get();
        TestApp.settle();
        GetTask getTask = (GetTask) page(activity, GetTask.class);
        // The claimable tasks come from the backend, in this order.
        assertEquals(list("绿化养护周检", "电梯机房周检", "外围环境周检"), titles(getTask));

        tick(getTask, 0);
        tick(getTask, 2); // 外围环境周检 is held by 王师傅: refused, not selected
        // The first tick was accepted and the third refused, leaving one selection.
        assertEquals(1, getTask.selectedWeekCheckTaskList.size());
        getTask.getView().findViewById(R.id.sure).performClick();
        TestApp.waitUntil("claim stored", () -> db().getWeekCheckTaskDao().count() == 1);
        TestApp.settle();

        // unique() works here because exactly one task row exists after the claim.
        WeekCheckTask stored = db().getWeekCheckTaskDao().queryBuilder().unique();
        assertEquals("103", stored.taskId);
        // A claimed task starts at executeStatus "1", owned by user "2" both locally and, below,
        // in the backend store.
        assertEquals("1", stored.executeStatus);
        assertEquals("2", stored.userId);
        assertEquals(2, db().getAddressDao().queryBuilder().where(AddressDao.Properties.TaskId.eq("103")).count());
        assertEquals(1, db().getCompanyDao().queryBuilder().where(CompanyDao.Properties.TaskId.eq(103L)).count());
        assertEquals("2", Store.str(TestApp.store().first("weekCheckTasks", "taskId", "103"), "userId"));
        // The claimed task leaves the GetTask list while the other two remain.
        assertEquals(list("电梯机房周检", "外围环境周检"), titles(getTask));
    }

    /** A ticked task that is already stored is skipped and the claim goes on (it looped forever). */
    @Test
    public void claimSkipsATaskAlreadyStoredAndGoesOn() {
        // Task 103 is stored before the claim so that the first tick selects a task that is
        // already local.
        WeekCheckTasks.task("103", "绿化养护周检", "2", FAR, "1");
        WeekCheckActivity activity = Robolectric.buildActivity(WeekCheckActivity.class,
                new Intent().putExtra("TAB", 3)).setup().get();
        TestApp.settle();
        GetTask getTask = (GetTask) page(activity, GetTask.class);
        tick(getTask, 0);
        tick(getTask, 1);
        getTask.getView().findViewById(R.id.sure).performClick();
        // The claim empties the selection when it is done, so that is what the wait watches.
        TestApp.waitUntil("claim finished", () -> getTask.selectedWeekCheckTaskList.isEmpty());
        TestApp.settle();

        // Two rows: the pre-stored 103, not duplicated, and the newly claimed 104.
        assertEquals(2, db().getWeekCheckTaskDao().count());
        assertEquals(1, db().getWeekCheckTaskDao().queryBuilder().where(WeekCheckTaskDao.Properties.TaskId.eq("104")).count());
        // Exactly two pullTask calls are made for the two ticked tasks.
        assertTrue(TestApp.backend().calls("examine/app/pullTask.htm").size() == 2);
    }

    /**
     * Asks the adapter for the row view at position, with no view to reuse, and clicks its root
     * view; the click acts on the page's selection.
     */
    static void tick(GetTask page, int position) {
        ListView list = (ListView) page.getView().findViewById(R.id.list_content);
        View row = list.getAdapter().getView(position, null, list);
        row.findViewById(R.id.root_view).performClick();
    }
}
