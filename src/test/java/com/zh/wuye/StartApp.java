/*
 * Runs the app by hand rather than checking it: it brings up the backend through TestApp.setUp,
 * optionally logs a user in, resolves one activity class from the launcher intent or a system
 * property, and builds it through Robolectric. It then renders the activity's decor view into a
 * PNG and prints every shown text view, depth first. The backend and login come before the
 * activity is built, and the screenshot and text dump come after TestApp.settle, so both reflect
 * whatever the activity did while starting.
 */
package com.zh.wuye;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zh.wuye.testutil.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import backend.Backend;

/**
 * The start program (not a test; surefire runs it only when named):
 * <pre>mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false</pre>
 * Starts the backend stand-in, points the app at it, opens the manifest's launcher activity under
 * Robolectric, saves a screenshot to target/start/screen.png and prints the visible text.
 * Options: {@code -Dstart.user=13800000001} logs that seeded user in first (as the login screen
 * would save it); {@code -Dstart.activity=com.zh.wuye.ui.activity.main.MainActivity} opens that
 * activity instead of the launcher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend backend = TestApp.setUp();
        System.out.println("backend stand-in at " + backend.url());
        Context context = RuntimeEnvironment.getApplication();
        // An empty default means no property was given and no login happens; any other value goes
        // to TestApp.login before the activity exists.
        String phone = System.getProperty("start.user", "");
        if (!phone.isEmpty()) {
            TestApp.login(phone);
            System.out.println("logged in as " + phone);
        }

        String name = System.getProperty("start.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            // getLaunchIntentForPackage returns null when the manifest declares no launcher
            // activity, so the assertion fails with its message instead of a NullPointerException
            // on getComponent.
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            assertNotNull("the manifest names no launcher activity yet", intent);
            // The launcher's class name replaces the empty property value, so the Class.forName
            // below and the "opened" line serve both branches.
            name = intent.getComponent().getClassName();
        } else {
            intent = new Intent().setClassName(context, name);
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        // setup() runs create, start, postCreate, resume and visible in order, so the window has
        // its decor view attached before it is drawn.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        TestApp.settle();

        File dir = new File(System.getProperty("user.dir"), "target/start");
        // mkdirs returns false when the folder already exists, and that result is ignored; an
        // older screen.png is overwritten by the stream below.
        dir.mkdirs();
        File png = new File(dir, "screen.png");
        View decor = activity.getWindow().getDecorView();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Bitmap.createBitmap throws for a zero width or height, so a decor view that has not been
        // laid out is first measured and laid out at exactly the display size; a 480 by 800
        // display would give a 480 by 800 pixel image.
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, dm.widthPixels, dm.heightPixels);
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        System.out.println("opened " + name);
        System.out.println("screenshot: " + png.getAbsolutePath());
        System.out.println("visible text:");
        printText(decor);
        // Null means no toast was shown during the run.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * Walks the tree parent before children. isShown is false when the view or any ancestor is not
     * visible, so returning here skips a hidden subtree whole. A text view with empty text prints
     * its hint in brackets: an empty field with id phone and hint Phone prints "  phone: [Phone]".
     */
    private static void printText(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView t = (TextView) view;
            // Trimming first makes whitespace-only text count as empty, so such a field falls back
            // to its hint.
            String text = t.getText() == null ? "" : t.getText().toString().trim();
            if (text.isEmpty() && t.getHint() != null && t.getHint().length() > 0) {
                text = "[" + t.getHint() + "]";
            }
            if (!text.isEmpty()) {
                System.out.println("  " + idName(view) + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                printText(g.getChildAt(i));
            }
        }
    }

    private static String idName(View view) {
        // Views without an id get no prefix. An id with no resource entry, such as one from
        // View.generateViewId, makes getResourceEntryName throw Resources.NotFoundException, and
        // that also yields the empty prefix.
        if (view.getId() == View.NO_ID) {
            return "";
        }
        try {
            return view.getResources().getResourceEntryName(view.getId()) + ": ";
        } catch (Exception e) {
            return "";
        }
    }
}
