/*
 * Covers the all-orders screen, a handler's home list, refreshing into an empty result, and the
 * customer-voice screen. Each test starts from a freshly seeded store with a chosen login. Lists
 * are read through TestApp.rows or adapter counts. Where child views matter, layout() gives the
 * list a fixed size so that rows are actually created.
 */
package com.zh.wuye.workOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.zh.wuye.R;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.customervoice.CustomerVoiceActivity;
import com.zh.wuye.ui.activity.workOrder.WorkOrderDetailActivity;
import com.zh.wuye.ui.activity.workOrder.WorkOrderMainActivity;
import com.zh.wuye.ui.activity.workOrder.WorkOrderManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 2 (all my work orders), job 6 (customer voice), and the lists' refresh. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderListsTest {

    @Test
    public void allOrdersOpenTheDetailWithoutClosingApproval() {
        WO.setUp("13800000001");
        WorkOrderMainActivity home = WO.start(WorkOrderMainActivity.class, new Intent());
        TestApp.click(home.findViewById(R.id.rl_work_order_manager_personal));
        // The home only records the started intent, and the all-orders screen is built from that
        // intent so its extras are kept.
        Intent all = shadowOf(home).getNextStartedActivity();
        WorkOrderManagerActivity a = WO.start(WorkOrderManagerActivity.class, all);
        ListView list = a.findViewById(R.id.lv_work_order_manager_personal);
        List<String> rows = TestApp.rows(list);
        assertEquals(4, rows.size()); // closed ones too
        assertTrue(rows.get(0), rows.get(0).startsWith("维修工单|设备设施报修-电梯故障|"));
        // This screen's page request sends key "4", whereas the home's mine tile sends "5".
        assertEquals("4", TestApp.backend().calls("mobile/appWorkOrder/workOrderPage.do").get(1).param("key"));

        list.performItemClick(null, 1, 1);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(WorkOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(9003, detail.getIntExtra("workOrderId", -1));
        // acType 1 marks the detail as opened from all orders, which hides closing approval there.
        assertEquals(1, detail.getIntExtra("acType", 0));
    }

    @Test
    public void aHandlerSeesOnlyHisOrdersWithoutTheManagersHeader() {
        WO.setUp("13800000901");
        WorkOrderMainActivity a = WO.start(WorkOrderMainActivity.class, new Intent());
        assertEquals(View.GONE, a.findViewById(R.id.ll_work_order_manager).getVisibility());
        ListView list = a.findViewById(R.id.lv_work_order);
        // The count is the header plus the one order handled by 13800000901.
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        assertEquals(9002, shadowOf(a).getNextStartedActivity().getIntExtra("workOrderId", -1));
    }

    static void layout(View v) {
        // Measures and lays out the list at a fixed 480x800 so the ListView creates child views
        // for its rows. getChildCount counts those views, not adapter items.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
    }

    @Test
    public void aRefreshThatComesBackEmptyEmptiesTheList() {
        WO.setUp("13800000901");
        WorkOrderManagerActivity a = WO.start(WorkOrderManagerActivity.class, new Intent());
        ListView list = a.findViewById(R.id.lv_work_order_manager_personal);
        layout(list);
        assertEquals(2, list.getChildCount());
        // Emptying the stored orders in place and calling onRefresh directly makes the reload
        // return nothing. The list must then drop its old rows.
        TestApp.store().list("workOrders").clear();
        a.onRefresh();
        TestApp.settle();
        layout(list);
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void customerVoiceShowsTheWorkOrdersOfTheCustomersReports() {
        WO.setUp("13800000001");
        CustomerVoiceActivity a = WO.start(CustomerVoiceActivity.class, new Intent());
        assertEquals("3", TestApp.text(a, R.id.tv_order_wait_handle_num));
        // With the same seed as the home, customer voice shows the same waiting count and the same
        // number of list entries.
        assertEquals(4, ((ListView) a.findViewById(R.id.lv_work_order)).getAdapter().getCount());
    }
}
