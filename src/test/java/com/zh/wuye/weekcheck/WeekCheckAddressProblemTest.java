/*
 * Drives the week-check inspection screens end to end under Robolectric against the test backend:
 * opening an address and completing it, recording a problem from a ticked failed standard with or
 * without a photo, and submitting the task so that queued problems and photo-wall entries reach
 * the server. Each test starts from setUp, which logs in and readies task 101, its first address,
 * plan P1's object and person standards and the task's parties through WeekCheckTasks.stored.
 * pickFailedStandard builds the AddProblemActivity intent that the problem tests then feed to fill
 * and, in one test, to addPhoto. Assertions read both the local DAOs and the backend store.
 */
package com.zh.wuye.weekcheck;

import static com.zh.wuye.weekcheck.WeekCheckTasks.db;
import static com.zh.wuye.weekcheck.WeekCheckTasks.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.zh.wuye.R;
import com.zh.wuye.db.gen.AddressDao;
import com.zh.wuye.model.entity.weekcheck.Address;
import com.zh.wuye.model.entity.weekcheck.Company;
import com.zh.wuye.model.entity.weekcheck.ObjStandard;
import com.zh.wuye.model.entity.weekcheck.PersonStandard;
import com.zh.wuye.model.entity.weekcheck.WeekCheckQuestion;
import com.zh.wuye.model.entity.weekcheck.WeekCheckService;
import com.zh.wuye.model.entity.weekcheck.WeekCheckTask;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.weekcheck.AddProblemActivity;
import com.zh.wuye.ui.activity.weekcheck.CurrentAddressStandardActivity;
import com.zh.wuye.ui.activity.weekcheck.NonComplianceTastActivity;
import com.zh.wuye.ui.activity.weekcheck.TaskDetailsActivity;
import com.zh.wuye.ui.page.weekcheck.LocaleOperationStandard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

import backend.Store;

/** Jobs 5 to 7: check an address, record a problem against its failed standards, submit the task. */
@RunWith(RobolectricTestRunner.class)
public class WeekCheckAddressProblemTest {

    /**
     * Task 101 as returned by stored; its keyID is used later to reload the row and see how each
     * screen changed it.
     */
    private WeekCheckTask task;
    /**
     * First address of task 101; the checking and problem tests all work against this one address.
     */
    private Address address;

    @Before
    public void setUp() {
        TestApp.setUp();
        TestApp.login("13800000002");
        WeekCheckTasks.realClock();
        // Only the first row of each returned list is kept, so these tests rely on the order in
        // which stored returns them.
        task = stored("weekCheckTasks", WeekCheckTask.class, "taskId", "101").get(0);
        address = stored("weekCheckAddresses", Address.class, "taskId", "101").get(0);
        // Called only for their effect: the returned lists are discarded, but the standards and
        // parties must be in place before any screen loads them.
        stored("weekCheckObjStandards", ObjStandard.class, "planId", "P1");
        stored("weekCheckPersonStandards", PersonStandard.class, "planId", "P1");
        stored("weekCheckParties", Company.class, "taskId", "101");
    }

