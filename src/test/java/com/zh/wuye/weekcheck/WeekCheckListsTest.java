/*
 * Checks that WeekCheckActivity's current, all and timed-out tabs split the logged-in user's
 * locally stored tasks by their dates and states. Tasks are written straight to the local store,
 * then each tab is selected in turn and its titles are compared in order.
 */
package com.zh.wuye.weekcheck;

import static com.zh.wuye.weekcheck.WeekCheckTasks.titles;
import static com.zh.wuye.testutil.TestApp.page;
import static com.zh.wuye.weekcheck.WeekCheckTasks.FAR;
import static com.zh.wuye.weekcheck.WeekCheckTasks.PAST;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;

import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.weekcheck.WeekCheckActivity;
import com.zh.wuye.ui.page.weekcheck.AllTask;
import com.zh.wuye.ui.page.weekcheck.CurrentTask;
import com.zh.wuye.ui.page.weekcheck.TimeOutTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Job 1: the current, all and timed-out lists read the user's tasks from the local store. */
@RunWith(RobolectricTestRunner.class)
public class WeekCheckListsTest {

    @Before
    public void setUp() {
        TestApp.setUp();
        TestApp.login("13800000002");
        WeekCheckTasks.realClock();
    }

    @Test
    public void tabsSplitTheUsersStoredTasksByTheirDates() {
        // Tasks 1 to 3 carry the same user argument "2"; task 4 carries "3" and is expected in no
        // tab, and task 3, past its dates but in state "3", only in the all tab.
        WeekCheckTasks.task("1", "进行中", "2", FAR, "2");
        WeekCheckTasks.task("2", "已超时", "2", PAST, "1");
        WeekCheckTasks.task("3", "超时但已完成", "2", PAST, "3");
        WeekCheckTasks.task("4", "别人的任务", "3", FAR, "1");

        WeekCheckActivity activity = Robolectric.buildActivity(WeekCheckActivity.class).setup().get();
        TestApp.idle();
        assertEquals(list("进行中"), titles(page(activity, CurrentTask.class)));

        activity.setTab(1);
        TestApp.idle();
        // The all tab lists the tasks from task 3 down to task 1.
        assertEquals(list("超时但已完成", "已超时", "进行中"), titles(page(activity, AllTask.class)));

        activity.setTab(2);
        TestApp.idle();
        assertEquals(list("已超时"), titles(page(activity, TimeOutTask.class)));
    }

    /**
     * Builds a mutable list of the given titles so that it can be compared with titles() through
     * List.equals.
     */
    static List<String> list(String... s) {
        List<String> out = new ArrayList<>();
        for (String x : s) {
            out.add(x);
        }
        return out;
    }
}
