/*
 * Robolectric tests of the date range and the project choice on the statistics screens. tapTab
 * turns a tab index into a touch at the middle of its segment, lastCall picks the newest recorded
 * request to a path, and day formats a date the way the request parameters and labels show it. The
 * tests change the range by tab, by calendar and by project, then check the label, the startTime
 * and endTime sent, and the counts shown. One test pages through and searches the project
 * selector.
 */
package com.bridarex.zhwy_chart;

import static com.zh.wuye.testutil.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bridarex.zhwy_chart.api.ApiRetrofit;
import com.bridarex.zhwy_chart.constants.Doman;
import com.bridarex.zhwy_chart.ui.activity.ProjectSelectorActivity;
import com.bridarex.zhwy_chart.ui.activity.SafetyInfoActivity;
import com.bridarex.zhwy_chart.ui.activity.TaskInfoActivity;
import com.bridarex.zhwy_chart.ui.page.KeyEventChartPage;
import com.bridarex.zhwy_chart.ui.page.RisksChartPage;
import com.bridarex.zhwy_chart.widget.TabBar;
import com.bridarex.zhwy_chart.widget.calendar.BaseCalendar;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.testutil.TestApp;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Request;

/** Ranges (tabs, calendar) and the project choice on the statistics screens. */
@RunWith(RobolectricTestRunner.class)
public class ChartRangeTest {

    @Before
    public void setUp() {
        // Same order as ChartScreensTest: the data-api address is set on Doman before ApiRetrofit
        // is reset.
        TestApp.setUp();
        Doman.setBaseDoman(PreferenceManager.getDataApi());
        ApiRetrofit.resetInstance();
    }

