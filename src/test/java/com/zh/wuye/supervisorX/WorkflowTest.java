/*
 * Drives the supervision problem screen through each workflow step: review, retract, close,
 * appeal, hand-on, rectification and verification. Each test opens the detail screen as a given
 * phone and role, taps the buttons that role sees, and then checks the stored problem record and
 * the visible button bars. `setUp` restores the seed data before every test, so each test starts
 * from the same problems no matter what earlier tests changed. Button taps go through
 * `TestApp.click`, which waits until the backend and the main looper are quiet, so the store can
 * be read straight after a tap.
 */
package com.zh.wuye.supervisorX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.bridarex.graffiti.GraffitiActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zh.wuye.R;
import com.zh.wuye.WYApplication;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.supervisorX.DutyEntityActivity;
import com.zh.wuye.ui.activity.supervisorX.ModifyResultActivity;
import com.zh.wuye.ui.activity.supervisorX.ProblemApplyActivity;
import com.zh.wuye.ui.activity.supervisorX.ProblemHandleProgressActivity;
import com.zh.wuye.ui.activity.supervisorX.SupervisorProblemDetailActivity;
import com.zh.wuye.ui.activity.supervisorX.WriteReasonActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import backend.Store;

/** Job 9: every step of a problem's workflow that its status and the user's role allow, and its record. */
@RunWith(RobolectricTestRunner.class)
public class WorkflowTest {

    /**
     * The reset to seed data happens here before each test, so problem ids such as "2" or "3"
     * always start from their seeded state.
     */
    @Before
    public void setUp() {
        TestApp.setUp();
        Sx.online(true);
    }

    /** The problem's screen as a list opens it: the id and the viewer's role. */
    static SupervisorProblemDetailActivity detail(String phone, String problemId, int role) {
        Sx.login(phone);
        // The role goes in as an extra, beside the problem id. The worker in the rectification
        // test opens the screen without it.
        return Sx.open(SupervisorProblemDetailActivity.class, new Intent(WYApplication.getContext(), SupervisorProblemDetailActivity.class)
                .putExtra("problemId", problemId).putExtra("role", role));
    }

    static JsonObject problem(String id) {
        // Looks the problem up by id in the "sxProblems" collection of the backend store, as it
        // stands at the moment of the call.
        return TestApp.store().get("sxProblems", id);
    }

    static String status(String id) {
        // The status is compared as a string, so the assertions use values like "7", not numbers.
        return Store.str(problem(id), "status");
    }

    /** A reason written on the reason screen and handed back. */
    static void writeReason(SupervisorProblemDetailActivity d, String reason) {
        WriteReasonActivity w = Sx.forResult(d, WriteReasonActivity.class);
        ((EditText) w.findViewById(R.id.et_reason)).setText(reason);
        TestApp.click(w.findViewById(R.id.sure));
        Sx.result(d, w);
    }

