/*
 * Exercises the material lists of a task page and of the public library, which mix rows from the
 * in-memory server store with drafts kept in the GreenDao Material table. The draft helper writes
 * a file and a draft row, and other tests in the package reuse it. The row helper scrolls a
 * RecyclerView so the holder exists before a child view is fetched. The task test sends a draft,
 * previews a video and a picture, and deletes a server row, checking item counts and counter
 * labels after each step; the library test checks that a failed record save keeps the draft.
 */
package com.zh.wuye.supervisorX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.WYApplication;
import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.model.entity.supervisorX.Material;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.supervisorX.SupervisorXActivity;
import com.zh.wuye.ui.activity.supervisorX.SupervisorXTaskActivity;
import com.zh.wuye.ui.activity.supervisorX.VideoPlayActivity;
import com.zh.wuye.ui.page.supervisorX.CommonMaterialPage;
import com.zh.wuye.ui.page.supervisorX.MaterialPage;
import com.zh.wuye.widget.PhotoViewPagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import backend.Store;

/** Job 4: a task's materials and the public library: server rows and drafts, upload, delete, preview. */
@RunWith(RobolectricTestRunner.class)
public class MaterialsTest {

    @Before
    public void setUp() {
        TestApp.setUp();
        Sx.online(true);
        Sx.login("13800000002");
    }

    /** A picture taken offline earlier: the file on the device and its draft row. */
    static Material draft(String planId) throws IOException {
        // The file name carries the plan id, so each draft's upload can be recognised by its
        // suffix.
        File file = new File(Environment.getExternalStorageDirectory(), "JCamera/draft_" + planId + ".jpg");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        Material m = new Material();
        // The draft points at the local file path; the upload replaces it with a server url.
        m.imageUrl = file.getPath();
        m.createTime = "2026-12-16 10:00:00";
        m.locationCode = "ADDR-0002";
        m.planId = planId;
        m.title = "图片";
        // The draft belongs to whoever is logged in, so login must happen before this helper runs.
        m.userId = PreferenceManager.getUserId();
        // "1" is the value the offline photo test also expects on a draft row.
        m.isNative = "1";
        GreenDaoManager.getInstance().getSession().getMaterialDao().insert(m);
        return m;
    }

    private static View row(RecyclerView list, int position, int id) {
        // Scrolls and settles so the holder is laid out; findViewHolderForAdapterPosition returns
        // null for a position with no bound holder.
        list.scrollToPosition(position);
        TestApp.settle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void taskMaterialsUploadADraftDeleteAndPreview() throws IOException {
        draft("101");
        SupervisorXTaskActivity a = Sx.open(SupervisorXTaskActivity.class, new Intent(WYApplication.getContext(), SupervisorXTaskActivity.class)
                .putExtra("planId", "101").putExtra("role", 1).putExtra("projectId", "1"));
        ((android.support.v4.view.ViewPager) a.findViewById(R.id.container)).setCurrentItem(2);
        TestApp.settle();
        MaterialPage page = Sx.page(a, MaterialPage.class);
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.list_content);
        // Three rows: the draft plus the server rows, with the counter reading 1 before the
        // upload.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("1", TestApp.text(a, R.id.material_num));

        // The draft goes up: its file, then the record; the draft leaves the device.
        TestApp.click(row(list, 0, R.id.tv_send));
        // Polls until the draft table is empty, since the upload is asynchronous.
        Sx.until("the draft saved", () -> GreenDaoManager.getInstance().getSession().getMaterialDao().count() == 0);
        List<com.google.gson.JsonObject> saved = TestApp.store().find("sxMaterials", "planId", "101", "locationCode", "ADDR-0002");
        assertEquals(1, saved.size());
        assertTrue(Store.str(saved.get(0), "imageUrl").endsWith("draft_101.jpg"));
        // The saved row's userId is "2", the id the draft took from the logged-in user.
        assertEquals("2", Store.str(saved.get(0), "userId"));
        assertEquals(0, GreenDaoManager.getInstance().getSession().getMaterialDao().loadAll().size());
        // The sent draft is now a server row, so the count stays at 3 and the label reads "(3)".
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("(3)", TestApp.text(a, R.id.material_num_one));

        // Preview: the video row plays, a picture row opens the photo viewer.
        int video = -1;
        // Keeps the last index whose videoUrl is non-empty; video stays -1 if no row has one.
        for (int i = 0; i < page.dataList.size(); i++) {
            video = page.dataList.get(i).videoUrl != null && !page.dataList.get(i).videoUrl.isEmpty() ? i : video;
        }
        TestApp.click(row(list, video, R.id.video));
        Intent play = Sx.nextIntent(a);
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("video_path").endsWith("garage.mp4"));
        Robolectric.buildActivity(VideoPlayActivity.class, play).setup();
        // Picks row 0 as the picture unless the video is there, in which case row 1.
        int picture = video == 0 ? 1 : 0;
        TestApp.click(row(list, picture, R.id.video));
        Intent photo = Sx.nextIntent(a);
        assertEquals(PhotoViewPagerActivity.class.getName(), photo.getComponent().getClassName());
        // The viewer's image_list extra must include the tapped picture's url.
        assertTrue(photo.getStringExtra("image_list").contains(page.dataList.get(picture).imageUrl));

        // Delete a server row.
        String id = page.dataList.get(video).id;
        TestApp.click(row(list, video, R.id.btnDelete));
        // Deleting removes the record from the store, the list drops to two rows, and the label
        // reads "(2)".
        assertNull(TestApp.store().get("sxMaterials", id));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("(2)", TestApp.text(a, R.id.material_num_one));
    }

    @Test
    public void publicLibraryListsItsMaterialsWithTheDraftsCounted() throws IOException {
        // A draft with plan "0" belongs to the public library rather than a task.
        draft("0");
        SupervisorXActivity a = Robolectric.buildActivity(SupervisorXActivity.class).setup().get();
        TestApp.settle();
        ((android.support.v4.view.ViewPager) a.findViewById(R.id.container)).setCurrentItem(1);
        TestApp.settle();
        RecyclerView list = (RecyclerView) Sx.page(a, CommonMaterialPage.class).getView().findViewById(R.id.list_content);
        // The library shows three rows; its two counters read 1 and "(2)".
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("1", TestApp.text(a, R.id.material_num));
        assertEquals("(2)", TestApp.text(a, R.id.material_num_one));

        // The draft's file goes up but its record can't be saved: told, and the draft stays.
        Sx.unreachable(false);
        TestApp.click(row(list, 0, R.id.tv_send));
        // Polls for the failure toast, then settles so the dialog can close.
        TestApp.waitUntil("told", () -> "上传失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        TestApp.settle();
        // The latest dialog must be dismissed after the failure.
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // The draft row is still on the device.
        assertEquals(1, GreenDaoManager.getInstance().getSession().getMaterialDao().count());
    }
}
