/*
 * Exercises the login screen as the app's launcher. launch resolves and starts it the way the
 * system would, submit fills phone and password and taps login, and nextScreen reads which
 * activity was started afterwards. One test checks that a successful login keeps the session and
 * that saved credentials refill a later launch. Another walks through local refusals, wrong
 * passwords and the captcha that appears after repeated failures. A third picks a server
 * environment and checks that every stored domain follows it.
 */
package com.zh.wuye.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.main.LoginActivity;
import com.zh.wuye.ui.activity.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Login, the launcher: the stand-in checks phone and password; refusals; the environment choice. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Assigned anew before each test; login request counts and session lookups are read from it.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestApp.setUp();
    }

    /** The manifest's launcher, started as the system would. */
    static LoginActivity launch() {
        Context c = RuntimeEnvironment.getApplication();
        // Asking the package manager for the launch intent checks that the manifest marks
        // LoginActivity as the launcher, instead of just starting the class.
        Intent launcher = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
        assertEquals(LoginActivity.class.getName(), launcher.getComponent().getClassName());
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
        TestApp.settle();
        return a;
    }

    static void submit(LoginActivity a, String phone, String password) {
        Ui.type(a, R.id.username, phone);
        Ui.type(a, R.id.password, password);
        Ui.click(a, R.id.ll_login);
        // settle lets the login request and its reply be processed before callers check toasts or
        // started activities.
        TestApp.settle();
    }

    static String nextScreen(Activity a) {
        // Robolectric removes the intent it returns from its queue, so a second call sees only
        // later starts; null means nothing was started.
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void logsInOpensMainKeepsTheSessionAndFillsTheSavedPasswordNextTime() {
        LoginActivity a = launch();
        ((CheckBox) a.findViewById(R.id.save_psd)).setChecked(true);
        // Because save_psd is ticked just before this, a later launch must prefill both fields.
        submit(a, "13800000002", "123456");

        assertEquals(MainActivity.class.getName(), nextScreen(a));
        assertTrue(a.isFinishing());
        // User 2 is the one who logged in. The session id kept in preferences must also map back
        // to user 2 on the backend.
        assertEquals("2", PreferenceManager.getUserId());
        assertEquals("李督导", PreferenceManager.getUserName());
        assertEquals("13800000002", PreferenceManager.getPhone());
        // the session cookie goes back on later calls: the stand-in knows the user of a role query
        assertEquals(backend.sessionUser(PreferenceManager.getSessionId()).get("id").getAsInt(), 2);

        // A second launch within the same test reads the saved credentials back into the fields.
        LoginActivity next = launch();
        assertEquals("13800000002", TestApp.text(next.getWindow().getDecorView(), R.id.username));
        assertEquals("123456", TestApp.text(next.getWindow().getDecorView(), R.id.password));
    }

    @Test
    public void refusesEmptyFieldsAWrongPasswordAndAfterThreeAWrongCaptcha() {
        LoginActivity a = launch();
        submit(a, "", "123456");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        submit(a, "13800000001", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Both empty-field refusals happen before any request, so no login call exists yet.
        assertEquals(0, backend.calls("mob/account/login.json").size());

        submit(a, "13800000001", "wrong");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen(a));
        // One failure is not enough to ask for a captcha; the layout shows only after the third.
        assertEquals(View.GONE, a.findViewById(R.id.yzm_layout).getVisibility());
        submit(a, "13800000001", "wrong");
        submit(a, "13800000001", "wrong");
        assertEquals(View.VISIBLE, a.findViewById(R.id.yzm_layout).getVisibility());

        Ui.type(a, R.id.yzm, "0");
        submit(a, "13800000001", "123456");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // Still three: the three wrong-password attempts. The wrong captcha was refused without a
        // fourth login request.
        assertEquals(3, backend.calls("mob/account/login.json").size());

        // The expected captcha is read from the login-attempt record for this phone, so the next
        // submission passes and opens the main screen.
        String captcha = TestApp.store().first("loginAttempts", "phoneNum", "13800000001").get("captcha").getAsString();
        Ui.type(a, R.id.yzm, captcha);
        submit(a, "13800000001", "123456");
        assertEquals(MainActivity.class.getName(), nextScreen(a));
    }

    @Test
    public void choosingAnEnvironmentSwitchesEveryServerAddress() {
        PreferenceManager.setBaseDoman("http://127.0.0.1:9/"); // a dead address until an environment is chosen
        LoginActivity a = launch();
        Ui.click(a, R.id.tv_version);
        Dialog d = ShadowDialog.getLatestDialog();
        ListView list = d.findViewById(R.id.lv_version);
        // Two environments are offered, and position 1 is chosen.
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1); // 四川宜宾
        TestApp.idle();

        assertEquals("四川宜宾", PreferenceManager.getDomenName());
        // Both the base and the supervisor domains are rewritten to the backend's URL. The login
        // below succeeds only because the dead address set at the start was replaced.
        assertEquals(backend.url(), PreferenceManager.getBaseDoman());
        assertEquals(backend.url(), PreferenceManager.getSupervisorDoman());
        assertTrue(((TextView) a.findViewById(R.id.tv_version)).getText().toString().contains("四川宜宾"));
        submit(a, "13800000001", "123456");
        assertNotNull(nextScreen(a));
    }
}
