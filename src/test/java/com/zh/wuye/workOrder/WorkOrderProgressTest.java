/*
 * Checks an order's history screen as reached from its detail. Two transfer records are added to
 * order 9003, the detail is opened with the manager flag, and clicking its progress row starts
 * WorkOrderProgressActivity. The rendered rows are then compared as pipe-joined text.
 */
package com.zh.wuye.workOrder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.workOrder.WorkOrderDetailActivity;
import com.zh.wuye.ui.activity.workOrder.WorkOrderProgressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Reply;

/** Job 5: an order's history, opened from its detail; transfers shown as one step with every new handler. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderProgressTest {

    @Test
    public void historyFromTheDetail() {
        WO.setUp("13800000001");
        // Both records share status 15, time, code and description and differ only in their names.
        // The screen merges them into one row that lists both people.
        for (String name : new String[]{"王师傅", "张经理"}) {
            TestApp.store().insert("workOrderProgress", Reply.obj("workOrderId", 9003, "status", 15, "userName", name,
                    "phone", "1380000000x", "company", "", "role", "维修员", "time", "2026-12-03 12:00:00",
                    "code", "19003", "description", "转单", "imageURL", null));
        }
        PreferenceManager.setWorkOrderOrle(true);
        WorkOrderDetailActivity d = WO.start(WorkOrderDetailActivity.class, new Intent().putExtra("workOrderId", 9003));
        TestApp.click(d.findViewById(R.id.rl_work_order_progress_state));
        WorkOrderProgressActivity a = WO.start(WorkOrderProgressActivity.class, shadowOf(d).getNextStartedActivity());

        List<String> rows = TestApp.rows((ListView) a.findViewById(R.id.lv_work_order_progress));
        assertEquals(7, rows.size()); // header, submitted, generated, then 4 steps (the two transfers as one)
        assertEquals("报事已提交|2026-12-03 11:00:00|李督导 13800000002(督导员)", rows.get(1));
        assertEquals("工单生成|2026-12-03 11:00:00|工单号：19003", rows.get(2));
        assertEquals("已接单|2026-12-03 11:20:00|赵师傅 13800000901(示例物业成都分公司:维修员)|工单号：19003", rows.get(4));
        assertEquals("申请关闭|2026-12-03 15:00:00|赵师傅 13800000901(示例物业成都分公司:维修员)|工单号：19003", rows.get(5)); // no photos: no description either
        // The merged transfer row comes after the closing request even though its time is earlier,
        // so the rows are not sorted by time.
        assertEquals("已转单|2026-12-03 12:00:00|王师傅 1380000000x(维修员)|张经理 1380000000x(维修员)|工单号：19003", rows.get(6));
    }
}
