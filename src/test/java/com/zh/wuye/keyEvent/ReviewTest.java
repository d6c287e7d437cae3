/*
 * Walks event 1 through review as the manager: a rejection with a reason, and a pass at level two
 * to a handler chosen in a single-member picker. The second test then logs in as that handler in
 * the same store, finds the event on his involved tab and creates its discussion group. Each
 * outcome is read back from the backend store's event and member rows.
 */
package com.zh.wuye.keyEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.zh.wuye.R;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.keyEvent.EventDiscussActivity;
import com.zh.wuye.ui.activity.keyEvent.KeyEventActivity;
import com.zh.wuye.ui.activity.keyEvent.KeyEventDetailActivity;
import com.zh.wuye.ui.activity.keyEvent.SingleMemberManagerActivity;
import com.zh.wuye.ui.page.keyEvent.EventInvolvedFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

/** Job 4: the reviewer rejects, or passes to a chosen handler; the handler creates the group. */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

    @Test
    public void rejectWithReason() throws Exception {
        Ke.setUp(Ke.MANAGER);
        // Event 1 is the seeded event waiting for review. isCreateGroup 0 and isChatPerson 0 mark
        // that it has no group yet.
        KeyEventDetailActivity a = Ke.start(KeyEventDetailActivity.class, "eventId", 1, "title", "地下车库漏水", "isCreateGroup", 0, "isChatPerson", 0);
        View root = a.getWindow().getDecorView();
        assertEquals("地下车库漏水", TestApp.text(root, R.id.tv_item_value));
        assertEquals("锦江项目", TestApp.text(root, R.id.tv_value_item_happen_unit));
        assertEquals("服务事件->业主投诉", TestApp.text(root, R.id.tv_value_item_event_type));
        // The bottom bar holds the review buttons, which the reviewer must see.
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_bottom).getVisibility());

        // Rejecting opens a reason dialog. Its text and confirm button sit in the same window, so
        // they are found from the decor view.
        Ke.click(a, R.id.btn_rebut);
        Ke.type(root, R.id.reason_container, "照片不清楚");
        Ke.click(root, R.id.sure);

        JsonObject e = TestApp.store().get("events", 1);
        // A rejection sets scheduleType "2" and stores the reason in mark.
        assertEquals("2", Store.str(e, "scheduleType"));
        assertEquals("照片不清楚", Store.str(e, "mark"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void passToChosenHandlerWhoCreatesTheGroup() throws Exception {
        Ke.setUp(Ke.MANAGER);
        KeyEventDetailActivity a = Ke.start(KeyEventDetailActivity.class, "eventId", 1, "title", "地下车库漏水", "isCreateGroup", 0, "isChatPerson", 0);
        // Choosing level two before passing is what stores eventLevel "2".
        Ke.click(a, R.id.level_two);
        Ke.click(a, R.id.btn_pass);
        Intent pick = Ke.next(a);
        Ke.assertScreen(SingleMemberManagerActivity.class, pick);

        SingleMemberManagerActivity s = Robolectric.buildActivity(SingleMemberManagerActivity.class, pick).setup().get();
        TestApp.settle();
        assertEquals("事件指定受理人", TestApp.text(s.getWindow().getDecorView(), R.id.title));
        ExpandableListView list = s.findViewById(R.id.list_content);
        // Group 2 is expanded so its child rows exist. Child 0 is confirmed below to be user 3.
        list.expandGroup(2);
        View 王师傅 = list.getExpandableListAdapter().getChildView(2, 0, true, null, list);
        assertEquals("王师傅", TestApp.text(王师傅, R.id.tv_child));
        Ke.click(王师傅, R.id.root);
        Ke.click(s, R.id.sure);
        assertTrue(s.isFinishing());
        // The picker's result is delivered back to the detail screen, which finishes the pass.
        shadowOf(a).receiveResult(pick, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        TestApp.settle();

        JsonObject e = TestApp.store().get("events", 1);
        assertEquals("4", Store.str(e, "scheduleType"));
        assertEquals("王师傅", Store.str(e, "acceptName"));
        assertEquals("2", Store.str(e, "eventLevel"));
        assertTrue(a.isFinishing());

        // the handler opens the passed event from his involved tab and creates its discussion group
        TestApp.login(Ke.WORKER);
        KeyEventActivity events = Ke.start(KeyEventActivity.class);
        ListView involved = Ke.fragment(events, EventInvolvedFragment.class).getView().findViewById(R.id.key_event_involved_list);
        // The row is found by title because its position on the involved tab is not fixed.
        Ke.tapRow(involved, Ke.rows(involved, R.id.key_event_title).indexOf("地下车库漏水"));
        KeyEventDetailActivity h = Robolectric.buildActivity(KeyEventDetailActivity.class, Ke.next(events)).setup().get();
        TestApp.settle();
        // The group button appears for the handler, who creates the group by tapping it.
        assertEquals(View.VISIBLE, h.findViewById(R.id.iv_group).getVisibility());
        Ke.click(h, R.id.iv_group);
        Intent chat = Ke.next(h);
        Ke.assertScreen(EventDiscussActivity.class, chat);
        assertEquals("地下车库漏水", chat.getStringExtra("title"));
        // Tapping sets isCreateGroup "1" and stores two members for event 1.
        assertEquals("1", Store.str(TestApp.store().get("events", 1), "isCreateGroup"));
        assertEquals(2, TestApp.store().find("eventMembers", "eventId", 1).size());
    }
}
