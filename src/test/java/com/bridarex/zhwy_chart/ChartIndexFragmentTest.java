/*
 * Robolectric tests of the dashboard fragment. dashboard() logs a user in through TestApp and
 * points Doman and ApiRetrofit at the data-api address from PreferenceManager. It then adds the
 * fragment into a plain AppCompatActivity and calls TestApp.settle before handing the fragment
 * back. The tests read its counters, add a record to the TestApp store and refresh, and click
 * tiles to check the started intent, the hidden tiles or the toast.
 */
package com.bridarex.zhwy_chart;

import static com.zh.wuye.testutil.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.bridarex.zhwy_chart.api.ApiRetrofit;
import com.bridarex.zhwy_chart.constants.Doman;
import com.bridarex.zhwy_chart.ui.activity.SafetyInfoActivity;
import com.bridarex.zhwy_chart.ui.page.ChartIndexFragment;
import com.google.gson.JsonObject;
import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.testutil.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The dashboard tab, hosted as MainActivity hosts it, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChartIndexFragmentTest {

    @Before
    public void setUp() {
        // Runs before each test, ahead of any login.
        TestApp.setUp();
    }

    /** Logs the user in and adds the tab as MainActivity does (data-api address, user code). */
    static ChartIndexFragment dashboard(String phone) {
        TestApp.login(phone);
        // Comes after login, since the address, and later the user code, are read from
        // PreferenceManager.
        Doman.setBaseDoman(PreferenceManager.getDataApi());
        // Reset after the base address changes, the same order the other tests' setUp uses.
        ApiRetrofit.resetInstance();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        // The transaction adds the fragment into this id, so the container must carry it.
        container.setId(R.id.layout_container);
        host.setContentView(container);
        ChartIndexFragment fragment = ChartIndexFragment.getInstance(PreferenceManager.getUserCode());
        host.getSupportFragmentManager().beginTransaction().add(R.id.layout_container, fragment, "chart").commit();
        // Counters are read only after this call.
        TestApp.settle();
        return fragment;
    }

    @Test
    public void showsTodaysCountsOfTheUsersProjectsAndOpensATileWithTheFirstProject() {
        ChartIndexFragment f = dashboard("13800000001");
        View v = f.getView();
        // seed, today, projects P001 and P002 of U0001: risks 4 (2 done), crucial 2 (1 done)
        assertEquals("4", text(v, R.id.risk_all));
        // Undone is all minus done: 4 - 2.
        assertEquals("2", text(v, R.id.risk_done));
        assertEquals("2", text(v, R.id.risk_undone));
        assertEquals("2", text(v, R.id.key_event_all));
        assertEquals("4", text(v, R.id.today_problem_report_all));
        assertEquals("2", text(v, R.id.today_complain_all));
        assertEquals(View.VISIBLE, v.findViewById(R.id.task_info).getVisibility());

        // a new complaint today shows after pull to refresh
        JsonObject complaint = new JsonObject();
        complaint.addProperty("projectCode", "P002");
        complaint.addProperty("daysAgo", 0);
        complaint.addProperty("at", "00:01");
        complaint.addProperty("done", true);
        // A complaint dated today (daysAgo 0) and marked done, for P002, one of the user's
        // projects.
        TestApp.store().insert("dataComplaints", complaint);
        // Called directly in place of a pull gesture.
        f.onRefresh();
        TestApp.settle();
        // Up from 2 by the inserted complaint.
        assertEquals("3", text(v, R.id.today_complain_all));
        assertEquals("2", text(v, R.id.today_complain_done));

        v.findViewById(R.id.safety_info).performClick();
        Intent started = shadowOf(f.getActivity()).getNextStartedActivity();
        // getNextStartedActivity gives the intent that the tile click started.
        assertEquals(SafetyInfoActivity.class.getName(), started.getComponent().getClassName());
        // The first of the user's projects, sent with its name and the user code.
        assertEquals("P001", started.getStringExtra("projectCode"));
        assertEquals("锦江花园", started.getStringExtra("projectName"));
        assertEquals("U0001", started.getStringExtra("userCode"));
    }

    @Test
    public void theMenuHidesTilesAndWithoutAProjectATileSaysSo() {
        // U0002: mechanic and task tiles disabled, repair tile enabled
        View v = dashboard("13800000002").getView();
        assertEquals(View.GONE, v.findViewById(R.id.mechanic_implementation).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.task_info).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.fix_sheet).getVisibility());

        // U0003 has no project in the data center
        ChartIndexFragment f = dashboard("13800000003");
        f.getView().findViewById(R.id.supplier_company_info).performClick();
        assertEquals("没有项目", ShadowToast.getTextOfLatestToast());
        // Null means the click started nothing.
        assertNull(shadowOf(f.getActivity()).getNextStartedActivity());
    }
}
