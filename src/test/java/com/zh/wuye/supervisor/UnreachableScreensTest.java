/*
 * Starts screens directly with the extras they read, logged in with the same account as the
 * project manager test. One test lists a supplier's problems, narrows them with a search and opens
 * one. Another reads problem 3's summary fields. The last ticks a standard in ThingStandard and
 * follows the intent to AddQuestionActivity, which carries the chosen standards as a serializable
 * list.
 */
package com.zh.wuye.supervisor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.supervisor.SupervisorStandard;
import com.zh.wuye.ui.activity.supervisor.AddQuestionActivity;
import com.zh.wuye.ui.activity.supervisor.SupProblemDetailActivity;
import com.zh.wuye.ui.activity.supervisor.SupervisorProblemDetailActivity;
import com.zh.wuye.ui.activity.supervisor.SupervisorStandardSelectionActivity;
import com.zh.wuye.ui.activity.supervisor.supplier.SupplierActivity;
import com.zh.wuye.ui.page.supervisor.SupervisorProblemFragment;
import com.zh.wuye.ui.page.supervisor.ThingStandard;
import com.zh.wuye.testutil.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Job 7: the screens nothing opens, started with their extras: supplier problems, a problem's summary, choosing standards. */
@RunWith(RobolectricTestRunner.class)
public class UnreachableScreensTest {

    @Before
    public void setUp() throws Exception {
        Sup.setUp("13800000001");
    }

    @Test
    public void supplierSearchesAndOpensItsProblems() {
        SupplierActivity a = Sup.start(SupplierActivity.class, new Intent());
        SupervisorProblemFragment f = Sup.fragment(a, SupervisorProblemFragment.class);
        ListView list = Sup.view(f, R.id.list_content);
        // Six problems are listed before searching.
        assertEquals(6, list.getAdapter().getCount());
        EditText search = Sup.view(f, R.id.et_search_text);
        search.setText("绿植");
        // Setting the text alone does not filter; the IME search action triggers the search,
        // leaving one row.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(SupervisorProblemDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(7, open.getIntExtra("problemId", 0));
        // Problem 7 opened here carries power 3, while the project manager's sheet opens the same
        // problem with power 4.
        assertEquals(3, open.getIntExtra("power", 0));
    }

    @Test
    public void problemSummaryShown() {
        // Sup.intent puts an Integer as an int extra, which is what problemId is read as.
        SupProblemDetailActivity a = Sup.start(SupProblemDetailActivity.class, Sup.intent("problemId", 3));
        assertEquals("处理进度：已申请无效", TestApp.text(a.findViewById(R.id.tv_problem_status)));
        assertEquals("DD00003", TestApp.text(a.findViewById(R.id.problem_code)));
        assertEquals("观察项", TestApp.text(a.findViewById(R.id.problem_property)));
        assertEquals("保洁员未着工装", TestApp.text(a.findViewById(R.id.content)));
    }

    @Test
    public void standardsChosenForANewProblem() {
        // In Sup.intent, String values go through its String branch and the Integer ids through
        // its int branch. The two comma lists pair service names with type codes.
        SupervisorStandardSelectionActivity a = Sup.start(SupervisorStandardSelectionActivity.class, Sup.intent(
                "serviceType", "01", "serviceTypeName", "保洁服务", "planId", 1, "supervisionAddressId", 1, "projectId", 1,
                "serviceValues", "保洁服务,秩序服务", "serviceTypes", "01,02", "addressPath", "锦江花园/1号楼/大堂"));
        ExpandableListView list = Sup.view(Sup.fragment(a, ThingStandard.class), R.id.list);
        // Child 0 of group 0 is built through the adapter, and its CheckBox is checked directly
        // before Next is clicked.
        CheckBox standard = list.getExpandableListAdapter().getChildView(0, 0, false, null, list).findViewById(R.id.standard_text);
        assertEquals("地面无污渍、无积水", standard.getText().toString());
        standard.setChecked(true);
        Sup.click(a.findViewById(R.id.btn_next));
        Intent add = shadowOf(a).getNextStartedActivity();
        assertEquals(AddQuestionActivity.class.getName(), add.getComponent().getClassName());
        // The intent carries questionType 1, together with the service name it was started with.
        assertEquals(1, add.getIntExtra("questionType", 0));
        assertEquals("保洁服务", add.getStringExtra("serviceValue"));
        // The checked standard arrives as a one-element list, and its id is 4.
        ArrayList<SupervisorStandard> chosen = (ArrayList<SupervisorStandard>) add.getSerializableExtra("selectedStandard");
        assertEquals(1, chosen.size());
        assertEquals(4, chosen.get(0).id);
    }
}