    @Test
    public void checkingAnAddressShowsItsStandardsByTypeAndCompletesIt() {
        CurrentAddressStandardActivity activity = Robolectric.buildActivity(CurrentAddressStandardActivity.class,
                new Intent().putExtra("task", task).putExtra("address", address)).setup().get();
        // Standards load asynchronously, so the counts below only mean something once
        // serviceTypeList has filled.
        TestApp.waitUntil("standards loaded", () -> activity.serviceTypeList.size() > 0);
        // Merely opening the address moves it to status "1" and the task to executeStatus "2";
        // both statuses are compared as strings.
        assertEquals("1", db().getAddressDao().load(address.keyID).status);
        assertEquals("2", db().getWeekCheckTaskDao().load(task.keyID).executeStatus);
        // Result standards of both services, process and SOP of 保洁 only, staff of 保洁.
        assertEquals(2, activity.resultStandardList.size());
        assertEquals(1, activity.processStandardList.size());
        assertEquals(1, activity.sopList.size());
        assertEquals(1, activity.staffTypeList.size());

        // Pressing complete finishes the address: its status becomes "2", the task's finishCount
        // goes to one, and the screen closes.
        activity.findViewById(R.id.complete).performClick();
        assertEquals("2", db().getAddressDao().load(address.keyID).status);
        // finishCount is a boxed Integer; comparing it with Integer.valueOf(1) keeps the call on
        // the Object overload of assertEquals rather than an ambiguous int and Integer pair.
        assertEquals(Integer.valueOf(1), db().getWeekCheckTaskDao().load(task.keyID).finishCount);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aProblemWithAPhotoIsUploadedAndSubmittedOnline() throws Exception {
        Intent addProblem = pickFailedStandard();
        AddProblemActivity activity = Robolectric.buildActivity(AddProblemActivity.class, addProblem).setup().get();
        // addPhoto feeds the gallery and drawing results back, leaving problem.jpg attached before
        // the level, company and text are filled in.
        addPhoto(activity, WeekCheckTasks.photo("problem.jpg"));
        fill(activity, "地面有积水");
        activity.findViewById(R.id.sure).performClick();
        // Saving is asynchronous, so the test waits until exactly one question row exists before
        // reading what the backend received.
        TestApp.waitUntil("problem stored", () -> db().getWeekCheckQuestionDao().count() == 1);

        JsonObject sent = TestApp.store().list("weekCheckQuestions").get(0);
        assertEquals("地面有积水", Store.str(sent, "questionDesc"));
        assertEquals("C01", Store.str(sent, "companyCode"));
        assertEquals("S1", Store.str(sent.getAsJsonArray("standards").get(0).getAsJsonObject(), "standardId"));
        // The server got the uploaded image path, not the local file, so the photo upload finished
        // before the question was sent.
        assertTrue(Store.str(sent, "imageUrl").startsWith("uploadfiles/072/"));
        WeekCheckQuestion local = db().getWeekCheckQuestionDao().loadAll().get(0);
        // The local row keeps the server's id, which tells a sent question from one still waiting;
        // in the offline test it stays null.
        assertEquals(Store.str(sent, "id"), local.questionId);
        assertEquals(1, local.getStandards().size());
        // Recording the problem also raises the address's problemNum to one.
        assertEquals(Integer.valueOf(1), db().getAddressDao().load(address.keyID).problemNum);
        // After submitting, the screen starts CurrentAddressStandardActivity again rather than
        // just closing.
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(CurrentAddressStandardActivity.class.getName(), back.getComponent().getClassName());
    }

    @Test
    public void aPersonStandardOfTheSameObjectJoinsThatObjectsBlock() {
        Intent addProblem = pickFailedStandard();
        // The first selected standard is the S1 object standard already checked in
        // pickFailedStandard.
        ObjStandard picked = (ObjStandard) ((ArrayList<?>) addProblem.getSerializableExtra("selectedObjStandard")).get(0);
        PersonStandard person = new PersonStandard();
        // Only objectId is set, matching the picked standard's object, so the person standard
        // should be grouped with it instead of getting its own block.
        person.objectId = picked.objectId;
        ArrayList<PersonStandard> persons = new ArrayList<>();
        persons.add(person);
        AddProblemActivity activity = Robolectric.buildActivity(AddProblemActivity.class,
                addProblem.putExtra("selectedPersonStandard", persons)).setup().get();
        LinearLayout objects = (LinearLayout) activity.findViewById(R.id.object_container);
        assertEquals(1, objects.getChildCount());
        // One object block holding two standard rows: the picked object standard and the added
        // person standard.
        assertEquals(2, ((LinearLayout) objects.getChildAt(0).findViewById(R.id.standard_container)).getChildCount());
    }

    /** Offline the problem waits in the local store; the next 提交 sends it, once. */
    @Test
    public void aProblemRecordedOfflineIsSentWithTheNextSubmit() throws Exception {
        // The current network info is saved so that going back online later restores the very same
        // object.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the app treats itself as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        AddProblemActivity record = Robolectric.buildActivity(AddProblemActivity.class, pickFailedStandard()).setup().get();
        fill(record, "玻璃门有指纹");
        record.findViewById(R.id.sure).performClick();
        WeekCheckQuestion waiting = db().getWeekCheckQuestionDao().loadAll().get(0);
        // A null questionId means the server has not accepted this question yet, and the backend's
        // question list is still empty.
        assertNull(waiting.questionId);
        assertTrue(TestApp.store().list("weekCheckQuestions").isEmpty());

        shadowOf(cm).setActiveNetworkInfo(online);
        // Every address of task 101 is marked complete, with a code photo path and time, so the
        // task is ready to be submitted.
        for (Address a : db().getAddressDao().queryBuilder().where(AddressDao.Properties.TaskId.eq("101")).list()) {
            a.status = "2";
            a.codePicPath = WeekCheckTasks.photo("wall-" + a.addressId + ".jpg");
            a.codeTime = System.currentTimeMillis();
            db().getAddressDao().update(a);
        }
        // The task is reloaded and set in progress; the detail screen then receives this updated
        // copy as its extra.
        WeekCheckTask inProgress = db().getWeekCheckTaskDao().load(task.keyID);
        inProgress.executeStatus = "2";
        db().getWeekCheckTaskDao().update(inProgress);
        TaskDetailsActivity detail = Robolectric.buildActivity(TaskDetailsActivity.class,
                new Intent().putExtra("task", inProgress)).setup().get();
        // Idling lets the detail screen finish loading before its bottom button is pressed.
        TestApp.idle();
        detail.findViewById(R.id.bottom_button).performClick();
        TestApp.waitUntil("task submitted", detail::isFinishing);

        JsonObject sent = TestApp.store().list("weekCheckQuestions").get(0);
        assertEquals("玻璃门有指纹", Store.str(sent, "questionDesc"));
        // The same local row, found by its appId, now holds the server id: the waiting question
        // was updated in place, not inserted again.
        assertEquals(Store.str(sent, "id"), db().getWeekCheckQuestionDao().load(waiting.appId).questionId);
        // A successful submit moves the task to executeStatus "3".
        assertEquals("3", db().getWeekCheckTaskDao().load(task.keyID).executeStatus);
        // Two photo-wall entries are expected from the address photos set in the loop above.
        assertEquals(2, TestApp.store().list("photoWall").size());
        assertTrue(db().getAddressDao().load(address.keyID).ifSend);
        // Exactly one submitTask call is made, so the queued question goes out with a single
        // submit.
        assertEquals(1, TestApp.backend().calls("examine/app/submitTask.htm").size());
    }

    /** Each submit puts the photos of the addresses it sends on the wall, not those an earlier submit put there. */
    @Test
    public void aLaterSubmitPutsItsOwnPhotoOnTheWall() throws Exception {
        // The task is put in progress once; each loop pass then completes one more address and
        // submits again.
        WeekCheckTask inProgress = db().getWeekCheckTaskDao().load(task.keyID);
        inProgress.executeStatus = "2";
        db().getWeekCheckTaskDao().update(inProgress);
        // Counts the submits so far; the wait below compares it with the number of savePhotoWall
        // calls.
        int submits = 0;
        for (Address a : db().getAddressDao().queryBuilder().where(AddressDao.Properties.TaskId.eq("101")).list()) {
            a.status = "2";
            a.codePicPath = WeekCheckTasks.photo("wall-" + a.addressId + ".jpg");
            a.codeTime = System.currentTimeMillis();
            db().getAddressDao().update(a);
            // A fresh detail screen is built on every pass, and each one presses the submit button
            // once.
            Robolectric.buildActivity(TaskDetailsActivity.class, new Intent().putExtra("task", inProgress))
                    .setup().get().findViewById(R.id.bottom_button).performClick();
            // Copied into an effectively final local so the lambda may capture it: the first pass
            // waits for one call, the second for two.
            int sent = ++submits;
            TestApp.waitUntil("wall sent", () -> TestApp.backend().calls("examine/app/savePhotoWall.htm").size() == sent);
            // Settling lets the rest of this submit finish before the next address is changed.
            TestApp.settle();
        }
        // Two entries in all, not one plus two: the second submit added only the photo of the
        // address it newly completed.
        assertEquals(2, TestApp.store().list("photoWall").size());
        // The second entry is the photo of address A2, the one completed in the second pass.
        assertTrue(Store.str(TestApp.store().list("photoWall").get(1), "attUrl").endsWith("wall-A2.jpg"));
    }

    /** NonComplianceTastActivity: tick the first result standard of 保洁, add a problem. */
    private Intent pickFailedStandard() {
        // Service type "1" with this name selects the cleaning service whose standards the page
        // lists.
        WeekCheckService cleaning = new WeekCheckService();
        cleaning.serviceType = "1";
        cleaning.serviceName = "保洁服务";
        NonComplianceTastActivity activity = Robolectric.buildActivity(NonComplianceTastActivity.class,
                new Intent().putExtra("task", task).putExtra("address", address).putExtra("serviceType", cleaning)).setup().get();
        TestApp.idle();
        ExpandableListView list = null;
        // Of the fragments, only a visible LocaleOperationStandard page is used; if several
        // matched, the last one wins.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof LocaleOperationStandard && f.getUserVisibleHint()) {
                list = (ExpandableListView) f.getView().findViewById(R.id.list);
            }
        }
        // The adapter is asked directly for the view of group 0, child 0, passing null so that it
        // builds a new one; the check box is then ticked in that view.
        View object = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        LinearLayout standards = (LinearLayout) object.findViewById(R.id.standard_container);
        ((CheckBox) standards.getChildAt(0).findViewById(R.id.text)).setChecked(true);
        activity.findViewById(R.id.btn_add_problem).performClick();
        // Pressing add problem starts AddProblemActivity; its intent is checked and returned so
        // callers can start that screen with it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("结果标准", next.getStringExtra("attribute_name"));
        assertEquals("S1", ((ObjStandard) ((ArrayList<?>) next.getSerializableExtra("selectedObjStandard")).get(0)).standardId);
        return next;
    }

    /** Level 一般项, the first company, the text. */
    private static void fill(AddProblemActivity activity, String text) {
        // Each row opens a dialog; pressing OK without changing anything accepts the choice the
        // dialog starts with.
        activity.findViewById(R.id.rl_problem_level).performClick();
        WeekCheckTasks.clickInDialog(activity, R.id.setting_dialog_button_ok);
        activity.findViewById(R.id.rl_responsibility).performClick();
        WeekCheckTasks.clickInDialog(activity, R.id.setting_dialog_button_ok);
        ((EditText) activity.findViewById(R.id.question_content)).setText(text);
    }

    /** A gallery pick goes through the drawing screen, whose saved image joins the problem. */
    private static void addPhoto(AddProblemActivity activity, String path) {
        // Item 0 of the photo grid opens the source chooser dialog, whose gallery entry starts the
        // pick.
        View grid = activity.findViewById(R.id.nsgv_check_detail);
        ((android.widget.GridView) grid).performItemClick(null, 0, 0);
        android.app.Dialog chooser = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.tv_gallery).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // Returning the file's URI makes the activity start the drawing screen, so the second
        // getNextStartedActivity sees that intent only after this result.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(path))));
        Intent draw = shadowOf(activity).getNextStartedActivity();
        // The drawing screen's result hands back the image path under key_image_path, and the
        // activity adds that image to the problem.
        shadowOf(activity).receiveResult(draw, Activity.RESULT_OK, new Intent().putExtra("key_image_path", path));
    }
}
