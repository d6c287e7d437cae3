/*
 * Walks the two flows reached from the login screen: registration and password recovery. Both run
 * against the test store, where the backend records each SMS code it issues and the image code it
 * serves, and the tests read those codes back. registForm() fills the registration form and asks
 * for a code, keeping the login screen and the for-result intent so the result can later be handed
 * back to login. The recovery test goes through all three steps with a wrong image code first,
 * then logs in with the new password on the same login screen.
 */
package com.zh.wuye.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.zh.wuye.R;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.main.FindBackPwdActivity;
import com.zh.wuye.ui.activity.main.LoginActivity;
import com.zh.wuye.ui.activity.main.MainActivity;
import com.zh.wuye.ui.activity.main.RegistActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** From Login: register (with its SMS code), find back the password (image code, SMS code, new password). */
@RunWith(RobolectricTestRunner.class)
public class RegistFindBackPwdTest {

    /**
     * A phone with no user in the seeded store, so registering it creates one and a refused
     * attempt leaves none.
     */
    private static final String NEW_PHONE = "13900000009";

    @Before
    public void setUp() {
        TestApp.setUp();
    }

    private LoginActivity login;
    private Intent toRegist;

    /** Login's register link, then the form filled and its SMS code asked for. */
    private RegistActivity registForm(String phone) {
        // Sets the login field that the first test later returns the registration result to.
        login = LoginTest.launch();
        Ui.click(login, R.id.regist);
        // Registration is started for a result, so its intent is kept to feed the result back to
        // login by hand.
        toRegist = shadowOf(login).getNextStartedActivityForResult().intent;
        RegistActivity a = Robolectric.buildActivity(RegistActivity.class, toRegist).setup().get();
        Ui.type(a, R.id.user_name, "赵新");
        Ui.type(a, R.id.pwd, "abc123");
        Ui.type(a, R.id.sure_pwd, "abc123");
        Ui.type(a, R.id.phone, phone);
        // Asks the backend for an SMS code, which it records under smsCodes for this phone.
        Ui.click(a, R.id.btn_get_code);
        return a;
    }

    static String smsCode(String phone) {
        // The code request runs asynchronously, so this polls the store until a code for the phone
        // exists and returns its code field.
        JsonObject sms = TestApp.waitFor("SMS code for " + phone, () -> TestApp.store().first("smsCodes", "phoneNum", phone));
        return Store.str(sms, "code");
    }

    @Test
    public void registersWithTheSmsCodeAndHandsThePhoneAndPasswordBack() {
        RegistActivity a = registForm(NEW_PHONE);
        // Asking for a code turns the button into a countdown that starts at 60 seconds.
        assertEquals("60秒", TestApp.text(a.getWindow().getDecorView(), R.id.btn_get_code));
        Ui.type(a, R.id.identify_code, smsCode(NEW_PHONE));
        Ui.click(a, R.id.btn_next);

        TestApp.waitUntil("registered", a::isFinishing);
        JsonObject user = TestApp.store().first("users", "phoneNum", NEW_PHONE);
        assertEquals("赵新", Store.str(user, "userName"));
        assertEquals("abc123", Store.str(user, "password"));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The result code is passed to the login screen through its shadow; login then fills its
        // fields with the new phone and password.
        shadowOf(login).receiveResult(toRegist, shadowOf(a).getResultCode(), null);
        assertEquals(NEW_PHONE, TestApp.text(login.getWindow().getDecorView(), R.id.username));
        assertEquals("abc123", TestApp.text(login.getWindow().getDecorView(), R.id.password));
    }

    @Test
    public void aWrongSmsCodeIsRefusedAndTheLoginLinkCloses() {
        RegistActivity a = registForm(NEW_PHONE);
        // Waits until the real code has been issued, so the wrong code is refused against an
        // existing one.
        smsCode(NEW_PHONE);
        Ui.type(a, R.id.identify_code, "000000");
        Ui.click(a, R.id.btn_next);
        TestApp.settle();

        assertEquals("注册失败", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // No user is created for the refused code.
        assertNull(TestApp.store().first("users", "phoneNum", NEW_PHONE));
        Ui.click(a, R.id.login); // the link bound as R.id.login
        assertTrue(a.isFinishing());
    }

    @Test
    public void findsBackThePasswordStepByStepAndTheNewOneLogsIn() {
        String phone = "13800000002";
        LoginActivity login = LoginTest.launch();
        Ui.click(login, R.id.login_error);
        Intent toFindBack = shadowOf(login).getNextStartedActivity();
        FindBackPwdActivity a = Robolectric.buildActivity(FindBackPwdActivity.class, toFindBack).setup().get();
        View v = a.getWindow().getDecorView();
        // The find-back screen fetches an image code as it opens; its stored code is typed in
        // later.
        JsonObject image = TestApp.waitFor("image code loaded", () -> TestApp.store().first("imageCodes"));
        Ui.type(a, R.id.phone, phone);

        // A wrong image code is refused before any SMS is requested, which the null smsCodes
        // lookup confirms.
        Ui.type(a, R.id.et_img_code, "0000");
        Ui.click(a, R.id.code_btn);
        TestApp.settle();
        assertEquals("图片验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(TestApp.store().first("smsCodes", "phoneNum", phone));

        Ui.type(a, R.id.et_img_code, Store.str(image, "code"));
        Ui.click(a, R.id.code_btn);
        // With the right image code an SMS code is issued; it is read from the store and typed in.
        Ui.type(a, R.id.identify_code, smsCode(phone));
        TestApp.settle();
        Ui.click(a, R.id.next);
        // Each step shows its own panel, so the wait is on that panel becoming visible.
        TestApp.waitUntil("step two", () -> v.findViewById(R.id.tab_two).getVisibility() == View.VISIBLE);

        Ui.type(a, R.id.password, "newpass1");
        Ui.type(a, R.id.password_two, "newpass1");
        Ui.click(a, R.id.sure);
        TestApp.waitUntil("step three", () -> v.findViewById(R.id.tab_three).getVisibility() == View.VISIBLE);
        // The store holds the new password once step three shows.
        assertEquals("newpass1", Store.str(TestApp.store().first("users", "phoneNum", phone), "password"));

        Ui.click(a, R.id.btn_finish);
        assertTrue(a.isFinishing());
        // The login screen opened at the start now logs in with the new password.
        LoginTest.submit(login, phone, "newpass1");
        assertEquals(MainActivity.class.getName(), LoginTest.nextScreen(login));
    }
}
