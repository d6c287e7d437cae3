package com.zh.wuye.checkBack;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.widget.ListSwipeRefreshView;

import org.robolectric.Robolectric;

/** Small screen helpers for the check-back and random-check tests. */
public final class Cb {

    private Cb() {
    }

    /** Starts the activity with the intent, shows it, and waits for its first loads. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T a = Robolectric.buildActivity(type, intent).setup().get();
        TestApp.settle();
        return a;
    }

    /** The next activity the screen started (the one the app asked for). */
    public static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** The shown fragment of this class in the activity's pager. */
    public static <F extends Fragment> F page(FragmentActivity a, Class<F> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** A pull-up on the list scrolled to its last row: the list's load-more. */
    public static void loadMore(ListView list) {
        ListSwipeRefreshView refresh = (ListSwipeRefreshView) list.getParent();
        list.setSelection(list.getAdapter().getCount() - 1);
        TestApp.idle();
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 200, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 200, 0));
        TestApp.settle();
    }

    /** Picks a row of the newest list pop-up (SelectionDialog, shown inside the screen) and confirms it. */
    public static void pick(Activity a, int position) {
        AdapterView<?> list = (AdapterView<?>) last(a.getWindow().getDecorView(), com.zh.wuye.R.id.setting_dialog_listview);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        TestApp.click(last(a.getWindow().getDecorView(), com.zh.wuye.R.id.setting_dialog_button_ok));
    }

    /** The last view with this id in the tree (the newest of several pop-ups). */
    public static View last(View v, int id) {
        View found = v.getId() == id ? v : null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = last(((ViewGroup) v).getChildAt(i), id);
                found = f != null ? f : found;
            }
        }
        return found;
    }

    /** True when a text view on the screen (or in its pop-ups) contains the text. */
    public static boolean shows(Activity a, String part) {
        return holds(a.getWindow().getDecorView(), part);
    }

    private static boolean holds(View v, String part) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(part)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (holds(((ViewGroup) v).getChildAt(i), part)) {
                    return true;
                }
            }
        }
        return false;
    }
}
