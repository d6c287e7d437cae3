/*
 * Checks the education-training page, pager page 0, for the logged-in user. Its list holds only
 * that user's three education plans. The first row is unfinished, so it shows complete but not
 * assess, and once expanded it lists two training files and knowledge-base links. File links go
 * through SafetyScreens.download, which waits for the file in the given folder, checks that a
 * viewer was started and compares its bytes with the matching test resource. A knowledge-base link
 * must start KnowledgeBaseActivity with the entry id, and that page lists the entry's own files.
 */
package com.zh.wuye.safety;

import static com.zh.wuye.safety.SafetyScreens.download;
import static com.zh.wuye.safety.SafetyScreens.nextStarted;
import static com.zh.wuye.safety.SafetyScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zh.wuye.R;
import com.zh.wuye.constants.SafetyConstant;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.safety.KnowledgeBaseActivity;
import com.zh.wuye.ui.activity.safety.SafetyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the education and training list, its files and its knowledge-base entries. */
@RunWith(RobolectricTestRunner.class)
public class EducationTrainingTest {

    @Before
    public void setUp() {
        SafetyScreens.setUp();
    }

    @Test
    public void listsTheUsersTrainingsWithTheirFilesAndKnowledgeBase() throws Exception {
        SafetyActivity a = SafetyScreens.openSafety();
        ListView list = SafetyScreens.list(a, 0);
        // user 1's three education plans (not the plan-training one, not user 2's)
        assertEquals(3, list.getAdapter().getCount());
        View row = SafetyScreens.row(list, 0);
        text(row, "第四季度消防安全培训");
        assertEquals(View.VISIBLE, row.findViewById(R.id.complete).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.assess).getVisibility());
        // Expanding the row is what makes more_info visible, as the next assertion checks before
        // the details are searched.
        row.findViewById(R.id.show_more_open).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.more_info).getVisibility());
        text(row, "锦江花园");
        text(row, "消防安全");
        // Two children, one view per training file of this plan.
        assertEquals(2, ((LinearLayout) row.findViewById(R.id.training_materials_view)).getChildCount());

        // The course must be saved in the education-training folder with the same bytes as the
        // uploadfiles/safety/train/fire-course.pdf resource.
        download(text(row, "消防安全培训课件.pdf"), SafetyConstant.download_path_edu_training,
                "消防安全培训课件.pdf", "uploadfiles/safety/train/fire-course.pdf");

        // the plan's training content is a knowledge-base entry: its page lists the entry's files
        text(row, "消防安全知识手册").performClick();
        Intent open = nextStarted();
        assertEquals(KnowledgeBaseActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("id", 0));
        KnowledgeBaseActivity kb = Robolectric.buildActivity(KnowledgeBaseActivity.class, open).setup().get();
        // The page loads its entry after setup, so settle runs before its text and file list are
        // read.
        TestApp.settle();
        text(kb.getWindow().getDecorView(), "灭火器、消火栓的使用方法与火场逃生要点");
        LinearLayout files = (LinearLayout) kb.findViewById(R.id.list_view);
        // The entry's two files, each a row under list_view.
        assertEquals(2, files.getChildCount());
        download(text(files, "灭火器使用说明.txt"), SafetyConstant.download_path_knowledge_base,
                "灭火器使用说明.txt", "uploadfiles/safety/knowledge/extinguisher.txt");

        // a referenced library opens its own entry
        text(row, "人员疏散指引").performClick();
        // A referenced library carries its own entry id, 3, unlike the plan's content entry, 1.
        assertEquals(3, nextStarted().getIntExtra("id", 0));

        // a plan with written content shows it as text, not as a link
        View second = SafetyScreens.row(list, 1);
        text(second, "电梯困人时的安抚、报告与救援流程").performClick();
        // The raw shadow call is used because nextStarted asserts non-null. Clicking written
        // content must start nothing, so the result is null.
        assertNull(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
