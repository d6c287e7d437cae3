/*
 * Robolectric tests of the statistics screens. open() starts a screen with the same three extras a
 * dashboard tile sends and then calls TestApp.settle. page() finds a built page by class,
 * pagerPage() finds one by pager position, and lastCall reads the newest request sent to a path.
 * Each test reads the counters on one screen's pages, swiping first to pages not yet built, and
 * checks the parameters sent. One test draws a LineChart onto a recording Canvas to compare label
 * heights with dot heights.
 */
package com.bridarex.zhwy_chart;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.bridarex.zhwy_chart.api.ApiRetrofit;
import com.bridarex.zhwy_chart.constants.Doman;
import com.bridarex.zhwy_chart.ui.activity.CustomerVoiceInfoActivity;
import com.bridarex.zhwy_chart.ui.activity.FixSheetActivity;
import com.bridarex.zhwy_chart.ui.activity.MechanicImplementationActivity;
import com.bridarex.zhwy_chart.ui.activity.SafetyInfoActivity;
import com.bridarex.zhwy_chart.ui.activity.SupplierCompanyInfoActivity;
import com.bridarex.zhwy_chart.ui.activity.TaskInfoActivity;
import com.bridarex.zhwy_chart.ui.page.AlarmInfoPage;
import com.bridarex.zhwy_chart.ui.page.CustomerComplainPage;
import com.bridarex.zhwy_chart.ui.page.ExceptionWorkSheetPage;
import com.bridarex.zhwy_chart.ui.page.FixTypePage;
import com.bridarex.zhwy_chart.ui.page.KeyEventChartPage;
import com.bridarex.zhwy_chart.ui.page.MechanicInfoPage;
import com.bridarex.zhwy_chart.ui.page.ProblemReportSheetPage;
import com.bridarex.zhwy_chart.ui.page.RisksChartPage;
import com.bridarex.zhwy_chart.ui.page.SupplierCompanyNumPage;
import com.bridarex.zhwy_chart.ui.page.TaskInfoPage;
import com.bridarex.zhwy_chart.ui.page.WorkSheetGradePage;
import com.bridarex.zhwy_chart.ui.page.WorkSheetInfoPage;
import com.bridarex.zhwy_chart.ui.page.WorkSheetTypePage;
import com.bridarex.zhwy_chart.widget.ChartPoint;
import com.bridarex.zhwy_chart.widget.ItemType;
import com.bridarex.zhwy_chart.widget.LineChart;
import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.testutil.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Request;

