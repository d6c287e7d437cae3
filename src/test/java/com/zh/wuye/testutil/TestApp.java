package com.zh.wuye.testutil;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.WYApplication;
import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.constants.UriConstant;
import com.zh.wuye.model.response.main.LoginResponse;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Clock;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import backend.Backend;
import backend.Store;
import retrofit2.Response;

/**
 * Test helpers: the backend stand-in, the app pointed at it, a seeded user logged in, waiting for
 * async results while the main looper runs, and the statics that outlive a Robolectric test.
 * <pre>
 * &#64;Before public void setUp() { TestApp.setUp(); TestApp.login("13800000001"); }
 * ... click ...; TestApp.waitUntil("task stored", () -&gt; !TestApp.store().find("tasks").isEmpty());
 * </pre>
 */
public final class TestApp {

    /** How long {@link #waitUntil}, {@link #waitFor} and {@link #settle} wait. */
    public static final long TIMEOUT_MS = 30000;

    private TestApp() {
    }

    /**
     * For {@code @Before}: resets the statics of the previous test, brings the stand-in back to its
     * seed data (starting it once), points the app's server addresses at it and lays external
     * storage out as on a phone (a new …/storage/emulated/0 folder), where the app tells
     * its own photos by the path.
     */
    public static Backend setUp() {
        resetStatics();
        if (fileServer != null) {
            fileServer.stop(0);
            fileServer = null;
        }
        Backend b = Backend.start();
        b.reset();
        pointAppAt(b);
        try {
            ShadowEnvironment.setExternalStorageDirectory(Files.createDirectories(Files.createTempDirectory("device").resolve("storage/emulated/0")));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return b;
    }

    private static com.sun.net.httpserver.HttpServer fileServer;

    /**
     * Points the app's file server at one on this machine that answers every upload with this
     * JSON: a refusal that the stand-in never gives. The next {@link #setUp} stops it.
     */
    public static void filesAnswer(String json) throws IOException {
        fileServer = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        fileServer.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            byte[] body = json.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        fileServer.start();
        PreferenceManager.setImgDoman("http://127.0.0.1:" + fileServer.getAddress().getPort() + "/");
        ApiRetrofit.resetInstance();
    }

    /** The running stand-in (started once; not reset). */
    public static Backend backend() {
        return Backend.start();
    }

    public static Store store() {
        return backend().store();
    }

    /**
     * Sets every server address setting of the app to the stand-in (PreferenceManager's domains,
     * and the environment-list and app-log addresses that ApiRetrofit keeps under their default
     * address), then {@code ApiRetrofit.resetInstance()}.
     */
    public static void pointAppAt(Backend b) {
        String url = b.url();
        PreferenceManager.setBaseDoman(url);
        PreferenceManager.setNewUrlDoman(url);
        PreferenceManager.setSupervisorDoman(url);
        PreferenceManager.setImgDoman(url);
        PreferenceManager.setSocketDoman(b.socketUrl());
        PreferenceManager.setDataApi(url);
        WYApplication.getContext().getSharedPreferences("wuye", Context.MODE_PRIVATE).edit()
                .putString(UriConstant.sysUrl_url, url)
                .putString(UriConstant.yiyuan_url, url)
                .commit();
        ApiRetrofit.resetInstance();
    }

    /**
     * Logs a seeded user in through the app's own service and the stand-in (its password from the
     * store) and saves it as LoginPresenter and LoginActivity do: the session id from Set-Cookie,
     * the user data, the phone. Returns the stored user.
     */
    public static JsonObject login(String phone) {
        JsonObject user = store().first("users", "phoneNum", phone);
        if (user == null) {
            throw new IllegalArgumentException("no seeded user with phoneNum " + phone);
        }
        Response<LoginResponse> response = ApiRetrofit.getInstance().getApiService()
                .loginNew("android", System.currentTimeMillis(), "1.0", phone, Store.str(user, "password"), "127.0.0.1", "")
                .toBlocking().first();
        LoginResponse body = response.body();
        if (body == null || !"true".equals(body.status)) {
            throw new IllegalStateException("login of " + phone + " refused: " + (body == null ? response.code() : body.msg));
        }
        String cookie = response.headers().get("Set-Cookie");
        PreferenceManager.setSessionId(cookie.split("=")[1].split(";")[0]);
        PreferenceManager.saveUserData(body.data);
        PreferenceManager.setPhone(phone);
        PreferenceManager.setPWD("");
        return user;
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds; fails after {@link #TIMEOUT_MS}. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long deadline = now() + TIMEOUT_MS;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (now() > deadline) {
                fail("timed out waiting for " + what);
            }
            sleep();
        }
    }

    /** Idles the main looper until the value is non-null and returns it; fails after {@link #TIMEOUT_MS}. */
    public static <T> T waitFor(String what, Supplier<T> value) {
        long deadline = now() + TIMEOUT_MS;
        while (true) {
            idle();
            T v = value.get();
            if (v != null) {
                return v;
            }
            if (now() > deadline) {
                fail("timed out waiting for " + what);
            }
            sleep();
        }
    }

