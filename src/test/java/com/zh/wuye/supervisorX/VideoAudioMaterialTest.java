/*
 * Records video in CameraActivity and audio in AudioRecorderActivity for plan 101, then checks
 * where each result lands. Online, it becomes a material in the backend store's sxMaterials with
 * the matching title. Offline, it becomes a Material draft in the greenDAO session that points at
 * a local file. The microphone source set in setUp feeds a paced 440 Hz sine tone, so recordings
 * contain real samples. The shared AudioRecordManager is released after every test.
 */
package com.zh.wuye.supervisorX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.bridarex.lib_audio.utils.AudioRecordManager;
import com.google.gson.JsonObject;
import com.zh.wuye.R;
import com.zh.wuye.WYApplication;
import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.model.entity.supervisorX.Material;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.supervisorX.AudioRecorderActivity;
import com.zh.wuye.ui.activity.supervisorX.CameraActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Store;

/** Job 6: a video (long press in the camera) and a voice recording, saved online and kept as drafts offline. */
@RunWith(RobolectricTestRunner.class)
public class VideoAudioMaterialTest {

    @Before
    public void setUp() {
        TestApp.setUp();
        Sx.online(true);
        Sx.login("13800000002");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The tone source is installed before any recorder opens; each recording below reads from
        // it.
        Sx.microphone();
    }

    @After
    public void tearDown() {
        // AudioRecordManager is reached through getInstance. Releasing it here ends each test's
        // recorder before the next test begins.
        AudioRecordManager.getInstance().release();
    }

    private static CameraActivity recordVideo() {
        CameraActivity camera = Sx.open(CameraActivity.class, new Intent(WYApplication.getContext(), CameraActivity.class)
                .putExtra("planId", "101").putExtra("projectId", "1").putExtra("addressCode", "ADDR-0003"));
        ArrayList<View> capture = new ArrayList<>();
        // The capture control is found by its hint text. A long click starts the video, and an
        // ACTION_UP at 500 ms lifts the finger to end it.
        camera.getWindow().getDecorView().findViewsWithText(capture, "轻触拍照，长按摄像", View.FIND_VIEWS_WITH_TEXT);
        capture.get(0).performLongClick();
        capture.get(0).dispatchTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_UP, 10, 10, 0));
        TestApp.settle();
        return camera;
    }

    @Test
    public void videoIsSavedOnlineWithItsFirstFrame() {
        CameraActivity camera = recordVideo();
        // Saving happens off the test thread, so the store is polled for the "视频" material of plan
        // 101. It is then read again to check an mp4 video and a jpg image equal to the cover.
        Sx.until("the video saved", () -> TestApp.store().first("sxMaterials", "planId", "101", "title", "视频") != null);
        JsonObject saved = TestApp.store().first("sxMaterials", "planId", "101", "title", "视频");
        assertTrue(Store.str(saved, "videoUrl").endsWith(".mp4"));
        assertTrue(Store.str(saved, "imageUrl").endsWith(".jpg"));
        assertEquals(Store.str(saved, "imageUrl"), Store.str(saved, "coverUrl"));
        // The material keeps the address code passed to the camera, and the camera screen finishes
        // after saving.
        assertEquals("ADDR-0003", Store.str(saved, "locationCode"));
        assertTrue(camera.isFinishing());
    }

    @Test
    public void videoOfflineIsADraft() {
        Sx.online(false);
        recordVideo();
        List<Material> drafts = GreenDaoManager.getInstance().getSession().getMaterialDao().loadAll();
        assertEquals(1, drafts.size());
        // The draft keeps a local video path, and that file must exist on disk.
        assertTrue(new File(drafts.get(0).videoUrl).exists());
        assertEquals("ADDR-0003", drafts.get(0).locationCode);
    }

    private static AudioRecorderActivity record() {
        AudioRecorderActivity a = Sx.open(AudioRecorderActivity.class, new Intent(WYApplication.getContext(), AudioRecorderActivity.class)
                .putExtra("planId", "101"));
        // The record button is held for 700 real milliseconds through Sx.press, so the tone feeds
        // the recorder for that long.
        Sx.press(a.findViewById(R.id.audio_record), 700);
        return a;
    }

    @Test
    public void recordingIsSavedOnline() {
        AudioRecorderActivity a = record();
        // Waits until exactly one non-empty file exists in zhwy/audio under external storage
        // before save is pressed.
        TestApp.waitUntil("some mp3 encoded", () -> {
            File[] f = new File(android.os.Environment.getExternalStorageDirectory(), "zhwy/audio").listFiles();
            return f != null && f.length == 1 && f[0].length() > 0;
        });
        TestApp.click(a.findViewById(R.id.save));
        Sx.until("the recording saved", () -> TestApp.store().first("sxMaterials", "planId", "101", "title", "音频") != null);
        JsonObject saved = TestApp.store().first("sxMaterials", "planId", "101", "title", "音频");
        assertTrue(Store.str(saved, "audioUrl").endsWith(".mp3"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void eachRecordingOfflineIsADraftWithItsOwnFile() {
        Sx.online(false);
        // Two recordings are made offline. Each round waits until getInstance returns a different
        // manager, showing the previous one was closed. The clock then moves on one second before
        // the next recording.
        for (int i = 0; i < 2; i++) {
            AudioRecordManager recorder = AudioRecordManager.getInstance();
            AudioRecorderActivity a = record();
            TestApp.click(a.findViewById(R.id.save));
            TestApp.waitUntil("the recorder closed", () -> AudioRecordManager.getInstance() != recorder);
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        }
        List<Material> drafts = GreenDaoManager.getInstance().getSession().getMaterialDao().loadAll();
        assertEquals(2, drafts.size());
        assertEquals("音频", drafts.get(0).title);
        // The two drafts must point at different paths, and each must be a non-empty mp3 file.
        assertFalse(drafts.get(0).audioUrl.equals(drafts.get(1).audioUrl));
        for (Material draft : drafts) {
            assertTrue(draft.audioUrl, draft.audioUrl.endsWith(".mp3") && new File(draft.audioUrl).length() > 0);
        }
    }

    @Test
    public void aFailedUploadOrSaveIsToldAndTheScreenStays() {
        // With the file server unreachable, the video upload fails with "上传失败". Sx.told also
        // checks that the loading view has closed.
        Sx.unreachable(true);
        Sx.told(recordVideo(), "上传失败");
        AudioRecorderActivity a = record();
        TestApp.waitUntil("some mp3 encoded", () -> {
            File[] f = new File(android.os.Environment.getExternalStorageDirectory(), "zhwy/audio").listFiles();
            return f != null && f.length == 1 && f[0].length() > 0;
        });
        // Audio goes through both failures: first the upload, then, with uploads restored and the
        // supervision address unreachable, "添加失败". The screen stays open throughout.
        Sx.failingUploadThenCall(a, R.id.save, "添加失败");
        // failingUploadThenCall restored the file server, so this video uploads and fails only at
        // the call.
        Sx.told(recordVideo(), "添加失败");
    }

    @Test
    public void savingBeforeRecordingLeavesTheScreenUsable() {
        AudioRecorderActivity a = Sx.open(AudioRecorderActivity.class, new Intent(WYApplication.getContext(), AudioRecorderActivity.class)
                .putExtra("planId", "101"));
        // Pressing save with nothing recorded must neither leave the screen loading nor finish it.
        TestApp.click(a.findViewById(R.id.save));
        assertFalse(a.isLoading());
        assertFalse(a.isFinishing());
    }
}
