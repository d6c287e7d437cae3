/*
 * Drives the assessment of a finished training through Robolectric. The third education row opens
 * AssessActivity in write mode (Flag 0) for plan 3, where all twelve items are rated, two text
 * fields are filled and the form is submitted. The saved record is then checked in the backend
 * store by user and plan. Clicking the same row again must open view mode (Flag 1), which shows
 * the saved answers with every checked input disabled and the submit button gone.
 */
package com.zh.wuye.safety;

import static com.zh.wuye.safety.SafetyScreens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.zh.wuye.R;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.safety.AssessActivity;
import com.zh.wuye.ui.activity.safety.SafetyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

/** Job 3: assessing a finished training; the saved assessment then opens read-only. */
@RunWith(RobolectricTestRunner.class)
public class AssessTest {

    @Before
    public void setUp() {
        SafetyScreens.setUp();
    }

    /**
     * Looks up a view id from its resource name at run time, so the loop below can build names
     * such as point7_3 instead of listing twelve R constants.
     */
    private static int id(String name) {
        return org.robolectric.RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "id", "com.zh.wuye");
    }

    @Test
    public void writesTheAssessmentAndShowsItAfterwards() {
        SafetyActivity a = SafetyScreens.openSafety();
        View row = SafetyScreens.row(SafetyScreens.list(a, 0), 2); // 高空作业安全培训, finished
        row.findViewById(R.id.assess).performClick();
        TestApp.settle();
        Intent write = nextStarted();
        assertEquals(0, write.getIntExtra("Flag", -1));
        assertEquals("3", write.getStringExtra("planId"));

        AssessActivity assess = Robolectric.buildActivity(AssessActivity.class, write).setup().get();
        // Item n gets option n % 5 + 1. Item 1 gets option 2, item 5 gets option 1 and item 12
        // gets option 3, which are the values the type1, type5 and type12 assertions expect.
        for (int n = 1; n <= 12; n++) {
            assess.findViewById(id("point" + n + "_" + (n % 5 + 1))).performClick();
        }
        ((EditText) assess.findViewById(R.id.edit_1)).setText("学会了安全带系挂");
        ((EditText) assess.findViewById(R.id.edit_16)).setText("希望增加实操时间");
        assess.findViewById(R.id.submit).performClick();
        // The store is read only after the activity finishes. waitUntil polls for that, so the
        // submit's save has returned before saved is fetched.
        TestApp.waitUntil("assessment saved", () -> assess.isFinishing());
        JsonObject saved = TestApp.store().first("safetyAssess", "userId", "1", "planId", "3");
        assertEquals("2", Store.str(saved, "type1"));
        assertEquals("1", Store.str(saved, "type5"));
        assertEquals("3", Store.str(saved, "type12"));
        assertEquals("学会了安全带系挂", Store.str(saved, "content1"));
        // A text field the user never touched is stored as an empty string, not left out.
        assertEquals("", Store.str(saved, "content2"));
        assertEquals("希望增加实操时间", Store.str(saved, "content16"));

        // the assessment now exists: it opens read-only with what was saved
        row.findViewById(R.id.assess).performClick();
        TestApp.settle();
        Intent look = nextStarted();
        // Once a record exists for this user and plan, the row sends Flag 1 instead of the Flag 0
        // it sent before saving.
        assertEquals(1, look.getIntExtra("Flag", -1));
        AssessActivity shown = Robolectric.buildActivity(AssessActivity.class, look).setup().get();
        assertTrue(((RadioButton) shown.findViewById(R.id.point1_2)).isChecked());
        assertTrue(((RadioButton) shown.findViewById(R.id.point12_3)).isChecked());
        assertFalse(shown.findViewById(R.id.point12_1).isEnabled());
        EditText first = (EditText) shown.findViewById(R.id.edit_1);
        assertEquals("学会了安全带系挂", first.getText().toString());
        assertFalse(first.isEnabled());
        assertEquals(View.GONE, shown.findViewById(R.id.submit).getVisibility());
    }
}