/**
 * The statistics screens a dashboard tile opens (project P001 of U0001, today), against the
 * stand-in's seed: each page shows the counts of the kept records.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartScreensTest {

    @Before
    public void setUp() {
        // Same steps as ChartRangeTest's setUp.
        TestApp.setUp();
        Doman.setBaseDoman(PreferenceManager.getDataApi());
        ApiRetrofit.resetInstance();
    }

    /** Opens a statistics screen as a dashboard tile does. */
    static <A extends AppCompatActivity> A open(Class<A> screen, String projectCode, String projectName) {
        // projectCode, projectName and userCode, the extras ChartIndexFragmentTest finds on a
        // tile's intent.
        Intent intent = new Intent().putExtra("projectCode", projectCode).putExtra("projectName", projectName)
                .putExtra("userCode", "U0001");
        // setup() takes the activity through create, start and resume.
        A a = Robolectric.buildActivity(screen, intent).setup().get();
        TestApp.settle();
        return a;
    }

    /** Shows the pager's page i (building it), as a swipe does. */
    static void swipeTo(Activity a, int i) {
        ((ViewPager) a.findViewById(R.id.container)).setCurrentItem(i, false);
        // The counters are read only after this call.
        TestApp.settle();
    }

    static <F extends Fragment> F page(AppCompatActivity a, Class<F> type) {
        // Only fragments of the activity's own manager are searched, and the first one of the
        // class wins.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Fails with the class name when no such page has been built yet.
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The pager's page at position i (FragmentPagerAdapter's tag). */
    static Fragment pagerPage(AppCompatActivity a, int i) {
        // FragmentPagerAdapter tags a page "android:switcher:" + pager id + ":" + item id, where
        // the item id is the position unless getItemId is overridden; this returns null if the
        // page isn't built.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":" + i);
    }

    static String text(Fragment f, int id) {
        // Needs the page's view, so the page must already be built.
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    static Request lastCall(String path) {
        List<Request> calls = TestApp.backend().calls(path);
        return calls.get(calls.size() - 1);
    }

    @Test
    public void safetyShowsRisksAndCrucialPointsOfTheProject() {
        SafetyInfoActivity a = open(SafetyInfoActivity.class, "P001", "锦江花园");
        assertEquals("锦江花园", ((TextView) a.findViewById(R.id.project)).getText().toString());
        RisksChartPage risks = page(a, RisksChartPage.class);
        assertEquals("3", text(risks, R.id.risk_all));
        assertEquals("2", text(risks, R.id.risk_done));
        // 3 = 2 done + 1 undone.
        assertEquals("1", text(risks, R.id.risk_undone));
        KeyEventChartPage crucial = page(a, KeyEventChartPage.class);
        assertEquals("2", text(crucial, R.id.key_event_all));
        assertEquals("1", text(crucial, R.id.key_event_done));
        assertEquals("P001", lastCall("data-api/save/risk.htm").param("projectCode"));
    }

    @Test
    public void customerVoiceShowsReportsAndComplaints() {
        CustomerVoiceInfoActivity a = open(CustomerVoiceInfoActivity.class, "P001", "锦江花园");
        ProblemReportSheetPage reports = page(a, ProblemReportSheetPage.class);
        assertEquals("3", text(reports, R.id.problem_report_all));
        assertEquals("2", text(reports, R.id.problem_report_done));
        assertEquals("1", text(reports, R.id.problem_report_undone));
        // 2 of 3 is 66.7%, shown as 66, so the ratio is cut off, not rounded.
        assertEquals("66%", text(reports, R.id.problem_report_done_ratio));
        CustomerComplainPage complaints = page(a, CustomerComplainPage.class);
        assertEquals("2", text(complaints, R.id.complain_all));
        assertEquals("1", text(complaints, R.id.complain_undone));
    }

    @Test
    public void devicesShowDeviceAndAlarmStates() {
        MechanicImplementationActivity a = open(MechanicImplementationActivity.class, "P001", "锦江花园");
        MechanicInfoPage devices = page(a, MechanicInfoPage.class);
        assertEquals("4", text(devices, R.id.total_num));
        assertEquals("3", text(devices, R.id.online_num));
        assertEquals("2", text(devices, R.id.exception_num));
        AlarmInfoPage alarms = page(a, AlarmInfoPage.class);
        assertEquals("2", text(alarms, R.id.alarm_all));
        assertEquals("1", text(alarms, R.id.alarm_done));
        // 1 of 2.
        assertEquals("50%", text(alarms, R.id.alarm_done_ratio));
    }

    @Test
    public void repairWorkOrdersShowSurveyTypeRepairTypeLevelAndUnusualOrders() {
        FixSheetActivity a = open(FixSheetActivity.class, "P001", "锦江花园");
        WorkSheetInfoPage survey = page(a, WorkSheetInfoPage.class);
        assertEquals("4", text(survey, R.id.all));
        assertEquals("2", text(survey, R.id.done));
        // 2 of 4.
        assertEquals("50%", text(survey, R.id.done_ratio));
        // Pages 0 and 1 exist without a swipe, because ViewPager builds one page beyond the
        // current one by default.
        WorkSheetTypePage type = page(a, WorkSheetTypePage.class);
        assertEquals("2", text(type, R.id.tv_customer));
        assertEquals("2", text(type, R.id.tv_common));
        // Page 2 is built only once the pager moves to it.
        swipeTo(a, 2);
        page(a, FixTypePage.class);
        assertEquals("0", lastCall("data-api/px/repairType.htm").param("type"));
        swipeTo(a, 3);
        WorkSheetGradePage grade = page(a, WorkSheetGradePage.class);
        assertEquals("2", text(grade, R.id.normal));
        assertEquals("1", text(grade, R.id.critical));
        // 2 + 1 + 1 = 4, the survey's total.
        assertEquals("1", text(grade, R.id.serious));
        swipeTo(a, 4);
        page(a, ExceptionWorkSheetPage.class);
        assertEquals("P001", lastCall("data-api/px/unusualOrder.htm").param("projectCode"));
    }

    @Test
    public void taskOverviewShowsEachKindOfTask() {
        TaskInfoActivity a = open(TaskInfoActivity.class, "P001", "锦江花园");
        // [tag, all, done] per page: patrol, meter, maintenance, self, spot, work (today's seed of P001)
        String[][] expected = {{"巡查情况", "3", "2"}, {"抄表情况", "2", "1"}, {"维保情况", "1", "1"},
                {"自查任务", "2", "1"}, {"抽查任务", "1", "1"}, {"作业任务", "3", "2"}};
        for (int i = 0; i < 6; i++) {
            swipeTo(a, i);
            // Looked up by position, because page() would stop at the first page of a given class.
            Fragment p = pagerPage(a, i);
            assertEquals(expected[i][0], text(p, R.id.text_tag));
            // The tag is the message, so a failure names the page.
            assertEquals(expected[i][0], expected[i][1], text(p, R.id.all));
            assertEquals(expected[i][0], expected[i][2], text(p, R.id.done));
        }
    }

    @Test
    public void aLineChartsAxisLabelsStandAtTheHeightOfTheirValues() {
        TaskInfoActivity a = open(TaskInfoActivity.class, "P001", "锦江花园");
        // Built directly and laid out by hand; the activity serves only as its context.
        LineChart chart = new LineChart(a, null);
        ArrayList<ChartPoint> points = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            // Values 2, 4 and so on up to 10, one point each.
            points.add(new ChartPoint("d" + i, i * 2));
        }
        chart.addItemType(new ItemType("任务数", points, 0xffca4bff));
        chart.setType(2);
        // Gives the chart a 500 by 300 size without a parent.
        chart.layout(0, 0, 500, 300);
        final Map<String, Float> labels = new HashMap<>();
        final List<Float> dots = new ArrayList<>();
        // A Canvas that records instead of drawing: each text against its baseline y, and circle
        // centres in drawing order.
        chart.draw(new Canvas(Bitmap.createBitmap(500, 300, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                // A repeated text keeps its last y.
                labels.put(text, y);
            }

            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                dots.add(cy);
            }
        });
        // values 2..10: one label per fifth of the maximum, at most a few pixels from its point
        for (int i = 1; i <= 5; i++) {
            // Assumes one circle per point, drawn in point order; each label may sit up to 8px
            // from its dot.
            assertEquals("label " + i * 2, dots.get(i - 1), labels.get("" + i * 2), 8f);
        }
    }

    @Test
    public void suppliersShowInOutAndCycleReview() {
        SupplierCompanyInfoActivity a = open(SupplierCompanyInfoActivity.class, "P001", "锦江花园");
        SupplierCompanyNumPage inOut = page(a, SupplierCompanyNumPage.class);
        assertEquals("3", text(inOut, R.id.all));
        assertEquals("2", text(inOut, R.id.in));
        assertEquals("1", text(inOut, R.id.out));
        // The cycle request carries the opened project.
        assertEquals("P001", lastCall("data-api/supplier/cycle.htm").param("projectCode"));
    }
}
