/*
 * Exercises SendedProblemListPage, the second pager page of SupervisorXTaskActivity for plan 101.
 * The reviewer test covers the row count, search via the editor action, select-all and pass-all
 * with statuses read from the backend store, and the role carried into the detail screen. A second
 * test checks that role 1 has no ll_bottom batch bar.
 */
package com.zh.wuye.supervisorX;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.zh.wuye.R;
import com.zh.wuye.WYApplication;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.supervisorX.SupervisorProblemDetailActivity;
import com.zh.wuye.ui.activity.supervisorX.SupervisorXTaskActivity;
import com.zh.wuye.ui.page.supervisorX.SendedProblemListPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

/** Job 3: the problems sent for a task, searched; the reviewer passes the ticked ones at once. */
@RunWith(RobolectricTestRunner.class)
public class SubmittedProblemsTest {

    @Before
    public void setUp() {
        TestApp.setUp();
        Sx.online(true);
    }

    private static SendedProblemListPage problemsTab(String phone, int role) {
        Sx.login(phone);
        SupervisorXTaskActivity a = Sx.open(SupervisorXTaskActivity.class, new Intent(WYApplication.getContext(), SupervisorXTaskActivity.class)
                .putExtra("planId", "101").putExtra("role", role).putExtra("projectId", "1").putExtra("projectName", "锦江花园"));
        ((android.support.v4.view.ViewPager) a.findViewById(R.id.container)).setCurrentItem(1);
        TestApp.settle();
        return Sx.page(a, SendedProblemListPage.class);
    }

    private static String status(String id) {
        return Store.str(TestApp.store().get("sxProblems", id), "status");
    }

    @Test
    public void reviewerSearchesThenPassesTheTickedProblems() {
        SendedProblemListPage page = problemsTab("13800000701", 0);
        ListView list = (ListView) page.getView().findViewById(R.id.list_content);
        // All 8 problems of plan 101 are listed for role 0.
        assertEquals(8, list.getAdapter().getCount());

        EditText search = (EditText) page.getView().findViewById(R.id.et_search);
        search.setText("电梯");
        // Searching runs on IME_ACTION_SEARCH, not on text change. "电梯" narrows 8 rows to 3.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApp.settle();
        assertEquals(3, list.getAdapter().getCount());
        // Clearing the text and searching again restores the full list before any row is ticked.
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApp.settle();

        TestApp.click(page.getView().findViewById(R.id.checkbox_selected_all));
        // Select-all ticks 2 rows, and the count appears in the checkbox label. After passing,
        // problems "1" and "2" have status "7" and the label drops back to 0.
        assertEquals("全选（2）", TestApp.text(page.getActivity(), R.id.checkbox_selected_all));
        TestApp.click(page.getView().findViewById(R.id.pass_all));
        assertEquals("7", status("1"));
        assertEquals("7", status("2"));
        assertEquals("全选（0）", TestApp.text(page.getActivity(), R.id.checkbox_selected_all));

        // A row opens the problem with the viewer's role.
        list.getAdapter().getView(0, null, list).findViewById(R.id.ll_root).performClick();
        Intent detail = Sx.nextIntent(page.getActivity());
        assertEquals(SupervisorProblemDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the viewer's role 0 unchanged.
        assertEquals(0, detail.getIntExtra("role", -1));
    }

    @Test
    public void memberHasNoBatchBar() {
        SendedProblemListPage page = problemsTab("13800000002", 1);
        // Role 1 gets the page with ll_bottom gone.
        assertEquals(View.GONE, page.getView().findViewById(R.id.ll_bottom).getVisibility());
    }
}
