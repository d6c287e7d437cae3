/*
 * Opens plan 101 online and checks the header counts, score, caption and place rows. It then
 * checks the greenDAO session: one task, two users, location rows all tied to task 101, and three
 * addresses. Going offline and opening the plan again must show the same header.
 */
package com.zh.wuye.supervisorX;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.zh.wuye.R;
import com.zh.wuye.WYApplication;
import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.db.gen.DaoSession;
import com.zh.wuye.model.entity.supervisorX.SupervisorLocationX;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.supervisorX.SupervisorXTaskActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 2: the task's info (counts, score, people, visited places), kept on the first fetch and read back offline. */
@RunWith(RobolectricTestRunner.class)
public class TaskInfoTest {

    @Before
    public void setUp() {
        TestApp.setUp();
        Sx.online(true);
        Sx.login("13800000002");
    }

    private static SupervisorXTaskActivity openPlan101() {
        return Sx.open(SupervisorXTaskActivity.class, new Intent(WYApplication.getContext(), SupervisorXTaskActivity.class)
                .putExtra("planId", "101").putExtra("role", 1).putExtra("projectId", "1").putExtra("projectName", "锦江花园"));
    }

    private static void assertHeader(SupervisorXTaskActivity a) {
        // Expected header values: 8 committed, 5 problems, 1 modified, total score 14.
        assertEquals("8", TestApp.text(a, R.id.commit_problem_num));
        assertEquals("5", TestApp.text(a, R.id.problem_num));
        assertEquals("1", TestApp.text(a, R.id.modified_num));
        assertEquals("14", TestApp.text(a, R.id.totalScore));
        assertEquals("周组长", TestApp.text(a, R.id.tv_caption));
        ListView places = (ListView) a.findViewById(R.id.list_content);
        // Header views of the list are subtracted so that only place rows count: 3.
        assertEquals(3, places.getAdapter().getCount() - places.getHeaderViewsCount());
    }

    @Test
    public void showsTheResultsKeepsThemAndShowsThemAgainOffline() {
        SupervisorXTaskActivity a = openPlan101();
        assertHeader(a);
        assertEquals("(8)", TestApp.text(a, R.id.tv_problem_num));
        assertEquals("(2)", TestApp.text(a, R.id.material_num_one));

        DaoSession db = GreenDaoManager.getInstance().getSession();
        assertEquals(1, db.getSupervisorTaskXDao().loadAll().size());
        assertEquals(2, db.getSupervisorUserEntityDao().loadAll().size());
        int lobbyVisits = 0;
        for (SupervisorLocationX place : db.getSupervisorLocationXDao().loadAll()) {
            assertEquals(Long.valueOf(101), place.task_id);
            // Visits are summed over every stored location row whose code is ADDR-0001; the total
            // must be 4.
            lobbyVisits += "ADDR-0001".equals(place.locationCode) ? place.visitCnt : 0;
        }
        assertEquals(4, lobbyVisits);
        assertEquals(3, db.getSupervisorAddressXDao().loadAll().size());

        // Only the network changes. The database written by the online open stays, and the second
        // open must show the same header with no network.
        Sx.online(false);
        assertHeader(openPlan101());
    }
}
