package com.zh.wuye.weekcheck;

import static com.zh.wuye.weekcheck.WeekCheckTasks.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.weekcheck.WeekCheckQuestion;
import com.zh.wuye.model.entity.weekcheck.WeekCheckTask;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.weekcheck.AddDiscussActivity;
import com.zh.wuye.ui.activity.weekcheck.ProblemDetailActivity;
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

    @Test
    public void problemDetailShowsItsWorkOrderProgress() {
        WeekCheckTask task = stored("weekCheckTasks", WeekCheckTask.class, "taskId", "101").get(0);
        WeekCheckQuestion question = new WeekCheckQuestion();
        question.taskId = "101";
        question.questionId = "9001";
        question.questionDesc = "大堂地面有积水";
        ProblemDetailActivity activity = Robolectric.buildActivity(ProblemDetailActivity.class,
                new Intent().putExtra("question", question).putExtra("task", task)).setup().get();
        TestApp.settle();

        ListView list = (ListView) activity.findViewById(R.id.lv_problem_detail_protocal);
        // Rows "submitted" and "generated" come before the one progress entry.
        assertEquals(3, list.getAdapter().getCount() - list.getHeaderViewsCount());
        assertEquals("9001", TestApp.backend().calls("inspect/mobile/selectDispose.do").get(0).param("questionId"));
    }

    @Test
    public void theEvaluationRatesEachItemAndClosesTheOrder() {
        AddDiscussActivity activity = Robolectric.buildActivity(AddDiscussActivity.class,
                new Intent().putExtra("orderId", 1)).setup().get();
        TestApp.settle();
        LinearLayout items = (LinearLayout) activity.findViewById(R.id.stars_type_container);
        assertEquals(2, items.getChildCount());

        ScaleRatingBar stars = (ScaleRatingBar) items.getChildAt(0).findViewById(R.id.simpleRatingBar);
        stars.getChildAt(3).performClick(); // the fourth star
        ((EditText) activity.findViewById(R.id.discuss_content)).setText("处理得很好");
        activity.findViewById(R.id.sure).performClick();
        TestApp.waitUntil("evaluation sent", activity::isFinishing);

        JsonObject evaluation = TestApp.store().list("evaluations").get(0);
        assertEquals("处理得很好", Store.str(evaluation, "content"));
        JsonObject first = evaluation.getAsJsonArray("levelEvaluates").get(0).getAsJsonObject();
        assertEquals(4, first.get("level").getAsInt());
        assertEquals("08", Store.str(TestApp.store().get("workOrders", 1), "workOrderState"));
        assertTrue(evaluation.getAsJsonArray("levelEvaluates").size() == 2);
    }
}
