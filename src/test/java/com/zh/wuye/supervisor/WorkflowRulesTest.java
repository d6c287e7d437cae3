/*
 * Drives the problem-detail, task-detail, problem-editing and member-picker screens under
 * Robolectric against the in-memory store. It checks which action views each user power and
 * problem type shows, and what editing, handling and forwarding write back. Each test logs in
 * through Sup.setUp, seeds or patches rows in TestApp.store(), and starts an activity through Sup
 * or ProblemDetailTest helpers. It then reads visible views, stored fields and recorded backend
 * calls. The shown helper turns a set of view ids into one comma-separated string, so a whole
 * expected action set compares as a single value.
 */
package com.zh.wuye.supervisor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.supervisor.SupervisorStandard;
import com.zh.wuye.model.entity.supervisor.SupervisorTask;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.supervisor.AddQuestionActivity;
import com.zh.wuye.ui.activity.supervisor.SupervisorProblemDetailActivity;
import com.zh.wuye.ui.activity.supervisor.TaskDetailActivity;
import com.zh.wuye.ui.activity.supervisor.ToReadMemberListActivity;
import com.zh.wuye.ui.page.supervisor.ModifySheetResultFragment;
import com.zh.wuye.ui.page.supervisor.SupervisorProblemDetailFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.Store;

/** The rules the problem workflow rests on: which actions each power and problem type allows, edit and handle, forwarding. */
@RunWith(RobolectricTestRunner.class)
public class WorkflowRulesTest {

    /**
     * Ids searched in the detail fragment's view; their order here fixes the order of names in
     * shown's output, so expected strings must list actions in this order.
     */
    private static final int[] DETAIL_ACTIONS = {R.id.pass, R.id.reject, R.id.apply, R.id.addModifySheetResult,
            R.id.apply_reject, R.id.apply_pass, R.id.apply_cancel};
    /**
     * Ids searched in the result fragment; the same ordering rule applies to the expected strings
     * in resultReviewByPowerAndType.
     */
    private static final int[] RESULT_ACTIONS = {R.id.sure, R.id.pass, R.id.reject, R.id.first_pass, R.id.first_reject};
    /**
     * Toolbar ids are searched from the window's decor view rather than a fragment view.
     */
    private static final int[] TOOLBAR_ACTIONS = {R.id.rebuild, R.id.delete, R.id.toRead};

    @Before
    public void setUp() throws Exception {
        // Every test starts logged in as the same user; problemActionsByPowerAndType later
        // switches login to check the submitter-only actions.
        Sup.setUp("13800000002");
    }

    /**
     * Collects the resource entry names of the ids whose view Sup.shown accepts, in the order
     * given. Hidden or absent ids are skipped, and none shown gives an empty string. For example,
     * with only pass and reject visible among DETAIL_ACTIONS the result is "pass,reject".
     */
    private static String shown(View root, int... ids) {
        StringBuilder sb = new StringBuilder();
        for (int id : ids) {
            View v = root.findViewById(id);
            if (Sup.shown(v)) {
                // The comma goes in only once the builder already holds a name, so the result has
                // no leading separator.
                sb.append(sb.length() == 0 ? "" : ",").append(root.getResources().getResourceEntryName(id));
            }
        }
        return sb.toString();
    }

    /**
     * Overwrites the stored problem's type before opening, so one seeded problem serves every type
     * case; the change stays in the store for later opens in the same test.
     */
    private static SupervisorProblemDetailActivity open(int power, int problemId, int type) {
        TestApp.store().get("supProblems", problemId).addProperty("type", type);
        return ProblemDetailTest.detail(power, problemId);
    }

