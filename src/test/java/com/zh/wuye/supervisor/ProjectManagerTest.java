/*
 * Drives the project manager's rectification sheets from list to problem. It logs in, opens
 * ProjectManagerActivity and reads the single row of the sheet fragment's RecyclerView, then
 * clicks that row and replays the recorded intent into ModifySheetDetailActivity. On the detail
 * screen it checks the header score, the per-company deduction popup, that a pull-up at the end of
 * the list requests another page, and that tapping a problem opens its detail with problemId and
 * power extras. Each step uses what the one before produced, so the order of the assertions cannot
 * change.
 */
package com.zh.wuye.supervisor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zh.wuye.R;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.supervisor.SupervisorProblemDetailActivity;
import com.zh.wuye.ui.activity.supervisor.projectmanager.ModifySheetDetailActivity;
import com.zh.wuye.ui.activity.supervisor.projectmanager.ProjectManagerActivity;
import com.zh.wuye.ui.page.supervisor.projectmanager.SupervisorModifySheetFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Job 6: the project manager's rectification sheets and their problems. */
@RunWith(RobolectricTestRunner.class)
public class ProjectManagerTest {

    @Test
    public void sheetsAndTheirProblems() throws Exception {
        Sup.setUp("13800000001");
        ProjectManagerActivity a = Sup.start(ProjectManagerActivity.class, new Intent());
        RecyclerView sheets = Sup.view(Sup.fragment(a, SupervisorModifySheetFragment.class), R.id.rv_list_content);
        // sheet 1 of plan 1 is not submitted yet: only plan 2's
        assertEquals(1, sheets.getAdapter().getItemCount());
        // The row is made and bound through the adapter itself, so its text can be read and
        // clicked without the RecyclerView laying out its children.
        RecyclerView.ViewHolder row = sheets.getAdapter().createViewHolder(sheets, 0);
        sheets.getAdapter().bindViewHolder(row, 0);
        // Row text is joined with "|", and only the prefix is checked. The 92 here is the same
        // total that the detail header shows below.
        assertTrue(TestApp.text(row.itemView).startsWith("天府广场写字楼|100|92|2|"));
        Sup.click(row.itemView);
        // Robolectric only records the started intent and opens no screen, so the detail activity
        // is started by hand from this intent.
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(2, open.getIntExtra("planId", 0));
        assertEquals(2, open.getIntExtra("abarbeitungId", 0));

        ModifySheetDetailActivity d = Sup.start(ModifySheetDetailActivity.class, open);
        ListView list = d.findViewById(R.id.list_content);
        // Position 0 of this adapter is the header, so the problem count is getCount() - 1, which
        // is 2.
        View header = list.getAdapter().getView(0, null, list);
        assertEquals("92", TestApp.text(header.findViewById(R.id.totle_score)));
        assertEquals(2, list.getAdapter().getCount() - 1);
        Sup.click(((ViewGroup) header.findViewById(R.id.score_container)).getChildAt(0).findViewById(R.id.serviceScore));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(Arrays.asList("中航物业|-8"), TestApp.rows((ListView) pop.findViewById(R.id.company_score_list)));

        // pulling up at the end of the list asks for the next page
        list.setSelection(list.getAdapter().getCount() - 1);
        // Lets the selection and any posted work run before the drag is sent.
        TestApp.settle();
        View swipe = d.findViewById(R.id.swipeRefresh);
        // A down at y=400 followed by a move to y=100 is a 300-pixel upward drag over the swipe
        // layout.
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 400, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 100, 0));
        TestApp.settle();
        // get(1) is the second code-12 request, the one this drag caused; index 0 is the load made
        // when the screen opened.
        assertEquals("2", Sup.calls("12").get(1).param("begin"));

        // Position 1 is the first problem, because the header takes position 0.
        list.performItemClick(null, 1, 1);
        Intent problem = shadowOf(d).getNextStartedActivity();
        assertEquals(SupervisorProblemDetailActivity.class.getName(), problem.getComponent().getClassName());
        assertEquals(7, problem.getIntExtra("problemId", 0));
        // The same problem 7 opened from the supplier screen carries power 3, so this value
        // depends on the screen that opens it.
        assertEquals(4, problem.getIntExtra("power", 0));
    }
}
