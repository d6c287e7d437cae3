/*
 * Drives the second week-check variant's hub screen, WeekCheckActivity, against the seeded backend
 * and then checks the local store. Each test starts from WeekCheckOData.setUp, which logs a seeded
 * user in and sets a real clock. The tests wait on store counts instead of fixed delays, because
 * every load finishes asynchronously, and read the tab pages through page and titles. One test
 * covers how opening the hub refills the standard tables. One covers what a sync stores and how
 * the tabs split the tasks. One covers claiming from the claim tab, which changes the task at the
 * server and stores it locally.
 */
package com.zh.wuye.weekcheckO;

import static com.zh.wuye.weekcheck.WeekCheckTasks.titles;
import static com.zh.wuye.testutil.TestApp.page;
import static com.zh.wuye.weekcheck.WeekCheckTasks.db;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.zh.wuye.R;
import com.zh.wuye.db.gen.CompanyODao;
import com.zh.wuye.db.gen.ServiceActionDao;
import com.zh.wuye.db.gen.ServiceStaffDao;
import com.zh.wuye.model.entity.weekcheckO.ServiceAction;
import com.zh.wuye.model.entity.weekcheckO.StandardServiceAction;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.weekcheckO.WeekCheckActivity;
import com.zh.wuye.ui.page.weekcheckO.AllTask;
import com.zh.wuye.ui.page.weekcheckO.CurrentTask;
import com.zh.wuye.ui.page.weekcheckO.GetTask;
import com.zh.wuye.ui.page.weekcheckO.TimeOutTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import backend.Store;

/** Jobs 1 to 3 of the second variant: standards on opening, the local lists, sync and claim. */
@RunWith(RobolectricTestRunner.class)
public class WeekCheckOHubTest {

    @Before
    public void setUp() {
        WeekCheckOData.setUp();
    }

    @Test
    public void openingReplacesTheStandardTables() {
        // The stale row has id 999 and no serviceCode. The later checks expect exactly 3 rows, all
        // coded "BJ", so they pass only if opening the hub dropped this row instead of adding to
        // it.
        StandardServiceAction stale = new StandardServiceAction();
        stale.id = 999;
        db().getStandardServiceActionDao().insert(stale);
        Robolectric.buildActivity(WeekCheckActivity.class).setup();
        // The standards arrive asynchronously, so the test polls the count; asserting straight
        // after setup would race the load.
        TestApp.waitUntil("standards replaced", () -> db().getStandardServiceActionDao().count() == 3);
        assertEquals(1, db().getStandardServiceStaffDao().count());
        for (StandardServiceAction a : db().getStandardServiceActionDao().loadAll()) {
            assertEquals("BJ", a.serviceCode);
        }
    }

    @Test
    public void syncStoresEachTaskWithItsObjectsStandardsAndCompaniesThenTheListsSplitThem() {
        // sync waits first for the standards and then for two tasks with no loading dialog, so
        // every count below is read after both chains have finished.
        WeekCheckOData.sync();

        assertEquals(3, db().getLocationInfoDao().count());
        assertEquals(3, db().getObjectEntityDao().count());
        assertEquals(3, db().getInspectTypeDao().count());
        assertEquals(1, db().getCompanyODao().queryBuilder().where(CompanyODao.Properties.TaskId.eq(201L)).count());
        // The objects' standards are filled in from the standard tables by id.
        ServiceAction sop = db().getServiceActionDao().queryBuilder()
                .where(ServiceActionDao.Properties.Object_entity_id.eq(71), ServiceActionDao.Properties.StandardType.eq(2)).unique();
        // The standard text was copied from the standard tables: the action matched on object 71
        // and standardType 2 got its text there.
        assertEquals("按SOP擦拭", sop.standard);
        assertEquals(2, db().getServiceStaffDao().queryBuilder().where(ServiceStaffDao.Properties.Task_id.eq(201L)).count());

        // The hub doesn't reload its tabs after a sync: a new one shows the stored tasks.
        WeekCheckActivity hub = Robolectric.buildActivity(WeekCheckActivity.class).setup().get();
        // settle lets the new hub's tabs load the stored tasks before titles reads their adapters.
        TestApp.settle();
        // The current tab and the timed-out tab each show one of the two synced tasks, and the all
        // tab shows both.
        assertEquals(Arrays.asList("东区保洁巡检"), titles(page(hub, CurrentTask.class)));
        // setTab only switches the page; idle runs the queued fragment work so the page has a view
        // for titles to read.
        hub.setTab(1);
        TestApp.idle();
        assertEquals(2, titles(page(hub, AllTask.class)).size());
        hub.setTab(2);
        TestApp.idle();
        assertEquals(Arrays.asList("西区保洁巡检"), titles(page(hub, TimeOutTask.class)));
    }

    @Test
    public void claimingATaskTakesItAtTheServerAndStoresItWithItsObjects() {
        // The TAB extra 3 makes the hub open on the claim page, GetTask.
        WeekCheckActivity hub = Robolectric.buildActivity(WeekCheckActivity.class, new Intent().putExtra("TAB", 3)).setup().get();
        // As in WeekCheckOData.sync, the claim starts only after the standards load has finished
        // and settled.
        TestApp.waitUntil("standards loaded", () -> db().getStandardServiceActionDao().count() == 3);
        TestApp.settle();
        GetTask getTask = (GetTask) page(hub, GetTask.class);
        assertEquals(Arrays.asList("南区保洁巡检"), titles(getTask));

        ListView list = (ListView) getTask.getView().findViewById(R.id.list_content);
        // Clicking the row's root view selects the task, and btn_get_task then claims the selected
        // row.
        list.getAdapter().getView(0, null, list).findViewById(R.id.root_view).performClick();
        getTask.getView().findViewById(R.id.btn_get_task).performClick();
        // This test never syncs, so the task table starts empty; a count of 1 means the claimed
        // task was stored.
        TestApp.waitUntil("claim stored", () -> db().getTaskDao().count() == 1);
        TestApp.settle();

        // The server's record for task 203 now has executeType "1", which shows the claim reached
        // the server.
        assertEquals("1", Store.str(TestApp.store().get("inspectTasks", 203), "executeType"));
        assertEquals(2, db().getLocationInfoDao().count());
        assertEquals(2, db().getObjectEntityDao().count());
        // The claim also stored the task's objects and their service actions: 2 locations, 2
        // objects and 6 actions.
        assertEquals(6, db().getServiceActionDao().count());
        assertEquals(1, db().getCompanyODao().queryBuilder().where(CompanyODao.Properties.TaskId.eq(203L)).count());
        // Once claimed, the task leaves the claim list, which is now empty.
        assertEquals(new ArrayList<String>(), titles(getTask));
    }

}
