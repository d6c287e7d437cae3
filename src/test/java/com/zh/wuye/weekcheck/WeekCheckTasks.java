package com.zh.wuye.weekcheck;

import com.zh.wuye.R;
import android.widget.TextView;
import android.widget.ListView;
import android.view.View;
import android.support.v4.app.Fragment;
import android.app.Activity;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.db.gen.DaoSession;
import com.zh.wuye.model.entity.weekcheck.Address;
import com.zh.wuye.model.entity.weekcheck.WeekCheckTask;
import com.zh.wuye.testutil.TestApp;

import java.util.ArrayList;
import java.util.List;

/** Week-check rows for the local store, shaped as the stand-in's seed sends them (test data). */
public final class WeekCheckTasks {

    static final long BEGIN = 1600000000000L;
    static final long FAR = 4102444800000L;
    static final long PAST = 1609459200000L;

    private WeekCheckTasks() {
    }

    /** Moves the device clock (Robolectric starts it near 1970) to the real time. */
    public static void realClock() {
        SystemClock.setCurrentTimeMillis(java.time.Clock.systemUTC().millis());
    }

    /** Clicks a view of the newest dialog the screen put over its content (MiddleDialog). */
    public static void clickInDialog(Activity activity, int id) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.getChildAt(decor.getChildCount() - 1).findViewById(id).performClick();
        TestApp.idle();
    }

    public static DaoSession db() {
        return GreenDaoManager.getInstance().getSession();
    }

    /** Copies the stand-in's seeded rows of a collection whose field has this value into the local store. */
    static <T> List<T> stored(String collection, Class<T> type, String field, String value) {
        List<T> out = new ArrayList<>();
        for (JsonObject o : TestApp.store().find(collection, field, value)) {
            T row = new Gson().fromJson(o, type);
            db().insert(row);
            out.add(row);
        }
        return out;
    }

    /** Stores a task of plan P1 (services 保洁/绿化) for a user. */
    static WeekCheckTask task(String taskId, String title, String userId, long end, String executeStatus) {
        WeekCheckTask t = new WeekCheckTask();
        t.taskId = taskId;
        t.taskTitle = title;
        t.userId = userId;
        t.planId = "P1";
        t.pVersion = "1";
        t.projectName = "示例项目一";
        t.serviceName = "1##保洁服务@@2##绿化服务";
        t.businessType = "1";
        t.executeStatus = executeStatus;
        t.isLoop = 0;
        t.isRandom = 1;
        t.pictureDiscern = "1";
        t.applyStatus = -1;
        t.addressNum = "2";
        t.finishCount = 0;
        t.examineBeginTime = BEGIN;
        t.examineEndTime = end;
        db().getWeekCheckTaskDao().insert(t);
        return t;
    }

    /** Stores an address of a task (code "QR-taskId-addressId", as seeded). */
    static Address address(WeekCheckTask task, String addressId, String status) {
        Address a = new Address();
        a.taskId = task.taskId;
        a.planId = task.planId;
        a.addressId = addressId;
        a.addressName = "位置" + addressId;
        a.addressCode = "QR-" + task.taskId + "-" + addressId;
        a.fullpath = "示例项目一/位置" + addressId;
        a.isImportant = "1";
        a.status = status;
        a.problemNum = 0;
        db().getAddressDao().insert(a);
        return a;
    }

    /**
     * On an evaluation screen: a picture from the gallery, 提交 while the file server refuses it
     * (told 上传失败, no evaluation sent), then 提交 again with the stand-in's file server.
     */
    public static void evaluateAfterARefusedPhoto(Activity activity) throws Exception {
        ((android.widget.GridView) activity.findViewById(R.id.nsgv_check_detail)).performItemClick(null, 0, 0);
        TestApp.idle();
        TestApp.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery));
        org.robolectric.Shadows.shadowOf(activity).receiveResult(org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity(),
                Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(new java.io.File(photo("picked.jpg")))));
        TestApp.filesAnswer("{\"code\":500,\"message\":\"存储已满\"}");
        activity.findViewById(R.id.sure).performClick();
        TestApp.waitUntil("told", () -> "上传失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        org.junit.Assert.assertTrue(TestApp.store().list("evaluations").isEmpty());
        TestApp.pointAppAt(TestApp.backend());
        activity.findViewById(R.id.sure).performClick();
    }

    /** A small image file in external storage (where the app's photos are). */
    public static String photo(String name) throws Exception {
        java.io.File f = new java.io.File(android.os.Environment.getExternalStorageDirectory(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, out);
        }
        return f.getAbsolutePath();
    }

    /** The titles that a week-check list page shows. */
    public static List<String> titles(Fragment page) {
        ListView list = (ListView) page.getView().findViewById(R.id.list_content);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            out.add(((TextView) row.findViewById(R.id.title)).getText().toString());
        }
        return out;
    }
}
