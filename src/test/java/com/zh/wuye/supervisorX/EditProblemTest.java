/*
 * Walks the screen for editing a rejected supervision problem. It opens problem 7, replaces its
 * place, object and standards, adds photos from a gallery file and from the task's material
 * library, submits, and checks the stored problem row. Helpers launch child screens with
 * Sx.forResult and hand answers back with Sx.result, child before parent, so each result reaches
 * the screen that opened it. Further tests check how the score adds up per standard id and that a
 * failed upload or call leaves the problem unsent.
 */
package com.zh.wuye.supervisorX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.zh.wuye.R;
import com.zh.wuye.WYApplication;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.supervisorX.AddressSelectionActivity;
import com.zh.wuye.ui.activity.supervisorX.ExChangeProblemActivity;
import com.zh.wuye.ui.activity.supervisorX.ObjSelectionActivity;
import com.zh.wuye.ui.activity.supervisorX.SelectedMaterialActivity;
import com.zh.wuye.ui.activity.supervisorX.StandardSelectionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import backend.Store;

/** Job 10: a rejected problem edited (place, object and standards, photos from the gallery and the library) and sent again. */
@RunWith(RobolectricTestRunner.class)
public class EditProblemTest {

    @Before
    public void setUp() {
        TestApp.setUp();
        Sx.online(true);
        Sx.login("13800000002");
    }

