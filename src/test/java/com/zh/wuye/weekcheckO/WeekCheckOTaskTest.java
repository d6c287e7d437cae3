/*
 * Tests the second variant's task detail screen, TaskDetailsActivity, for the synced tasks 201 and
 * 202. The tests cover opening a location by scanning its code or by a card-read broadcast, giving
 * a task back, and applying for approval after the end day. open builds the screen for a task id
 * and idles so the task is loaded from the store. scan clicks the scan button, takes the scanner
 * start from both start queues, returns a code as the scan result, and gives back whatever the
 * screen starts next. The server side is checked through the backend's stored records, and the
 * local side through the task and location tables.
 */
package com.zh.wuye.weekcheckO;

import static com.zh.wuye.weekcheck.WeekCheckTasks.db;
import static com.zh.wuye.weekcheckO.WeekCheckOData.location;
import static com.zh.wuye.weekcheckO.WeekCheckOData.task;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.zh.codescan.zxing.activity.MipcaActivityCapture;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.weekcheckO.Task;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.weekcheckO.CurrentAddressStandardActivity;
import com.zh.wuye.ui.activity.weekcheckO.TaskDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** Job 4 of the second variant: scan or card-read a location, give back, apply for approval. */
@RunWith(RobolectricTestRunner.class)
public class WeekCheckOTaskTest {

    @Before
    public void setUp() {
        WeekCheckOData.setUp();
        WeekCheckOData.sync();
    }

    static TaskDetailsActivity open(long taskId) {
        TaskDetailsActivity activity = Robolectric.buildActivity(TaskDetailsActivity.class,
                new Intent().putExtra("task_id", taskId)).setup().get();
        TestApp.idle();
        return activity;
    }

    /** On a fixed route a location opens only after the one before it is done. */
    @Test
    public void scanningFollowsTheFixedRoute() {
        Task fixed = task(201);
        // isFixationLine "1" puts task 201 on a fixed route, so its locations must be done in
        // order.
        fixed.isFixationLine = "1";
        db().getTaskDao().update(fixed);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        TaskDetailsActivity activity = open(201);

        // Scanning 302 before 301 is done starts nothing; the screen only shows the toast below.
        assertEquals(null, scan(activity, "LOC-302"));
        assertEquals("您的上一个位置没有完成", ShadowToast.getTextOfLatestToast());
        Intent opened = scan(activity, "LOC-301");
        assertEquals(CurrentAddressStandardActivity.class.getName(), opened.getComponent().getClassName());
        // The location screen is opened for 301, the location the code LOC-301 belongs to.
        assertEquals(301L, opened.getLongExtra("location_id", -1));
    }

    private static Intent scan(TaskDetailsActivity activity, String code) {
        activity.findViewById(R.id.rl_codescan).performClick();
        TestApp.idle();
        // The scanner's start-for-result is taken so that receiveResult can answer that exact
        // intent.
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MipcaActivityCapture.class.getName(), scan.intent.getComponent().getClassName());
        shadowOf(activity).getNextStartedActivity(); // the same start, in the list of all starts
        // The code goes back in the "result" extra, as the screen reads it.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", code));
        // Returns null when the screen refuses the location, as on a fixed route.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aCardReadIsLookedUpAndOpensItsLocation() {
        TaskDetailsActivity activity = open(201);
        // A card read arrives as a broadcast carrying the reader's MAC. The lookup is
        // asynchronous, so waitFor polls until a start is recorded.
        activity.sendBroadcast(new Intent("com.blackcard.collector.collectorplugin.brushcard").putExtra("ADDRESS_MAC", "MAC-302"));
        Intent opened = TestApp.waitFor("location opened", () -> shadowOf(activity).getNextStartedActivity());
        assertEquals(CurrentAddressStandardActivity.class.getName(), opened.getComponent().getClassName());
        // MAC-302 resolves to location 302.
        assertEquals(302L, opened.getLongExtra("location_id", -1));
    }

    @Test
    public void givingBackReleasesTheTaskAndDropsItLocally() {
        TaskDetailsActivity activity = open(201);
        activity.findViewById(R.id.back_task).performClick();
        TestApp.waitUntil("given back", activity::isFinishing);

        // Giving back sets the server task to executeType "6" and removes the task and its
        // locations from the local store.
        assertEquals("6", Store.str(TestApp.store().get("inspectTasks", 201), "executeType"));
        assertNull(task(201));
        assertNull(location(301));
    }

    @Test
    public void afterTheEndDayTheUserAppliesForApproval() {
        // Task 202 is the synced task that the timed-out tab lists, so the apply button is used
        // for it.
        TaskDetailsActivity activity = open(202);
        activity.findViewById(R.id.task_apply).performClick();
        // The reason is typed into the popup that task_apply opens, and its sure button sends the
        // application.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.content)).setText("设备检修");
        popup.getContentView().findViewById(R.id.sure).performClick();
        TestApp.waitUntil("applied", activity::isFinishing);

        // The application is stored at the backend under task 202, with the typed reason and the
        // applicant's id.
        JsonObject apply = TestApp.store().first("weekCheckApplies", "taskId", "202");
        assertEquals("设备检修", Store.str(apply, "applyDesc"));
        assertEquals("2", Store.str(apply, "applyPersonId"));
        // Locally, if_apply "1" marks the task as applied for.
        assertEquals("1", task(202).if_apply);
    }
}
