/*
 * Checks the main screen after login: which fragment each bottom tab shows, the unread badge, the
 * app-log record, the update dialog and APK download, and the home tab's user info, waiting-work
 * badge and tile routing. main logs a phone in and builds MainActivity. notice inserts a
 * notification straight into the GreenDao table that the badge and the message list read. shown
 * returns the fragment currently in the container. Each test seeds the backend store or local
 * database first and only then opens the screen, since startup is when those records are loaded.
 */
package com.zh.wuye.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.bridarex.zhwy_chart.ui.page.ChartIndexFragment;
import com.google.gson.JsonObject;
import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.model.entity.main.NotifyMessage;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.customervoice.CustomerVoiceActivity;
import com.zh.wuye.ui.activity.keyEvent.KeyEventActivity;
import com.zh.wuye.ui.activity.main.MainActivity;
import com.zh.wuye.ui.activity.randomCheck.RandomCheckCodeScanActivity;
import com.zh.wuye.ui.activity.safety.SafetyActivity;
import com.zh.wuye.ui.activity.supervisorX.ProjectListActivity;
import com.zh.wuye.ui.activity.supervisorX.SupervisorXActivity;
import com.zh.wuye.ui.activity.weekcheck.WeekCheckActivity;
import com.zh.wuye.ui.activity.workOrder.WorkOrderMainActivity;
import com.zh.wuye.ui.page.main.HomeFragment;
import com.zh.wuye.ui.page.main.MessageFragment;
import com.zh.wuye.ui.page.main.PersonalFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Reply;