    /**
     * Idles the main looper until the stand-in answers no request and nothing is due on the
     * looper for 200 ms (the calls the screen made have come back and been shown).
     */
    public static void settle() {
        long deadline = now() + TIMEOUT_MS;
        long quietSince = -1;
        while (now() < deadline) {
            idle();
            boolean quiet = backend().idle() && shadowOf(Looper.getMainLooper()).isIdle();
            long now = now();
            if (!quiet) {
                quietSince = -1;
            } else if (quietSince < 0) {
                quietSince = now;
            } else if (now - quietSince >= 200) {
                return;
            }
            sleep();
        }
        fail("the app and the stand-in didn't settle in " + TIMEOUT_MS + " ms");
    }

    /** Wall-clock time: Robolectric makes System.currentTimeMillis() its paused clock. */
    private static long now() {
        return Clock.systemUTC().millis();
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Resets the statics that outlive a Robolectric test: the cached
     * SharedPreferences, ApiRetrofit (the app's and the chart module's), the chat and activity
     * managers, the open-activity list, MainActivity.isForeground.
     * Classes missing from the class path are skipped.
     */
    public static void resetStatics() {
        setStatic("com.zh.wuye.Manager.PreferenceManager", "sharedPreferencs", null);
        ApiRetrofit.resetInstance();
        // GreenDaoManager opens the database again itself for each new application.
        resetSingleton("com.zh.wuye.Manager.IMManager");
        resetSingleton("com.zh.wuye.Manager.AppManager");
        resetSingleton("com.bridarex.zhwy_chart.api.ApiRetrofit");
        Object activities = getStatic("com.zh.wuye.ui.base.BaseActivity", "mActivities");
        if (activities instanceof Collection) {
            ((Collection<?>) activities).clear();
        }
        setStatic("com.zh.wuye.ui.base.BaseActivity", "mCurrentActivity", null);
        setStatic("com.zh.wuye.ui.activity.main.MainActivity", "isForeground", false);
        // ButterKnife's click debounce: a click whose re-enable post never ran would drop every later click.
        setStatic("butterknife.internal.DebouncingOnClickListener", "enabled", true);
        // FileProvider caches each authority's roots (the first test's external storage) statically.
        Object fileProviderRoots = getStatic("android.support.v4.content.FileProvider", "sCache");
        if (fileProviderRoots instanceof Map) {
            ((Map<?, ?>) fileProviderRoots).clear();
        }
    }

    /** Nulls the non-final static fields of a class that hold its own instance. */
    private static void resetSingleton(String className) {
        Class<?> c = load(className);
        if (c == null) {
            return;
        }
        for (Field f : c.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && f.getType() == c) {
                try {
                    f.setAccessible(true);
                    f.set(null, null);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private static void setStatic(String className, String field, Object value) {
        Class<?> c = load(className);
        if (c == null) {
            return;
        }
        try {
            Field f = c.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (NoSuchFieldException e) {
            // not in this version of the class
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object getStatic(String className, String field) {
        Class<?> c = load(className);
        if (c == null) {
            return null;
        }
        try {
            Field f = c.getDeclaredField(field);
            f.setAccessible(true);
            return f.get(null);
        } catch (NoSuchFieldException e) {
            return null;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Class<?> load(String className) {
        try {
            return Class.forName(className, true, TestApp.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** The rows of a list (headers included) as the text they show, visible TextViews joined by "|". */
    public static List<String> rows(AdapterView<?> list) {
        Adapter adapter = list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            out.add(text(adapter.getView(i, null, list)));
        }
        return out;
    }

    /** All text a view shows, its visible TextViews joined by "|". */
    public static String text(View v) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = text(((ViewGroup) v).getChildAt(i));
                if (!t.isEmpty()) {
                    sb.append(sb.length() == 0 ? "" : "|").append(t);
                }
            }
        }
        return sb.toString();
    }

    /** The text of the TextView with this id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Clicks the view and lets the app and the stand-in settle. */
    public static void click(View v) {
        v.performClick();
        settle();
    }

    public static ShadowActivity.IntentForResult nextForResult(Activity a) {
        ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        if (next == null) {
            throw new AssertionError("nothing started for a result");
        }
        return next;
    }

    /** The started activity answers RESULT_OK with this data. */
    public static void answer(Activity a, ShadowActivity.IntentForResult started, Intent data) {
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, data);
        settle();
    }

    /** A view of this class (with this text, if given) in the latest dialog. */
    public static <V extends View> V inDialog(Class<V> type, String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null) {
            throw new AssertionError("no dialog shown");
        }
        V v = find(d.getWindow().getDecorView(), type, text);
        if (v == null) {
            throw new AssertionError("no " + type.getSimpleName() + " " + text + " in the dialog");
        }
        return v;
    }

    /** The activity's fragment of this type. */
    public static Fragment page(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The view under root that shows this text. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> V find(View v, Class<V> type, String text) {
        if (type.isInstance(v) && (text == null || (v instanceof TextView && text.equals(((TextView) v).getText().toString())))) {
            return (V) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V f = find(((ViewGroup) v).getChildAt(i), type, text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** A QR code of the text, as a camera would see it. */
    public static Bitmap qr(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return b;
    }
}
