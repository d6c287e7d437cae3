/*
 * Follows a stored problem from the task detail's problems tab into its handling progress, and
 * rates a work order on the evaluation screen. The question helper writes a question with one
 * linked standard into the local database. The first test opens the detail screen, walks to
 * ProblemDetailActivity and back, and checks that the tab reloads with a second question. The
 * second test rates, writes and submits an evaluation, then reads from the backend store what was
 * sent and the order's new state.
 */
package com.zh.wuye.weekcheck;

import static com.zh.wuye.weekcheck.WeekCheckTasks.db;
import static com.zh.wuye.weekcheck.WeekCheckTasks.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.weekcheck.QuestionStandard;
import com.zh.wuye.model.entity.weekcheck.WeekCheckQuestion;
import com.zh.wuye.model.entity.weekcheck.WeekCheckTask;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.weekcheck.AddDiscussActivity;
import com.zh.wuye.ui.activity.weekcheck.ProblemDetailActivity;
import com.zh.wuye.ui.activity.weekcheck.TaskDetailsActivity;
import com.zh.wuye.widget.ratingbar.ScaleRatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

/** Jobs 8 and 9: a problem's handling progress; the evaluation of its work order. */
@RunWith(RobolectricTestRunner.class)
public class WeekCheckProblemDetailTest {

    @Before
    public void setUp() {
        TestApp.setUp();
        TestApp.login("13800000002");
        WeekCheckTasks.realClock();
    }

    /** The problems tab opens a problem's handling; coming back reloads the tab (the result reached it encoded). */
    @Test
    public void theProblemsTabOpensAProblemsProgressAndReloadsOnReturn() {
        WeekCheckTask task = stored("weekCheckTasks", WeekCheckTask.class, "taskId", "101").get(0);
        question(task, "9001", "大堂地面有积水");
        TaskDetailsActivity activity = Robolectric.buildActivity(TaskDetailsActivity.class,
                new Intent().putExtra("task", task)).setup().get();
        ((ViewPager) activity.findViewById(R.id.vp_task_detail)).setCurrentItem(1);
        TestApp.idle();
        ListView problems = (ListView) activity.findViewById(R.id.list_task_problem);
        assertEquals(1, problems.getAdapter().getCount());

        // Clicking the row starts ProblemDetailActivity; its intent is kept both to build that
        // screen and later to return a result against.
        problems.performItemClick(null, 0, 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        ProblemDetailActivity detail = Robolectric.buildActivity(ProblemDetailActivity.class, open).setup().get();
        // Settling lets the progress request to the backend come back before the list is counted.
        TestApp.settle();
        ListView progress = (ListView) detail.findViewById(R.id.lv_problem_detail_protocal);
        // Rows "submitted" and "generated" come before the one progress entry.
        assertEquals(3, progress.getAdapter().getCount() - progress.getHeaderViewsCount());
        // The progress request sends the server question id 9001, not the local appId.
        assertEquals("9001", TestApp.backend().calls("inspect/mobile/selectDispose.do").get(0).param("questionId"));
        assertEquals(1, ((LinearLayout) detail.findViewById(R.id.service_container)).getChildCount());

        // A second question with no server id is stored while the detail screen is open.
        question(task, null, "新的问题");
        // Returning RESULT_OK from the detail screen makes the tab reload, so the new question
        // shows without reopening the activity.
        shadowOf(activity).receiveResult(open, Activity.RESULT_OK, new Intent());
        assertEquals(2, problems.getAdapter().getCount());
    }

    /**
     * The question is inserted first because the insert assigns appId, which the standard then
     * needs to link to it; questionId may be null, as for the second question above.
     */
    private static void question(WeekCheckTask task, String questionId, String text) {
        WeekCheckQuestion question = new WeekCheckQuestion();
        question.taskId = task.taskId;
        question.questionId = questionId;
        question.questionDesc = text;
        question.insertTimes = System.currentTimeMillis();
        db().getWeekCheckQuestionDao().insert(question);
        QuestionStandard standard = new QuestionStandard();
        standard.weekCheckQuestionId = question.appId;
        standard.objectId = "O1";
        standard.objectPath = "大堂/地面";
        standard.standardId = "S1";
        standard.score = "2";
        db().getQuestionStandardDao().insert(standard);
    }

    @Test
    public void theEvaluationRatesEachItemAndClosesTheOrder() throws Exception {
        // orderId goes in as an int extra; the screen loads work order 1 and its rating items from
        // the backend.
        AddDiscussActivity activity = Robolectric.buildActivity(AddDiscussActivity.class,
                new Intent().putExtra("orderId", 1)).setup().get();
        TestApp.settle();
        LinearLayout items = (LinearLayout) activity.findViewById(R.id.stars_type_container);
        // Two rating items, each with its own star bar.
        assertEquals(2, items.getChildCount());

        ScaleRatingBar stars = (ScaleRatingBar) items.getChildAt(0).findViewById(R.id.simpleRatingBar);
        stars.getChildAt(3).performClick(); // the fourth star
        ((EditText) activity.findViewById(R.id.discuss_content)).setText("处理得很好");
        // Submission goes through WeekCheckTasks.evaluateAfterARefusedPhoto, and the screen closes
        // once the evaluation is sent.
        WeekCheckTasks.evaluateAfterARefusedPhoto(activity);
        TestApp.waitUntil("evaluation sent", activity::isFinishing);

        JsonObject evaluation = TestApp.store().list("evaluations").get(0);
        assertEquals("处理得很好", Store.str(evaluation, "content"));
        JsonObject first = evaluation.getAsJsonArray("levelEvaluates").get(0).getAsJsonObject();
        // Clicking child index 3 gives level 4, so levels count stars from one.
        assertEquals(4, first.get("level").getAsInt());
        // The rated work order moves to state "08" in the backend store.
        assertEquals("08", Store.str(TestApp.store().get("workOrders", 1), "workOrderState"));
        // The second item, never clicked, is sent too.
        assertTrue(evaluation.getAsJsonArray("levelEvaluates").size() == 2);
        assertEquals(1, evaluation.getAsJsonArray("imgPath").size());
    }
}
