/*
 * Completes education trainings from the safety list in the two ways the plans allow. For row 0,
 * complete opens TrainingResultActivity. A gallery photo is fed in through Robolectric's content
 * resolver, a summary is typed and the result is returned to the safety screen. That screen
 * uploads the photo and marks training 1 finished with the summary and the file's id. For row 1,
 * the click finishes training 2 at once with an empty summary. In both cases the reloaded list
 * must hide the complete button.
 */
package com.zh.wuye.safety;

import static com.zh.wuye.safety.SafetyScreens.nextStarted;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.zh.wuye.R;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.safety.SafetyActivity;
import com.zh.wuye.ui.activity.safety.TrainingResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.imageio.ImageIO;

import backend.Store;

/** Job 2: completing a training, with a result (summary and photos) when the plan asks for one, else directly. */
@RunWith(RobolectricTestRunner.class)
public class TrainingCompleteTest {

    @Before
    public void setUp() {
        SafetyScreens.setUp();
    }

    private static JsonObject result(int id) {
        // Reads the safetyTrainingResults record with this id from the backend store. Both the
        // wait conditions and the final checks use it.
        return TestApp.store().get("safetyTrainingResults", id);
    }

    @Test
    public void completesWithAPhotoAndSummaryWhenThePlanAsksForAResult() throws Exception {
        SafetyActivity a = SafetyScreens.openSafety();
        ListView list = SafetyScreens.list(a, 0);
        SafetyScreens.row(list, 0).findViewById(R.id.complete).performClick();
        Intent toResult = nextStarted();
        assertEquals(TrainingResultActivity.class.getName(), toResult.getComponent().getClassName());

        TrainingResultActivity r = Robolectric.buildActivity(TrainingResultActivity.class, toResult).setup().get();
        // a photo from the gallery
        GridView grid = (GridView) r.findViewById(R.id.nsgv_check_detail);
        // While the grid holds no photo, its only tile is at position 0. Clicking it opens the
        // dialog whose gallery option is used next.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery).performClick();
        Intent pick = shadowOf(r).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // A real 200 by 100 PNG is encoded, so the screen has image data to decode from the picked
        // URI. It is registered at that URI before the pick result is delivered.
        BufferedImage img = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        shadowOf(r.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(r).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(2, grid.getAdapter().getCount()); // the photo and the add tile
        ((EditText) r.findViewById(R.id.describe)).setText("已完成灭火器实操");
        r.findViewById(R.id.sure).performClick();
        assertTrue(r.isFinishing());
        // The result intent's fileUrls extra is read as the local path of the photo the screen
        // prepared. Its bytes are compared below with what the upload stored.
        String path = shadowOf(r).getResultIntent().getStringExtra("fileUrls");

        shadowOf(a).receiveResult(toResult, shadowOf(r).getResultCode(), shadowOf(r).getResultIntent());
        // Completion finishes after the result is handed over, so the test polls until training
        // 1's isFinish becomes "1".
        TestApp.waitUntil("training 1 finished", () -> "1".equals(Store.str(result(1), "isFinish")));
        TestApp.settle();
        JsonObject done = result(1);
        assertEquals("已完成灭火器实操", Store.str(done, "summary"));
        // fileIds lists the uploaded files, and the first id is looked up in the files table.
        JsonObject file = TestApp.store().get("files", done.getAsJsonArray("fileIds").get(0).getAsString());
        // The upload is stored under uploadfiles/080/, and its stored bytes must equal the local
        // photo byte for byte.
        assertTrue(Store.str(file, "filePath").startsWith("uploadfiles/080/"));
        assertArrayEquals(Files.readAllBytes(Paths.get(path)), TestApp.store().file(Store.str(file, "filePath")));
        // the list is reloaded: done, and the assessment is open
        View row = SafetyScreens.row(list, 0);
        assertEquals(View.GONE, row.findViewById(R.id.complete).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.assess).getVisibility());
    }

    @Test
    public void completesDirectlyWhenThePlanAsksForNoResult() {
        SafetyActivity a = SafetyScreens.openSafety();
        ListView list = SafetyScreens.list(a, 0);
        // Row 1's plan asks for no result, so the click starts no result screen and completes at
        // once.
        SafetyScreens.row(list, 1).findViewById(R.id.complete).performClick();
        TestApp.waitUntil("training 2 finished", () -> "1".equals(Store.str(result(2), "isFinish")));
        TestApp.settle();
        // A direct completion stores an empty summary.
        assertEquals("", Store.str(result(2), "summary"));
        assertEquals(View.GONE, SafetyScreens.row(list, 1).findViewById(R.id.complete).getVisibility());
    }
}
