/*
 * Opens the work-order home as the seeded manager and checks the statistics tiles, the list after
 * each header tile is clicked, and that clicking a row starts the detail with that order's id.
 * Clicking a tile reloads the list through the page request, and the test reads that request's key
 * parameter from the recorded backend calls.
 */
package com.zh.wuye.workOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.workOrder.WorkOrderDetailActivity;
import com.zh.wuye.ui.activity.workOrder.WorkOrderMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 1: the work-order home: statistics, the list by tile, a row opening the detail. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderHomeTest {

    @Before
    public void setUp() {
        // Each test starts seeded and logged in as 13800000001, with the camera allowed.
        WO.setUp("13800000001");
    }

    @Test
    public void managerSeesStatisticsAndListsByTile() {
        WorkOrderMainActivity a = WO.start(WorkOrderMainActivity.class, new Intent());
        assertTrue(PreferenceManager.getWorkOrderRole());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_work_order_manager).getVisibility());
        assertEquals("3", TestApp.text(a, R.id.tv_order_wait_handle_num));
        assertEquals("0", TestApp.text(a, R.id.tv_order_in_process_num));
        assertEquals("1", TestApp.text(a, R.id.tv_order_bad_num));
        assertEquals("4", TestApp.text(a, R.id.tv_order_sum_num));
        assertEquals("1", TestApp.text(a, R.id.tv_mine_order_num));

        ListView list = a.findViewById(R.id.lv_work_order);
        List<String> rows = TestApp.rows(list);
        assertEquals(4, rows.size()); // the header and the three open orders, newest first
        assertTrue(rows.get(1), rows.get(1).startsWith("其他工单|环境卫生|锦江花园>B区>2栋>地下车库|车库积水"));
        assertTrue(rows.get(3), rows.get(3).contains("大堂灯不亮"));

        TestApp.click(a.findViewById(R.id.rl_order_list_header_mine));
        rows = TestApp.rows(list);
        assertEquals(2, rows.size());
        assertTrue(rows.get(1), rows.get(1).contains("空调漏水"));
        // The second recorded call to workOrderPage.do is the reload after the mine tile; the
        // first is the initial load. Its key is "5".
        assertEquals("5", TestApp.backend().calls("mobile/appWorkOrder/workOrderPage.do").get(1).param("key"));

        TestApp.click(a.findViewById(R.id.rl_order_list_header_processing));
        // No order is in process, so only the header row remains.
        assertEquals(1, list.getAdapter().getCount());

        TestApp.click(a.findViewById(R.id.rl_order_list_header_wait_process));
        assertEquals(4, list.getAdapter().getCount());
        // Row 0 is the header, so position 2 is the second order, 9002, whose id must arrive in
        // the started intent.
        list.performItemClick(null, 2, 0);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(WorkOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(9002, detail.getIntExtra("workOrderId", -1));
    }
}
