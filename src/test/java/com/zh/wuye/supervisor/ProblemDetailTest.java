/*
 * Exercises the problem detail screen for two roles, power 1 and power 4, by the action each test
 * takes. detail starts SupervisorProblemDetailActivity with a stored problem's own plan, project
 * and service. giveReason runs the reason screen the detail started for a result and hands its
 * result back. lastStep reads a problem's newest progress step. Each action is checked through the
 * problem's type in the store, and where a reason or handler is involved, through the last
 * progress step.
 */
package com.zh.wuye.supervisor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.zh.wuye.R;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.supervisor.AddApplyReasonActivity;
import com.zh.wuye.ui.activity.supervisor.AddModifySheetResultActivity;
import com.zh.wuye.ui.activity.supervisor.AddProblemRejectReasonActivity;
import com.zh.wuye.ui.activity.supervisor.HandlerProgressActivity;
import com.zh.wuye.ui.activity.supervisor.SupervisorProblemDetailActivity;
import com.zh.wuye.ui.activity.supervisor.ToReadMemberListActivity;
import com.zh.wuye.ui.page.supervisor.ModifySheetResultFragment;
import com.zh.wuye.ui.page.supervisor.SupervisorProblemDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import backend.Store;

/** Job 5: a problem's detail and its handling: pass, reject, apply, the application granted, forward, rectification result and review, progress. */
@RunWith(RobolectricTestRunner.class)
public class ProblemDetailTest {

    /**
     * planId and projectId are stored as strings but sent as int extras, so they are parsed first.
     * The service lists are the same pair the other supervisor tests pass.
     */
    static SupervisorProblemDetailActivity detail(int power, int problemId) {
        JsonObject p = TestApp.store().get("supProblems", problemId);
        return Sup.start(SupervisorProblemDetailActivity.class, Sup.intent("problemId", problemId, "planId", Integer.parseInt(Store.str(p, "planId")),
                "projectId", Integer.parseInt(Store.str(p, "projectId")), "power", power, "serviceType", Store.str(p, "serviceType"),
                "serviceName", Store.str(p, "serviceName"), "serviceTypes", "01,02", "serviceValues", "保洁服务,秩序服务"));
    }

    /** Runs the screen the detail started for a result: fills its reason (and confirms), hands its result back. */
    static <T extends Activity> T giveReason(Activity parent, Class<T> screen, String reason) {
        // Fails unless the detail's latest start-for-result targets exactly this screen.
        ShadowActivity.IntentForResult started = TestApp.nextForResult(parent);
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        T child = Sup.start(screen, started.intent);
        ((EditText) child.findViewById(R.id.reason)).setText(reason);
        Sup.click(child.findViewById(R.id.sure));
        // The reason screen must finish with RESULT_OK. Its result intent is then delivered to the
        // detail with TestApp.answer before the store is checked.
        assertEquals(Activity.RESULT_OK, shadowOf(child).getResultCode());
        TestApp.answer(parent, started, shadowOf(child).getResultIntent());
        return child;
    }

    /**
     * Reads the last step in the order the store returns them. steps.get throws when the problem
     * has no progress step.
     */
    static String lastStep(int problemId, String field) {
        List<JsonObject> steps = TestApp.store().find("supProgress", "problemId", problemId);
        return Store.str(steps.get(steps.size() - 1), field);
    }

    @Test
    public void headPassesRejectsAndRefusesApplications() throws Exception {
        Sup.setUp("13800000002");
        SupervisorProblemDetailActivity a = detail(1, 1);
        assertEquals("DD00001", TestApp.text(Sup.view(Sup.fragment(a, SupervisorProblemDetailFragment.class), R.id.problem_code)));
        Sup.click(Sup.view(Sup.fragment(a, SupervisorProblemDetailFragment.class), R.id.pass));
        // Passing moves problem 1 to type 2 and records handler 2 on the new step.
        assertEquals("2", Sup.str("supProblems", 1, "type"));
        assertEquals("2", lastStep(1, "handlerId"));
        assertTrue(a.isFinishing());

        // Problem 4's stored type is set to 1 before it is opened, and rejecting with a reason
        // then moves it to 3.
        TestApp.store().get("supProblems", 4).addProperty("type", 1);
        SupervisorProblemDetailActivity r = detail(1, 4);
        Sup.click(Sup.view(Sup.fragment(r, SupervisorProblemDetailFragment.class), R.id.reject));
        giveReason(r, AddProblemRejectReasonActivity.class, "岗亭有人值守");
        assertEquals("3", Sup.str("supProblems", 4, "type"));
        assertEquals("岗亭有人值守", lastStep(4, "remark"));

        SupervisorProblemDetailActivity b = detail(1, 3);
        Sup.click(Sup.view(Sup.fragment(b, SupervisorProblemDetailFragment.class), R.id.apply_reject));
        giveReason(b, com.zh.wuye.ui.activity.supervisor.AddApplyRejectReasonActivity.class, "申请理由不成立");
        // Rejecting problem 3's application with a reason sets type 8 and stores the reason as the
        // step's remark.
        assertEquals("8", Sup.str("supProblems", 3, "type"));
        assertEquals("申请理由不成立", lastStep(3, "remark"));
    }

