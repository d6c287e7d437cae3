/*
 * Exercises the work-order detail screen across combinations of logged-in user, role flag, order
 * state and acType. For each one it checks which action controls are visible, performs an action,
 * and then checks the screen again. open() seeds the store, logs in, optionally forces the order's
 * state, sets the role flag and starts the detail. The other helpers drive the more-menu, the
 * pop-up reason box, the reason screen, the person picker and the price keyboard. The steps
 * complete asynchronously, so every check after an action follows WO.await, which polls the stored
 * order and then lets the screen settle.
 */
package com.zh.wuye.workOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.workOrder.OrderHandleReasonActivity;
import com.zh.wuye.ui.activity.workOrder.WorkOrderDetailActivity;
import com.zh.wuye.ui.activity.workOrder.WorkOrderHandlePersonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import backend.Reply;
import backend.Store;

/** Job 4: the detail's actions, each allowed by the order's state and the user's role, each moving the order at the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderDetailTest {

    /**
     * These are the candidate action controls in a fixed order. shown() reports the visible ones
     * in this order, so expected lists built with ids() must follow it too, for example
     * handle_feedback, then apply_closed, then the menu.
     */
    static final int[] ACTIONS = {R.id.bt_work_order_accept, R.id.bt_work_order_door_process, R.id.btn_work_order_continue,
            R.id.bt_work_order_assign, R.id.bt_work_order_handle_feedback, R.id.bt_work_order_apply_closed,
            R.id.bt_apply_close_pass, R.id.bt_apply_close_feedback, R.id.delete, R.id.rl_work_order_menu};

    static WorkOrderDetailActivity open(String phone, boolean manager, int order, int acType) {
        // Keeps the order in its seeded state.
        return open(phone, manager, order, acType, null);
    }

    /** The stand-in at its seed (the order put in the state given, if any), the user logged in, the detail shown. */
    static WorkOrderDetailActivity open(String phone, boolean manager, int order, int acType, String state) {
        WO.setUp(phone);
        if (state != null) {
            // The state is forced after seeding but before the screen starts, so the detail loads
            // the forced state.
            setState(order, state);
        }
        // The role flag is set apart from the login, so the same phone can be opened with either
        // role.
        PreferenceManager.setWorkOrderOrle(manager);
        return WO.start(WorkOrderDetailActivity.class,
                new Intent().putExtra("workOrderId", order).putExtra("acType", acType));
    }

    /** The actions shown, by their ids' order in ACTIONS. */
    static List<Integer> shown(Activity a) {
        List<Integer> out = new ArrayList<>();
        for (int id : ACTIONS) {
            // Only VISIBLE counts; controls that are INVISIBLE or GONE are both left out.
            if (a.findViewById(id).getVisibility() == View.VISIBLE) {
                out.add(id);
            }
        }
        return out;
    }

    static List<Integer> ids(int... ids) {
        // Boxes the varargs into a List<Integer> so that equals() can compare it with shown().
        // ids() with no arguments means no action is visible.
        List<Integer> out = new ArrayList<>();
        for (int id : ids) {
            out.add(id);
        }
        return out;
    }

    static void setState(int order, String state) {
        // Writes the state straight into the store. A detail screen that is already open keeps
        // showing the state it loaded, as the refusal test relies on.
        TestApp.store().update("workOrders", order, Reply.obj("workOrderState", state));
    }

    /** Opens the "更多" menu and taps an entry; with confirm, answers the confirmation dialog. */
    static void menu(WorkOrderDetailActivity a, int entry, boolean confirm) {
        // The menu is a PopupWindow, so its entries are looked up through WO.popup among the
        // window manager's views rather than in the activity layout. With confirm set, the OK
        // button of the newest dialog is clicked.
        TestApp.click(a.findViewById(R.id.rl_work_order_menu));
        TestApp.click(WO.popup(a, entry));
        if (confirm) {
            TestApp.click(WO.dialogView(R.id.setting_dialog_button_ok));
        }
    }

    static void reason(WorkOrderDetailActivity a, String text) {
        ((EditText) WO.popup(a, R.id.tv_content)).setText(text);
        TestApp.click(WO.popup(a, R.id.bt_handle_reason_ok));
    }

    /** Fills (with a photo when named) and sends the reason screen the detail started for a result. */
    static void reasonScreen(WorkOrderDetailActivity a, int button, String text, String photo) throws Exception {
        TestApp.click(a.findViewById(button));
        // The detail starts OrderHandleReasonActivity for a result. That screen is built from the
        // recorded intent, filled and sent, and it must be finishing before its result intent is
        // handed back.
        ShadowActivity.IntentForResult started = TestApp.nextForResult(a);
        OrderHandleReasonActivity r = WO.start(OrderHandleReasonActivity.class, started.intent);
        if (photo != null) {
            WO.photo(r, R.id.nsgv_work_order_handle_reason, photo);
        }
        ((EditText) r.findViewById(R.id.tv_handle_reason_content)).setText(text);
        TestApp.click(r.findViewById(R.id.bt_work_order_handle_reason_or_close));
        assertTrue(r.isFinishing());
        TestApp.answer(a, started, shadowOf(r).getResultIntent());
    }

    static void pickPerson(WorkOrderDetailActivity a, ShadowActivity.IntentForResult started, String name) {
        // Filtering by name first makes row 0 the matching person.
        WorkOrderHandlePersonActivity p = WO.start(WorkOrderHandlePersonActivity.class, started.intent);
        ((EditText) p.findViewById(R.id.et_search_bar)).setText(name);
        ((AdapterView<?>) p.findViewById(R.id.search_handle_list)).performItemClick(null, 0, 0);
        TestApp.answer(a, started, shadowOf(p).getResultIntent());
    }

    static void keys(WorkOrderDetailActivity a, int... codes) throws Exception {
        // KeyboardView's getter for its action listener is not public, so reflection fetches the
        // listener the detail installed. Each code is then fed to that listener as one onKey call,
        // and the screen settles once after all the keys.
        Method m = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        m.setAccessible(true);
        KeyboardView.OnKeyboardActionListener l = (KeyboardView.OnKeyboardActionListener) m.invoke(a.findViewById(R.id.keyboard_view));
        for (int c : codes) {
            l.onKey(c, new int[]{c});
        }
        TestApp.settle();
    }

    static String progressText(int order, int status) {
        // Returns the description of this order's progress record with the given status, which is
        // where the reason steps store their text.
        return Store.str(TestApp.store().first("workOrderProgress", "workOrderId", order, "status", status), "description");
    }

    @Test
    public void handlerTakesTheOrderFromAcceptToApplyingForClosing() throws Exception {
        // The handler 13800000901, without the manager flag, opens order 9002 in its seeded state.
        // Only accept is offered.
        WorkOrderDetailActivity a = open("13800000901", false, 9002, 0);
        assertEquals("处理进度：已派单", TestApp.text(a, R.id.tv_work_order_state));
        assertEquals("设备设施报修-空调故障", TestApp.text(a, R.id.service_type));
        assertEquals(ids(R.id.bt_work_order_accept), shown(a));

        TestApp.click(a.findViewById(R.id.bt_work_order_accept));
        // Along this path the stored state goes 9, 10, 4, 3, 13, 12, 6, and each step is awaited
        // before the visible actions are checked.
        WO.await(9002, "workOrderState", "9");
        assertEquals("工单状态：已接单", TestApp.text(a, R.id.tv_work_order_state));
        assertEquals(ids(R.id.bt_work_order_door_process, R.id.rl_work_order_menu), shown(a));

        TestApp.click(a.findViewById(R.id.bt_work_order_door_process));
        WO.await(9002, "workOrderState", "10");
        assertEquals(ids(R.id.bt_work_order_handle_feedback, R.id.bt_work_order_apply_closed, R.id.rl_work_order_menu), shown(a));

        menu(a, R.id.iv_work_order_pause, true);
        reason(a, "等配件");
        WO.await(9002, "workOrderState", "4");
        // The pause reason is stored under progress status 6.
        assertEquals("等配件", progressText(9002, 6));
        assertEquals(ids(R.id.btn_work_order_continue), shown(a));

        TestApp.click(a.findViewById(R.id.btn_work_order_continue));
        WO.await(9002, "workOrderState", "3");

        // a price typed on the number keyboard; OK sends it
        menu(a, R.id.iv_work_order_offer, true);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_price_select).getVisibility());
        // The keys 1, 2, ., 5, . yield "12.5". The second point is not added, so the field keeps
        // at most one decimal point.
        keys(a, '1', '2', '.', '5', '.');
        assertEquals("12.5", ((EditText) a.findViewById(R.id.et_work_order_price)).getText().toString());
        // -4 is Keyboard.KEYCODE_DONE, which sends the price. The new state and the stored price
        // are awaited separately.
        keys(a, -4);
        WO.await(9002, "workOrderState", "13");
        WO.await(9002, "price", "12.5");
        assertEquals("工单状态：已报价", TestApp.text(a, R.id.tv_work_order_state));

        reasonScreen(a, R.id.bt_work_order_handle_feedback, "已更换水管", "pipe.jpg");
        WO.await(9002, "workOrderState", "12");
        // The feedback photo is stored on progress status 10, with an imageURL ending in
        // /pipe.jpg.
        assertTrue(Store.str(TestApp.store().first("workOrderProgress", "workOrderId", 9002, "status", 10), "imageURL").endsWith("/pipe.jpg"));
        assertEquals("工单状态：已反馈", TestApp.text(a, R.id.tv_work_order_state));

        reasonScreen(a, R.id.bt_work_order_apply_closed, "已修好", null);
        WO.await(9002, "workOrderState", "6");
        // The closing request carries no photo, and its text is stored under progress status 8.
        assertEquals("已修好", progressText(9002, 8));
        assertEquals("工单状态：已申请结案", TestApp.text(a, R.id.tv_work_order_state));
    }

    @Test
    public void managerRejectsOrApprovesClosingOnlyWhenNotOpenedFromAllOrders() {
        // Order 9003 is seeded awaiting closing approval. The manager, opening it with acType 0,
        // sees approve and reject.
        WorkOrderDetailActivity a = open("13800000001", true, 9003, 0);
        assertEquals(ids(R.id.bt_apply_close_pass, R.id.bt_apply_close_feedback), shown(a));
        TestApp.click(a.findViewById(R.id.bt_apply_close_feedback));
        reason(a, "现场仍有积水");
        WO.await(9003, "workOrderState", "3");
        assertEquals("现场仍有积水", progressText(9003, 7));
        // Rejecting sends the order back to state 3 and finishes the detail.
        assertTrue(a.isFinishing());

        // The state is put back to "6" so the order can be judged again. Opened with acType 1, the
        // value the all-orders list passes, the detail shows no action at all.
        setState(9003, "6");
        WorkOrderDetailActivity fromAll = WO.start(WorkOrderDetailActivity.class,
                new Intent().putExtra("workOrderId", 9003).putExtra("acType", 1));
        assertEquals(ids(), shown(fromAll));

        WorkOrderDetailActivity b = WO.start(WorkOrderDetailActivity.class,
                new Intent().putExtra("workOrderId", 9003).putExtra("acType", 0));
        // Approving first asks for confirmation, then moves the order to 7 and finishes the
        // screen.
        TestApp.click(b.findViewById(R.id.bt_apply_close_pass));
        TestApp.click(WO.dialogView(R.id.setting_dialog_button_ok));
        WO.await(9003, "workOrderState", "7");
        assertTrue(b.isFinishing());
    }

    @Test
    public void managerAssignsAndTheReporterDeletes() {
        // Order 9001 has no handler yet, so the manager sees only assign. Picking 钱 stores handler
        // 902 and state 2.
        WorkOrderDetailActivity a = open("13800000001", true, 9001, 0);
        assertEquals(ids(R.id.bt_work_order_assign), shown(a));
        TestApp.click(a.findViewById(R.id.bt_work_order_assign));
        pickPerson(a, TestApp.nextForResult(a), "钱");
        WO.await(9001, "workOrderState", "2");
        WO.await(9001, "handlerId", "902");
        assertEquals("工单状态：已派单", TestApp.text(a, R.id.tv_work_order_state));
        assertEquals(ids(), shown(a)); // assigned to someone else: no "accept" here

        TestApp.login("13800000002"); // 李督导 reported 9001
        PreferenceManager.setWorkOrderOrle(false);
        // Opened without an acType extra, the reporter of 9001 is offered accept and delete.
        WorkOrderDetailActivity r = WO.start(WorkOrderDetailActivity.class, new Intent().putExtra("workOrderId", 9001));
        assertEquals(ids(R.id.bt_work_order_accept, R.id.delete), shown(r));
        TestApp.click(r.findViewById(R.id.delete));
        // The delete confirmation adds its views into the activity's own window, so the last sure
        // view under the decor view is clicked. The order is then removed from the store and the
        // result is RESULT_OK.
        TestApp.click(WO.last(r.getWindow().getDecorView(), R.id.sure));
        assertEquals(null, WO.order(9001));
        assertEquals(Activity.RESULT_OK, shadowOf(r).getResultCode());
        assertTrue(r.isFinishing());
    }

    @Test
    public void handlerReturnsAndHandsOnThroughTheMenu() {
        // The order is forced to state "3" before opening.
        WorkOrderDetailActivity a = open("13800000901", false, 9002, 0, "3");
        menu(a, R.id.iv_work_order_assist_handle, false);
        ShadowActivity.IntentForResult assist = TestApp.nextForResult(a);
        // The assist picker is started with HandlPersonType 5. Picking 王 stores assistId 3 and
        // shows a toast.
        assertEquals(5, assist.intent.getIntExtra("HandlPersonType", -1));
        pickPerson(a, assist, "王");
        WO.await(9002, "assistId", "3");
        assertEquals("协办人已设置成功！", ShadowToast.getTextOfLatestToast());

        menu(a, R.id.iv_work_order_back, true);
        reason(a, "不属于维修范围");
        // Returning the order with a reason moves it to state 8.
        WO.await(9002, "workOrderState", "8");
        assertEquals("工单状态：已退单", TestApp.text(a, R.id.tv_work_order_state));

        // The state is set back to "3" in the store before the turn-to menu entry is used.
        setState(9002, "3");
        menu(a, R.id.iv_work_order_turn_to, false);
        ShadowActivity.IntentForResult turn = TestApp.nextForResult(a);
        WorkOrderHandlePersonActivity p = WO.start(WorkOrderHandlePersonActivity.class, turn.intent);
        assertEquals("选择转办人", TestApp.text(p, R.id.tv_work_order_handle_person_title));
        // The turn-to list leaves out the logged-in handler. Row 1 is 王师傅, so the order's
        // handlerId becomes 3 and its state 2.
        assertEquals("[张经理|13800000001, 王师傅|13800000003]", TestApp.rows(p.findViewById(R.id.search_handle_list)).toString()); // not oneself
        ((AdapterView<?>) p.findViewById(R.id.search_handle_list)).performItemClick(null, 1, 1);
        TestApp.answer(a, turn, shadowOf(p).getResultIntent());
        WO.await(9002, "handlerId", "3");
        WO.await(9002, "workOrderState", "2");
        assertEquals("工单已转办成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aManagerGetsTheHandlersStepsOnlyOnOrdersHeHandles() {
        WorkOrderDetailActivity a = open("13800000001", true, 9002, 0, "3"); // handled by 赵师傅
        assertEquals(ids(), shown(a));
        // Making "1" the order's handler gives the manager the handler's actions on a freshly
        // opened detail.
        TestApp.store().update("workOrders", 9002, Reply.obj("handlerId", "1"));
        WorkOrderDetailActivity own = WO.start(WorkOrderDetailActivity.class, new Intent().putExtra("workOrderId", 9002));
        assertEquals(ids(R.id.bt_work_order_handle_feedback, R.id.bt_work_order_apply_closed, R.id.rl_work_order_menu), shown(own));
    }

    @Test
    public void aStepTheStandInRefusesLeavesTheScreenAsItWas() {
        WorkOrderDetailActivity a = open("13800000901", false, 9002, 0);
        setState(9002, "9"); // accepted elsewhere meanwhile
        TestApp.click(a.findViewById(R.id.bt_work_order_accept));
        // The store never changes here, so the test waits for the refusal toast instead of
        // awaiting a state. The screen must keep its old state text and actions.
        TestApp.waitUntil("the refusal shown", () -> "工单状态已变化".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("处理进度：已派单", TestApp.text(a, R.id.tv_work_order_state));
        assertEquals(ids(R.id.bt_work_order_accept), shown(a));
    }
}
