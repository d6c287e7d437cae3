/*
 * Covers two paths that must send nothing to the backend. In the first, the result screen of a
 * training that asks for a result is opened and cancelled. The training then stays unfinished, a
 * toast shows and no trainingComplete call is recorded. In the second, an assessment is submitted
 * with only item 1 rated. It stays open, names item 2 in a toast and makes no saveAssess call.
 */
package com.zh.wuye.safety;

import static com.zh.wuye.safety.SafetyScreens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.zh.wuye.R;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.safety.AssessActivity;
import com.zh.wuye.ui.activity.safety.SafetyActivity;
import com.zh.wuye.ui.activity.safety.TrainingResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** What completion and assessment send nothing for: a cancelled result screen, an unrated item. */
@RunWith(RobolectricTestRunner.class)
public class SafetyBranchesTest {

    @Before
    public void setUp() {
        SafetyScreens.setUp();
    }

    @Test
    public void cancelledResultScreenCompletesNothing() {
        SafetyActivity a = SafetyScreens.openSafety();
        ListView list = SafetyScreens.list(a, 0);
        SafetyScreens.row(list, 0).findViewById(R.id.complete).performClick();
        Intent toResult = nextStarted();
        TrainingResultActivity r = Robolectric.buildActivity(TrainingResultActivity.class, toResult).setup().get();
        // no summary: the screen stays
        r.findViewById(R.id.sure).performClick();
        // Pressing sure with an empty summary does not finish the screen.
        assertFalse(r.isFinishing());
        r.onBackPressed();
        assertTrue(r.isFinishing());
        // Robolectric does not pass results between activities by itself, so the cancelled
        // screen's own code and intent are handed back to the safety screen.
        shadowOf(a).receiveResult(toResult, shadowOf(r).getResultCode(), shadowOf(r).getResultIntent());
        TestApp.settle();
        assertEquals("取消", ShadowToast.getTextOfLatestToast());
        assertTrue(TestApp.backend().calls("mob/safety/trainingComplete.json").isEmpty());
        // Training result 1 in the store keeps isFinish "0".
        assertEquals("0", backend.Store.str(TestApp.store().get("safetyTrainingResults", 1), "isFinish"));
    }

    @Test
    public void assessmentWithAnUnratedItemIsNotSent() {
        // The intent is built by hand with Flag 0 (write mode) and plan 3, without going through
        // the list.
        Intent write = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AssessActivity.class)
                .putExtra("Flag", 0).putExtra("planId", "3");
        AssessActivity assess = Robolectric.buildActivity(AssessActivity.class, write).setup().get();
        // Only item 1 is rated, so item 2 is the one the toast names.
        assess.findViewById(R.id.point1_3).performClick();
        assess.findViewById(R.id.submit).performClick();
        TestApp.settle();
        assertEquals("请为第2项评分", ShadowToast.getTextOfLatestToast());
        assertFalse(assess.isFinishing());
        assertTrue(TestApp.backend().calls("mob/safety/saveAssess.json").isEmpty());
    }
}
