/*
 * Sends JPush-shaped broadcasts to the app's receiver and checks their effects in the GreenDao
 * database and on the main screen. A received notice is stored as an unread message for the
 * logged-in user and changes the week-check task it names. After the main screen resumes, it shows
 * the unread count. Opening the notice with the same notification id marks the message read and
 * starts the week-check screen. The opened broadcast depends on the message stored by the received
 * one, so the two must be sent in this order.
 */
package com.zh.wuye.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.zh.wuye.R;
import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.model.entity.main.NotifyMessage;
import com.zh.wuye.model.entity.weekcheck.WeekCheckTask;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.main.MainActivity;
import com.zh.wuye.ui.activity.weekcheck.WeekCheckActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The push receiver (registered in the manifest): notices kept for the user, opened, forwarded. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    @Before
    public void setUp() {
        TestApp.setUp();
    }

    /**
     * Puts the notification id, alert text, JSON extras and title under the extras keys the JPush
     * SDK uses, so the receiver reads them as it would a real push.
     */
    private static Intent push(String action, int id, String alert, String extras) {
        return new Intent(action).putExtra("cn.jpush.android.NOTIFICATION_ID", id)
                .putExtra("cn.jpush.android.ALERT", alert).putExtra("cn.jpush.android.EXTRA", extras)
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "周检");
    }

    @Test
    public void aReceivedNoticeIsKeptAndCountedAndOpeningItMarksItReadAndOpensItsScreen() {
        Application app = RuntimeEnvironment.getApplication();
        TestApp.login("13800000001");
        WeekCheckTask task = new WeekCheckTask();
        task.taskId = "9";
        task.userId = "1";
        // Task 9 for user 1 gives the notice's taskId a row to change; user 1 is the account
        // logged in just above.
        GreenDaoManager.getInstance().getSession().getWeekCheckTaskDao().insert(task);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TestApp.settle();

        // noticeType ck with taskId 9 points the notice at the task inserted above.
        String extras = "{\"noticeType\":\"ck\",\"taskId\":9}";
        app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", 77, "任务超时申请已审批", extras));
        // Broadcasts are delivered on the main looper, so it is idled before the database is read.
        TestApp.idle();
        List<NotifyMessage> kept = GreenDaoManager.getInstance().getSession().getNotifyMessageDao().loadAll();
        assertEquals(1, kept.size());
        assertEquals("1", kept.get(0).userId);
        assertFalse(kept.get(0).watched);
        // This notice sets applyStatus to 1 on the referenced task.
        assertEquals(Integer.valueOf(1), GreenDaoManager.getInstance().getSession().getWeekCheckTaskDao().loadAll().get(0).applyStatus);
        // The unread badge is checked only after a pause and resume of the main screen.
        controller.pause().resume();
        assertEquals("1", TestApp.text(main.getWindow().getDecorView(), R.id.message_text));

        app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_OPENED", 77, "任务超时申请已审批", extras));
        TestApp.idle();
        assertTrue(GreenDaoManager.getInstance().getSession().getNotifyMessageDao().loadAll().get(0).watched);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WeekCheckActivity.class.getName(), opened.getComponent().getClassName());
        // The week-check screen is opened with TAB 1; -1 is only the default if the extra is
        // missing.
        assertEquals(1, opened.getIntExtra("TAB", -1));

        // a custom message reaches MainActivity's receiver through the one local broadcast manager
        assertTrue(android.support.v4.content.LocalBroadcastManager.getInstance(app)
                .sendBroadcast(new Intent(MainActivity.MESSAGE_RECEIVED_ACTION)));
    }
}
