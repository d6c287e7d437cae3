/*
 * Drives the personal tab of the main screen under Robolectric against the test backend, checking
 * what the tab shows, which screen each row starts, the call and cache-clearing confirmations,
 * logout and the update download. Each test opens the tab through personal(), which also stores
 * the main activity in the main field. next() then takes the intents that activity started, one
 * per call, so the assertions must follow the clicks in the same order. The backend handle from
 * setUp lets the logout test see that the session is gone on the server, and lets the update test
 * count downloads.
 */
package com.zh.wuye.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.zh.wuye.R;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.main.FindBackPwdActivity;
import com.zh.wuye.ui.activity.main.LoginActivity;
import com.zh.wuye.ui.activity.main.MainActivity;
import com.zh.wuye.ui.activity.personal.AboutUsActivity;
import com.zh.wuye.ui.activity.personal.FeedBackActivity;
import com.zh.wuye.ui.activity.personal.PersonalSettingActivity;
import com.zh.wuye.widget.PhotoViewPagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.Backend;
import backend.Reply;

/** The personal tab: the user, its screens, call, clear cache, version update, logout. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTabTest {

    /**
     * Fresh per test from TestApp.setUp; asked afterwards for a session's user and for the calls
     * made to a path.
     */
    private Backend backend;
    /**
     * Set only by personal(); next() reads started intents from it, so personal() has to run
     * first.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        backend = TestApp.setUp();
    }

    private View personal() {
        // Logs in as the seeded account with this phone; the name and mobile asserted in the first
        // test come from that account.
        main = MainScreenTest.main("13800000002");
        Ui.click(main, R.id.rbo_personal);
        // Lets the tab's fragment attach and its requests finish before its view is read.
        TestApp.settle();
        // The tab fragment is tagged with its radio button's id turned into a string, so the tag
        // is rebuilt the same way to find it.
        return main.getSupportFragmentManager().findFragmentByTag(R.id.rbo_personal + "").getView();
    }

    private String next() {
        Intent i = shadowOf(main).getNextStartedActivity();
        // Explicit intents yield their target class name, and implicit ones such as the phone call
        // yield their action; the result is null once nothing more was started.
        return i == null ? null : i.getComponent() == null ? i.getAction() : i.getComponent().getClassName();
    }

    @Test
    public void opensItsScreensCallsClearsTheCacheAndLogsOut() throws Exception {
        // A file of 5 * 1024 = 5120 bytes in the cache directory is what makes the cache size read
        // 5.00KB before clearing.
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "old.tmp"))) {
            out.write(new byte[5 * 1024]);
        }
        // Granted before the tab opens, so the contact confirmation leads straight to an
        // ACTION_CALL intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        View v = personal();
        assertEquals("李督导", TestApp.text(v, R.id.tv_personal_name));
        assertEquals("13800000002", TestApp.text(v, R.id.tv_personal_mobile));
        assertEquals("(已是最新版本)", TestApp.text(v, R.id.if_have_new));
        assertEquals("5.00KB", TestApp.text(v, R.id.cacheSize));

        Ui.click(v.findViewById(R.id.ic_personal_avator));
        assertEquals(PhotoViewPagerActivity.class.getName(), next());
        Ui.click(v.findViewById(R.id.rl_personal_avatar));
        assertEquals(PersonalSettingActivity.class.getName(), next());
        Ui.click(v.findViewById(R.id.rl_feedback));
        assertEquals(FeedBackActivity.class.getName(), next());
        Ui.click(v.findViewById(R.id.rl_about_us));
        Intent about = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
        // Building the about screen from the captured intent checks that it sets up without
        // finishing at once.
        assertFalse(Robolectric.buildActivity(AboutUsActivity.class, about).setup().get().isFinishing());
        Ui.click(v.findViewById(R.id.rl_change_pwd));
        Intent change = shadowOf(main).getNextStartedActivity();
        assertEquals(FindBackPwdActivity.class.getName(), change.getComponent().getClassName());
        FindBackPwdActivity pwd = Robolectric.buildActivity(FindBackPwdActivity.class, change).setup().get();
        // The password change row reuses the find-back screen, recognised here by its title.
        assertEquals("修改密码", TestApp.text(pwd.getWindow().getDecorView(), R.id.tv_title));

        Ui.click(v.findViewById(R.id.connectUs));
        // connectUs only opens a confirmation; its sure button, looked up through the activity, is
        // what starts the call.
        Ui.click(main, R.id.sure);
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialled number must equal the one shown in us_phone.
        assertEquals("tel:" + TestApp.text(v, R.id.us_phone), call.getDataString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the call overlay leaves

        Ui.click(v.findViewById(R.id.rl_clear_cache));
        // Clearing also waits for a confirmation; after it the size text falls from 5.00KB to 0K.
        Ui.click(main, R.id.sure);
        assertEquals("0K", TestApp.text(v, R.id.cacheSize));

        // Read before logout clears it, so the backend can then be asked whether that session
        // still has a user.
        String session = com.zh.wuye.Manager.PreferenceManager.getSessionId();
        Ui.click(v.findViewById(R.id.change_id));
        // Logout finishes the main screen asynchronously, so this polls until it does.
        TestApp.waitUntil("logged out", main::isFinishing);
        assertNull(backend.sessionUser(session));
        assertEquals(LoginActivity.class.getName(), next());
        // Logging out also stops JPush for the app.
        assertTrue(JPushInterface.isPushStopped(main));
    }

    @Test
    public void aNewerVersionIsOfferedAndItsApkDownloadedAndInstalled() {
        // A version record with versionCode 3 in the store makes the tab offer an update instead
        // of the up-to-date text.
        TestApp.store().insert("appVersions", Reply.obj("versionCode", 3, "versionName", "3.0", "isUpdate", "2",
                "updateRemark", "新功能", "filePath", "apk/zhwy-3.0.apk"));
        // The APK that the record's filePath points at, served with the package MIME type checked
        // on the install intent.
        TestApp.store().putFile("apk/zhwy-3.0.apk", new byte[2048], "application/vnd.android.package-archive");
        View v = personal();
        assertEquals("(点击更新至最新版本)", TestApp.text(v, R.id.if_have_new));

        Ui.click(v.findViewById(R.id.tv_version));
        Dialog update = ShadowDialog.getLatestDialog();
        Ui.click(update.findViewById(R.id.sure));
        // The download runs off the main thread; the main screen finishes once the install intent
        // is started, so this waits for that.
        TestApp.waitUntil("install started", main::isFinishing);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Exactly one request for the APK path shows the file was fetched once.
        assertEquals(1, backend.calls("apk/zhwy-3.0.apk").size());
    }
}
