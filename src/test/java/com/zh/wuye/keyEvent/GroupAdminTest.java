/*
 * Exercises group administration for event 2 as the manager: opens the group screen from the chat,
 * removes user 3, adds him back through the member picker, then closes the group. After each step
 * the test checks both the grid and the backend store. Screens started by another screen are built
 * by hand from the captured Intent. Picker results are handed back with receiveResult. A second
 * test opens the picker with no staff at all.
 */
package com.zh.wuye.keyEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.keyEvent.Person;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.keyEvent.EventDiscussActivity;
import com.zh.wuye.ui.activity.keyEvent.GroupManagerActivity;
import com.zh.wuye.ui.activity.keyEvent.MemberManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import backend.Store;

/** Job 7: the organiser's group admin: members, remove, add, close. */
@RunWith(RobolectricTestRunner.class)
public class GroupAdminTest {

    @Test
    public void removeAddAndClose() throws Exception {
        Ke.setUp(Ke.MANAGER);
        EventDiscussActivity chat = Ke.start(EventDiscussActivity.class, "eventId", 2, "title", "配电房起火", "isCreateGroup", 1);
        Ke.click(chat, R.id.iv_group_manager);
        // Robolectric records started activities without launching them, so the group screen is
        // built from the Intent the chat produced.
        GroupManagerActivity g = Robolectric.buildActivity(GroupManagerActivity.class, Ke.next(chat)).setup().get();
        TestApp.settle();
        assertEquals("讨论组成员（3人）", TestApp.text(g.getWindow().getDecorView(), R.id.member_num));
        assertEquals(View.VISIBLE, g.findViewById(R.id.close).getVisibility());

        GridView grid = g.findViewById(R.id.group_member);
        // The grid holds one cell more than the members. With 3 members that extra cell sits at
        // position 3, and its delete control is tapped before any member's delete button.
        Ke.click(grid.getAdapter().getView(3, null, grid), R.id.delete);
        // The member's cell is found by name rather than by position.
        Ke.click(grid.getAdapter().getView(indexOf(grid, "王师傅"), null, grid), R.id.bt_del);
        // The member count is the cell count minus the extra cell: 3 − 1 = 2.
        assertEquals(2, grid.getAdapter().getCount() - 1);
        assertEquals(2, TestApp.store().find("eventMembers", "eventId", 2).size());

        // With 2 members left, the extra cell has moved to position 2.
        Ke.click(grid.getAdapter().getView(2, null, grid), R.id.add);
        Intent add = Ke.next(g);
        assertEquals("配电房起火", add.getStringExtra("eventTitle"));
        MemberManagerActivity m = Robolectric.buildActivity(MemberManagerActivity.class, add).setup().get();
        TestApp.settle();
        ExpandableListView staff = m.findViewById(R.id.list_content);
        staff.expandGroup(2);
        // Staff group 2, child 0 is the row that ReviewTest shows to be user 3. The check at the
        // end of this step confirms userId 3 was added.
        Ke.click(staff.getExpandableListAdapter().getChildView(2, 0, true, null, staff), R.id.root);
        Ke.click(m, R.id.sure);
        assertTrue(m.isFinishing());
        // The picker's result code and Intent go back to the group screen as if the picker had
        // returned.
        shadowOf(g).receiveResult(add, shadowOf(m).getResultCode(), shadowOf(m).getResultIntent());
        TestApp.settle();
        assertEquals("讨论组成员（3人）", TestApp.text(g.getWindow().getDecorView(), R.id.member_num));
        assertTrue(TestApp.store().first("eventMembers", "eventId", 2, "userId", 3) != null);

        Ke.click(g, R.id.close);
        // The warning counts the seeded event's unfinished tasks: one compulsory and zero
        // non-compulsory.
        assertEquals("本关键事件还有1个强制性任务，0个非强制性任务没有完成，您是否确定关闭本讨论组？",
                TestApp.text(g.getWindow().getDecorView(), R.id.error_container));
        TestApp.withText(g.getWindow().getDecorView(), "确定").performClick();
        TestApp.settle();
        // Closing sets isCreateGroup to "2" and scheduleType to "5" on the event, then finishes
        // the screen.
        assertEquals("2", Store.str(TestApp.store().get("events", 2), "isCreateGroup"));
        assertEquals("5", Store.str(TestApp.store().get("events", 2), "scheduleType"));
        assertTrue(g.isFinishing());
    }

    @Test
    public void memberPickerWithNoStaffShowsAnEmptyList() throws Exception {
        Ke.setUp(Ke.MANAGER);
        // The staff list is cleared in place, so the picker's load finds nothing.
        TestApp.store().list("eventStaff").clear();
        Intent i = new Intent().putExtra("eventId", 2).putExtra("eventTitle", "配电房起火").putExtra("membersList", new ArrayList<Person>());
        MemberManagerActivity m = Robolectric.buildActivity(MemberManagerActivity.class, i).setup().get();
        TestApp.settle();
        assertEquals(0, ((ExpandableListView) m.findViewById(R.id.list_content)).getExpandableListAdapter().getGroupCount());
        // An empty staff list leaves the picker open with zero groups.
        assertTrue(!m.isFinishing());
    }

    /**
     * Builds each cell fresh and skips cells without a tv_name, such as the extra cell. It fails
     * the test if no member has that name.
     */
    private static int indexOf(GridView grid, String name) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View v = grid.getAdapter().getView(i, null, grid);
            if (v.findViewById(R.id.tv_name) != null && name.equals(TestApp.text(v, R.id.tv_name))) {
                return i;
            }
        }
        throw new AssertionError("no member " + name);
    }
}
