/*
 * Checks which action views SupervisorProblemDetailActivity shows for a given problem state,
 * account and role. offered writes fields into the stored problem, logs in and opens the detail
 * screen. It returns the entry names of the visible STEPS views in array order, so each assertion
 * compares one space-joined string, and "" means nothing is offered. The last test checks
 * SupervisorXActivity's add button: one account gets a refusal toast, the other a popup menu.
 */
package com.zh.wuye.supervisorX;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.zh.wuye.R;
import com.zh.wuye.WYApplication;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.supervisorX.SupervisorProblemDetailActivity;
import com.zh.wuye.ui.activity.supervisorX.SupervisorXActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Reply;

/** The role and status rules the workflow rests on: which steps a problem's screen offers to whom. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * offered walks this array in order, so every expected string lists ids in this order, e.g.
     * "ll_btn_5 tv_turn_modify tv_send_modify".
     */
    private static final int[] STEPS = {R.id.ll_btn_1, R.id.ll_btn_2, R.id.ll_btn_3, R.id.ll_btn_4, R.id.ll_btn_5, R.id.ll_btn_6,
            R.id.problem_cancel, R.id.tv_cancel_apply, R.id.tv_edit, R.id.tv_edit_01, R.id.tv_turn_sure, R.id.tv_turn_modify, R.id.tv_send_modify};

    @Before
    public void setUp() {
        TestApp.setUp();
        Sx.online(true);
    }

    /** The problem put in a state, opened by a user with a role: the steps shown, by id name. */
    private static String offered(String problemId, String phone, int role, Object... state) {
        // The name/value pairs are written into the stored problem before login and before the
        // screen opens, so the screen reads the altered record.
        TestApp.store().update("sxProblems", problemId, Reply.obj(state));
        Sx.login(phone);
        Activity d = Sx.open(SupervisorProblemDetailActivity.class, new Intent(WYApplication.getContext(), SupervisorProblemDetailActivity.class)
                .putExtra("problemId", problemId).putExtra("role", role));
        List<String> shown = new ArrayList<>();
        for (int id : STEPS) {
            // isShown needs the view and every ancestor to be visible, so a button inside a hidden
            // container counts as not offered.
            if (d.findViewById(id).isShown()) {
                shown.add(d.getResources().getResourceEntryName(id));
            }
        }
        return String.join(" ", shown);
    }

    @Test
    public void underReviewTheReviewerDecidesAndTheCreatorMayWithdrawUntilItIsRead() {
        // Same problem, account and role; only isReadProblem differs. "1" offers nothing, while
        // "0" offers problem_cancel.
        assertEquals("", offered("1", "13800000002", 1, "isReadProblem", "1"));
        assertEquals("problem_cancel", offered("1", "13800000002", 1, "isReadProblem", "0"));
        assertEquals("ll_btn_1", offered("1", "13800000701", 0));
    }

    @Test
    public void rejectedOrWithdrawnProblemsGoBackToTheirCreatorOnly() {
        // Problem "7" as seeded offers ll_btn_2 and tv_edit_01 to this role 1 account, and nothing
        // to the role 0 account.
        assertEquals("ll_btn_2 tv_edit_01", offered("7", "13800000002", 1));
        assertEquals("", offered("7", "13800000701", 0));
        // With status set to 1, tv_edit replaces tv_edit_01 while ll_btn_2 stays.
        assertEquals("ll_btn_2 tv_edit", offered("7", "13800000002", 1, "status", 1));
    }

    @Test
    public void appealsAreDecidedByTheCreatorAndWithdrawnByTheManagerUntilRead() {
        assertEquals("ll_btn_3", offered("6", "13800000002", 1));
        // isReadAppeal decides for role 2: "1" offers nothing, "0" offers tv_cancel_apply.
        assertEquals("", offered("6", "13800000702", 2, "isReadAppeal", "1"));
        assertEquals("tv_cancel_apply", offered("6", "13800000702", 2, "isReadAppeal", "0"));
    }

    @Test
    public void rectificationAndVerificationGoToWhoeverHoldsThem() {
        assertEquals("ll_btn_5 tv_turn_modify tv_send_modify", offered("4", "13800000702", 2));
        // dealUserId decides for the same account. "703" hides every step, while "702" keeps
        // ll_btn_5 and tv_send_modify but drops tv_turn_modify.
        assertEquals("", offered("4", "13800000702", 2, "dealUserId", "703"));
        assertEquals("ll_btn_5 tv_send_modify", offered("4", "13800000702", 2, "dealUserId", "702"));
        assertEquals("ll_btn_6 tv_turn_sure", offered("5", "13800000002", 1));
        assertEquals("ll_btn_6", offered("5", "13800000702", 2, "checkUserId", ""));
        // Role 0 with verifyUserId "701", checkUserId "2" and verifyTimes 2 is offered ll_btn_6
        // alone.
        assertEquals("ll_btn_6", offered("5", "13800000701", 0, "checkUserId", "2", "verifyUserId", "701", "verifyTimes", 2));
    }

    @Test
    public void theCompanyAccountOnlySeesTheReviewStep() {
        // One account, two roles: as role 2 on problem "3" nothing shows, and as role 0 on problem
        // "1" only ll_btn_1 shows.
        assertEquals("", offered("3", "13800000001", 2));
        assertEquals("ll_btn_1", offered("1", "13800000001", 0));
    }

    @Test
    public void onlySupervisorsMayAddMaterialToTheLibrary() {
        Sx.login("13800000702");
        SupervisorXActivity a = Robolectric.buildActivity(SupervisorXActivity.class).setup().get();
        TestApp.click(a.findViewById(R.id.iv_add));
        // The refusal is told by a toast with exactly this text.
        assertEquals("您不具备督导权限！", ShadowToast.getTextOfLatestToast());

        Sx.login("13800000701");
        a = Robolectric.buildActivity(SupervisorXActivity.class).setup().get();
        // For the second account tv_empty is gone before add is tapped. The menu is found as the
        // application's latest PopupWindow and must be showing.
        assertEquals(View.GONE, a.findViewById(R.id.tv_empty).getVisibility());
        TestApp.click(a.findViewById(R.id.iv_add));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(true, menu.isShowing());
    }
}