    /** A photo picked from the gallery (a file on the device). */
    private static void addGalleryPhoto(ExChangeProblemActivity edit) throws Exception {
        // Writes a small file under DCIM on external storage so the Uri returned by the picker
        // points at a real file.
        File stain = new File(Environment.getExternalStorageDirectory(), "DCIM/stain.jpg");
        stain.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(stain)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 9, 9});
        }
        GridView photos = (GridView) edit.findViewById(R.id.img_container);
        // The add cell is the last cell of the photo grid.
        Sx.tapRow(photos, photos.getAdapter().getCount() - 1);
        // Chooses the gallery option in the dialog the add cell opens.
        TestApp.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_pic));
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        // Answers the pick request with RESULT_OK and the file's Uri.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(stain)));
        TestApp.settle();
    }

    /** The object at objectRow of the problem's place, its standard at standardRow; returns how many objects the place has. */
    private static int chooseStandard(ExChangeProblemActivity edit, int objectRow, int standardRow) {
        TestApp.click(edit.findViewById(R.id.ll_standard));
        ObjSelectionActivity objects = Sx.forResult(edit, ObjSelectionActivity.class);
        ListView objectList = (ListView) objects.findViewById(R.id.list_content);
        // The tapped object row opens the standard list for that object.
        Sx.tapRow(objectList, objectRow);
        StandardSelectionActivity standards = Sx.forResult(objects, StandardSelectionActivity.class);
        ListView standardList = (ListView) standards.findViewById(R.id.list_content);
        // Gets the row view from the adapter and clicks its root view to mark that standard.
        standardList.getAdapter().getView(standardRow, null, standardList).findViewById(R.id.root).performClick();
        TestApp.click(standards.findViewById(R.id.sure));
        // The object screen must hold the standard screen's answer before it answers the edit
        // screen, so these two calls keep this order.
        Sx.result(objects, standards);
        Sx.result(edit, objects);
        // The count is read after the results are returned, from the object list of the problem's
        // current place.
        return objectList.getAdapter().getCount();
    }

    @Test
    public void editedProblemIsSubmittedForReviewAgain() throws Exception {
        ExChangeProblemActivity edit = Sx.open(ExChangeProblemActivity.class,
                new Intent(WYApplication.getContext(), ExChangeProblemActivity.class).putExtra("problemId", "7"));
        // The problem's stored place shows as a full path before any change.
        assertEquals("锦江花园>A区>1栋>1栋大堂", TestApp.text(edit, R.id.tv_address));

        // The place.
        TestApp.click(edit.findViewById(R.id.ll_address));
        AddressSelectionActivity places = Sx.forResult(edit, AddressSelectionActivity.class);
        // Row 1 of the place list is the one that yields the elevator-hall path checked below.
        Sx.tapRow((ListView) places.findViewById(R.id.list_content), 1);
        TestApp.click(places.findViewById(R.id.sure));
        Sx.result(edit, places);
        assertEquals("锦江花园>A区>1栋>1栋电梯间", TestApp.text(edit, R.id.tv_address));

        // An object of that place, one of its standards.
        assertEquals(1, chooseStandard(edit, 0, 0));
        assertEquals("地面,电梯轿厢", TestApp.text(edit, R.id.tv_obj));
        assertEquals("5", TestApp.text(edit, R.id.tv_score));

        // A photo from the gallery.
        GridView photos = (GridView) edit.findViewById(R.id.img_container);
        addGalleryPhoto(edit);

        // A picture from the task's material library.
        Sx.tapRow(photos, photos.getAdapter().getCount() - 1);
        TestApp.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_material));
        SelectedMaterialActivity library = Sx.forResult(edit, SelectedMaterialActivity.class);
        TestApp.click(library.findViewById(R.id.select));
        GridView materials = (GridView) library.findViewById(R.id.material_container);
        Sx.tapRow(materials, 1); // newest first: the video, then the picture (id 1)
        TestApp.click(library.findViewById(R.id.sure));
        Sx.result(edit, library);

        TestApp.click(edit.findViewById(R.id.sure));
        // Polls until the stored status turns "2", since submitting uploads first and saves
        // afterwards.
        Sx.until("the problem sent", () -> "2".equals(Store.str(TestApp.store().get("sxProblems", "7"), "status")));
        JsonObject p = TestApp.store().get("sxProblems", "7");
        assertEquals("2", Store.str(p, "status"));
        assertEquals("ADDR-0002", Store.str(p, "locationCode"));
        // The problem's existing standard 111 followed by the newly chosen 141.
        assertEquals("111,141", Store.str(p, "standardIds"));
        assertEquals("5", Store.str(p, "score"));
        // The gallery file is saved as an uploaded file url, while the library picture is saved
        // only by id.
        assertTrue(Store.str(p, "fileUrls").endsWith("stain.jpg"));
        assertEquals("1", Store.str(p, "materialIds"));
        assertTrue(edit.isFinishing());
        // The edit screen finishes with RESULT_OK so the screen that opened it can refresh.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }

    /** The problem's own standard chosen again adds no score; one whose id is part of the chosen id is still added. */
    @Test
    public void aStandardCountsOnceByItsWholeId() {
        // Adds standard 11 with score 1, whose id is contained in the problem's own standard id
        // 111.
        TestApp.store().insert("sxStandards", com.google.gson.JsonParser.parseString(
                "{\"id\":\"11\",\"objectId\":\"12\",\"description\":\"垃圾桶无满溢\",\"score\":1,\"quota\":6}").getAsJsonObject());
        ExChangeProblemActivity edit = Sx.open(ExChangeProblemActivity.class,
                new Intent(WYApplication.getContext(), ExChangeProblemActivity.class).putExtra("problemId", "7"));
        chooseStandard(edit, 0, 0); // 地面: 111, the problem's own
        // Re-choosing 111 leaves the score at 2.
        assertEquals("2", TestApp.text(edit, R.id.tv_score));
        chooseStandard(edit, 1, 1); // 垃圾桶: 11
        // Adding standard 11 raises it from 2 to 3 by its score of 1.
        assertEquals("3", TestApp.text(edit, R.id.tv_score));

        TestApp.click(edit.findViewById(R.id.sure));
        Sx.until("the problem sent", () -> "2".equals(Store.str(TestApp.store().get("sxProblems", "7"), "status")));
        // Ids are saved in the order they were chosen.
        assertEquals("111,11", Store.str(TestApp.store().get("sxProblems", "7"), "standardIds"));
    }

    @Test
    public void aProblemWhosePhotoOrCallFailsIsToldAndStays() throws Exception {
        ExChangeProblemActivity edit = Sx.open(ExChangeProblemActivity.class,
                new Intent(WYApplication.getContext(), ExChangeProblemActivity.class).putExtra("problemId", "7"));
        addGalleryPhoto(edit);

        // Makes the upload fail, then the call, and expects the given message each time.
        Sx.failingUploadThenCall(edit, R.id.sure, "提交失败");
        // After both failures the problem must not have reached status "2".
        assertFalse("2".equals(Store.str(TestApp.store().get("sxProblems", "7"), "status")));
    }
}
