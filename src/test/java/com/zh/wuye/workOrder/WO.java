package com.zh.wuye.workOrder;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.bridarex.graffiti.GraffitiActivity;
import com.google.gson.JsonObject;
import com.zh.wuye.R;
import com.zh.wuye.testutil.TestApp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import backend.Store;

/** What the work-order tests share: screens started against the stand-in, rows read, results answered. */
final class WO {

    private WO() {
    }

    /**
     * The stand-in at its seed, a seeded user logged in (13800000001 manager 张经理, 13800000901
     * 赵师傅) and the camera allowed.
     */
    static void setUp(String phone) {
        TestApp.setUp();
        TestApp.login(phone);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Adds a photo through a photo grid as the user does: camera, then the drawing screen; returns its path. */
    static String photo(Activity a, int grid, String name) throws IOException {
        ((AdapterView<?>) a.findViewById(grid)).performItemClick(null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_camera).performClick();
        TestApp.answer(a, TestApp.nextForResult(a), null);
        ShadowActivity.IntentForResult draw = TestApp.nextForResult(a);
        if (!GraffitiActivity.class.getName().equals(draw.intent.getComponent().getClassName())) {
            throw new AssertionError("the drawing screen didn't open");
        }
        File photo = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        TestApp.answer(a, draw, new Intent().putExtra("key_image_path", photo.getPath()));
        return photo.getPath();
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        TestApp.settle();
        return a;
    }

    /** A view of the newest pop-up window (PopupWindow) of the activity that holds the id. */
    static View popup(Activity a, int id) {
        ShadowWindowManagerImpl wm = Shadow.extract(a.getWindowManager());
        List<View> views = wm.getViews();
        for (int i = views.size() - 1; i >= 0; i--) {
            View v = views.get(i).findViewById(id);
            if (v != null) {
                return v;
            }
        }
        throw new AssertionError("no pop-up shows the view");
    }

    /** A view of the newest dialog with the id. */
    static View dialogView(int id) {
        View v = ShadowDialog.getLatestDialog().findViewById(id);
        if (v == null) {
            throw new AssertionError("the newest dialog has no such view");
        }
        return v;
    }

    /** The last view with the id inside the activity's window (MiddleDialog adds its views there). */
    static View last(View v, int id) {
        View found = v.getId() == id ? v : null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = last(((ViewGroup) v).getChildAt(i), id);
                found = f != null ? f : found;
            }
        }
        return found;
    }

    static JsonObject order(int id) {
        return TestApp.store().get("workOrders", id);
    }

    static String state(int id) {
        return Store.str(order(id), "workOrderState");
    }

    /** Waits until the stored order's field has the value (the stand-in has taken the step), then lets the screen settle. */
    static void await(int id, String field, String value) {
        TestApp.waitUntil("order " + id + " " + field + " = " + value, () -> value.equals(Store.str(order(id), field)));
        TestApp.settle();
    }
}
