/*
 * Exercises TaskDetailActivity for plan 1 and project 1. Before each test, setUp logs in and
 * starts the activity with the plan's task as read from the store. Tests switch the stl_key_event
 * tabs: 1 shows current problems, 2 history and 3 the sheet. They read the list rows and check
 * both the app's GreenDao problem table and the store's collections. Two tests finish the shared
 * activity and start a fresh one, so that rows put into the local database, or the offline network
 * state, are in place before the screen loads.
 */
package com.zh.wuye.supervisor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zh.codescan.zxing.activity.MipcaActivityCapture;
import com.zh.wuye.R;
import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.db.gen.ProblemDao;
import com.zh.wuye.model.entity.supervisor.Problem;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.supervisor.CheckStandardActivity;
import com.zh.wuye.ui.activity.supervisor.SupervisorMemberListActivity;
import com.zh.wuye.ui.activity.supervisor.SupervisorProblemDetailActivity;
import com.zh.wuye.ui.activity.supervisor.TaskDetailActivity;
import com.zh.wuye.ui.page.supervisor.CurrentProblemFragment;
import com.zh.wuye.ui.page.supervisor.HistoryProblemFragment;
import com.zh.wuye.ui.page.supervisor.ModifySheetFragment;
import com.zh.wuye.ui.page.supervisor.SupervisorProblemDetailFragment;
import com.zh.wuye.ui.page.supervisor.TaskDetailFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

/** Job 2: a task's detail: addresses, current and history problems, its rectification sheet, members, scan, offline send. */
@RunWith(RobolectricTestRunner.class)
public class TaskDetailTest {

    /**
     * Started anew for each test by setUp. Tests that need different starting data finish it and
     * start their own.
     */
    private TaskDetailActivity a;

    @Before
    public void setUp() throws Exception {
        Sup.setUp("13800000002");
        a = Sup.start(TaskDetailActivity.class, Sup.intent("planId", 1, "projectId", 1, "supervisorTask", Sup.task(1)));
    }

    @Test
    public void historyOfOneProjectKeepsAnotherProjectsProblems() {
        // Finished before the insert so that the new screen's load is the one that meets the extra
        // row.
        a.finish();
        Problem other = Sup.problem(3);
        // Problem 3 is copied into project 2 with keyID cleared before the insert.
        other.keyID = null;
        other.projectId = 2;
        ProblemDao problems = GreenDaoManager.getInstance().getSession().getProblemDao();
        problems.insert(other);
        TaskDetailActivity b = Sup.start(TaskDetailActivity.class, Sup.intent("planId", 1, "projectId", 1, "supervisorTask", Sup.task(1)));
        Sup.tab(b.findViewById(R.id.stl_key_event), 2);
        assertTrue(TestApp.rows((ListView) Sup.view(Sup.fragment(b, HistoryProblemFragment.class), R.id.list_content)).get(0).contains("岗亭无人值守"));
        // Loading project 1's history must leave project 2's local row alone: exactly one is still
        // there.
        assertEquals(1, problems.queryBuilder().where(ProblemDao.Properties.ProjectId.eq(2)).count());
    }

