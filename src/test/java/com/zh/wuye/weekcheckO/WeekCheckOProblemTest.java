/*
 * Tests the second variant's problem detail, evaluation, standalone task detail and problem list
 * screens. setUp syncs and then stores question 9001 on location 301 of task 201, already marked
 * as sent, so the screens have a problem to show. The first test goes from the problem's work
 * sheet to the discussion screen, rates one item, and submits the evaluation through a refused
 * photo upload and then an accepted one. The second test drives TaskDetailActivity through a scan
 * and two sends, then opens the problem from CheckProblemActivity. Both tests identify the
 * question by the keyID it got when it was inserted.
 */
package com.zh.wuye.weekcheckO;

import static com.zh.wuye.weekcheck.WeekCheckTasks.db;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zh.codescan.zxing.activity.MipcaActivityCapture;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.weekcheckO.LocationInfo;
import com.zh.wuye.model.entity.weekcheckO.Question;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.weekcheckO.AddDiscussActivity;
import com.zh.wuye.ui.activity.weekcheckO.CheckProblemActivity;
import com.zh.wuye.ui.activity.weekcheckO.ProblemDetailActivity;
import com.zh.wuye.ui.activity.weekcheckO.TaskDetailActivity;
import com.zh.wuye.weekcheck.WeekCheckTasks;
import com.zh.wuye.widget.ratingbar.ScaleRatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

/** Jobs 7 and 8 of the second variant: a problem's handling and its evaluation; the two screens nothing opened. */
@RunWith(RobolectricTestRunner.class)
public class WeekCheckOProblemTest {

    /**
     * The question row inserted in setUp. Its keyID is read after the insert and passed to the
     * screens.
     */
    private Question question;

    @Before
    public void setUp() {
        WeekCheckOData.setUp();
        WeekCheckOData.sync();
        question = new Question();
        question.task_id = 201L;
        question.location_info_id = 301L;
        // questionId 9001 with ifSend "1" makes the problem look already submitted, so no send
        // path picks it up.
        question.questionId = 9001;
        question.questionDes = "大堂地面有积水";
        question.ifSend = "1";
        // The staff and action id lists are empty strings rather than null.
        question.serviceStaffIDs = "";
        question.serviceActionIDs = "";
        db().getQuestionDao().insert(question);
    }

    @Test
    public void aHandledProblemIsEvaluatedOnTheDiscussionScreen() throws Exception {
        // The detail screen finds the question by its local keyID, together with its location and
        // task ids.
        ProblemDetailActivity detail = Robolectric.buildActivity(ProblemDetailActivity.class, new Intent()
                .putExtra("questionKeyID", question.keyID).putExtra("location_id", 301L).putExtra("task_id", 201L)).setup().get();
        TestApp.settle();
        ListView sheets = (ListView) detail.findViewById(R.id.lv_problem_detail_protocal);
        // Rows "submitted" and "generated" come before the work sheets.
        View sheet = sheets.getAdapter().getView(sheets.getHeaderViewsCount() + 2, null, sheets);
        // Only a sheet in this state offers 去评价, so clicking it leads to the discussion screen.
        assertEquals("去评价", TestApp.text(sheet.findViewById(R.id.rl_discuss))); // state "07"
        sheet.findViewById(R.id.rl_discuss).performClick();
        Intent discuss = shadowOf(detail).getNextStartedActivity();
        // The discussion intent carries the sheet's order id, which is 1 here.
        assertEquals(1, discuss.getIntExtra("orderId", -1));

        AddDiscussActivity activity = Robolectric.buildActivity(AddDiscussActivity.class, discuss).setup().get();
        TestApp.settle();
        // The container holds one row for each rating item; row 0 is the item 处理及时.
        LinearLayout items = (LinearLayout) activity.findViewById(R.id.stars_type_container);
        assertEquals("处理及时", ((TextView) items.getChildAt(0).findViewById(R.id.name)).getText().toString());
        ((ScaleRatingBar) items.getChildAt(1).findViewById(R.id.simpleRatingBar)).getChildAt(2).performClick(); // 3 stars
        ((EditText) activity.findViewById(R.id.discuss_content)).setText("满意");
        // Picks a photo, sees the first 提交 refused with no evaluation stored, then submits again
        // with the file server working.
        WeekCheckTasks.evaluateAfterARefusedPhoto(activity);
        TestApp.waitUntil("evaluated", activity::isFinishing);

        JsonObject evaluation = TestApp.store().list("evaluations").get(0);
        assertEquals("满意", Store.str(evaluation, "content"));
        // Clicking the third star of the second item records level 3 for that item.
        assertEquals(3, evaluation.getAsJsonArray("levelEvaluates").get(1).getAsJsonObject().get("level").getAsInt());
        // Only the photo from the successful upload is attached.
        assertEquals(1, evaluation.getAsJsonArray("imgPath").size());
    }

    @Test
    public void theStandaloneTaskScreenScansAndTheProblemListOpensAProblem() throws Exception {
        LocationInfo done = WeekCheckOData.location(301);
        done.status = 2;
        // Location 301 is marked done with a real photo file, so the first send has one location
        // and one photo to send.
        done.imagePath = WeekCheckTasks.photo("loc-301.jpg");
        db().getLocationInfoDao().update(done);
        TaskDetailActivity task = Robolectric.buildActivity(TaskDetailActivity.class, new Intent().putExtra("task_id", 201L)).setup().get();
        TestApp.idle();
        assertTrue(((TextView) task.findViewById(R.id.task_name)).getText().toString().endsWith("东区保洁巡检"));
        // With these permissions granted, the scan click starts the scanner directly instead of
        // asking for them.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        task.findViewById(R.id.rl_codescan).performClick();
        assertEquals(MipcaActivityCapture.class.getName(), shadowOf(task).getNextStartedActivity().getComponent().getClassName());
        TestApp.idle();
        task.findViewById(R.id.send).performClick(); // sends the done location to the variant's own endpoint
        TestApp.settle();
        // The first submission contains location 301, the only location done.
        assertEquals("301", Store.str(TestApp.backend().calls("inspect/mobile/submitTask.do").get(0).body()
                .getAsJsonArray("address").get(0).getAsJsonObject(), "addressId"));
        // The next send puts only the newly done location's photo on the wall.
        LocationInfo next = WeekCheckOData.location(302);
        next.status = 2;
        next.imagePath = WeekCheckTasks.photo("loc-302.jpg");
        // Location 302 is now done too, with its own photo, before the second send.
        db().getLocationInfoDao().update(next);
        task.findViewById(R.id.send).performClick();
        // Each send calls this photo wall endpoint once, so two calls mean both sends have
        // finished.
        TestApp.waitUntil("wall sent twice", () -> TestApp.backend().calls("examine/app/savePhotoWall.htm").size() == 2);
        TestApp.settle();
        // There are two wall entries in all and the second is 302's, so 301's photo was not sent
        // again.
        assertEquals(2, TestApp.store().list("photoWall").size());
        assertTrue(Store.str(TestApp.store().list("photoWall").get(1), "attUrl").endsWith("loc-302.jpg"));

        CheckProblemActivity problems = Robolectric.buildActivity(CheckProblemActivity.class,
                new Intent().putExtra("location_id", 301L).putExtra("task_id", 201L)).setup().get();
        TestApp.idle();
        ListView list = (ListView) problems.findViewById(R.id.problem_list);
        // The list shows only the question inserted in setUp for location 301.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        // Clicking the row opens the problem detail with that question's keyID.
        assertEquals(question.keyID.longValue(), shadowOf(problems).getNextStartedActivity().getLongExtra("questionKeyID", -1));
    }
}
