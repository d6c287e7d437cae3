/*
 * Walks the check screen for address 1 of task 1. The standards fragment lists the standards in an
 * expandable list, and a type tab narrows them to one group. The problem link starts
 * AddQuestionActivity carrying the address and questionType 1. The address-problem tab lists three
 * problems. Confirming through a dialog stores addressState 1 for the address and finishes with
 * RESULT_OK.
 */
package com.zh.wuye.supervisor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.zh.wuye.R;
import com.zh.wuye.ui.activity.supervisor.AddQuestionActivity;
import com.zh.wuye.ui.activity.supervisor.CheckStandardActivity;
import com.zh.wuye.ui.page.supervisor.CheckStandardFragment;
import com.zh.wuye.ui.page.supervisor.CurrentAddressProblemFragment;
import com.zh.wuye.testutil.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 3: checking an address: its standards on four tabs, a problem added there, its problems, confirming it. */
@RunWith(RobolectricTestRunner.class)
public class CheckStandardTest {

    /**
     * Flattens group g into one string: the header text, then each child's text after " / ". A
     * group with two children therefore reads header / child1 / child2, and the whole group can be
     * compared at once.
     */
    private static String group(ExpandableListView list, int g) {
        ExpandableListAdapter ad = list.getExpandableListAdapter();
        StringBuilder sb = new StringBuilder(TestApp.text(ad.getGroupView(g, true, null, list)));
        for (int c = 0; c < ad.getChildrenCount(g); c++) {
            sb.append(" / ").append(TestApp.text(ad.getChildView(g, c, false, null, list)));
        }
        return sb.toString();
    }

    @Test
    public void standardsProblemsAndConfirm() throws Exception {
        Sup.setUp("13800000002");
        CheckStandardActivity a = Sup.start(CheckStandardActivity.class, Sup.intent("supervisionAddressId", 1, "planId", 1,
                "supervisorTask", Sup.task(1), "addressPath", "锦江花园/1号楼/大堂"));
        CheckStandardFragment f = Sup.fragment(a, CheckStandardFragment.class);
        ExpandableListView list = Sup.view(f, R.id.standard_container);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals("保洁服务 / 大堂地面|1.地面无污渍、无积水 / 车库", group(list, 0));

        // The type tabs are inside the view the list's flat adapter builds for position 1. That
        // view is created directly and its tab 2 selected.
        View typeTabs = list.getAdapter().getView(1, null, list).findViewById(R.id.supervisor_standard_type_indicator);
        Sup.tab(typeTabs, 2);
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        assertEquals("保洁服务 / 保洁员|1.保洁员着装整洁", group(list, 0));

        // a problem added from here keeps the address
        Sup.click(list.getAdapter().getView(0, null, list).findViewById(R.id.ll_problem));
        Intent add = shadowOf(a).getNextStartedActivity();
        assertEquals(AddQuestionActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(1, add.getIntExtra("questionType", 0));
        assertEquals(1, add.getIntExtra("supervisionAddressId", 0));
        assertEquals("锦江花园/1号楼/大堂", add.getStringExtra("addressPath"));

        Sup.tab(a.findViewById(R.id.stl_key_event), 1);
        ListView problems = Sup.view(Sup.fragment(a, CurrentAddressProblemFragment.class), R.id.list_content);
        assertEquals(3, problems.getAdapter().getCount());

        Sup.click(Sup.view(f, R.id.sure));
        // Confirming takes two clicks: the fragment's sure button, then the sure button of the
        // dialog it opens.
        Sup.click(Sup.dialogView(a, R.id.sure));
        assertEquals("1", Sup.str("supAddresses", 1, "addressState"));
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }
}
