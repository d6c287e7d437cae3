/*
 * Opens an address's record screens directly with the extras CheckBackActivity passes for a pie
 * slice. It then checks paging, the problem and patrol tabs, a patrol search, and a record's
 * detail with its standards and problems. setUp logs in and fixes a 30-day window in begin and
 * end, which records() puts into every intent, so all screens query the same range. Each list is
 * read from the fragment Cb.page finds in the activity, after TestApp.settle.
 */
package com.zh.wuye.checkBack;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.zh.wuye.R;
import com.zh.wuye.WYApplication;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.checkBack.DoingRecordActivity;
import com.zh.wuye.ui.activity.checkBack.DrawRecordActivity;
import com.zh.wuye.ui.activity.checkBack.RecordDetailActivity;
import com.zh.wuye.ui.activity.checkBack.SelfCheckRecordActivity;
import com.zh.wuye.ui.activity.randomCheck.ProblemDetailActivity;
import com.zh.wuye.ui.page.checkBack.AddressProblemListPage;
import com.zh.wuye.ui.page.checkBack.DoingRecordPage;
import com.zh.wuye.ui.page.checkBack.DrawCheckRecordPage;
import com.zh.wuye.ui.page.checkBack.PatrolCheckRecordPage;
import com.zh.wuye.ui.page.checkBack.RecordDetailPage;
import com.zh.wuye.ui.page.checkBack.SelfCheckRecordPage;
import com.zh.wuye.ui.page.checkBack.SelfCheckRecordProblemPage;
import com.zh.wuye.widget.ViewPagerIndicator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** Job 6: an address's record lists (records, problems, patrols), paged, and a record's detail. */
@RunWith(RobolectricTestRunner.class)
public class RecordListsTest {

    /**
     * Millisecond bounds of the queried window, set in setUp before any screen opens.
     */
    private long begin;
    private long end;

    @Before
    public void setUp() {
        TestApp.setUp();
        TestApp.login("13800000001");
        Calendar c = Calendar.getInstance();
        // Only the hour and minute are set, so end keeps the current second and milliseconds.
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        end = c.getTimeInMillis();
        c.add(Calendar.DAY_OF_MONTH, -30);
        // Only the hour is reset here, so begin keeps end's minute of 59: it falls at 00:59 thirty
        // days earlier, a span of 29 days and 23 hours.
        c.set(Calendar.HOUR_OF_DAY, 0);
        begin = c.getTimeInMillis();
    }

    /** The extras CheckBackActivity gives a record list for a pie slice. */
    private Intent records(Class<?> screen, String businessType) {
        // The keys match what CheckBackTest reads from the pie-title intent; businessType picks
        // the kind of record, "2", "3" or "1" in the tests below.
        return new Intent(WYApplication.getContext(), screen).putExtra("addressID", "101").putExtra("addressName", "1号楼大堂")
                .putExtra("beginTime", begin).putExtra("endTime", end).putExtra("businessType", businessType);
    }

