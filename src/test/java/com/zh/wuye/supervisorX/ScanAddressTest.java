/*
 * Runs the scan path from SupervisorXTaskActivity: the add menu's scan entry starts
 * MipcaActivityCapture for a result, and the scanner reads a generated QR image. The scanner's
 * result intent is then handed back to the task. A code outside plan 101 gives a toast. A code
 * inside it starts AddressDetailActivity, whose camera button passes addressCode and planId on to
 * CameraActivity.
 */
package com.zh.wuye.supervisorX;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;

import com.zh.codescan.zxing.activity.MipcaActivityCapture;
import com.zh.codescan.zxing.camera.StillImageFrameSource;
import com.zh.wuye.R;
import com.zh.wuye.WYApplication;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.supervisorX.AddressDetailActivity;
import com.zh.wuye.ui.activity.supervisorX.CameraActivity;
import com.zh.wuye.ui.activity.supervisorX.SupervisorXTaskActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Job 7: scanning a place's code in a task opens the place, and its camera takes material for it. */
@RunWith(RobolectricTestRunner.class)
public class ScanAddressTest {

    @Before
    public void setUp() {
        TestApp.setUp();
        Sx.online(true);
        Sx.login("13800000002");
        // Camera and audio permissions are granted before any screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /** The task's menu, "扫码", the scanner sees the code; its answer comes back to the task. */
    private static void scan(SupervisorXTaskActivity task, String code) throws Exception {
        TestApp.click(task.findViewById(R.id.iv_add));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TestApp.click(menu.getContentView().findViewById(R.id.tv_code_scan));
        // The menu click must start the scanner for a result. Its request intent is checked,
        // reused to build the scanner, and later used as the key when the result is delivered.
        ShadowActivity.IntentForResult request = shadowOf(task).getNextStartedActivityForResult();
        assertEquals(MipcaActivityCapture.class.getName(), request.intent.getComponent().getClassName());
        // The QR image for the code is set before the scanner is built, so the scanner's frames
        // come from it.
        StillImageFrameSource.setImage(TestApp.qr(code));
        MipcaActivityCapture scanner = Sx.open(MipcaActivityCapture.class, request.intent);
        // Waits in real time until the scanner finishes on its own after decoding. The result code
        // must then be RESULT_OK.
        TestApp.waitUntil("the code read", scanner::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        // The scanner's result intent is delivered to the task with receiveResult. Settling lets
        // the task's handling of it complete before the caller checks toasts or started screens.
        shadowOf(task).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        TestApp.settle();
    }

    @Test
    public void scannedPlaceOpensAndItsCameraKnowsThePlace() throws Exception {
        SupervisorXTaskActivity task = Sx.open(SupervisorXTaskActivity.class, new Intent(WYApplication.getContext(), SupervisorXTaskActivity.class)
                .putExtra("planId", "101").putExtra("role", 1).putExtra("projectId", "1").putExtra("projectName", "锦江花园"));

        // ADDR-0101 is refused with this toast for plan 101. The same task then scans ADDR-0003,
        // which opens the place.
        scan(task, "ADDR-0101");
        assertEquals("该位置不属于这个任务！", ShadowToast.getTextOfLatestToast());

        scan(task, "ADDR-0003");
        AddressDetailActivity place = Sx.next(task, AddressDetailActivity.class);
        // The address path is joined by ">" and starts with the project name passed in the task
        // intent.
        assertEquals("锦江花园>B区>2栋>地下车库", TestApp.text(place, R.id.tv_address));
        assertEquals("锦江花园", TestApp.text(place, R.id.tv_project_name));
        TestApp.click(place.findViewById(R.id.take_camera));
        Intent camera = Sx.nextIntent(place);
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // The camera intent carries the scanned code and the task's planId "101".
        assertEquals("ADDR-0003", camera.getStringExtra("addressCode"));
        assertEquals("101", camera.getStringExtra("planId"));
    }
}
