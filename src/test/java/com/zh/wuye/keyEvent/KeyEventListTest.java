/*
 * Covers the key-event list screen for the declarer and the worker: each tab's rows, refreshing
 * and paging on the declared tab, and which screen a tapped row opens. Tabs are switched on the
 * ViewPager and then settled before their fragment is read. Rows are read through the adapter, so
 * off-screen rows count as well.
 */
package com.zh.wuye.keyEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.zh.wuye.R;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.keyEvent.AddKeyEventActivity;
import com.zh.wuye.ui.activity.keyEvent.EventDiscussActivity;
import com.zh.wuye.ui.activity.keyEvent.KeyEventActivity;
import com.zh.wuye.ui.activity.keyEvent.KeyEventDetailActivity;
import com.zh.wuye.ui.page.keyEvent.EventAllFragment;
import com.zh.wuye.ui.page.keyEvent.EventDeclareFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Job 1: the event list's tabs, refresh and paging, and which screen a row opens. */
@RunWith(RobolectricTestRunner.class)
public class KeyEventListTest {

    @Test
    public void declaredTabListsTheUsersEventsAndPages() throws Exception {
        Ke.setUp(Ke.DECLARER);
        // The ten extra events are declared by user 2 and inserted after the seed, so they are the
        // newest.
        for (int i = 0; i < 10; i++) {
            TestApp.store().insert("events", com.google.gson.JsonParser.parseString(
                    "{\"title\":\"巡查记录" + i + "\",\"scheduleType\":1,\"declarerId\":2,\"declarerName\":\"李督导\",\"organizationName\":\"锦江项目\",\"isCreateGroup\":0}").getAsJsonObject());
        }
        KeyEventActivity a = Ke.start(KeyEventActivity.class);
        ((ViewPager) a.findViewById(R.id.vp_keyevent_container)).setCurrentItem(2);
        TestApp.settle();
        EventDeclareFragment declared = Ke.fragment(a, EventDeclareFragment.class);
        ListView list = declared.getView().findViewById(R.id.key_event_declare_list);
        // 14 events exist, but the first page shows 10.
        assertEquals(10, list.getAdapter().getCount());
        // Newest first: the last one inserted, number 9, heads the list.
        assertEquals("巡查记录9", Ke.rows(list, R.id.key_event_title).get(0));

        // Loading more appends the four seeded events at positions 10–13.
        declared.onLoadMore();
        TestApp.settle();
        assertEquals(Arrays.asList("绿化被毁", "电梯困人", "配电房起火", "地下车库漏水"),
                Ke.rows(list, R.id.key_event_title).subList(10, 14));

        // Refresh drops back to the first page alone, so the count is 10, not 14.
        declared.onRefresh();
        TestApp.settle();
        assertEquals(10, list.getAdapter().getCount());
    }

    @Test
    public void refreshThatFindsNothingEmptiesTheList() throws Exception {
        Ke.setUp(Ke.DECLARER);
        KeyEventActivity a = Ke.start(KeyEventActivity.class);
        ((ViewPager) a.findViewById(R.id.vp_keyevent_container)).setCurrentItem(2);
        TestApp.settle();
        EventDeclareFragment declared = Ke.fragment(a, EventDeclareFragment.class);
        ListView list = declared.getView().findViewById(R.id.key_event_declare_list);
        // The seed holds four events declared by user 2.
        assertEquals(4, list.getAdapter().getCount());

        // Every event of the declarer is deleted, so the refresh returns no rows.
        TestApp.store().delete("events", "declarerId", 2);
        declared.onRefresh();
        TestApp.settle();
        list.requestLayout();
        list.layout(0, 0, 480, 800); // the list lays its rows out again (a stale row count throws here)
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void rowOpensDetailChatOrEditByStateAndUser() throws Exception {
        Ke.setUp(Ke.DECLARER);
        KeyEventActivity a = Ke.start(KeyEventActivity.class);
        ((ViewPager) a.findViewById(R.id.vp_keyevent_container)).setCurrentItem(3);
        TestApp.settle();
        EventAllFragment all = Ke.fragment(a, EventAllFragment.class);
        ListView list = all.getView().findViewById(R.id.key_event_all_list);
        // newest first: 4 rejected, 3 draft, 2 in a group with the user, 1 waiting for review
        assertEquals(Arrays.asList("绿化被毁", "电梯困人", "配电房起火", "地下车库漏水"), Ke.rows(list, R.id.key_event_title));

        // The rejected row reopens the editor with type 2, and the draft below it opens with type
        // 1.
        Ke.tapRow(list, 0);
        Intent rejected = Ke.next(a);
        Ke.assertScreen(AddKeyEventActivity.class, rejected);
        assertEquals(2, rejected.getIntExtra("type", -1));
        Ke.tapRow(list, 1);
        assertEquals(1, Ke.next(a).getIntExtra("type", -1));
        // The event with a group containing the user opens its chat, with the title passed along.
        Ke.tapRow(list, 2);
        Intent chat = Ke.next(a);
        Ke.assertScreen(EventDiscussActivity.class, chat);
        assertEquals("配电房起火", chat.getStringExtra("title"));
        // The event waiting for review opens the read-only detail.
        Ke.tapRow(list, 3);
        Ke.assertScreen(KeyEventDetailActivity.class, Ke.next(a));
    }

    @Test
    public void othersSeeNoDraftsAndOpenRejectedEventsReadOnly() throws Exception {
        // As user 3, the draft disappears from the list, and event 2 is shown with a read-marking
        // prefix.
        Ke.setUp(Ke.WORKER);
        KeyEventActivity a = Ke.start(KeyEventActivity.class);
        ((ViewPager) a.findViewById(R.id.vp_keyevent_container)).setCurrentItem(3);
        TestApp.settle();
        ListView list = Ke.fragment(a, EventAllFragment.class).getView().findViewById(R.id.key_event_all_list);
        // the group member reads event 2 as one who knows of it
        assertEquals(Arrays.asList("绿化被毁", "阅:配电房起火", "地下车库漏水"), Ke.rows(list, R.id.key_event_title));
        Ke.tapRow(list, 0);
        Intent rejected = Ke.next(a);
        Ke.assertScreen(KeyEventDetailActivity.class, rejected);
        // The default of 0 would make a missing extra fail. The worker must receive -1.
        assertEquals(-1, rejected.getIntExtra("isCreateGroup", 0));
        assertTrue(rejected.hasExtra("eventId"));
    }
}
