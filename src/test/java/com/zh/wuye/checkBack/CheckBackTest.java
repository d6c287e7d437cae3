/*
 * Drives the check-back screen of address A-101 against seeded backend data. It checks the counts
 * shown for today and the counts after a custom range is picked through two date dialogs. It also
 * checks the intents opened from a pie title and from the address info, and the refusal of ranges
 * that are too long or run backwards. setUp calls TestApp.setUp and logs in before opening a new
 * activity for each test, and the private helpers tab and range act on that shared activity.
 */
package com.zh.wuye.checkBack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.WYApplication;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.checkBack.AddressDetailActivity;
import com.zh.wuye.ui.activity.checkBack.CheckBackActivity;
import com.zh.wuye.ui.activity.checkBack.SelfCheckRecordActivity;
import com.zh.wuye.widget.PieChartView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** Job 5: the check-back of an address: its info, the counts of a range, its detail. */
@RunWith(RobolectricTestRunner.class)
public class CheckBackTest {

    /**
     * The screen under test, opened in setUp and used by tab and range.
     */
    private CheckBackActivity a;

    @Before
    public void setUp() {
        TestApp.setUp();
        TestApp.login("13800000001");
        a = Cb.open(CheckBackActivity.class, new Intent(WYApplication.getContext(), CheckBackActivity.class).putExtra("addressCode", "A-101"));
    }

    private void tab(int position) {
        // position is the child index inside the R.id.tab container; range uses index 3, the
        // custom range.
        TestApp.click(((ViewGroup) a.findViewById(R.id.tab)).getChildAt(position));
    }

    /** The custom range: the start day, then the end day, each picked in its dialog. */
    private void range(Calendar from, Calendar to) {
        // Clicking the custom tab is expected to open the start-day dialog, and each 确定 to lead to
        // the next one, so from is set in the first pass and to in the second.
        tab(3);
        for (Calendar day : new Calendar[]{from, to}) {
            // Calendar.MONTH is zero-based, as is the month DatePicker.updateDate takes, so it
            // passes through unchanged.
            TestApp.inDialog(DatePicker.class, null).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            TestApp.click(TestApp.inDialog(Button.class, "确定"));
        }
    }

    @Test
    public void todaysCountsOfTheAddressAnotherRangeAndItsDetail() {
        assertEquals("1号楼大堂", TestApp.text(a, R.id.address));
        assertEquals("启用", TestApp.text(a, R.id.tag));
        // today: 3 self-checks (2 checked, 1 to check), 2 work tasks, 1 spot check
        assertEquals("3", TestApp.text(a, R.id.zicha_total_num));
        assertEquals("2", TestApp.text(a, R.id.zicha_checked));
        assertEquals("1", TestApp.text(a, R.id.zicha_to_check));
        assertEquals("2", TestApp.text(a, R.id.zuoye_total_num));
        assertEquals("1", TestApp.text(a, R.id.zuoye_checking));
        assertEquals("1", TestApp.text(a, R.id.zuoye_not_check));
        assertEquals("1", TestApp.text(a, R.id.choucha_total_num));
        assertEquals(View.GONE, a.findViewById(R.id.tag_none).getVisibility());

        // the last 45 days also hold 12 more self-checks and one not done 40 days ago
        Calendar from = Calendar.getInstance();
        // A 45-day span: today's 3 self-checks plus 12 more and 1 not done give the 16 asserted
        // below.
        from.add(Calendar.DAY_OF_MONTH, -45);
        range(from, Calendar.getInstance());
        assertEquals("16", TestApp.text(a, R.id.zicha_total_num));
        assertEquals("1", TestApp.text(a, R.id.zicha_not_check));
        assertEquals("1", TestApp.text(a, R.id.choucha_total_num));

        // a pie title opens that record list with the range
        PieChartView pie = (PieChartView) a.findViewById(R.id.pieChar);
        // The pie title's text carries the total, so it is found by the same 16.
        TestApp.click(TestApp.find(pie, TextView.class, "● 自查记录 16"));
        Intent list = Cb.next(a);
        assertEquals(SelfCheckRecordActivity.class.getName(), list.getComponent().getClassName());
        // The list gets the backend's id "101" for address code A-101, and business type "2", the
        // type RecordListsTest uses to open the self-check list.
        assertEquals("101", list.getStringExtra("addressID"));
        assertEquals("2", list.getStringExtra("businessType"));
        assertEquals(TestApp.text(a, R.id.address), list.getStringExtra("addressName"));
        // 45L keeps the product in long arithmetic: 45 * 24 * 3600000 is 3,888,000,000 ms, above
        // the int maximum of 2,147,483,647, so with int operands it would overflow to a negative
        // number.
        assertTrue(list.getLongExtra("endTime", 0) - list.getLongExtra("beginTime", 0) > 45L * 24 * 3600000);

        TestApp.click(a.findViewById(R.id.address_info));
        // Cb.next returns the intent the click started, and it is opened as a real activity to
        // check the detail screen.
        AddressDetailActivity d = Cb.open(AddressDetailActivity.class, Cb.next(a));
        assertEquals("A-101", TestApp.text(d, R.id.address_code));
        assertEquals("示例项目/1号楼/大堂", TestApp.text(d, R.id.address_type));
        assertEquals("地面保洁", TestApp.text(d, R.id.point_service));
        // Three image cells for the address's stored pictures.
        assertEquals(3, ((GridView) d.findViewById(R.id.img_container)).getAdapter().getCount());
        // a stored path with a leading "/" is fetched from the image server's root, not from "//..."
        TestApp.waitUntil("the first image fetched", () -> !TestApp.backend().calls("uploadfiles/address/101/1.png").isEmpty());

        // a range without work or spot checks shows none of them
        Calendar yesterday = Calendar.getInstance();
        // Ending yesterday drops today, the only day with work tasks and spot checks in this data,
        // so both totals go to 0.
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        range(from, yesterday);
        assertEquals("0", TestApp.text(a, R.id.zuoye_total_num));
        assertEquals("0", TestApp.text(a, R.id.choucha_total_num));
    }

    @Test
    public void aRangeOfMoreThan65DaysOrBackwardsIsRefused() {
        // A baseline count of count requests, so the two refused ranges below can be shown to send
        // none.
        int calls = TestApp.backend().calls("checkBack/getAddressCountOrder.htm").size();
        Calendar from = Calendar.getInstance();
        // 66 days back is beyond the limit the toast states.
        from.add(Calendar.DAY_OF_MONTH, -66);
        range(from, Calendar.getInstance());
        assertEquals("自定义时间跨度在65天以内", ShadowToast.getTextOfLatestToast());
        Calendar to = Calendar.getInstance();
        to.add(Calendar.DAY_OF_MONTH, -1);
        // Start today, end yesterday: the start is after the end.
        range(Calendar.getInstance(), to);
        assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
        assertEquals(calls, TestApp.backend().calls("checkBack/getAddressCountOrder.htm").size());
        // 65 days are allowed
        from = Calendar.getInstance();
        // 64 days back plus today is accepted, while 66 days back was refused above.
        from.add(Calendar.DAY_OF_MONTH, -64);
        range(from, Calendar.getInstance());
        // Exactly one new count request, and the refresh label shows the data was updated.
        assertEquals(calls + 1, TestApp.backend().calls("checkBack/getAddressCountOrder.htm").size());
        assertTrue(TestApp.text(a, R.id.refresh_time).startsWith("数据上次更新"));
    }
}
