/*
 * Tests checking a location, recording a problem online and offline, and sending task 201; every
 * test starts from a synced store. check opens the standards screen for a location of task 201 and
 * waits until its standards have loaded. pickFailedStandard goes from that screen through the
 * non-compliance picker and returns the intent that starts AddProblemActivity. fill picks the
 * level and the responsibility through their dialogs and types the description, and send opens the
 * task detail and presses send. The tests read location status as follows: 1 once opened, 2 done
 * without a problem, 3 done with a problem.
 */
package com.zh.wuye.weekcheckO;

import static com.zh.wuye.weekcheck.WeekCheckTasks.clickInDialog;
import static com.zh.wuye.weekcheck.WeekCheckTasks.db;
import static com.zh.wuye.weekcheckO.WeekCheckOData.location;
import static com.zh.wuye.weekcheckO.WeekCheckOData.task;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.weekcheckO.LocationInfo;
import com.zh.wuye.model.entity.weekcheckO.Question;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.weekcheckO.AddProblemActivity;
import com.zh.wuye.ui.activity.weekcheckO.CurrentAddressStandardActivity;
import com.zh.wuye.ui.activity.weekcheckO.NonComplianceTastActivity;
import com.zh.wuye.ui.activity.weekcheckO.TaskDetailsActivity;
import com.zh.wuye.ui.page.weekcheckO.LocaleOperationStandard;
import com.zh.wuye.weekcheck.WeekCheckTasks;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

/** Jobs 5 and 6 of the second variant: check a location, record a problem, send the task. */
@RunWith(RobolectricTestRunner.class)
public class WeekCheckOLocationTest {

    @Before
    public void setUp() {
        WeekCheckOData.setUp();
        // Each test needs the synced tasks 201 and 202 and their locations in the local store.
        WeekCheckOData.sync();
    }

    static CurrentAddressStandardActivity check(long locationId) {
        CurrentAddressStandardActivity activity = Robolectric.buildActivity(CurrentAddressStandardActivity.class,
                new Intent().putExtra("location_id", locationId).putExtra("task_id", 201L)).setup().get();
        // resultStandardList fills asynchronously, so waiting until it is non-empty means the
        // returned screen has its standard lists ready.
        TestApp.waitUntil("standards loaded", () -> activity.resultStandardList.size() > 0);
        TestApp.settle();
        return activity;
    }

    @Test
    public void checkingALocationListsItsStandardsAndCompletesIt() {
        CurrentAddressStandardActivity activity = check(301);
        // Opening the location alone sets its status to 1 and counts it in its task's
        // addressCount.
        assertEquals(1, location(301).status);
        assertEquals(1, task(201).addressCount);
        assertEquals(1, activity.processStandardList.size());
        assertEquals(1, activity.sopList.size());
        assertEquals(1, activity.staffTypeList.size());

        activity.findViewById(R.id.complete).performClick();
        assertEquals(2, location(301).status); // no problem recorded
        // Completing the location also closes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aProblemRecordedOnlineIsSubmittedAtOnce() {
        // The problem screen is built from the intent the picker started, so it receives the
        // standard ticked there.
        AddProblemActivity record = Robolectric.buildActivity(AddProblemActivity.class, pickFailedStandard(check(301))).setup().get();
        fill(record, "地面有污渍");
        record.findViewById(R.id.sure).performClick();
        // The problem is submitted asynchronously, so the test waits until the backend's
        // inspectQuestions list is no longer empty.
        TestApp.waitUntil("problem sent", () -> !TestApp.store().list("inspectQuestions").isEmpty());
        TestApp.settle();

        JsonObject sent = TestApp.store().list("inspectQuestions").get(0);
        assertEquals("地面有污渍", Store.str(sent, "questionDes"));
        // "61" is the id of the first result standard, which pickFailedStandard ticks.
        assertEquals("61", Store.str(sent.getAsJsonArray("standards").get(0).getAsJsonObject(), "standardId"));
        Question local = db().getQuestionDao().loadAll().get(0);
        assertEquals("1", local.ifSend);
        // The local row keeps the server's id in questionId, and ifSend "1" marks it as sent.
        assertEquals(Store.str(sent, "id"), String.valueOf(local.questionId));
    }

    /**
     * Offline the problem waits with ifSend "0"; 提交 sends it with the location photos and, every
     * location done, closes the task; a later 提交 doesn't send it again (it was resent every time).
     */
    @Test
    public void aProblemRecordedOfflineIsSentOnceByTheNextSend() throws Exception {
        // The location is opened while the device is still online, so its standards load before
        // the network goes away.
        CurrentAddressStandardActivity location = check(301);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored; setting null makes the app see
        // no connection.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        AddProblemActivity record = Robolectric.buildActivity(AddProblemActivity.class, pickFailedStandard(location)).setup().get();
        fill(record, "电梯门有划痕");
        record.findViewById(R.id.sure).performClick();
        // With no network, the problem is only stored locally, with ifSend "0".
        assertEquals("0", db().getQuestionDao().loadAll().get(0).ifSend);
        shadowOf(cm).setActiveNetworkInfo(online);
        // Both locations of task 201 are completed and given a real photo file. The send then
        // finds every location done and has two photos for the wall.
        for (long id : new long[]{301, 302}) {
            check(id).findViewById(R.id.complete).performClick();
            LocationInfo done = location(id);
            done.imagePath = WeekCheckTasks.photo("loc-" + id + ".jpg");
            db().getLocationInfoDao().update(done);
        }
        // Location 301 carries the problem recorded offline, so it ends at 3 rather than 2.
        assertEquals(3, location(301).status); // done, with a problem
        assertEquals(2, location(302).status);

        TaskDetailsActivity detail = send();
        // The detail screen finishes once the whole send chain has run.
        TestApp.waitUntil("task sent", detail::isFinishing);
        assertEquals("1", db().getQuestionDao().loadAll().get(0).ifSend);
        // executeType "3" shows that the task was closed once every location was done.
        assertEquals("3", task(201).executeType);
        assertEquals(2, TestApp.store().list("photoWall").size());
        // A second send of the same task is used to check that the queued problem is not sent
        // twice.
        send();

        // There are two task submissions but still only one question, so the second send did not
        // resend the problem.
        assertEquals(2, TestApp.backend().calls("inspect/mobile/submitTask.do").size());
        assertEquals(1, TestApp.store().list("inspectQuestions").size());
        assertEquals("电梯门有划痕", Store.str(TestApp.store().list("inspectQuestions").get(0), "questionDes"));
    }