    @Test
    public void selfCheckRecordsProblemsPatrolsAndARecordsDetail() {
        SelfCheckRecordActivity a = Cb.open(SelfCheckRecordActivity.class, records(SelfCheckRecordActivity.class, "2"));
        ListView list = (ListView) Cb.page(a, SelfCheckRecordPage.class).getView().findViewById(R.id.list_content);
        // 10 rows on the first page; the pull-up in Cb.loadMore brings the remaining 5, for 15 in
        // all.
        assertEquals(10, list.getAdapter().getCount());
        Cb.loadMore(list);
        assertEquals(15, list.getAdapter().getCount());

        // Problems of the address's self-checks.
        ViewPager pager = (ViewPager) a.findViewById(R.id.container);
        // Each tab switch is followed by TestApp.settle so the newly shown page has loaded before
        // its list is read.
        pager.setCurrentItem(1);
        TestApp.settle();
        ListView problems = (ListView) Cb.page(a, SelfCheckRecordProblemPage.class).getView().findViewById(R.id.list_content);
        assertEquals(1, problems.getAdapter().getCount());
        // A null view is passed, which works only while the item click listener does not use the
        // row view.
        problems.performItemClick(null, 0, 0);
        Intent detail = Cb.next(a);
        assertEquals(ProblemDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("questionID"));

        // Patrols: paged, then searched by the inspector's name.
        pager.setCurrentItem(2);
        TestApp.settle();
        PatrolCheckRecordPage patrolPage = Cb.page(a, PatrolCheckRecordPage.class);
        // The patrol page's list has the id container, not list_content.
        ListView patrols = (ListView) patrolPage.getView().findViewById(R.id.container);
        assertEquals(10, patrols.getAdapter().getCount());
        Cb.loadMore(patrols);
        // 10 rows on the first page plus 2 on the second make 12.
        assertEquals(12, patrols.getAdapter().getCount());
        EditText search = (EditText) patrolPage.getView().findViewById(R.id.et_search_text);
        search.setText("王师傅");
        // 3 is EditorInfo.IME_ACTION_SEARCH, the keyboard's search action, which runs the search
        // for the typed name.
        search.onEditorAction(3);
        TestApp.settle();
        // The search replaces the 12 paged rows with the 5 patrols by that inspector.
        assertEquals(5, patrols.getAdapter().getCount());
        assertEquals("巡视人：王师傅", TestApp.text(patrols.getAdapter().getView(0, null, patrols), R.id.person));

        // A record (the day's first self-check, the third row): its header, its standards by
        // category, its problems.
        pager.setCurrentItem(0);
        TestApp.settle();
        // Position 2 is the third row; the list still holds the 15 loaded rows.
        list.performItemClick(null, 2, 0);
        Intent open = Cb.next(a);
        assertEquals(RecordDetailActivity.class.getName(), open.getComponent().getClassName());
        RecordDetailActivity d = Cb.open(RecordDetailActivity.class, open);
        assertEquals("自查详情", TestApp.text(d, R.id.toolbar_title));
        RecordDetailPage page = Cb.page(d, RecordDetailPage.class);
        assertEquals("1", TestApp.text(page.getView(), R.id.problem_num));
        ExpandableListView standards = (ExpandableListView) page.getView().findViewById(R.id.container);
        // Two standard categories are shown at first; picking the third tab of type_tab narrows
        // them to one.
        assertEquals(2, standards.getExpandableListAdapter().getGroupCount());
        ViewPagerIndicator type = (ViewPagerIndicator) page.getView().findViewById(R.id.type_tab);
        TestApp.click(type.getChildAt(2));
        assertEquals(1, standards.getExpandableListAdapter().getGroupCount());
        ((ViewPager) d.findViewById(R.id.container)).setCurrentItem(1);
        TestApp.settle();
        ListView taskProblems = (ListView) Cb.page(d, AddressProblemListPage.class).getView().findViewById(R.id.list_content);
        assertEquals(1, taskProblems.getAdapter().getCount());
    }

    @Test
    public void eachRecordScreenListsItsOwnBusinessType() {
        // The same window with business types "3" and "1" gives 2 work records and 1 spot check,
        // matching the today counts CheckBackTest expects.
        DoingRecordActivity work = Cb.open(DoingRecordActivity.class, records(DoingRecordActivity.class, "3"));
        ListView works = (ListView) Cb.page(work, DoingRecordPage.class).getView().findViewById(R.id.list_content);
        assertEquals(2, works.getAdapter().getCount());
        DrawRecordActivity spot = Cb.open(DrawRecordActivity.class, records(DrawRecordActivity.class, "1"));
        ListView spots = (ListView) Cb.page(spot, DrawCheckRecordPage.class).getView().findViewById(R.id.list_content);
        assertEquals(1, spots.getAdapter().getCount());
    }
}
