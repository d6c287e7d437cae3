/*
 * Drives TaskDetailsActivity for tasks written straight into the local database: scanning an
 * address code, taking the identification photo some tasks need first, handing a task back, and
 * applying for approval after the end date. The open helper builds the screen and idles it so
 * tests start from a loaded detail view. Results from the scanner and camera are fed back with
 * receiveResult, and outcomes are checked in the local DAOs, the backend store, toasts and started
 * intents.
 */
package com.zh.wuye.weekcheck;

import static com.zh.wuye.weekcheck.WeekCheckTasks.FAR;
import static com.zh.wuye.weekcheck.WeekCheckTasks.PAST;
import static com.zh.wuye.weekcheck.WeekCheckTasks.db;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zh.codescan.zxing.activity.MipcaActivityCapture;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.weekcheck.Address;
import com.zh.wuye.model.entity.weekcheck.ObjStandard;
import com.zh.wuye.model.entity.weekcheck.WeekCheckTask;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.weekcheck.CurrentAddressStandardActivity;
import com.zh.wuye.ui.activity.weekcheck.TaskDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** Job 4: the task detail screen — scan an address code, give the task back, apply for approval. */
@RunWith(RobolectricTestRunner.class)
public class WeekCheckTaskDetailTest {

    @Before
    public void setUp() {
        TestApp.setUp();
        TestApp.login("13800000002");
        WeekCheckTasks.realClock();
    }

    /**
     * Builds and sets up the detail screen for the task, idling so its loading finishes before the
     * caller clicks anything.
     */
    static TaskDetailsActivity open(WeekCheckTask task) {
        TaskDetailsActivity activity = Robolectric.buildActivity(TaskDetailsActivity.class,
                new Intent().putExtra("task", task)).setup().get();
        TestApp.idle();
        return activity;
    }

    @Test
    public void scanningAnAddressCodeOpensThatAddress() {
        WeekCheckTask task = WeekCheckTasks.task("101", "大堂保洁周检", "2", FAR, "1");
        // Two addresses, both at status "0", so either can be opened by a scan.
        WeekCheckTasks.address(task, "A1", "0");
        WeekCheckTasks.address(task, "A2", "0");
        // Camera and storage permissions are granted up front so that pressing scan goes straight
        // to the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        TaskDetailsActivity activity = open(task);

        activity.findViewById(R.id.rl_codescan).performClick();
        // Scanning is started for a result; the captured intent is what the result is returned
        // against.
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MipcaActivityCapture.class.getName(), scan.intent.getComponent().getClassName());
        // The scanner is asked to save the photo it takes.
        assertTrue(scan.intent.getBooleanExtra("isNeedSavePhoth", false));

        // The scanned code QR-101-A2 leads to address A2, not to the first address A1.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", "QR-101-A2"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CurrentAddressStandardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("A2", ((Address) next.getSerializableExtra("address")).addressId);
    }

    @Test
    public void aTaskWithoutAServiceNameStillOpens() {
        WeekCheckTask task = WeekCheckTasks.task("101", "大堂保洁周检", "2", FAR, "1");
        // An empty serviceName is saved to the stored row before the screen opens.
        task.serviceName = "";
        WeekCheckTasks.db().getWeekCheckTaskDao().update(task);
        TaskDetailsActivity activity = open(task);
        // The label then shows only its prefix, with nothing after the colon.
        assertEquals("服务类型：", TestApp.text(activity, R.id.service_name));
    }

    /** A task that needs an identification photo can't be scanned before the photo is taken. */
    @Test
    public void theIdentificationPhotoComesBeforeScanning() {
        WeekCheckTask task = WeekCheckTasks.task("101", "大堂保洁周检", "2", FAR, "1");
        // With pictureDiscern "0" the task needs the identification photo first.
        task.pictureDiscern = "0";
        db().getWeekCheckTaskDao().update(task);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        TaskDetailsActivity activity = open(task);
        activity.findViewById(R.id.rl_codescan).performClick();
        TestApp.idle();
        // Pressing scan before the photo only shows this toast and starts nothing.
        assertEquals("请先添加认证图片！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The camera entry asks for confirmation in a dialog before starting the capture intent.
        activity.findViewById(R.id.tv_camera).performClick();
        WeekCheckTasks.clickInDialog(activity, R.id.sure);
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The result carries no data; the activity uses the path it chose itself and saves it as
        // discernImgUrl on the stored task.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
        assertTrue(db().getWeekCheckTaskDao().load(task.keyID).discernImgUrl.endsWith("_2_image.jpg"));

        // With the photo stored, the same press now starts the scanner.
        activity.findViewById(R.id.rl_codescan).performClick();
        assertEquals(MipcaActivityCapture.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void givingTheTaskBackReleasesItAtTheServerAndDropsItLocally() {
        WeekCheckTask task = WeekCheckTasks.task("101", "大堂保洁周检", "2", FAR, "1");
        WeekCheckTasks.address(task, "A1", "0");
        // Task 102 is stored alongside so that plan P1 is still in use when task 101 is given
        // back.
        WeekCheckTasks.task("102", "地库巡查周检", "2", PAST, "1");
        // Plan P1's object standards are loaded so the test can see that they survive.
        WeekCheckTasks.stored("weekCheckObjStandards", ObjStandard.class, "planId", "P1");
        TaskDetailsActivity activity = open(task);

        activity.findViewById(R.id.bottom_back_task).performClick();
        // Giving the task back needs confirmation in a dialog, and the screen closes once it is
        // done.
        WeekCheckTasks.clickInDialog(activity, R.id.sure);
        TestApp.waitUntil("task given back", activity::isFinishing);

        // At the server the task's userId is emptied, releasing it.
        assertEquals("", Store.str(TestApp.store().first("weekCheckTasks", "taskId", "101"), "userId"));
        // Locally only task 102 is left, and task 101's address went with it.
        assertEquals(1, db().getWeekCheckTaskDao().count());
        assertEquals(0, db().getAddressDao().count());
        // Task 102 still checks plan P1: its standards stay.
        assertEquals(6, db().getObjStandardDao().count());
    }

    @Test
    public void afterTheEndDayTheTaskAsksForApproval() {
        // Task 102 is past its end date and in progress, so the bottom button offers approval.
        WeekCheckTask task = WeekCheckTasks.task("102", "地库巡查周检", "2", PAST, "2");
        WeekCheckTasks.address(task, "A3", "1");
        TaskDetailsActivity activity = open(task);
        TextView button = (TextView) activity.findViewById(R.id.bottom_button);
        assertEquals("申请审批", button.getText().toString());

        button.performClick();
        // The apply button opens a popup window, fetched as the latest one the application showed.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.content)).setText("暴雨停工");
        popup.getContentView().findViewById(R.id.sure).performClick();
        TestApp.waitUntil("approval applied", activity::isFinishing);

        // The backend stores the apply with the typed reason and the applicant id "2".
        JsonObject apply = TestApp.store().first("weekCheckApplies", "taskId", "102");
        assertEquals("暴雨停工", Store.str(apply, "applyDesc"));
        assertEquals("2", Store.str(apply, "applyPersonId"));
        // Locally applyStatus becomes 0; it is a boxed Integer, so it is compared through
        // Integer.valueOf.
        assertEquals(Integer.valueOf(0), db().getWeekCheckTaskDao().load(task.keyID).applyStatus);
    }
}