    @Test
    public void problemActionsByPowerAndType() {
        // Each row holds power, problem type, expected detail actions and expected toolbar
        // actions. For example, power 4 with type 7 must show apply_cancel in the fragment and
        // only toRead in the toolbar.
        Object[][] cases = {
                {1, 1, "pass,reject", "rebuild,delete"}, {1, 3, "", "rebuild,delete"}, {1, 4, "", "rebuild"},
                {1, 7, "apply_reject,apply_pass", ""}, {1, 6, "", ""}, {2, 7, "apply_reject,apply_pass", ""}, {2, 1, "", "rebuild,delete"},
                {4, 6, "apply,addModifySheetResult", "toRead"}, {4, 8, "apply,addModifySheetResult", "toRead"},
                {4, 7, "apply_cancel", "toRead"}, {4, 1, "", "toRead"}, {3, 6, "addModifySheetResult", ""}, {3, 1, "", ""}};
        for (Object[] c : cases) {
            // Problem 1 is reused for every row; open rewrites its type each time.
            SupervisorProblemDetailActivity a = open((Integer) c[0], 1, (Integer) c[1]);
            View detail = Sup.fragment(a, SupervisorProblemDetailFragment.class).getView();
            assertEquals("power " + c[0] + " type " + c[1], c[2], shown(detail, DETAIL_ACTIONS));
            assertEquals("power " + c[0] + " type " + c[1], c[3], shown(a.getWindow().getDecorView(), TOOLBAR_ACTIONS));
            // Closes this case's activity before the next row opens another one on the same
            // problem.
            a.finish();
        }
        // only the submitter may rebuild or delete
        TestApp.login("13800000001");
        // After the login switch, the same power 1 and type 1 that showed "rebuild,delete" for the
        // first user shows no toolbar action.
        assertEquals("", shown(open(1, 1, 1).getWindow().getDecorView(), TOOLBAR_ACTIONS));
    }

    @Test
    public void resultReviewByPowerAndType() {
        // Rows hold power, problem type and expected review actions, all run against problem 5.
        Object[][] cases = {{4, 11, "first_pass,first_reject"}, {4, 14, "sure"}, {4, 13, ""}, {3, 12, "sure"},
                {1, 13, "pass,reject"}, {2, 13, "pass,reject"}};
        for (Object[] c : cases) {
            SupervisorProblemDetailActivity a = open((Integer) c[0], 5, (Integer) c[1]);
            // Powers 1 and 2 must see the tab strip; for higher powers this assertion passes
            // whether or not it is shown.
            assertTrue(Sup.shown(a.findViewById(R.id.slidingTab)) || (Integer) c[0] > 2);
            // Switches to the second tab so the result fragment exists before it is looked up.
            Sup.tab(a.findViewById(R.id.slidingTab), 1);
            View result = Sup.fragment(a, ModifySheetResultFragment.class).getView();
            assertEquals("power " + c[0] + " type " + c[1], c[2], shown(result, RESULT_ACTIONS));
            a.finish();
        }
        // the task head sees no result tab before the project's first review
        assertFalse(Sup.shown(open(1, 5, 11).findViewById(R.id.slidingTab)));
    }

    @Test
    public void onlyTheHeadGetsTheSheetTabAndAClosedTaskTakesNoProblems() {
        SupervisorTask task = Sup.task(2);
        TaskDetailActivity a = Sup.start(TaskDetailActivity.class, Sup.intent("planId", 2, "projectId", 2, "supervisorTask", task));
        // Opened as head, the event tab strip holds three tabs.
        assertEquals(3, ((ViewGroup) a.findViewById(R.id.stl_key_event)).getChildCount());
        // Mutates the same task object passed in both intents, so the second activity receives the
        // closed plan state.
        task.planState = 5;
        TaskDetailActivity closed = Sup.start(TaskDetailActivity.class, Sup.intent("planId", 2, "projectId", 2, "supervisorTask", task));
        assertFalse(Sup.shown(closed.findViewById(R.id.add_question)));
    }

