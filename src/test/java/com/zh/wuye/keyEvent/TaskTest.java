/*
 * Drives adding a task from an event's chat screen through to its work-order timeline under
 * Robolectric. The chat's add button leads to the add-task form, which is filled through the type
 * dialog, the member picker and the camera-plus-drawing photo flow, then submitted. The stored
 * task is then followed back through the chat's task tab, the task detail and the timeline.
 * Robolectric never runs a started activity itself, so each screen is built from the intent the
 * previous one produced, and picker, camera and drawing results are handed back with
 * receiveResult. collect flattens the timeline's text views in layout order for the final checks.
 */
package com.zh.wuye.keyEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.os.Environment;

import com.google.gson.JsonObject;
import com.zh.wuye.R;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.keyEvent.AddTaskActivity;
import com.zh.wuye.ui.activity.keyEvent.AssociateTaskDetailActivity;
import com.zh.wuye.ui.activity.keyEvent.EventDiscussActivity;
import com.zh.wuye.ui.activity.keyEvent.SingleMemberManagerActivity;
import com.zh.wuye.ui.activity.keyEvent.TaskOrderDetailActivity;
import com.zh.wuye.ui.page.keyEvent.AssociateTaskFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import backend.Store;

/** Job 6: adding a task from the chat, the task list, its detail and its work order's time line. */
@RunWith(RobolectricTestRunner.class)
public class TaskTest {

    @Test
    public void addTaskThenListDetailAndTimeline() throws Exception {
        Ke.setUp(Ke.MANAGER);
        // Granted before any screen exists so the camera step further down can go ahead without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The chat is opened for event 2 with isCreateGroup 1, and the title given here must
        // reappear as the form's eventTitle extra.
        EventDiscussActivity chat = Ke.start(EventDiscussActivity.class, "eventId", 2, "title", "配电房起火", "isCreateGroup", 1);
        Ke.click(chat, R.id.iv_add_task);
        Intent add = Ke.next(chat);
        assertEquals("配电房起火", add.getStringExtra("eventTitle"));
        // The form is built from the intent obtained from the chat, and settle lets its startup
        // work finish before any field is read.
        AddTaskActivity a = Robolectric.buildActivity(AddTaskActivity.class, add).setup().get();
        TestApp.settle();
        View root = a.getWindow().getDecorView();

        Ke.type(root, R.id.title, "检查备用电源");
        Ke.click(a, R.id.ll_task_type);
        // Choosing this button is what gives the stored task isMust 1, which is checked after
        // submission.
        TestApp.withText(root, "强制性任务").performClick(); // the dialog's button
        assertEquals("强制性任务", TestApp.text(root, R.id.tv_type));

        Ke.click(a, R.id.ll_task_pelple);
        Intent pick = Ke.next(a);
        SingleMemberManagerActivity s = Robolectric.buildActivity(SingleMemberManagerActivity.class, pick).setup().get();
        TestApp.settle();
        ExpandableListView members = s.findViewById(R.id.list_content);
        // Group 2, child 0 is the member whose id turns out to be 3. The row view is made directly
        // through the adapter's getChildView, so no layout pass is needed to get a clickable
        // child.
        members.expandGroup(2);
        Ke.click(members.getExpandableListAdapter().getChildView(2, 0, true, null, members), R.id.root);
        Ke.click(s, R.id.sure);
        // Without handing the picker's result code and intent back, the form never receives the
        // chosen executor and the name assertion below fails.
        shadowOf(a).receiveResult(pick, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        assertEquals("王师傅", TestApp.text(root, R.id.tv_execute_name));
        Ke.type(root, R.id.tv_content, "确认UPS可用");

        // a photo: the grid's add cell → camera → drawing screen
        GridView grid = a.findViewById(R.id.nsgv_check_detail);
        // Position 0 is the add cell while no photo is attached yet.
        grid.performItemClick(null, 0, 0);
        Dialog choose = ShadowAlertDialog.getLatestAlertDialog();
        choose.findViewById(R.id.tv_camera).performClick();
        Intent camera = Ke.next(a);
        // RESULT_OK with no data intent is enough for the form to move on to the drawing screen,
        // whose intent is taken next.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        Intent graffiti = Ke.next(a);
        File drawn = new File(Environment.getExternalStorageDirectory(), "drawn.jpg");
        // A real 20 by 20 JPEG is written so that the returned path points at a decodable image.
        // Its file name is what the stored file record must carry.
        ImageIO.write(new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB), "jpg", drawn);
        shadowOf(a).receiveResult(graffiti, Activity.RESULT_OK, new Intent().putExtra("key_image_path", drawn.getAbsolutePath()));

        Ke.click(a, R.id.sure);
        assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // The task is found by its title, and its fileId links it to the uploaded photo's record
        // in files.
        JsonObject task = TestApp.store().first("eventTasks", "title", "检查备用电源");
        assertEquals("3", Store.str(task, "executeUserId"));
        assertEquals("1", Store.str(task, "isMust"));
        JsonObject photo = TestApp.store().get("files", Store.str(task, "fileId"));
        assertEquals("drawn.jpg", Store.str(photo, "fileName"));
        // The chat entry may appear later than the task itself, so the store is polled until it
        // exists.
        TestApp.waitUntil("the task posted to the chat", () -> TestApp.store().first("eventChats", "title", "检查备用电源") != null);

        // the list (tab 1 of the chat screen), newest first
        ((ViewPager) chat.findViewById(R.id.vp_discuss_container)).setCurrentItem(1);
        TestApp.settle();
        AssociateTaskFragment tasks = Ke.fragment(chat, AssociateTaskFragment.class);
        ListView list = tasks.getView().findViewById(R.id.associate_task_list);
        assertEquals("检查备用电源", Ke.rows(list, R.id.tv_associte_task_title).get(0));
        Ke.tapRow(list, 0);
        Intent detail = Ke.next(chat);
        Ke.assertScreen(AssociateTaskDetailActivity.class, detail);

        AssociateTaskDetailActivity d = Robolectric.buildActivity(AssociateTaskDetailActivity.class, detail).setup().get();
        TestApp.settle();
        // A new task shows the dispatched state, and the first image slot is visible because the
        // task carries one photo.
        assertEquals("处理进度: 已派单", TestApp.text(d.getWindow().getDecorView(), R.id.tv_order_state));
        assertEquals(View.VISIBLE, d.findViewById(R.id.iv_associate_task_image_one).getVisibility());
        Ke.click(d, R.id.rl_associate_task_progress);

        // The timeline screen is built from the intent the detail screen produced when its
        // progress row was tapped.
        TaskOrderDetailActivity t = Robolectric.buildActivity(TaskOrderDetailActivity.class, Ke.next(d)).setup().get();
        TestApp.settle();
        List<String> texts = new ArrayList<>();
        // Texts are gathered depth-first in child order, so index 0 is the first timeline entry
        // and index 2 must begin with the manager's name.
        collect(t.findViewById(R.id.ll_order_list), texts);
        assertEquals("报事已提交", texts.get(0));
        assertTrue(texts.toString(), texts.get(2).startsWith("张经理"));
        assertTrue(texts.contains("工单已指派"));
    }

    /**
     * Visits the tree depth-first, adding a TextView's text before descending into a ViewGroup's
     * children in index order; views that are neither add nothing. For example, a layout holding a
     * TextView followed by a group with two TextViews yields three entries in top-to-bottom order.
     */
    private static void collect(View v, List<String> out) {
        if (v instanceof android.widget.TextView) {
            out.add(((android.widget.TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
