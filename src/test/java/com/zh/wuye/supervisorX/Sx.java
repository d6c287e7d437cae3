package com.zh.wuye.supervisorX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.zh.wuye.WYApplication;
import com.zh.wuye.testutil.TestApp;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Shared steps of the supervisorX tests: the network, the next screen, pages and rows. */
final class Sx {

    private Sx() {
    }

    /** Logs the seeded user in and keeps the supervision role the home screen asks for (HomeFragment.getRoleReturn). */
    static void login(String phone) {
        TestApp.login(phone);
        com.zh.wuye.model.response.supervisorX.GetUserRoleResponse role =
                com.zh.wuye.api.ApiRetrofit.getInstance().getDudaoService().getRole().toBlocking().first();
        com.zh.wuye.Manager.PreferenceManager.setRole(role.data + "");
    }

    /** Wi-Fi connected (true) or no network at all (false). */
    static void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) WYApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(on ? wifi : null);
    }

    /** The file server (uploads, true) or the supervision calls (false) at a closed port, as when the network drops; TestApp.pointAppAt brings them back. */
    static void unreachable(boolean files) {
        if (files) {
            com.zh.wuye.Manager.PreferenceManager.setImgDoman("http://127.0.0.1:1/");
        } else {
            com.zh.wuye.Manager.PreferenceManager.setSupervisorDoman("http://127.0.0.1:1/");
        }
        com.zh.wuye.api.ApiRetrofit.resetInstance();
    }

    /** Waits for the toast that tells of a failure, then the screen's loading view is closed. */
    static void told(Activity a, String failure) {
        TestApp.waitUntil(failure, () -> failure.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        TestApp.settle();
        org.junit.Assert.assertFalse(((com.zh.wuye.ui.base.BaseActivity<?>) a).isLoading());
        org.robolectric.shadows.ShadowToast.reset();
    }

    /** Sends with the file server out of reach (told 上传失败), then with the files going through and the call out of reach. */
    static void failingUploadThenCall(Activity a, int send, String callFailure) {
        unreachable(true);
        TestApp.click(a.findViewById(send));
        told(a, "上传失败");
        TestApp.pointAppAt(TestApp.backend());
        unreachable(false);
        TestApp.click(a.findViewById(send));
        told(a, callFailure);
        org.junit.Assert.assertFalse(a.isFinishing());
    }

    /** Mobile data connected, no Wi-Fi. */
    static void mobileData() {
        ConnectivityManager cm = (ConnectivityManager) WYApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The screen the activity started last, checked by class, then built and shown. */
    static <A extends Activity> A next(Activity from, Class<A> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    static <A extends Activity> A open(Class<A> type, Intent intent) {
        A a = Robolectric.buildActivity(type, intent).setup().get();
        TestApp.settle();
        return a;
    }

    static Intent nextIntent(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** The fragment of that class the activity shows (the pager's pages). */
    static <F extends Fragment> F page(FragmentActivity a, Class<F> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + a.getClass().getSimpleName());
    }

    /** Taps a row of a list as the user would (the list's own item click). */
    static void tapRow(AdapterView<?> list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        TestApp.settle();
    }

    /** Waits for what an upload and the call after it leave in the stand-in, then for the screen to show it. */
    static void until(String what, java.util.function.BooleanSupplier condition) {
        TestApp.waitUntil(what, condition);
        TestApp.settle();
    }

    /** Draws the screen once, as the display would (views that keep what they drew need it). */
    static void draw(Activity a) {
        View root = a.getWindow().getDecorView();
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(frame));
    }

    /** A finger down on the view, then (after the given real milliseconds) up. */
    static void press(View v, long holdMs) {
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        TestApp.idle();
        try {
            Thread.sleep(holdMs);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + holdMs, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        TestApp.idle();
    }

    /** The microphone hears a tone: each read gives the samples asked for, paced like a real one. */
    static void microphone() {
        org.robolectric.shadows.ShadowAudioRecord.setSource(new org.robolectric.shadows.ShadowAudioRecord.AudioRecordSource() {
            int n;

            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                for (int i = 0; i < sizeInShorts; i++) {
                    audioData[offsetInShorts + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * (n++) / 44100.0));
                }
                try {
                    Thread.sleep(sizeInShorts * 1000L / 44100);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return sizeInShorts;
            }
        });
    }

    /** The screen the activity started for a result, built and shown. */
    static <A extends Activity> A forResult(Activity from, Class<A> type) {
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("no screen started for a result from " + from.getClass().getSimpleName(), request);
        assertEquals(type.getName(), request.intent.getComponent().getClassName());
        return open(type, request.intent);
    }

    /** Hands what the finished screen set as its result back to the screen that asked for it. */
    static void result(Activity to, Activity finished) {
        org.junit.Assert.assertTrue(finished.isFinishing());
        shadowOf(to).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        TestApp.settle();
    }

    /** "确定" in the confirm dialog showing now. */
    static void confirm(Activity a) {
        TestApp.click(a.getWindow().getDecorView().findViewById(com.zh.wuye.R.id.sure));
    }

}