    /** Taps a segment of the tab bar where it is drawn. */
    static void tapTab(TabBar bar, int index, int count) {
        // The bar is drawn once into an offscreen bitmap, as the screen would draw it, before any
        // touch arrives.
        bar.draw(new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888)));
        // Middle of a segment: a 300px bar with 3 tabs and index 1 gives 300 * 1.5 / 3 = 150.
        float x = bar.getWidth() * (index + 0.5f) / count;
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // An up 50ms after the down at the same point, with no move between, is a tap.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        TestApp.settle();
    }

    static Request lastCall(String path) {
        java.util.List<Request> calls = TestApp.backend().calls(path);
        // Throws if the path was never called, which fails the test.
        return calls.get(calls.size() - 1);
    }

    static String day(LocalDate d) {
        return d.toString("yyyy-MM-dd");
    }

    @Test
    public void tabsCalendarAndAnotherProjectReloadEveryPage() {
        SafetyInfoActivity a = ChartScreensTest.open(SafetyInfoActivity.class, "P001", "锦江花园");
        LocalDate today = new LocalDate();
        // Joda counts Monday as 1, so a Thursday (4) goes back 3 days to this week's Monday.
        LocalDate monday = today.minusDays(today.getDayOfWeek() - 1);

        // Tab 1 of 3 is the week.
        tapTab((TabBar) a.findViewById(R.id.tab_bar), 1, 3);
        assertEquals(day(monday) + "/" + day(monday.plusDays(6)), text(a, R.id.tv_time));
        for (String path : new String[]{"data-api/save/risk.htm", "data-api/save/crucial.htm"}) {
            // Both pages ask for the whole week: from midnight on Monday to 23:59:59 on Sunday.
            assertEquals(day(monday) + " 00:00:00", lastCall(path).param("startTime"));
            assertEquals(day(monday.plusDays(6)) + " 23:59:59", lastCall(path).param("endTime"));
        }
        tapTab((TabBar) a.findViewById(R.id.tab_bar), 2, 3);
        // Tab 2 starts on the first of the month.
        assertEquals(day(today.withDayOfMonth(1)) + " 00:00:00", lastCall("data-api/save/crucial.htm").param("startTime"));

        // the calendar: from the tapped day three days ago to today
        a.findViewById(R.id.tv_time).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.calendar_container).getVisibility());
        ((BaseCalendar) a.findViewById(R.id.calendar)).onDaySelected(today.minusDays(3));
        a.findViewById(R.id.sure).performClick();
        TestApp.settle();
        assertEquals(day(today.minusDays(3)) + "/" + day(today), text(a, R.id.tv_time));
        RisksChartPage risks = ChartScreensTest.page(a, RisksChartPage.class);
        assertEquals("4", ChartScreensTest.text(risks, R.id.risk_all));
        assertEquals("2", ChartScreensTest.text(risks, R.id.risk_done));

        // another project from the selector, same range
        a.findViewById(R.id.project).performClick();
        // The selector is started for a result and carries the user code.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("U0001", pick.getStringExtra("userCode"));
        // Built by hand from that intent, because the shadow only records the start.
        ProjectSelectorActivity selector = Robolectric.buildActivity(ProjectSelectorActivity.class, pick).setup().get();
        TestApp.settle();
        ListView list = (ListView) selector.findViewById(R.id.container);
        // The user's three projects.
        assertEquals(3, list.getAdapter().getCount());
        // Picks the second row, position 1.
        list.performItemClick(list.getChildAt(1), 1, 1);
        ((ViewGroup) selector.findViewById(R.id.title_bar_right)).getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
        // Hands the selector's result back as the system would.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(selector).getResultIntent());
        TestApp.settle();
        assertEquals("天府广场写字楼", text(a, R.id.project));
        assertEquals("P002", lastCall("data-api/save/risk.htm").param("projectCode"));
        // The calendar range survives the project change.
        assertEquals(day(today.minusDays(3)) + " 00:00:00", lastCall("data-api/save/risk.htm").param("startTime"));
        // P002's counts now fill the pages that were already built.
        assertEquals("1", ChartScreensTest.text(risks, R.id.risk_all));
        assertEquals("1", ChartScreensTest.text(ChartScreensTest.page(a, KeyEventChartPage.class), R.id.key_event_all));
    }

    @Test
    public void projectSelectorLoadsTheNextPageAtTheEndOfTheListAndSearchesByName() {
        // 25 more projects for U0001, so together with its 3 existing ones there are 28.
        for (int i = 1; i <= 25; i++) {
            JsonObject p = new JsonObject();
            p.addProperty("code", "T" + i);
            p.addProperty("name", "测试项目" + i);
            JsonArray users = new JsonArray();
            users.add("U0001");
            p.add("userCodes", users);
            TestApp.store().insert("dataProjects", p);
        }
        ProjectSelectorActivity s = Robolectric.buildActivity(ProjectSelectorActivity.class,
                new Intent().putExtra("userCode", "U0001")).setup().get();
        TestApp.settle();
        ListView list = (ListView) s.findViewById(R.id.container);
        // One page holds 20 rows.
        assertEquals(20, list.getAdapter().getCount());

        // scrolled to the last row, an upward pull loads page 2
        list.setSelection(19);
        TestApp.idle();
        View refresh = s.findViewById(R.id.refresh_view);
        long t = SystemClock.uptimeMillis();
        // A drag 300px up, from y 400 to 100, on the refresh view while the list is at its end.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        TestApp.settle();
        assertEquals("2", lastCall("data-api/auth/getProjectByUser.htm").param("currentPage"));
        // The first 20 plus the 8 left.
        assertEquals(28, list.getAdapter().getCount());

        EditText search = (EditText) s.findViewById(R.id.et_search);
        search.setText("天府");
        // The keyboard's search action runs the search.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApp.settle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("天府广场写字楼", ((TextView) list.getChildAt(0).findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void aSingleDayAsksForHoursAndARangeForDays() {
        TaskInfoActivity a = ChartScreensTest.open(TaskInfoActivity.class, "P001", "锦江花园");
        // Moves to page 3 so that its requests are sent.
        ChartScreensTest.swipeTo(a, 3);
        // patrol (types 1-3): 1 for one day, 4 for a range; self (types 4-6): 0 and 1
        assertEquals("1", lastCall("data-api/pxun/patrolStatus.htm").param("timeType"));
        assertEquals("0", lastCall("data-api/task/self.htm").param("timeType"));
        // Tab 1, the week, is a range of days.
        tapTab((TabBar) a.findViewById(R.id.tab_bar), 1, 3);
        assertEquals("4", lastCall("data-api/pxun/patrolStatus.htm").param("timeType"));
        assertEquals("1", lastCall("data-api/task/self.htm").param("timeType"));
    }

    @Test
    public void theCalendarMovesTheNearerEndAndATapOnAnEndMakesOneDay() {
        SafetyInfoActivity a = ChartScreensTest.open(SafetyInfoActivity.class, "P001", "锦江花园");
        a.findViewById(R.id.tv_time).performClick();
        BaseCalendar calendar = (BaseCalendar) a.findViewById(R.id.calendar);
        // The range begins on day 1 and ends on day 20 of one month.
        calendar.setSelectedData("2026-03-01", "2026-03-20");
        // Day 5 is 4 days from the begin and 15 from the end, so the begin moves.
        calendar.onDaySelected(new LocalDate("2026-03-05"));
        assertEquals("2026-03-05", calendar.getBeginData());
        // Day 15 is 10 days from the begin (day 5) and 5 from the end, so the end moves.
        calendar.onDaySelected(new LocalDate("2026-03-15"));
        assertEquals("2026-03-15", calendar.getEndData());
        // as far from both ends: a later day moves the end
        calendar.onDaySelected(new LocalDate("2026-03-10"));
        // Day 10 lies 5 days from both day 5 and day 15.
        assertEquals("2026-03-05", calendar.getBeginData());
        assertEquals("2026-03-10", calendar.getEndData());
        // Tapping the end day again makes both ends day 10.
        calendar.onDaySelected(new LocalDate("2026-03-10"));
        assertEquals("2026-03-10", calendar.getBeginData());
        a.findViewById(R.id.sure).performClick();
        TestApp.settle();
        // A single day shows without the slash.
        assertEquals("2026-03-10", text(a, R.id.tv_time));
        assertEquals("2026-03-10 00:00:00", lastCall("data-api/save/risk.htm").param("startTime"));
        // A single day is sent as its whole span.
        assertEquals("2026-03-10 23:59:59", lastCall("data-api/save/risk.htm").param("endTime"));
    }
}
