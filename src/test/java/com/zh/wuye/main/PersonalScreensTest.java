/*
 * Runs the personal-area screens as logged-in user 2: changing the password with an SMS code,
 * downloading a newer APK from the version screen, sending feedback with and without a photo, and
 * replacing the avatar from the camera. Each test builds its screen directly, drives it, then
 * checks the backend store and PreferenceManager. It polls with waitUntil or waitFor where the
 * screen finishes only after a request completes. Photos are real files written to disk and handed
 * back through receiveResult, because Robolectric runs no gallery or camera.
 */
package com.zh.wuye.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.personal.ChangePasswordActivity;
import com.zh.wuye.ui.activity.personal.FeedBackActivity;
import com.zh.wuye.ui.activity.personal.PersonalSettingActivity;
import com.zh.wuye.ui.activity.personal.VersionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;

import backend.Store;

/** The personal screens: change password, version download, feedback, a new avatar. */
@RunWith(RobolectricTestRunner.class)
public class PersonalScreensTest {

    /**
     * The logged-in user's record, used to check the name the settings screen shows.
     */
    private JsonObject user;

    @Before
    public void setUp() {
        TestApp.setUp();
        // User 2's id later keys the users record and the feedback's userId.
        user = TestApp.login("13800000002");
    }

    @Test
    public void changesThePasswordWithTheSmsCode() {
        ChangePasswordActivity a = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        assertEquals("13800000002", TestApp.text(a.getWindow().getDecorView(), R.id.tv_change_pwd_mobile));
        Ui.click(a, R.id.bt_get_verification_code);
        // Polled until the code request has created a record for this phone.
        JsonObject sms = TestApp.waitFor("SMS code", () -> TestApp.store().first("smsCodes", "phoneNum", "13800000002"));
        Ui.type(a, R.id.tv_verification_code, Store.str(sms, "code"));
        Ui.type(a, R.id.ed_new_pwd, "secret9");
        Ui.type(a, R.id.ed_new_pwd_again, "secret9");
        Ui.click(a, R.id.bt_change_password_submit);

        // The screen finishes only once the change succeeded; then both the stored user 2 record
        // and the saved password hold the new value.
        TestApp.waitUntil("password changed", a::isFinishing);
        assertEquals("secret9", Store.str(TestApp.store().get("users", 2), "password"));
        assertEquals("secret9", PreferenceManager.getPWD());
    }

    @Test
    public void versionScreenDownloadsTheNewerApkFromTheFileServer() {
        Context c = RuntimeEnvironment.getApplication();
        // Write permission is granted up front for the download step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // versionCode 2 with an apkPath describes a newer version, which makes the if_have_new
        // marker visible.
        Intent i = new Intent(c, VersionActivity.class).putExtra("versionCode", 2).putExtra("apkPath", "apk/zhwy-2.0.apk");
        VersionActivity a = Robolectric.buildActivity(VersionActivity.class, i).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.if_have_new).getVisibility());

        Ui.click(a, R.id.rl_version);
        Ui.click(a, R.id.sure); // the question overlay (CommonErrorDialog) in the window
        ShadowDownloadManager dm = shadowOf((DownloadManager) c.getSystemService(Context.DOWNLOAD_SERVICE));
        // Exactly one request is queued, and its URI is the file domain joined with apkPath.
        assertEquals(1, dm.getRequestCount());
        assertEquals(Uri.parse(PreferenceManager.getImgDoman() + "apk/zhwy-2.0.apk"), shadowOf(dm.getRequest(0)).getUri());
    }

    @Test
    public void feedbackIsStoredWithAndWithoutAPhoto() throws Exception {
        FeedBackActivity a = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        Ui.type(a, R.id.ed_feed_back, "电梯经常停运");
        Ui.click(a, R.id.bt_add_modify_result); // no photo: the body still gets a part
        TestApp.waitUntil("feedback sent", a::isFinishing);
        JsonObject advice = TestApp.store().first("advices", "contents", "电梯经常停运");
        assertEquals("2", Store.str(advice, "userId"));
        // The stored advice belongs to user 2 and, with no photo, has an empty files array.
        assertEquals(0, advice.getAsJsonArray("files").size());

        a = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        GridView grid = a.findViewById(R.id.nsgv_check_detail);
        // Position 0 is the add cell; the dialog's gallery option leads to an ACTION_PICK request.
        grid.performItemClick(null, 0, 0);
        Ui.clickInDialog(R.id.tv_gallery);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = Ui.picture(new File(a.getCacheDir(), "door.jpg"));
        // The picked file's Uri comes back as the result data, the way a gallery returns it.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Ui.type(a, R.id.ed_feed_back, "门禁坏了");
        Ui.click(a, R.id.bt_add_modify_result);
        TestApp.waitUntil("feedback with photo sent", a::isFinishing);
        advice = TestApp.store().first("advices", "contents", "门禁坏了");
        // The first stored path must name a file the store actually holds.
        String path = advice.getAsJsonArray("files").get(0).getAsString();
        assertNotNull(TestApp.store().file(path));
    }

    @Test
    public void aNewAvatarFromTheCameraIsUploadedAndSaved() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PersonalSettingActivity a = Robolectric.buildActivity(PersonalSettingActivity.class).setup().get();
        assertEquals(Store.str(user, "userName"), TestApp.text(a.getWindow().getDecorView(), R.id.tv_personal_setting_user_name));
        Ui.click(a, R.id.lr_change_avatar);
        Ui.clickInDialog(R.id.tv_camera);
        Intent capture = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture result carries no data, so the picture is written beforehand to image.jpg in
        // external storage.
        Ui.picture(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, null);

        TestApp.waitUntil("avatar saved", a::isFinishing);
        // After the upload the screen finishes with RESULT_OK, and the stored avatar path matches
        // the one in preferences.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        String avatar = Store.str(TestApp.store().get("users", 2), "avatar");
        assertEquals(avatar, PreferenceManager.getAvatar());
        assertNotNull(TestApp.store().file(avatar));
        // The local capture file has been deleted once the avatar was saved.
        assertTrue(!new File(Environment.getExternalStorageDirectory(), "image.jpg").exists());
    }
}