    @Test
    public void projectAppliesAndForwardsForReading() throws Exception {
        Sup.setUp("13800000001");
        SupervisorProblemDetailActivity a = detail(4, 2);
        Sup.click(Sup.view(Sup.fragment(a, SupervisorProblemDetailFragment.class), R.id.apply));
        giveReason(a, AddApplyReasonActivity.class, "车位已重新划线");
        // The project side's application moves problem 2 to type 7.
        assertEquals("7", Sup.str("supProblems", 2, "type"));
        assertEquals("车位已重新划线", lastStep(2, "remark"));

        SupervisorProblemDetailActivity b = detail(4, 6);
        Sup.click(b.findViewById(R.id.toRead));
        ShadowActivity.IntentForResult started = TestApp.nextForResult(b);
        ToReadMemberListActivity pick = Sup.start(ToReadMemberListActivity.class, started.intent);
        ExpandableListView list = pick.findViewById(R.id.list_content);
        ExpandableListAdapter ad = list.getExpandableListAdapter();
        assertEquals(2, ad.getGroupCount());
        // The first member of each of the two groups is picked, which yields forwards to users 1
        // and 3 in that order.
        ad.getChildView(0, 0, false, null, list).findViewById(R.id.root).performClick();
        ad.getChildView(1, 0, false, null, list).findViewById(R.id.root).performClick();
        Sup.click(pick.findViewById(R.id.sure));
        TestApp.answer(b, started, shadowOf(pick).getResultIntent());
        List<JsonObject> forwards = TestApp.store().find("supForwards", "problemId", 6);
        assertEquals(2, forwards.size());
        assertEquals("1", Store.str(forwards.get(0), "acceptId"));
        assertEquals("3", Store.str(forwards.get(1), "acceptId"));
    }

    @Test
    public void rectificationResultSentAndReviewed() throws Exception {
        Sup.setUp("13800000001");
        SupervisorProblemDetailActivity a = detail(4, 2);
        Sup.click(Sup.view(Sup.fragment(a, SupervisorProblemDetailFragment.class), R.id.addModifySheetResult));
        ShadowActivity.IntentForResult started = TestApp.nextForResult(a);
        // no result yet: the screen opens empty
        AddModifySheetResultActivity result = Sup.start(AddModifySheetResultActivity.class, started.intent);
        ((EditText) result.findViewById(R.id.reasonAnalysis)).setText("巡查不到位");
        ((EditText) result.findViewById(R.id.handlResult)).setText("已重新规划停车");
        // With drawn false, takePhoto stops after the camera and returns null. The photo is
        // checked only by its upload folder below.
        AddQuestionTest.takePhoto(result, R.id.nsgv_check_detail, null, false);
        Sup.click(result.findViewById(R.id.sure));
        // Sending the rectification result sets type 13 and stores the handling text with an
        // uploaded photo under uploadfiles/070/.
        assertEquals("13", Sup.str("supProblems", 2, "type"));
        JsonObject stored = TestApp.store().first("supResults", "problemId", 2);
        assertEquals("已重新规划停车", Store.str(stored, "handlResult"));
        assertTrue(Store.str(stored, "filePath").startsWith("uploadfiles/070/"));

        // the task head reviews it on the result tab
        TestApp.login("13800000002");
        SupervisorProblemDetailActivity b = detail(1, 2);
        // Tab 1 shows the rectification-result fragment. Its pass button sets type 15.
        Sup.tab(b.findViewById(R.id.slidingTab), 1);
        ModifySheetResultFragment review = Sup.fragment(b, ModifySheetResultFragment.class);
        assertEquals("巡查不到位", TestApp.text(Sup.view(review, R.id.reasonAnalysis)));
        Sup.click(Sup.view(review, R.id.pass));
        assertEquals("15", Sup.str("supProblems", 2, "type"));

        HandlerProgressActivity progress = Sup.start(HandlerProgressActivity.class, Sup.intent("problemId", 2));
        List<String> rows = TestApp.rows((ListView) progress.findViewById(R.id.list_content));
        // Problem 2 now has five progress rows. The second starts with 提前整改中, the last with 复审通过,
        // and the fourth names the handler with a phone number.
        assertEquals(5, rows.size());
        assertTrue(rows.get(1).startsWith("提前整改中"));
        assertTrue(rows.get(4).startsWith("复审通过"));
        assertTrue(rows.get(3).contains("张经理 13800000001"));
    }

    @Test
    public void applicationCancelledOrGrantedAndProblemDeleted() throws Exception {
        Sup.setUp("13800000002");
        SupervisorProblemDetailActivity c = detail(4, 3);
        Sup.click(Sup.view(Sup.fragment(c, SupervisorProblemDetailFragment.class), R.id.apply_cancel));
        // Cancelling the application sets problem 3 to type 9.
        assertEquals("9", Sup.str("supProblems", 3, "type"));

        // Type 7 is the state the apply action produced in the other test. It is restored here so
        // the power-1 user can grant the application.
        TestApp.store().get("supProblems", 3).addProperty("type", 7);
        SupervisorProblemDetailActivity a = detail(1, 3);
        Sup.click(Sup.view(Sup.fragment(a, SupervisorProblemDetailFragment.class), R.id.apply_pass));
        Sup.click(Sup.dialogView(a, R.id.delete));
        assertEquals("10", Sup.str("supProblems", 3, "type"));
        // Choosing delete in the grant dialog sets type 10, and the second recorded call under key
        // 10 must carry result 2.
        assertEquals("2", Sup.calls("10").get(1).param("result"));

        SupervisorProblemDetailActivity d = detail(1, 1);
        Sup.click(d.findViewById(R.id.delete));
        Sup.click(Sup.dialogView(d, R.id.sure));
        // Deleting problem 1 asks for confirmation first. Afterwards its type is 5 and the screen
        // finishes.
        assertEquals("5", Sup.str("supProblems", 1, "type"));
        assertTrue(d.isFinishing());
    }
}
