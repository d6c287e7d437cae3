/*
 * Opens the check-record screen for the logged-in user and checks its two pages against the seeded
 * store. These are the list of check records and the list of problems, each filled 10 rows at a
 * time. A record row starts the address detail in its recorded-check mode. A problem row starts
 * the problem detail, whose text, photos, services and work-order progress rows are counted. The
 * pager is switched to the problems page, and the test settles before that fragment's list is
 * read.
 */
package com.zh.wuye.randomCheck;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zh.wuye.R;
import com.zh.wuye.WYApplication;
import com.zh.wuye.checkBack.Cb;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.randomCheck.AddressDetailActivity;
import com.zh.wuye.ui.activity.randomCheck.CheckRecordActivity;
import com.zh.wuye.ui.activity.randomCheck.ProblemDetailActivity;
import com.zh.wuye.ui.page.randomCheck.CheckRecordFragment;
import com.zh.wuye.ui.page.randomCheck.ProblemListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 4: the user's check records and problems, paged; a problem's detail and work-order progress. */
@RunWith(RobolectricTestRunner.class)
public class CheckRecordsTest {

    @Before
    public void setUp() {
        TestApp.setUp();
        // User 1, whose records and problems the seed holds.
        TestApp.login("13800000001");
    }

    @Test
    public void recordsAndProblemsPagedAndAProblemsDetailWithItsProgress() {
        CheckRecordActivity a = Cb.open(CheckRecordActivity.class, new Intent(WYApplication.getContext(), CheckRecordActivity.class));
        ListView records = (ListView) Cb.page(a, CheckRecordFragment.class).getView().findViewById(R.id.list_content);
        // The first page holds 10 rows; the next page adds one more, giving 11.
        assertEquals(10, records.getAdapter().getCount());
        Cb.loadMore(records);
        assertEquals(11, records.getAdapter().getCount());
        assertEquals("1号楼大堂", TestApp.text(records.getAdapter().getView(0, null, records), R.id.address_name));
        // The first row opens its check with orderID 1 and type 1, the recorded-check mode that
        // RandomCheckTest also opens directly.
        records.performItemClick(null, 0, 0);
        Intent check = Cb.next(a);
        assertEquals(AddressDetailActivity.class.getName(), check.getComponent().getClassName());
        assertEquals("1", check.getStringExtra("orderID"));
        assertEquals(1, check.getIntExtra("type", 0));

        ((ViewPager) a.findViewById(R.id.vp_container)).setCurrentItem(1);
        TestApp.settle();
        ListView problems = (ListView) Cb.page(a, ProblemListFragment.class).getView().findViewById(R.id.list_content);
        // Problems page the same way: 10 rows, then 11 after loading more.
        assertEquals(10, problems.getAdapter().getCount());
        Cb.loadMore(problems);
        assertEquals(11, problems.getAdapter().getCount());

        // The earliest problem (the last row): its text, photo, standard, and the progress of its
        // work order, where only the first hand-over stays.
        problems.performItemClick(null, 10, 0);
        Intent open = Cb.next(a);
        // Row 10 of 11 is the last one and carries question id 10.
        assertEquals("10", open.getStringExtra("questionID"));
        ProblemDetailActivity d = Cb.open(ProblemDetailActivity.class, open);
        ListView detail = (ListView) d.findViewById(R.id.container);
        assertEquals("抽查问题1：玻璃门有手印", TestApp.text(d, R.id.problem_context));
        // The problem has one photo in its grid.
        assertEquals(1, ((android.widget.GridView) d.findViewById(R.id.img_container)).getAdapter().getCount());
        LinearLayout services = (LinearLayout) d.findViewById(R.id.service_container);
        // One service is listed for the problem, named by its object_name.
        assertEquals(1, services.getChildCount());
        assertEquals("玻璃门", TestApp.text(services.getChildAt(0), R.id.object_name));
        // the header, the adapter's two opening rows, and the three steps left (two hand-overs made one)
        assertEquals(1 + 2 + 3, detail.getAdapter().getCount());
    }
}
