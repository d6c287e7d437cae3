/*
 * Covers the task page of SupervisorXActivity. Online, the list pages from 20 to 22 rows, and a
 * tapped row passes planId and role to SupervisorXTaskActivity. A refused account gets a toast and
 * no started screen. Offline, the list holds only tasks already opened online, marked by their
 * save_tag.
 */
package com.zh.wuye.supervisorX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.WYApplication;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.supervisorX.SupervisorXActivity;
import com.zh.wuye.ui.activity.supervisorX.SupervisorXTaskActivity;
import com.zh.wuye.ui.page.supervisorX.SupervisorTaskPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 1: the task list, online and paged, offline from the local store; opening a task by role. */
@RunWith(RobolectricTestRunner.class)
public class TaskListTest {

    @Before
    public void setUp() {
        TestApp.setUp();
        Sx.online(true);
    }

    private static ListView taskList(SupervisorXActivity a) {
        // The list lives inside the SupervisorTaskPage fragment, found by class, not in the
        // activity's own layout.
        return (ListView) Sx.page(a, SupervisorTaskPage.class).getView().findViewById(R.id.list_content);
    }

    private static String saveTag(ListView list, int row) {
        // Builds a fresh row view for the position and reads its save_tag text.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.save_tag)).getText().toString();
    }

    @Test
    public void memberPagesThroughTasksAndOpensOneAsMember() {
        Sx.login("13800000002");
        SupervisorXActivity a = Robolectric.buildActivity(SupervisorXActivity.class).setup().get();
        ListView list = taskList(a);
        // The first load is awaited by polling until 20 rows are present; after onLoadMore,
        // polling continues until 22.
        TestApp.waitUntil("the first page", () -> list.getAdapter().getCount() == 20);
        Sx.page(a, SupervisorTaskPage.class).onLoadMore();
        TestApp.waitUntil("the second page", () -> list.getAdapter().getCount() == 22);

        Sx.tapRow(list, 0);
        SupervisorXTaskActivity task = Sx.next(a, SupervisorXTaskActivity.class);
        assertEquals("101", task.getIntent().getStringExtra("planId"));
        // Row 0 is plan "101", opened with role 1.
        assertEquals(1, task.getIntent().getIntExtra("role", -1));
    }

    @Test
    public void projectManagerIsRefusedTheTask() {
        Sx.login("13800000702");
        SupervisorXActivity a = Robolectric.buildActivity(SupervisorXActivity.class).setup().get();
        ListView list = taskList(a);
        TestApp.waitUntil("the tasks", () -> list.getAdapter().getCount() > 0);
        Sx.tapRow(list, 0);
        // The refusal is a toast alone, and assertNull confirms no screen was started.
        assertEquals("您不具备督导权限！", ShadowToast.getTextOfLatestToast());
        assertNull(Sx.nextIntent(a));
    }

    @Test
    public void offlineListsTheTasksKeptOnTheDeviceAndOpensThemWithTheirRole() {
        Sx.login("13800000002");
        // Opening a task online keeps it on the device.
        Sx.open(SupervisorXTaskActivity.class, new Intent(WYApplication.getContext(), SupervisorXTaskActivity.class)
                .putExtra("planId", "101").putExtra("role", 1).putExtra("projectId", "1").putExtra("projectName", "锦江花园"));

        SupervisorXActivity online = Robolectric.buildActivity(SupervisorXActivity.class).setup().get();
        TestApp.settle();
        assertEquals("（已初始化）", saveTag(taskList(online), 0));
        assertEquals("（点击任务初始化）", saveTag(taskList(online), 1));

        Sx.online(false);
        SupervisorXActivity a = Robolectric.buildActivity(SupervisorXActivity.class).setup().get();
        TestApp.settle();
        ListView list = taskList(a);
        // Offline, exactly one row is listed, the kept task, and opening it still passes role 1.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("（已初始化）", saveTag(list, 0));
        Sx.tapRow(list, 0);
        SupervisorXTaskActivity task = Sx.next(a, SupervisorXTaskActivity.class);
        assertEquals(1, task.getIntent().getIntExtra("role", -1));
    }
}
