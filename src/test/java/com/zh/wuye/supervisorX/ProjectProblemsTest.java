/*
 * Drives the project list and problem screens against the seeded backend. Each test logs an
 * account in, builds ProjectListActivity, taps a project, and checks the role that
 * ProjectProblemActivity receives and whether its ll_bottom batch bar shows. The first test also
 * pages the list, ticks all problems and passes them, then reads the resulting status back from
 * the backend store. Last, it checks that a problem row starts the detail screen with the same
 * role.
 */
package com.zh.wuye.supervisorX;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.zh.wuye.R;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.supervisorX.ProjectListActivity;
import com.zh.wuye.ui.activity.supervisorX.ProjectProblemActivity;
import com.zh.wuye.ui.activity.supervisorX.SupervisorProblemDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

/** Job 8: projects with problems, their problems, the manager confirming ticked ones, a problem's detail. */
@RunWith(RobolectricTestRunner.class)
public class ProjectProblemsTest {

    @Before
    public void setUp() {
        TestApp.setUp();
        // Every test starts with Wi-Fi connected and active, as Sx.online(true) sets it.
        Sx.online(true);
    }

    /**
     * Logs in before the activity is built, so the role Sx.login stores is in place when setup
     * runs. Settling afterwards lets the first page load before the caller counts rows.
     */
    private static ProjectListActivity projects(String phone) {
        Sx.login(phone);
        ProjectListActivity a = Robolectric.buildActivity(ProjectListActivity.class).setup().get();
        TestApp.settle();
        return a;
    }

    @Test
    public void managerPagesProjectsAndConfirmsTickedProblems() {
        ProjectListActivity a = projects("13800000702");
        ListView list = (ListView) a.findViewById(R.id.container);
        // The first page holds 20 rows. After onLoadMore and a settle the count is 22, so the
        // second page adds 2.
        assertEquals(20, list.getAdapter().getCount());
        a.onLoadMore();
        TestApp.settle();
        assertEquals(22, list.getAdapter().getCount());

        Sx.tapRow(list, 0);
        ProjectProblemActivity problems = Sx.next(a, ProjectProblemActivity.class);
        assertEquals(2, problems.getIntent().getIntExtra("role", -1));
        ListView rows = (ListView) problems.findViewById(R.id.list_content);
        assertEquals(5, rows.getAdapter().getCount());
        assertEquals(View.VISIBLE, problems.findViewById(R.id.ll_bottom).getVisibility());

        // Select-all followed by pass-all confirms the ticked problems. The check reads problem
        // "3"'s status straight from the backend store and expects "8".
        TestApp.click(problems.findViewById(R.id.checkbox_selected_all));
        TestApp.click(problems.findViewById(R.id.pass_all));
        assertEquals("8", Store.str(TestApp.store().get("sxProblems", "3"), "status"));

        // The detail screen is opened from the row's own ll_root view, not the list's item click.
        // getView builds a fresh row for position 0 and the click happens inside it.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.ll_root).performClick();
        Intent detail = Sx.nextIntent(problems);
        assertEquals(SupervisorProblemDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("role", -1));
    }

    @Test
    public void supervisorsSeeNoProjectsAndOutsidersOpenThemAsRoleThree() {
        // The first account gets an empty list: tv_empty visible and no rows.
        ProjectListActivity supervisor = projects("13800000701");
        assertEquals(View.VISIBLE, supervisor.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(0, ((ListView) supervisor.findViewById(R.id.container)).getAdapter().getCount());

        // The second account sees 20 rows. Its problem screen receives role 3, and ll_bottom is
        // gone.
        ProjectListActivity outsider = projects("13800000001");
        ListView list = (ListView) outsider.findViewById(R.id.container);
        assertEquals(20, list.getAdapter().getCount());
        Sx.tapRow(list, 0);
        ProjectProblemActivity problems = Sx.next(outsider, ProjectProblemActivity.class);
        assertEquals(3, problems.getIntent().getIntExtra("role", -1));
        assertEquals(View.GONE, problems.findViewById(R.id.ll_bottom).getVisibility());
    }
}
