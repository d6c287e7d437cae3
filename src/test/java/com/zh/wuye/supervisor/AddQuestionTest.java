/*
 * Adds supervision problems through AddQuestionActivity, once online and once offline. add builds
 * the launch intent with plan, project, address and one selected standard taken from the store.
 * fill chooses score, service, property and duty entity through pickers and types the two texts.
 * takePhoto goes through the camera and, when drawn, the drawing screen. Online, the problem
 * reaches the backend store with the address, choices and photo, and then appears among the task's
 * current problems. Offline, it is written only to the GreenDAO Problem table, and Sup.calls("08")
 * stays empty.
 */
package com.zh.wuye.supervisor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.bridarex.graffiti.GraffitiActivity;
import com.zh.wuye.R;
import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.model.entity.supervisor.Problem;
import com.zh.wuye.model.entity.supervisor.SupervisorStandard;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.supervisor.AddQuestionActivity;
import com.zh.wuye.ui.activity.supervisor.TaskDetailActivity;
import com.zh.wuye.ui.page.supervisor.CurrentProblemFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import backend.Store;

/** Job 4: adding a problem (question types 0 and 1): online with a photo, offline into the local store. */
@RunWith(RobolectricTestRunner.class)
public class AddQuestionTest {

    @Before
    public void setUp() throws Exception {
        Sup.setUp("13800000002");
    }

    /**
     * questionType goes into the intent unchanged: the online test passes 1 and the offline test
     * 0. serviceValues and serviceTypes are parallel comma lists, so the second service pairs with
     * code 02, the serviceType the offline record ends up with.
     */
    static Intent add(int questionType) {
        ArrayList<SupervisorStandard> selected = new ArrayList<>();
        // The selected standard is the store's supStandards record 4, converted to the app's
        // SupervisorStandard by Gson.
        selected.add(new Gson().fromJson(TestApp.store().get("supStandards", 4), SupervisorStandard.class));
        return Sup.intent("planId", 1, "projectId", 1, "serviceValues", "保洁服务,秩序服务", "serviceTypes", "01,02",
                "questionType", questionType, "supervisionAddressId", 1, "addressPath", "锦江花园/1号楼/大堂", "selectedStandard", selected);
    }

    /** Scores 3, service 秩序服务, 严重项, 中航物业, and the two texts. */
    static void fill(AddQuestionActivity a, String details) {
        // Each row opens a picker and Sup.pick chooses by index. Grade index 3 is saved as score
        // 3, service index 1 is the second service, property index 2 is saved as attribute 3, and
        // duty entity index 0 is saved as responsibleCode 10038.
        Sup.click(a.findViewById(R.id.ll_grade));
        Sup.pick(a, 3);
        Sup.click(a.findViewById(R.id.ll_type));
        Sup.pick(a, 1);
        Sup.click(a.findViewById(R.id.ll_question_property));
        Sup.pick(a, 2);
        Sup.click(a.findViewById(R.id.ll_dutyEntity));
        Sup.pick(a, 0);
        ((EditText) a.findViewById(R.id.problem_context)).setText(details);
        ((EditText) a.findViewById(R.id.advance_idea)).setText("立即清理");
    }

    /**
     * Takes a photo through the camera, as the user does: the camera writes image.jpg at the root
     * of external storage; with drawn, the drawing screen then returns its own copy (name).
     * Returns the photo's path, or null when the screen keeps its own scaled copy.
     */
    static String takePhoto(Activity a, int grid, String name, boolean drawn) throws Exception {
        AdapterView<?> photos = a.findViewById(grid);
        // The click on tile 0 with a null view opens the photo dialog, and its camera option
        // starts the capture intent for a result.
        photos.performItemClick(null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_camera).performClick();
        ShadowActivity.IntentForResult camera = TestApp.nextForResult(a);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera's output is imitated by writing the file before the capture result is
        // answered. The "../" places it one folder above where Sup.photo writes, at the storage
        // root.
        Sup.photo("../image.jpg");
        TestApp.answer(a, camera, null);
        if (!drawn) {
            return null;
        }
        ShadowActivity.IntentForResult draw = TestApp.nextForResult(a);
        assertEquals(GraffitiActivity.class.getName(), draw.intent.getComponent().getClassName());
        String path = Sup.photo(name);
        // The drawing screen answers with the drawn copy's path under key_image_path, and that
        // path is what the problem keeps.
        TestApp.answer(a, draw, new Intent().putExtra("key_image_path", path));
        return path;
    }

    @Test
    public void addedOnlineWithItsPhotoAndAddress() throws Exception {
        AddQuestionActivity a = Sup.start(AddQuestionActivity.class, add(1));
        fill(a, "消防通道堆放杂物");
        takePhoto(a, R.id.nsgv_check_detail, "fire.jpg", true);
        Sup.click(a.findViewById(R.id.sure));

        // waitFor polls until the store holds a problem with these details and returns that
        // record.
        JsonObject p = TestApp.waitFor("problem stored", () -> TestApp.store().first("supProblems", "details", "消防通道堆放杂物"));
        assertEquals("1", Store.str(p, "supervisionAddressId"));
        assertEquals("锦江花园/1号楼/大堂", Store.str(p, "addressPath"));
        assertEquals("秩序服务", Store.str(p, "serviceName"));
        assertEquals("3", Store.str(p, "score"));
        assertEquals("3", Store.str(p, "attribute"));
        assertEquals("10038", Store.str(p, "responsibleCode"));
        assertEquals("4", Store.str(p, "noQualified"));
        // Only the file name is checked, because the upload chooses the folder.
        assertTrue(Store.str(p, "filePath").endsWith("/fire.jpg"));
        assertEquals("1", Store.str(p, "type"));
        assertTrue(a.isFinishing());
        // The screen finishes with RESULT_OK, so the screen that started it can refresh.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

        // the task's current problems list it with the others
        TaskDetailActivity task = Sup.start(TaskDetailActivity.class, Sup.intent("planId", 1, "projectId", 1, "supervisorTask", Sup.task(1)));
        Sup.tab(task.findViewById(R.id.stl_key_event), 1);
        // Five current problems: the new one and four others of task 1.
        assertEquals(5, TestApp.rows((ListView) Sup.view(Sup.fragment(task, CurrentProblemFragment.class), R.id.list_content)).size());
    }

    @Test
    public void addedOfflineIntoTheLocalStore() throws Exception {
        // Offline mode is set before the screen starts, so the save takes the local path.
        Sup.offline();
        AddQuestionActivity a = Sup.start(AddQuestionActivity.class, add(0));
        fill(a, "电梯按钮失灵");
        String photo = takePhoto(a, R.id.nsgv_check_detail, "lift.jpg", true);
        Sup.click(a.findViewById(R.id.sure));

        List<Problem> local = GreenDaoManager.getInstance().getSession().getProblemDao().loadAll();
        assertEquals(1, local.size());
        assertEquals("电梯按钮失灵", local.get(0).details);
        assertEquals(1, local.get(0).ifSend);
        assertEquals(1, local.get(0).planId);
        // Offline, the record keeps the drawn photo's local path unchanged instead of an uploaded
        // one.
        assertEquals(photo, local.get(0).filePath);
        assertEquals("02", local.get(0).serviceType);
        assertTrue(Sup.calls("08").isEmpty());
        assertTrue(a.isFinishing());
    }
}
