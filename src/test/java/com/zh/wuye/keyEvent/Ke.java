package com.zh.wuye.keyEvent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zh.wuye.testutil.TestApp;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** What the key-event tests share: the stand-in, a user, screens started, rows read and tapped. */
final class Ke {

    static final String MANAGER = "13800000001"; // 张经理, id 1: reviewer, handler and organiser of event 2
    static final String DECLARER = "13800000002"; // 李督导, id 2: declared the seeded events
    static final String WORKER = "13800000003"; // 王师傅, id 3: member of event 2's group

    private Ke() {
    }

    static void setUp(String phone) throws Exception {
        TestApp.setUp();
        TestApp.login(phone);
    }

    static <T extends Activity> T start(Class<T> cls, Object... extras) {
        Intent i = new Intent();
        for (int k = 0; k < extras.length; k += 2) {
            Object v = extras[k + 1];
            if (v instanceof Integer) {
                i.putExtra((String) extras[k], (Integer) v);
            } else {
                i.putExtra((String) extras[k], (String) v);
            }
        }
        T a = Robolectric.buildActivity(cls, i).setup().get();
        TestApp.settle();
        return a;
    }

    /** The activity the screen started last (and forgets it). */
    static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** The fragments of a pager screen's that have a view. */
    static <F extends Fragment> F fragment(FragmentActivity a, Class<F> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        TestApp.settle();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        TestApp.settle();
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Taps row i of a list (its row view built by the adapter). */
    static void tapRow(AdapterView<?> list, int i) {
        View row = list.getAdapter().getView(i, null, (ViewGroup) list);
        list.performItemClick(row, i, list.getAdapter().getItemId(i));
        TestApp.settle();
    }

    /** The rows of a list as the adapter builds them, read by a text view id. */
    static List<String> rows(ListView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(TestApp.text(list.getAdapter().getView(i, null, list), id));
        }
        return out;
    }

    /** The latest dialog's list (by id): taps row i, then the dialog's OK button. */
    static void chooseInDialog(int listId, int i) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        AdapterView<?> list = d.findViewById(listId);
        list.performItemClick(null, i, i);
        d.findViewById(com.zh.wuye.R.id.setting_dialog_button_ok).performClick();
        TestApp.settle();
    }

    static void assertScreen(Class<?> expected, Intent started) {
        assertEquals(expected.getName(), started.getComponent().getClassName());
    }
}
