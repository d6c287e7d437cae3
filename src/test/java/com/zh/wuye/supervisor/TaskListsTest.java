/*
 * Checks the current, all and receivable tabs of SupervisorActivity, and their local copies, for
 * the user logged in before each test. titles keeps only the first "|" field of each row, so
 * assertions compare task names. The first test reads every tab, checks what opening the all tab
 * cached in GreenDao, and receives one task. The second test loads once while online, goes offline
 * and expects the same lists with no new code-01 request.
 */
package com.zh.wuye.supervisor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.zh.wuye.R;
import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.ui.activity.supervisor.SupervisorActivity;
import com.zh.wuye.ui.page.supervisor.AllTask;
import com.zh.wuye.ui.page.supervisor.CurrentTask;
import com.zh.wuye.ui.page.supervisor.ReceivableTask;
import com.zh.wuye.testutil.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Job 1: the task lists (current, all, receivable) of SupervisorActivity, kept for offline use. */
@RunWith(RobolectricTestRunner.class)
public class TaskListsTest {

    @Before
    public void setUp() throws Exception {
        Sup.setUp("13800000002");
    }

    /**
     * Cuts every row at its first "|", changing TestApp's list in place and returning it; "A|B|C"
     * becomes "A", and a row with no "|" is kept whole.
     */
    private static List<String> titles(ListView list) {
        List<String> rows = TestApp.rows(list);
        for (int i = 0; i < rows.size(); i++) {
            rows.set(i, rows.get(i).split("\\|")[0]);
        }
        return rows;
    }

    @Test
    public void listsCachesAndReceivesTasks() {
        // TAB 0 opens on the current-task tab.
        SupervisorActivity a = Sup.start(SupervisorActivity.class, Sup.intent("TAB", 0));
        ListView current = Sup.view(Sup.fragment(a, CurrentTask.class), R.id.list_content);
        // plan 2 has ended: only the "all" tab shows it
        assertEquals(Arrays.asList("锦江花园一月品质督导"), titles(current));

        Sup.tab(a.findViewById(R.id.stl_key_event), 1);
        ListView all = Sup.view(Sup.fragment(a, AllTask.class), R.id.list_content);
        assertEquals(Arrays.asList("天府广场一月品质督导", "锦江花园一月品质督导"), titles(all));
        // After the all tab loads, two tasks and three duty entries are in the local tables.
        assertEquals(2, GreenDaoManager.getInstance().getSession().getSupervisorTaskDao().count());
        assertEquals(3, GreenDaoManager.getInstance().getSession().getDuityEntityDao().count());

        Sup.tab(a.findViewById(R.id.stl_key_event), 2);
        ReceivableTask receivable = Sup.fragment(a, ReceivableTask.class);
        ListView open = Sup.view(receivable, R.id.list_content);
        assertEquals(Arrays.asList("天府广场三月品质督导", "锦江花园三月品质督导"), titles(open));
        // Tapping row 1 selects it, and the receive button then takes that task.
        open.getAdapter().getView(1, null, open).findViewById(R.id.root_view).performClick();
        Sup.click(Sup.view(receivable, R.id.btn_get_task));
        // Receiving adds user 2 to plan 3's members, which is checked as a substring, and the task
        // leaves the receivable list.
        assertTrue(Sup.str("supPlans", 3, "members").contains("2"));
        assertEquals(Arrays.asList("天府广场三月品质督导"), titles(open));
    }

    @Test
    public void offlineListsComeFromTheLocalStore() {
        // One online visit to the all tab fills the local tables before the network is cut.
        Sup.start(SupervisorActivity.class, Sup.intent("TAB", 1)).finish();
        Sup.offline();
        int calls = Sup.calls("01").size();

        SupervisorActivity a = Sup.start(SupervisorActivity.class, Sup.intent("TAB", 0));
        assertEquals(Arrays.asList("锦江花园一月品质督导"), titles(Sup.view(Sup.fragment(a, CurrentTask.class), R.id.list_content)));
        Sup.tab(a.findViewById(R.id.stl_key_event), 1);
        assertEquals(2, ((ListView) Sup.view(Sup.fragment(a, AllTask.class), R.id.list_content)).getAdapter().getCount());
        // No new code-01 request was made, so both lists came from the local tables.
        assertEquals(calls, Sup.calls("01").size());
    }
}