    /** The photo wall takes two local photos; a third location keeps its own, and the next send puts it on the wall. */
    @Test
    public void sendingKeepsThePhotoThatTheWallDidNotTake() throws Exception {
        // As in the offline test, locations 301 and 302 are completed and each given a photo file.
        for (long id : new long[]{301, 302}) {
            check(id).findViewById(R.id.complete).performClick();
            LocationInfo done = location(id);
            done.imagePath = WeekCheckTasks.photo("loc-" + id + ".jpg");
            db().getLocationInfoDao().update(done);
        }
        // Location 309 is inserted directly, with only a task, a user, an id and a photo, so it is
        // a third location of task 201 that has its own photo.
        LocationInfo third = new LocationInfo();
        third.task_id = 201L;
        third.userId = location(302).userId;
        third.id = 309;
        third.imagePath = WeekCheckTasks.photo("loc-309.jpg");
        db().getLocationInfoDao().insert(third);

        send();
        // The first send puts two photos on the wall, so one of the three is left over.
        TestApp.waitUntil("wall sent", () -> TestApp.store().list("photoWall").size() == 2);
        TestApp.settle();
        // The photo that was not sent keeps its file on disk, ready for the next send.
        assertTrue(new java.io.File(location(309).imagePath).exists());

        send();
        // The test waits for the second savePhotoWall call, because the wall is sent
        // asynchronously.
        TestApp.waitUntil("wall sent again", () -> TestApp.backend().calls("taskPicture/savePhotoWall.do").size() == 2);
        TestApp.settle();
        assertEquals(3, TestApp.store().list("photoWall").size());
        // The third wall entry is location 309's photo, added by the second send.
        assertTrue(Store.str(TestApp.store().list("photoWall").get(2), "attUrl").endsWith("loc-309.jpg"));
    }

    private static TaskDetailsActivity send() {
        TaskDetailsActivity detail = Robolectric.buildActivity(TaskDetailsActivity.class,
                new Intent().putExtra("task_id", 201L)).setup().get();
        // idle lets the detail screen load task 201 from the store before send is pressed.
        TestApp.idle();
        detail.findViewById(R.id.send).performClick();
        // settle lets the send chain run. The screen is returned so callers can wait on
        // isFinishing.
        TestApp.settle();
        return detail;
    }

    /** 添加问题 → the 保洁 service → tick its first result standard → 添加. */
    private static Intent pickFailedStandard(CurrentAddressStandardActivity location) {
        // add_question opens a dialog. Its OK button starts NonComplianceTastActivity, which is
        // then built from the recorded start intent.
        location.findViewById(R.id.add_question).performClick();
        clickInDialog(location, R.id.setting_dialog_button_ok);
        NonComplianceTastActivity pick = Robolectric.buildActivity(NonComplianceTastActivity.class,
                shadowOf(location).getNextStartedActivity()).setup().get();
        TestApp.idle();
        ListView list = null;
        // Only the visible LocaleOperationStandard page is used. If none is visible, list stays
        // null and the getAdapter call below throws.
        for (Fragment f : pick.getSupportFragmentManager().getFragments()) {
            if (f instanceof LocaleOperationStandard && f.getUserVisibleHint()) {
                list = (ListView) f.getView().findViewById(R.id.list_content);
            }
        }
        // The first row's first object holds the standards, and ticking its first checkbox chooses
        // the first standard.
        View row = list.getAdapter().getView(0, null, list);
        ViewGroup object = (ViewGroup) ((ViewGroup) row.findViewById(R.id.standardContiner)).getChildAt(0);
        ((CheckBox) ((ViewGroup) object.findViewById(R.id.standard_container)).getChildAt(0)).setChecked(true);
        pick.findViewById(R.id.btn_add_problem).performClick();
        // The intent that 添加 started carries the ticked standard on to the problem screen.
        return shadowOf(pick).getNextStartedActivity();
    }

    private static void fill(AddProblemActivity activity, String text) {
        // The level and responsibility rows each open a dialog, and each dialog is confirmed with
        // its OK button before the description is typed.
        activity.findViewById(R.id.rl_problem_level).performClick();
        clickInDialog(activity, R.id.setting_dialog_button_ok);
        activity.findViewById(R.id.rl_responsibility).performClick();
        clickInDialog(activity, R.id.setting_dialog_button_ok);
        ((EditText) activity.findViewById(R.id.question_content)).setText(text);
    }
}