    /** A person picked on the person screen and handed back. */
    static void pickPerson(SupervisorProblemDetailActivity d, String name) {
        DutyEntityActivity people = Sx.forResult(d, DutyEntityActivity.class);
        ListView list = (ListView) people.findViewById(R.id.list_content);
        // Each row view is built fresh from the adapter with no recycled view, and its name text
        // is compared with the wanted name. Every row that matches has its `ll_root` clicked, and
        // if none matches, nothing is clicked and `sure` is still pressed.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (name.equals(((android.widget.TextView) row.findViewById(R.id.name)).getText().toString())) {
                row.findViewById(R.id.ll_root).performClick();
            }
        }
        TestApp.click(people.findViewById(R.id.sure));
        Sx.result(d, people);
    }

    static int visibility(Activity a, int id) {
        // A missing id makes `findViewById` return null, so this throws a NullPointerException
        // instead of failing an assertion.
        return a.findViewById(id).getVisibility();
    }

    @Test
    public void reviewerPassesOneProblemAndRejectsAnotherWithAReason() {
        SupervisorProblemDetailActivity d = detail("13800000701", "1", 0);
        // The button bar must show before acting and be gone afterwards, which ties the visible
        // actions to the status.
        assertEquals(View.VISIBLE, visibility(d, R.id.ll_btn_1));
        TestApp.click(d.findViewById(R.id.tv_pass));
        assertEquals("7", status("1"));
        // The screen stays open after a pass and shows the new status text, unlike a reject, which
        // finishes the screen.
        assertEquals("问题确认", TestApp.text(d, R.id.cur_status));
        assertEquals(View.GONE, visibility(d, R.id.ll_btn_1));

        d = detail("13800000701", "2", 0);
        TestApp.click(d.findViewById(R.id.tv_reject));
        writeReason(d, "照片不清晰");
        assertEquals("3", status("2"));
        // The reason lands as the first entry of `rejectCauseList`, under `workflowExecutorCause`.
        assertEquals("照片不清晰", Store.str(problem("2").getAsJsonArray("rejectCauseList").get(0).getAsJsonObject(), "workflowExecutorCause"));
        assertTrue(d.isFinishing());
    }

    @Test
    public void creatorRetractsAnUnreadProblemAndClosesARejectedOne() {
        // Problem "2" is back at its seed state here, not at the status "3" the previous test gave
        // it.
        SupervisorProblemDetailActivity d = detail("13800000002", "2", 1);
        TestApp.click(d.findViewById(R.id.problem_cancel));
        Sx.confirm(d);
        assertEquals("1", status("2"));

        d = detail("13800000002", "7", 1);
        assertEquals(View.VISIBLE, visibility(d, R.id.tv_edit_01));
        // Expects the reject reason that is already in the seed data for problem "7".
        assertEquals("照片不清晰", TestApp.text(d, R.id.tv_reject_reason));
        TestApp.click(d.findViewById(R.id.tv_close));
        Sx.confirm(d);
        assertEquals("10", status("7"));
    }

    @Test
    public void managerAppealsWithADrawnPhotoAndTheCreatorRejectsTheAppeal() throws Exception {
        SupervisorProblemDetailActivity d = detail("13800000702", "3", 2);
        assertEquals(View.VISIBLE, visibility(d, R.id.ll_btn_4));
        TestApp.click(d.findViewById(R.id.tv_apply));
        ProblemApplyActivity apply = Sx.forResult(d, ProblemApplyActivity.class);
        // A picture from the gallery goes through the drawing screen.
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/wall.jpg");
        // The file goes under the external storage that `setUp` lays out as
        // `…/storage/emulated/0`, where the app tells its own photos by the path.
        picture.getParentFile().mkdirs();
        // The content does not matter: a 64×48 ARGB bitmap is saved as a JPEG at quality 90, just
        // so a readable image file exists.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        android.widget.GridView photos = (android.widget.GridView) apply.findViewById(R.id.nsgv_check_detail);
        // Tapping the first grid cell shows the picture-source dialog, and `tv_gallery` in that
        // dialog starts the pick.
        Sx.tapRow(photos, 0);
        TestApp.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery));
        Intent pick = shadowOf(apply).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick is answered with the file's Uri, which leads on to the drawing screen that is
        // saved below.
        shadowOf(apply).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        GraffitiActivity drawing = Sx.forResult(apply, GraffitiActivity.class);
        TestApp.click(drawing.findViewById(R.id.btn_graffiti_save));
        Sx.result(apply, drawing);
        ((EditText) apply.findViewById(R.id.et_reason)).setText("渗水由市政管道引起");
        TestApp.click(apply.findViewById(R.id.sure));
        Sx.result(d, apply);
        // The appeal's status is waited for, not read once, before the `appealList` is inspected.
        Sx.until("the appeal sent", () -> "4".equals(status("3")));
        JsonObject appeal = problem("3").getAsJsonArray("appealList").get(0).getAsJsonObject();
        assertEquals("5", Store.str(appeal, "workflowStatus"));
        // Only the suffix is checked, so the uploaded photo's stored URL must end in ".jpg".
        assertTrue(Store.str(appeal, "fileUrls").endsWith(".jpg"));

        d = detail("13800000002", "3", 1);
        assertEquals(View.VISIBLE, visibility(d, R.id.ll_btn_3));
        // Opening the problem as the creator leaves `isReadAppeal` at "1".
        assertEquals("1", Store.str(problem("3"), "isReadAppeal"));
        TestApp.click(d.findViewById(R.id.tv_reject_apply));
        writeReason(d, "管道属小区内部");
        assertEquals("7", status("3"));
        JsonArray appeals = problem("3").getAsJsonArray("appealList");
        // The rejection adds a second `appealList` entry with workflow status "6". The first
        // entry, checked above, has "5".
        assertEquals("6", Store.str(appeals.get(1).getAsJsonObject(), "workflowStatus"));
    }

    @Test
    public void rectificationIsHandedOnSubmittedAndSentBack() {
        SupervisorProblemDetailActivity d = detail("13800000702", "4", 2);
        assertEquals(View.VISIBLE, visibility(d, R.id.ll_btn_5));
        TestApp.click(d.findViewById(R.id.tv_turn_modify));
        pickPerson(d, "孙师傅");
        // Expects `dealUserId` "703", and the next step logs in with the phone ending in 703.
        assertEquals("703", Store.str(problem("4"), "dealUserId"));

        // The worker opens it from a notice: the role is asked of the server first.
        Sx.login("13800000703");
        // There is no `role` extra here, only `planId` and `tag` 1, so the screen must decide the
        // buttons itself.
        d = Sx.open(SupervisorProblemDetailActivity.class, new Intent(WYApplication.getContext(), SupervisorProblemDetailActivity.class)
                .putExtra("problemId", "4").putExtra("planId", "101").putExtra("tag", 1));
        assertEquals(View.VISIBLE, visibility(d, R.id.ll_btn_5));
        // This user sees the rectification bar but not the hand-on button, so only the submit path
        // is open.
        assertEquals(View.GONE, visibility(d, R.id.tv_turn_modify));
        TestApp.click(d.findViewById(R.id.tv_send_modify));
        ModifyResultActivity result = Sx.forResult(d, ModifyResultActivity.class);
        ((EditText) result.findViewById(R.id.et_reason)).setText("玻璃老化");
        ((EditText) result.findViewById(R.id.et_modify_result)).setText("已更换玻璃");
        TestApp.click(result.findViewById(R.id.sure));
        Sx.result(d, result);
        assertEquals("6", status("4"));
        // The submitted result is stored as `workflowExecutorSuggest` on the first `reformList`
        // entry.
        assertEquals("已更换玻璃", Store.str(problem("4").getAsJsonArray("reformList").get(0).getAsJsonObject(), "workflowExecutorSuggest"));

        d = detail("13800000002", "4", 1);
        assertEquals(View.VISIBLE, visibility(d, R.id.ll_btn_6));
        TestApp.click(d.findViewById(R.id.tv_modify_reject));
        writeReason(d, "仍有裂痕");
        assertEquals("8", status("4"));
        JsonArray reform = problem("4").getAsJsonArray("reformList");
        // Sending it back changes the first reform entry to "13" and appends a second one with
        // "15".
        assertEquals("13", Store.str(reform.get(0).getAsJsonObject(), "workflowStatus"));
        assertEquals("15", Store.str(reform.get(1).getAsJsonObject(), "workflowStatus"));
    }

    @Test
    public void verificationIsHandedOnThenPassedAndTheRecordShowsTheSteps() {
        SupervisorProblemDetailActivity d = detail("13800000002", "5", 1);
        assertEquals(View.VISIBLE, visibility(d, R.id.ll_btn_6));
        TestApp.click(d.findViewById(R.id.tv_turn_sure));
        pickPerson(d, "周组长");
        // Expects `verifyUserId` "701", and the verifier step below logs in with the phone ending
        // in 701.
        assertEquals("701", Store.str(problem("5"), "verifyUserId"));
        // After handing verification on, the creator no longer sees the verification bar.
        assertEquals(View.GONE, visibility(d, R.id.ll_btn_6));

        d = detail("13800000701", "5", 0);
        // The verifier opens it with role 0 and sees the verification buttons.
        assertEquals(View.VISIBLE, visibility(d, R.id.tv_turn_sure));
        TestApp.click(d.findViewById(R.id.tv_modify_pass));
        Sx.confirm(d);
        assertEquals("9", status("5"));

        TestApp.click(d.findViewById(R.id.ll_record));
        // Tapping the record row starts the progress screen, whose list holds one row per recorded
        // step.
        ProblemHandleProgressActivity record = Sx.next(d, ProblemHandleProgressActivity.class);
        ListView steps = (ListView) record.findViewById(R.id.container);
        // 问题提交, 转交验证, then "反馈通过,整改结束" shown as two steps.
        assertEquals(4, steps.getAdapter().getCount());
    }
}
