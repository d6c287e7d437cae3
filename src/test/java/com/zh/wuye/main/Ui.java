package com.zh.wuye.main;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.zh.wuye.testutil.TestApp;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Small screen helpers of the start's tests: type into a field, click (and run what it posts). */
final class Ui {

    private Ui() {
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Clicks the view and idles the main looper (ButterKnife's click guard is re-armed by a post). */
    static void click(View v) {
        v.performClick();
        TestApp.idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Clicks a view of the dialog shown last. */
    static void clickInDialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        click(d.findViewById(id));
    }

    /** A small picture file, as the gallery or the camera would leave it. */
    static File picture(File file) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