    @Test
    public void headSeesAddressesProblemsAndTheSheet() {
        // Four tabs; indices 1 to 3 are the ones used below.
        assertEquals(4, ((ViewGroup) a.findViewById(R.id.stl_key_event)).getChildCount());
        TaskDetailFragment detail = Sup.fragment(a, TaskDetailFragment.class);
        // Each address row reads path, name and state, joined with "|".
        assertEquals(Arrays.asList("锦江花园/1号楼/大堂|1号楼大堂|检查中", "锦江花园/地下车库|地下车库|检查中"),
                TestApp.rows((ListView) Sup.view(detail, R.id.address_container)));

        Sup.tab(a.findViewById(R.id.stl_key_event), 1);
        assertEquals(4, TestApp.rows((ListView) Sup.view(Sup.fragment(a, CurrentProblemFragment.class), R.id.list_content)).size());
        Sup.tab(a.findViewById(R.id.stl_key_event), 2);
        assertTrue(TestApp.rows((ListView) Sup.view(Sup.fragment(a, HistoryProblemFragment.class), R.id.list_content)).get(0).contains("岗亭无人值守"));

        Sup.tab(a.findViewById(R.id.stl_key_event), 3);
        ModifySheetFragment sheet = Sup.fragment(a, ModifySheetFragment.class);
        ListView list = Sup.view(sheet, R.id.list_content);
        View header = list.getAdapter().getView(0, null, list);
        assertEquals("87", TestApp.text(header.findViewById(R.id.totle_score)));
        // The header is row 0, so 5 rows mean 4 problems.
        assertEquals(4, list.getAdapter().getCount() - 1);
        // the score of a service opens its deductions per company
        ViewGroup scores = header.findViewById(R.id.score_container);
        Sup.click(scores.getChildAt(0).findViewById(R.id.serviceScore));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(Arrays.asList("锦江保洁公司|-6"), TestApp.rows((ListView) pop.findViewById(R.id.company_score_list)));
        // the head submits the sheet with a deadline: today, end of day
        assertTrue(Sup.shown(Sup.view(sheet, R.id.bt_submit)));
        Sup.click(Sup.view(sheet, R.id.bt_submit));
        // Submitting first asks for confirmation. The button is found by its text in the newest
        // dialog's decor view.
        Sup.click(TestApp.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals("1", Sup.str("supSheets", 1, "state"));
        // The expected deadline is today at 23:59:59.000 in local time, and the store keeps it as
        // milliseconds written as a string.
        java.util.Calendar end = java.util.Calendar.getInstance();
        end.set(java.util.Calendar.HOUR_OF_DAY, 23);
        end.set(java.util.Calendar.MINUTE, 59);
        end.set(java.util.Calendar.SECOND, 59);
        end.set(java.util.Calendar.MILLISECOND, 0);
        assertEquals(String.valueOf(end.getTimeInMillis()), Sup.str("supSheets", 1, "expirationTime"));
        // After submission the button is no longer shown.
        assertFalse(Sup.shown(Sup.view(sheet, R.id.bt_submit)));
    }

    @Test
    public void membersScanAndOfflineProblemsSent() throws Exception {
        Sup.click(a.findViewById(R.id.member_tag));
        SupervisorMemberListActivity members = Sup.start(SupervisorMemberListActivity.class,
                org.robolectric.Shadows.shadowOf(a).getNextStartedActivity());
        assertEquals(Arrays.asList("督导组长", "李督导", "督导成员", "王师傅"), TestApp.rows((ListView) members.findViewById(R.id.member_container)));

        Sup.click(a.findViewById(R.id.code_scan));
        // The scanner is started for a result, and the test supplies that result with a "result"
        // extra.
        ShadowActivity.IntentForResult scan = TestApp.nextForResult(a);
        assertEquals(MipcaActivityCapture.class.getName(), scan.intent.getComponent().getClassName());
        TestApp.answer(a, scan, new android.content.Intent().putExtra("result", "ADDR-0002"));
        ShadowActivity.IntentForResult check = TestApp.nextForResult(a);
        assertEquals(CheckStandardActivity.class.getName(), check.intent.getComponent().getClassName());
        // The scanned text ADDR-0002 leads to CheckStandardActivity for address id 2.
        assertEquals(2, check.intent.getIntExtra("supervisionAddressId", 0));

        // A problem built as if it were recorded offline: ifSend 1, plus a JPEG that Sup.photo
        // wrote to external storage.
        Problem offline = new Problem();
        offline.planId = 1;
        offline.projectId = 1;
        offline.ifSend = 1;
        offline.type = 1;
        offline.state = 1;
        offline.submitterId = 2;
        offline.serviceType = "01";
        offline.score = 2;
        offline.attribute = 1;
        offline.details = "离线发现的问题";
        offline.filePath = Sup.photo("offline.jpg");
        GreenDaoManager.getInstance().getSession().getProblemDao().insert(offline);
        // The send button uploads the problems waiting in the local table.
        Sup.click(Sup.view(Sup.fragment(a, TaskDetailFragment.class), R.id.send));
        // The upload finishes asynchronously, so the test polls the store until the problem
        // appears.
        TestApp.waitUntil("offline problem sent", () -> !TestApp.store().find("supProblems", "details", "离线发现的问题").isEmpty());
        com.google.gson.JsonObject sent = TestApp.store().first("supProblems", "details", "离线发现的问题");
        assertTrue(backend.Store.str(sent, "filePath").endsWith("/offline.jpg"));
        // The stored problem carries a service name although the local row only had serviceType
        // "01".
        assertEquals("保洁服务", backend.Store.str(sent, "serviceName"));
        // A successful send empties the local table, closes the screen and stores the photo file.
        assertEquals(0, GreenDaoManager.getInstance().getSession().getProblemDao().count());
        assertTrue(a.isFinishing());
        assertFalse(TestApp.store().find("files", "fileName", "offline.jpg").isEmpty());
    }

    @Test
    public void offlineProblemsComeFromTheLocalStore() {
        // The shared screen is finished, problems 1 and 3 are put into the local table and the
        // network is switched off before a fresh screen starts.
        a.finish();
        GreenDaoManager.getInstance().getSession().getProblemDao().insertInTx(Sup.problem(1), Sup.problem(3));
        Sup.offline();
        TaskDetailActivity offline = Sup.start(TaskDetailActivity.class, Sup.intent("planId", 1, "projectId", 1, "supervisorTask", Sup.task(1)));
        Sup.tab(offline.findViewById(R.id.stl_key_event), 1);
        ListView problems = Sup.view(Sup.fragment(offline, CurrentProblemFragment.class), R.id.list_content);
        assertEquals(2, problems.getAdapter().getCount());
        int calls = Sup.calls("06").size();

        problems.performItemClick(null, 0, 0);
        // The list starts the detail for a result, so the intent is taken from
        // getNextStartedActivityForResult.
        SupervisorProblemDetailActivity detail = Sup.start(SupervisorProblemDetailActivity.class,
                org.robolectric.Shadows.shadowOf(offline).getNextStartedActivityForResult().intent);
        assertEquals("DD00001", TestApp.text(Sup.view(Sup.fragment(detail, SupervisorProblemDetailFragment.class), R.id.problem_code)));
        // Offline, neither the rebuild button nor the delete button is shown.
        assertFalse(Sup.shown(detail.findViewById(R.id.rebuild)) || Sup.shown(detail.findViewById(R.id.delete)));
        assertEquals(calls, Sup.calls("06").size());
    }
}
