package com.zh.wuye.supervisor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.supervisor.Problem;
import com.zh.wuye.model.entity.supervisor.SupervisorTask;
import com.zh.wuye.testutil.TestApp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** What the supervisor tests share: screens started against the stand-in, rows read, dialogs answered. */
final class Sup {

    private Sup() {
    }

    /**
     * The stand-in at its seed and user 李督导 (id 2, head of plan 1) logged in.
     */
    static void setUp(String phone) throws Exception {
        TestApp.setUp();
        TestApp.login(phone);
        debounced();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        TestApp.settle();
        return a;
    }

    static Intent intent(Object... extras) {
        Intent i = new Intent();
        for (int k = 0; k < extras.length; k += 2) {
            Object v = extras[k + 1];
            if (v instanceof Integer) {
                i.putExtra((String) extras[k], (Integer) v);
            } else if (v instanceof java.io.Serializable && !(v instanceof String)) {
                i.putExtra((String) extras[k], (java.io.Serializable) v);
            } else {
                i.putExtra((String) extras[k], (String) v);
            }
        }
        return i;
    }

    /** A task of the seed as the app gets it from code 01. */
    static SupervisorTask task(int planId) {
        return new Gson().fromJson(TestApp.store().get("supPlans", planId), SupervisorTask.class);
    }

    /** A problem of the store as the app gets it from code 06. */
    static Problem problem(int id) {
        return new Gson().fromJson(TestApp.store().get("supProblems", id), Problem.class);
    }

    static JsonObject stored(String collection, int id) {
        return TestApp.store().get(collection, id);
    }

    static String str(String collection, int id, String field) {
        return backend.Store.str(stored(collection, id), field);
    }

    @SuppressWarnings("unchecked")
    static <F extends Fragment> F fragment(FragmentActivity a, Class<F> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return (F) f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName() + " shown");
    }

    static <V extends View> V view(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    /** Clicks a tab of a CommonTabLayout / ViewPagerIndicator and lets the new page load. */
    static void tab(View tabs, int position) {
        click(((ViewGroup) tabs).getChildAt(position));
    }

    static void click(View v) {
        TestApp.click(v);
        debounced();
    }

    /**
     * ButterKnife lets one click through per frame: it re-enables clicks by posting to the clicked
     * view, which never runs for a view outside a window (a list row, a closed screen).
     */
    static void debounced() {
        try {
            java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean shown(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /** A view of the newest MiddleDialog / BottomDialog the activity shows (an older one may still be fading out). */
    static View dialogView(Activity a, int id) {
        return last(a.getWindow().getDecorView(), R.id.content_container).findViewById(id);
    }

    private static View last(View v, int id) {
        View found = v.getId() == id ? v : null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = last(((ViewGroup) v).getChildAt(i), id);
                found = f != null ? f : found;
            }
        }
        return found;
    }

    /** Picks an item of the SelectionDialog the activity shows and confirms it. */
    static void pick(Activity a, int position) {
        AdapterView<?> list = (AdapterView<?>) dialogView(a, R.id.setting_dialog_listview);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        click(dialogView(a, R.id.setting_dialog_button_ok));
    }

    /** A small JPEG under the device's external storage, as the drawing screen saves it. */
    static String photo(String name) throws Exception {
        File dir = new File(android.os.Environment.getExternalStorageDirectory(), "Graffiti");
        dir.mkdirs();
        File f = new File(dir, name);
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return f.getAbsolutePath();
    }

    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** The calls of one supervisionPlan.do code the app made. */
    static List<backend.Request> calls(String code) {
        List<backend.Request> out = new ArrayList<>();
        for (backend.Request r : TestApp.backend().calls("mobile/supervisionPlan.do")) {
            if (code.equals(r.param("code"))) {
                out.add(r);
            }
        }
        return out;
    }
}