    @Test
    public void editUploadsOnlyNewPhotosAndKeepsTheOldOnes() throws Exception {
        JsonObject stored = TestApp.store().get("supProblems", 1);
        // An existing stored file id and path, which the edit must keep beside the newly uploaded
        // photo.
        stored.addProperty("fileId", "900");
        stored.addProperty("filePath", "uploadfiles/070/900/old.jpg");
        ArrayList<SupervisorStandard> standards = new ArrayList<>();
        AddQuestionActivity a = Sup.start(AddQuestionActivity.class, Sup.intent("planId", 1, "projectId", 1,
                "serviceValues", "保洁服务,秩序服务", "serviceTypes", "01,02", "questionType", 2, "problemInfo", Sup.problem(1), "standardList", standards));
        // The grade label is filled from the passed problem info before any edit.
        assertEquals("扣2分", TestApp.text(a.findViewById(R.id.grade)));
        ((EditText) a.findViewById(R.id.problem_context)).setText("大堂地面大面积污渍");
        // Adds one new photo to the check-detail grid through the shared AddQuestionTest helper.
        AddQuestionTest.takePhoto(a, R.id.nsgv_check_detail, "more.jpg", true);
        Sup.click(a.findViewById(R.id.sure));
        // Polls until the stored details change, since the save is not awaited by the click.
        TestApp.waitUntil("problem edited", () -> "大堂地面大面积污渍".equals(Sup.str("supProblems", 1, "details")));
        String newId = Store.str(TestApp.store().first("files", "fileName", "more.jpg"), "id");
        // The saved fileId is the new upload's id followed by the kept 900; if the new file row
        // got id 17, the field reads "17,900".
        assertEquals(newId + ",900", Sup.str("supProblems", 1, "fileId"));
        // Only one file row exists, so the old photo was not uploaded again.
        assertEquals(1, TestApp.store().find("files").size());
    }

    @Test
    public void handlingAGrantedApplicationSendsTheProblemBackToRectification() {
        AddQuestionActivity a = Sup.start(AddQuestionActivity.class, Sup.intent("planId", 1, "projectId", 1,
                "serviceValues", "保洁服务,秩序服务", "serviceTypes", "01,02", "questionType", 3, "problemInfo", Sup.problem(3),
                "standardList", new ArrayList<SupervisorStandard>()));
        ((EditText) a.findViewById(R.id.advance_idea)).setText("换季前统一配发工装");
        Sup.click(a.findViewById(R.id.sure));
        assertEquals("换季前统一配发工装", Sup.str("supProblems", 3, "opinion"));
        // The handled problem ends with type 6 in the store.
        assertEquals("6", Sup.str("supProblems", 3, "type"));
        List<backend.Request> saves = Sup.calls("08");
        // The first "08" request carries no type parameter, so the stored type 6 does not come
        // from that save's parameters.
        assertFalse(saves.get(0).params().containsKey("type"));
        // The "10" call is sent with result "1".
        assertEquals("1", Sup.calls("10").get(0).param("result"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void forwardingFromTheSearchAndWithNoMembers() {
        // Power 4 on a type-6 problem, a case where the table above shows the toRead action.
        SupervisorProblemDetailActivity detail = open(4, 6, 6);
        Sup.click(detail.findViewById(R.id.toRead));
        // Captures the intent the click started for a result, so the picker can be launched with
        // it and its answer fed back to the detail screen.
        org.robolectric.shadows.ShadowActivity.IntentForResult started = TestApp.nextForResult(detail);
        ToReadMemberListActivity pick = Sup.start(ToReadMemberListActivity.class, started.intent);
        ((EditText) pick.findViewById(R.id.et_search_bar)).setText("王");
        ListView found = pick.findViewById(R.id.search_list);
        assertEquals(1, found.getAdapter().getCount());
        // Clicking the only found row sets the picker's result intent.
        found.performItemClick(null, 0, 0);
        // Returns the picker's result to the detail activity as the answer to the captured
        // request.
        TestApp.answer(detail, started, org.robolectric.Shadows.shadowOf(pick).getResultIntent());
        // The forward row stored for problem 6 names member 3 as acceptor.
        assertEquals("3", Store.str(TestApp.store().first("supForwards", "problemId", 6), "acceptId"));

        // A project id with no members gives an expandable list with zero groups.
        ToReadMemberListActivity none = Sup.start(ToReadMemberListActivity.class, Sup.intent("projectId", 99));
        assertEquals(0, ((ExpandableListView) none.findViewById(R.id.list_content)).getExpandableListAdapter().getGroupCount());
    }
}
