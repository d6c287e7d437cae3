/*
 * Covers the messages tab. openMessages logs user 1 in, switches to the tab and returns its list;
 * notices are seeded through MainScreenTest.notice into the same GreenDao table that dao reads.
 * The first test checks per-user filtering, newest-first order, marking a tapped notice as read,
 * and deleting one after a long press and confirmation. The second seeds one notice per route and
 * taps each, checking that the type together with its content text and extra keys decides which
 * screen starts.
 */
package com.zh.wuye.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.zh.wuye.R;
import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.db.gen.NotifyMessageDao;
import com.zh.wuye.model.entity.main.NotifyMessage;
import com.zh.wuye.model.entity.weekcheck.WeekCheckTask;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.keyEvent.AddKeyEventActivity;
import com.zh.wuye.ui.activity.keyEvent.AssociateTaskDetailActivity;
import com.zh.wuye.ui.activity.keyEvent.KeyEventActivity;
import com.zh.wuye.ui.activity.keyEvent.KeyEventDetailActivity;
import com.zh.wuye.ui.activity.main.MainActivity;
import com.zh.wuye.ui.activity.supervisor.SupervisorActivity;
import com.zh.wuye.ui.activity.supervisor.SupervisorProblemDetailActivity;
import com.zh.wuye.ui.activity.supervisor.projectmanager.ProjectManagerActivity;
import com.zh.wuye.ui.activity.supervisorX.SupervisorXActivity;
import com.zh.wuye.ui.activity.weekcheck.TaskDetailsActivity;
import com.zh.wuye.ui.activity.weekcheck.WeekCheckActivity;
import com.zh.wuye.ui.activity.workOrder.WorkOrderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The messages tab: the user's notices newest first, read on tap, deleted on long press, routed by type. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * Set by openMessages; started activities are read from it.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        TestApp.setUp();
    }

    private ListView openMessages() {
        main = MainScreenTest.main("13800000001");
        Ui.click(main, R.id.rbo_message);
        // The tab's fragment is found by the radio button id used as its tag.
        return main.getSupportFragmentManager().findFragmentByTag(R.id.rbo_message + "").getView().findViewById(R.id.contentList);
    }

    private static NotifyMessageDao dao() {
        return GreenDaoManager.getInstance().getSession().getNotifyMessageDao();
    }

    @Test
    public void listsTheUsersNoticesNewestFirstMarksATappedOneReadAndDeletesOnLongPress() {
        MainScreenTest.notice("1", "您有一个关键事件待处理", "{\"noticeType\":\"su_3\"}", false);
        NotifyMessage newer = MainScreenTest.notice("1", "您有新的整改单待处理", "{\"noticeType\":\"su_1\"}", false);
        MainScreenTest.notice("2", "别人的通知", "{\"noticeType\":\"su_3\"}", false);
        ListView list = openMessages();
        // Only user 1's two notices are listed; user 2's is left out.
        assertEquals(2, list.getAdapter().getCount());
        // The notice inserted second is row 0, because the list is newest first.
        assertEquals("您有新的整改单待处理", TestApp.text(list.getAdapter().getView(0, null, list), R.id.tv_message_content));

        list.performItemClick(null, 0, 0);
        assertEquals(ProjectManagerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The tap writes watched back to the database, which shows when the row is reloaded by its
        // keyID.
        assertTrue(dao().load(newer.keyID).watched);

        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        // The long press opens a confirmation whose sure button is found in the main window.
        Ui.click(main, R.id.sure);
        // The row is gone from both the database and the adapter, leaving user 1's other notice.
        assertNull(dao().load(newer.keyID));
        assertEquals(1, list.getAdapter().getCount());
    }

    /** One notice per route: {noticeType, content, extras (more keys), the screen it opens}. */
    @Test
    public void eachNoticeOpensTheScreenOfItsTypeAndText() {
        // A stored week-check task with id 9 for user 1 lets the ck reminder naming taskId 9 open
        // its details. The one naming 8 has no stored task and lands on the week-check list.
        WeekCheckTask task = new WeekCheckTask();
        task.taskId = "9";
        task.userId = "1";
        task.taskTitle = "周检";
        GreenDaoManager.getInstance().getSession().getWeekCheckTaskDao().insert(task);
        // Each extras fragment starts with a comma and is spliced in after noticeType, so the su_4
        // row becomes {"noticeType":"su_4","workOrderId":6}. Several rows share a type and differ
        // only in content or extras, such as the four su_1 rows.
        Object[][] routes = {
                {"su_1", "您有新的督导任务待领取", "", SupervisorActivity.class},
                {"su_1", "问题审核通过", ",\"problemId\":4,\"planId\":2,\"power\":1", SupervisorProblemDetailActivity.class},
                {"su_1", "您有新的整改单待处理", "", ProjectManagerActivity.class},
                {"su_1", "您有新的问题待审核", ",\"problemId\":4", SupervisorProblemDetailActivity.class},
                {"su_4", "工单", ",\"workOrderId\":6", WorkOrderDetailActivity.class},
                {"su_3", "您有一个关键事件待处理", "", KeyEventActivity.class},
                {"su_3", "审核通过", ",\"isCreateGroup\":\"1\",\"isChatPerson\":\"0\",\"eventId\":\"5\",\"title\":\"停电\"", KeyEventDetailActivity.class},
                {"su_3", "您已加入关键事件", ",\"eventId\":\"5\",\"title\":\"停电\"", KeyEventDetailActivity.class},
                {"su_3", "审核驳回", ",\"eventId\":\"5\"", AddKeyEventActivity.class},
                {"su_3", "您被指派执行任务", ",\"taskId\":\"7\"", AssociateTaskDetailActivity.class},
                {"ck", "您有一个新的任务", "", WeekCheckActivity.class},
                {"ck", "任务10分钟后就要开始执行", ",\"taskId\":9", TaskDetailsActivity.class}, // the stored task
                {"ck", "任务10分钟后就要开始执行", ",\"taskId\":8", WeekCheckActivity.class},
                {"19", "督导", ",\"flag\":1,\"planId\":\"3\"", SupervisorXActivity.class},
                {"19", "督导", ",\"flag\":2,\"planId\":\"3\",\"problemId\":\"4\"", com.zh.wuye.ui.activity.supervisorX.SupervisorProblemDetailActivity.class},
        };
        for (Object[] r : routes) {
            MainScreenTest.notice("1", (String) r[1], "{\"noticeType\":\"" + r[0] + "\"" + r[2] + "}", false);
        }
        ListView list = openMessages();
        List<NotifyMessage> all = dao().queryBuilder().where(NotifyMessageDao.Properties.UserId.eq("1")).list();
        for (int i = 0; i < routes.length; i++) {
            // Routes are inserted in array order and shown newest first, so route i sits at
            // position length-1-i. With 15 routes, route 0 is at 14.
            list.performItemClick(null, routes.length - 1 - i, 0); // newest first
            // Each tap's intent is consumed here. A tap that starts nothing gives null, and the
            // message names the failing route.
            Intent next = shadowOf(main).getNextStartedActivity();
            String what = routes[i][0] + " " + routes[i][1];
            assertEquals(what, ((Class<?>) routes[i][3]).getName(), next == null ? null : next.getComponent().getClassName());
            if (routes[i][3] == TaskDetailsActivity.class) {
                // The task passed along must be the stored one.
                assertEquals("9", ((WeekCheckTask) next.getSerializableExtra("task")).taskId);
            }
        }
        // Every route's notice was stored for user 1.
        assertEquals(routes.length, all.size());
    }
}
