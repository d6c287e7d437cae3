/*
 * Follows a photo from a task's add menu through the camera and the material editor to a saved
 * material, with a drawn stroke, a recorded voice note and a scanned place code. Setup grants
 * camera and audio permissions, gives every media source a fixed duration through
 * ShadowMediaPlayer and prepares a microphone through Sx. The After method releases the shared
 * audio recorder before the next test. takePhoto is the shared entry path. Three outcomes are
 * checked: saved online, a failed upload or save reported, and an offline save kept as a draft
 * row.
 */
package com.zh.wuye.supervisorX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.zh.codescan.zxing.activity.MipcaActivityCapture;
import com.zh.wuye.R;
import com.zh.wuye.WYApplication;
import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.model.entity.supervisorX.Material;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.supervisorX.CameraActivity;
import com.zh.wuye.ui.activity.supervisorX.MaterialEditorActivity;
import com.zh.wuye.ui.activity.supervisorX.SupervisorXTaskActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.List;

import backend.Store;

/** Job 5: a photo taken in a task, drawn on, given a voice note and a scanned place, then saved. */
@RunWith(RobolectricTestRunner.class)
public class PhotoMaterialTest {

    @Before
    public void setUp() {
        TestApp.setUp();
        Sx.online(true);
        Sx.login("13800000002");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Every media source reports a 1000 ms duration.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Sx.microphone();
    }

    @After
    public void tearDown() {
        // AudioRecordManager is a shared instance, so it is released after each test.
        com.bridarex.lib_audio.utils.AudioRecordManager.getInstance().release();
    }

    /** From the task's "+" menu to the camera, then a tap on the capture button: the editor opens on the picture. */
    static MaterialEditorActivity takePhoto() {
        SupervisorXTaskActivity task = Sx.open(SupervisorXTaskActivity.class, new Intent(WYApplication.getContext(), SupervisorXTaskActivity.class)
                .putExtra("planId", "101").putExtra("role", 1).putExtra("projectId", "1").putExtra("projectName", "锦江花园"));
        TestApp.click(task.findViewById(R.id.iv_add));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TestApp.click(menu.getContentView().findViewById(R.id.tv_camera));
        CameraActivity camera = Sx.next(task, CameraActivity.class);
        List<View> capture = new java.util.ArrayList<>();
        // The capture button is found by its on-screen text, not by an id.
        camera.getWindow().getDecorView().findViewsWithText((java.util.ArrayList<View>) capture, "轻触拍照，长按摄像", View.FIND_VIEWS_WITH_TEXT);
        TestApp.click(capture.get(0));
        // Capturing finishes the camera, which must have started the editor with the picture path.
        assertTrue(camera.isFinishing());
        MaterialEditorActivity editor = Sx.next(camera, MaterialEditorActivity.class);
        assertTrue(new File(editor.getIntent().getStringExtra("path")).exists());
        // The task's plan id travels through the camera into the editor.
        assertEquals("101", editor.getIntent().getStringExtra("planId"));
        return editor;
    }

    @Test
    public void drawnPhotoWithVoiceNoteAndScannedPlaceIsSavedOnline() throws Exception {
        MaterialEditorActivity editor = takePhoto();

        // Draw a stroke and keep it.
        TestApp.click(editor.findViewById(R.id.im_edit));
        View canvas = editor.findViewById(R.id.image_editor);
        // One stroke: down at (20,20), a move to (120,90), up there.
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 120, 90, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 120, 90, 0));
        TestApp.click(editor.findViewById(R.id.edit_sure));

        // Record a voice note (hold, release), keep it.
        TestApp.click(editor.findViewById(R.id.im_record));
        // Holds the record button for 400 ms, then releases it.
        Sx.press(editor.findViewById(R.id.record_audio), 400);
        TestApp.click(editor.findViewById(R.id.record_sure));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_audio_play_tool).getVisibility());
        // The kept note leaves exactly one file in the audio folder.
        File[] mp3 = new File(Environment.getExternalStorageDirectory(), "zhwy/audio").listFiles();
        assertEquals(1, mp3.length);
        // Polls until the file has bytes, then waits a further 200 ms before going on.
        TestApp.waitUntil("the mp3 written", () -> mp3[0].length() > 0);
        Thread.sleep(200);

        // Scan the place's code.
        TestApp.click(editor.findViewById(R.id.im_scan));
        Intent scan = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(MipcaActivityCapture.class.getName(), scan.getComponent().getClassName());
        // Returns the code as the scan result; the editor resolves it to the full place path
        // shown.
        shadowOf(editor).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "ADDR-0002"));
        assertEquals("锦江花园>A区>1栋>1栋电梯间", TestApp.text(editor, R.id.tv_address));

        Sx.draw(editor);
        TestApp.click(editor.findViewById(R.id.tv_finish));
        Sx.until("the material saved", () -> TestApp.store().first("sxMaterials", "planId", "101", "locationCode", "ADDR-0002") != null);
        JsonObject saved = TestApp.store().first("sxMaterials", "planId", "101", "locationCode", "ADDR-0002");
        assertTrue(Store.str(saved, "audioUrl").endsWith(".mp3"));
        assertTrue(Store.str(saved, "imageUrl").endsWith(".jpg"));
        // Strips the backend base url from the stored audio url to get the key the store keeps the
        // file under.
        byte[] audio = TestApp.store().file(Store.str(saved, "audioUrl").substring(TestApp.backend().url().length()));
        // Checks the first byte is all ones and the top three bits of the second are set, as the
        // assertion message names an MP3 frame.
        assertTrue("an MP3 frame", (audio[0] & 0xFF) == 0xFF && (audio[1] & 0xE0) == 0xE0);
        // After saving, the editor opens the camera again, passing along the scanned place code.
        CameraActivity again = Sx.next(editor, CameraActivity.class);
        assertEquals("ADDR-0002", again.getIntent().getStringExtra("addressCode"));
    }

    @Test
    public void aPhotoThatCannotBeUploadedOrSavedIsToldAndStays() {
        MaterialEditorActivity editor = takePhoto();
        Sx.draw(editor);
        // Makes the upload fail and then the save call, expecting the given message each time.
        Sx.failingUploadThenCall(editor, R.id.tv_finish, "添加失败");
    }

    @Test
    public void offlinePhotoIsKeptAsADraft() {
        MaterialEditorActivity editor = takePhoto();
        // Goes offline only after the photo is taken, so only the save takes the offline path.
        Sx.online(false);
        Sx.draw(editor);
        TestApp.click(editor.findViewById(R.id.tv_finish));
        // With no network, finishing writes one local draft row for the plan, marked "1", whose
        // image file exists.
        List<Material> drafts = GreenDaoManager.getInstance().getSession().getMaterialDao().loadAll();
        assertEquals(1, drafts.size());
        assertEquals("101", drafts.get(0).planId);
        assertEquals("1", drafts.get(0).isNative);
        assertTrue(new File(drafts.get(0).imageUrl).exists());
        // The camera opens again after an offline save as well.
        Sx.next(editor, CameraActivity.class);
    }
}
