/*
 * Checks the drill-plan page. Clicking its tab moves the pager to page 1, where user 1 has one
 * drill, and its expanded row shows the drill's details, a scheme file and two emergency-guide
 * links. Before the scheme is downloaded, a file of the same name with other content is written
 * into the education-training folder. The download must then appear in the drill-scheme folder
 * with the resource's bytes, not the bytes of that training file. A guide link starts
 * KnowledgeBaseActivity with the entry's id and its abstract.
 */
package com.zh.wuye.safety;

import static com.zh.wuye.safety.SafetyScreens.download;
import static com.zh.wuye.safety.SafetyScreens.nextStarted;
import static com.zh.wuye.safety.SafetyScreens.text;
import static org.junit.Assert.assertEquals;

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
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Job 4: the drill plans of the user, their scheme files and emergency guides. */
@RunWith(RobolectricTestRunner.class)
public class PlanDrillTest {

    @Before
    public void setUp() {
        SafetyScreens.setUp();
    }

    @Test
    public void listsTheUsersDrillsWithSchemeAndGuides() throws Exception {
        SafetyActivity a = SafetyScreens.openSafety();
        text(a.findViewById(R.id.week_check_indicator), "预案演练").performClick();
        TestApp.settle();
        // The tab click must already have switched the pager to page 1 before that page's list is
        // fetched.
        assertEquals(1, a.mViewPagerContainer.getCurrentItem());
        ListView list = SafetyScreens.list(a, 1);
        assertEquals(1, list.getAdapter().getCount()); // user 1 takes part in the fire drill only
        View row = SafetyScreens.row(list, 0);
        text(row, "年度消防疏散演练");
        row.findViewById(R.id.show_more_open).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.more_info).getVisibility());
        text(row, "实操");
        text(row, "张经理");
        text(row, "锦江花园");
        text(row, "2027-12-20");

        // the scheme file, from the drill schemes' folder (not a training file of the same name)
        File training = new File(SafetyConstant.download_path_edu_training, "消防疏散演练方案.txt");
        // The folders may not exist yet under this test's external storage, so they are created
        // before the decoy file is written.
        training.getParentFile().mkdirs();
        // The file holds different bytes from the scheme resource, so a wrong folder is caught
        // when the bytes are compared.
        Files.write(training.toPath(), "培训资料".getBytes(StandardCharsets.UTF_8));
        download(text(row, "消防疏散演练方案.txt"), SafetyConstant.download_path_drill_programme,
                "消防疏散演练方案.txt", "uploadfiles/safety/drill/fire-evacuation.txt");

        LinearLayout guides = (LinearLayout) row.findViewById(R.id.emergency_view);
        // Two guides, one child view each.
        assertEquals(2, guides.getChildCount());
        text(guides, "人员疏散指引").performClick();
        Intent open = nextStarted();
        assertEquals(KnowledgeBaseActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(3, open.getIntExtra("id", 0));
        // Besides the id, the intent carries the entry's abstract as a string extra.
        assertEquals("疏散路线、集合点与人员清点要求", open.getStringExtra("abstract"));
    }
}