/** The main screen and its home tab: tabs, badges, version check and download, app log, tiles. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Fresh for each test; its call log counts APK downloads.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestApp.setUp();
    }

    /**
     * The login must come before the activity is built, because the screen shows the current
     * user's data from startup. settle lets its startup requests finish.
     */
    static MainActivity main(String phone) {
        TestApp.login(phone);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.settle();
        return a;
    }

    /**
     * Stores a notice directly in the local database with the given owner, extras JSON and read
     * flag, stamped with the current time. It is returned so callers can reload it by keyID.
     */
    static NotifyMessage notice(String userId, String content, String extras, boolean watched) {
        NotifyMessage m = new NotifyMessage();
        m.title = "通知";
        m.content = content;
        m.extras = extras;
        m.userId = userId;
        m.watched = watched;
        m.receiveTime = System.currentTimeMillis();
        GreenDaoManager.getInstance().getSession().getNotifyMessageDao().insert(m);
        return m;
    }

    private static Fragment shown(MainActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.layout_container);
    }

    @Test
    public void tabsSwitchTheBadgeCountsUnreadNoticesAndTheAppLogIsSaved() {
        // Only user 1's unread notice counts toward the badge: the read one and user 2's are
        // excluded, so the badge reads 1.
        notice("1", "a", null, false);
        notice("1", "b", null, true);
        notice("2", "c", null, false);
        MainActivity a = main("13800000001");

        assertEquals("1", TestApp.text(a.getWindow().getDecorView(), R.id.message_text));
        assertTrue(shown(a) instanceof HomeFragment);
        Ui.click(a, R.id.rbo_message);
        // Tab fragments are tagged with their radio button's id turned into a string.
        assertTrue(a.getSupportFragmentManager().findFragmentByTag(R.id.rbo_message + "") instanceof MessageFragment);
        Ui.click(a, R.id.chart);
        assertTrue(a.getSupportFragmentManager().findFragmentByTag(R.id.chart + "") instanceof ChartIndexFragment);
        Ui.click(a, R.id.rbo_personal);
        assertTrue(a.getSupportFragmentManager().findFragmentByTag(R.id.rbo_personal + "") instanceof PersonalFragment);
        // Switching tabs detaches the fragment left behind instead of removing it, so home still
        // exists but is detached while personal is attached.
        assertFalse(a.getSupportFragmentManager().findFragmentByTag(R.id.rbo_personal + "").isDetached());
        assertTrue(a.getSupportFragmentManager().findFragmentByTag(R.id.rbo_home + "").isDetached());

        // Opening the main screen stores an app log for user 1.
        JsonObject log = TestApp.store().first("appLogs", "userId", "1");
        assertEquals("Android", log.get("phoneType").getAsString());
        Ui.click(a, R.id.rbo_scan);
        assertEquals(RandomCheckCodeScanActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogAndTheDownloadFetchesTheApk() {
        // Offering versionCode 2 with isUpdate 1 makes main show the update dialog at startup.
        TestApp.store().insert("appVersions", Reply.obj("versionCode", 2, "versionName", "2.0", "isUpdate", "1",
                "updateRemark", "修复问题", "filePath", "apk/zhwy-2.0.apk"));
        // The served bytes give the download something to fetch, but they are not a real package,
        // so the flow ends on the toast awaited below.
        TestApp.store().putFile("apk/zhwy-2.0.apk", new byte[4096], "application/vnd.android.package-archive");
        MainActivity a = main("13800000001");

        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("修复问题", ((TextView) update.findViewById(R.id.tv_version_info)).getText().toString());
        Ui.click(update.findViewById(R.id.sure));
        TestApp.waitUntil("APK checked", () -> "安装包校验失败".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one request reached the APK path, and the offered version code is remembered in
        // preferences.
        assertEquals(1, backend.calls("apk/zhwy-2.0.apk").size());
        assertEquals(2, PreferenceManager.getLaseVersionCode());
    }

    @Test
    public void aDownloadThatFailsIsTold() {
        TestApp.store().insert("appVersions", Reply.obj("versionCode", 2, "versionName", "2.0", "isUpdate", "1",
                "updateRemark", "修复问题", "filePath", "apk/zhwy-2.0.apk"));
        main("13800000001");
        // The file domain is made unreachable only after startup, so the version check still works
        // and only the download fails, ending on the same toast as a bad package.
        PreferenceManager.setImgDoman("http://127.0.0.1:1/");
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        TestApp.waitUntil("the failure told", () -> "安装包校验失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void homeShowsTheUserTheWaitingWorkAndTheRoleAndEachTileOpensItsModule() {
        // the repairman's orders waiting for him (a manager would see his projects' orders)
        TestApp.store().insert("workOrders", Reply.obj("handlerId", 3, "workOrderState", "0", "proId", 2));
        TestApp.store().insert("workOrders", Reply.obj("handlerId", 3, "workOrderState", "1", "proId", 2));
        TestApp.store().insert("workOrders", Reply.obj("handlerId", 3, "workOrderState", "7", "proId", 2));
        // Of the three orders for handler 3 (states 0, 1 and 7), the tile badge below shows 2, so
        // the state-7 order is not counted as waiting.
        MainActivity a = main("13800000003");
        View home = shown(a).getView();

        assertEquals("王师傅", TestApp.text(home, R.id.tv_user_name));
        assertEquals("3", PreferenceManager.getRole());
        GridView grid = home.findViewById(R.id.home_meun);
        // Without a measure and layout pass the GridView creates no child views and getChildAt
        // returns null; 1080 by 1920 leaves room for the tiles read below.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, 1920);
        // Tile 3 carries the waiting-work badge and, as opens[3] shows, leads to the work-order
        // module.
        assertEquals("2", TestApp.text(grid.getChildAt(3), R.id.float_text));
        assertEquals(View.VISIBLE, grid.getChildAt(3).findViewById(R.id.float_text).getVisibility());

        Class<?>[] opens = {WeekCheckActivity.class, KeyEventActivity.class, CustomerVoiceActivity.class,
                WorkOrderMainActivity.class, SafetyActivity.class, SupervisorXActivity.class, ProjectListActivity.class};
        // getNextStartedActivity consumes each intent, so every pass sees only the start caused by
        // its own tile.
        for (int i = 0; i < opens.length; i++) {
            grid.performItemClick(grid.getChildAt(i), i, i);
            Intent next = shadowOf(a).getNextStartedActivity();
            assertNotNull("tile " + i, next);
            assertEquals("tile " + i, opens[i].getName(), next.getComponent().getClassName());
        }
        // With this environment name, the first tile opens the weekcheckO variant of the weekly
        // check screen instead.
        PreferenceManager.setDomenName("四川宜宾");
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(com.zh.wuye.ui.activity.weekcheckO.WeekCheckActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
