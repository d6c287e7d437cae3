package com.zh.wuye.safety;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.constants.SafetyConstant;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.safety.SafetyActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** Test support for the safety screens: the pages of SafetyActivity, views by text, downloaded files. */
final class SafetyScreens {

    private SafetyScreens() {
    }

    /**
     * The stand-in at its seed data, user 1 logged in, and the download folders under this test's
     * external storage (SafetyConstant builds them once per class loader, from the first test's).
     */
    static void setUp() {
        TestApp.setUp();
        TestApp.login("13800000001");
        String root = Environment.getExternalStorageDirectory().getPath();
        SafetyConstant.download_path_edu_training = root + "/智慧物业/计划培训/教育培训/培训资料/";
        SafetyConstant.download_path_plan_training = root + "/智慧物业/计划培训/预案培训/培训资料/";
        SafetyConstant.download_path_drill_programme = root + "/智慧物业/计划培训/预案演练/方案/";
        SafetyConstant.download_path_knowledge_base = root + "/智慧物业/计划培训/引用知识库/";
    }

    static SafetyActivity openSafety() {
        SafetyActivity a = Robolectric.buildActivity(SafetyActivity.class).setup().get();
        TestApp.settle();
        return a;
    }

    /** The list of the pager's page (0 教育培训, 1 预案演练), laid out. */
    static ListView list(SafetyActivity a, int page) {
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_container + ":" + page);
        assertNotNull("page " + page, f);
        ListView list = (ListView) f.getView().findViewById(R.id.list_content);
        layout(list);
        return list;
    }

    /** Row i of a list, laid out again first (the window lays the list out at its own size). */
    static View row(ListView list, int i) {
        layout(list);
        return list.getChildAt(i - list.getFirstVisiblePosition());
    }

    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }

    /** The TextView under root showing exactly this text. */
    static TextView text(View root, String text) {
        TextView found = (TextView) TestApp.withText(root, text);
        assertNotNull("no view shows \"" + text + "\"", found);
        return found;
    }

    /** The next activity the app started. */
    static Intent nextStarted() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", i);
        return i;
    }

    /**
     * Clicks a file link and waits for the download to be opened: the file is in the folder with
     * the stand-in's bytes and a viewer was asked to show it.
     */
    static File download(TextView link, String folder, String name, String resource) throws Exception {
        link.performClick();
        final File file = new File(folder, name);
        TestApp.waitUntil("download of " + name, () -> file.exists());
        TestApp.settle();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(name, view.getData().getLastPathSegment());
        try (InputStream in = SafetyScreens.class.getClassLoader().getResourceAsStream("backend/files/" + resource)) {
            byte[] expected = new byte[in.available()];
            assertEquals(expected.length, in.read(expected));
            assertArrayEquals(expected, Files.readAllBytes(file.toPath()));
        }
        return file;
    }
}
