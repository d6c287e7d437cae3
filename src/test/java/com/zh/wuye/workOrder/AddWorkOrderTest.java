/*
 * Drives the add-work-order screen under Robolectric against a freshly seeded store. It selects a
 * project and a service type from dialogs, picks a handler on the person-picker screen, fills the
 * address by scanning a QR image, sets the appointment times and a photo, then submits. Each
 * started screen is rebuilt from the intent the add screen recorded, and its result is fed back
 * with TestApp.answer. After submitting, the test reads the stored order and then checks that the
 * order shows up in both the list and the detail.
 */
package com.zh.wuye.workOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.JsonObject;
import com.zh.codescan.zxing.activity.MipcaActivityCapture;
import com.zh.codescan.zxing.camera.StillImageFrameSource;
import com.zh.wuye.R;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.workOrder.AddWorkOrderActivity;
import com.zh.wuye.ui.activity.workOrder.WorkOrderDetailActivity;
import com.zh.wuye.ui.activity.workOrder.WorkOrderHandlePersonActivity;
import com.zh.wuye.ui.activity.workOrder.WorkOrderMainActivity;
import com.zh.wuye.widget.loopview.LoopView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import backend.Store;

/** Job 3: creating a work order: project, service type, handler, scanned address, times, a photo. */
@RunWith(RobolectricTestRunner.class)
public class AddWorkOrderTest {

    @Before
    public void setUp() {
        // Each test starts from the seeded store with 13800000001 logged in and camera permission
        // granted, so inserts made by one test don't leak into another.
        WO.setUp("13800000001");
    }

    /** Picks the row of the newest list dialog (EventSettingUtils) and confirms it. */
    static void pick(int position) {
        // The list is found without a text filter. performItemClick only selects the row, and the
        // choice is confirmed by clicking the dialog's 确定 button, so both steps are needed.
        AdapterView<?> list = TestApp.inDialog(AdapterView.class, null);
        list.performItemClick(null, position, position);
        TestApp.click(TestApp.inDialog(Button.class, "确定"));
    }

    /**
     * Sets one appointment time. Clicking the row opens the date and time dialog. The month
     * argument is zero-based, so 11 appears as 12 in the text: day 20 and hour 9 give a value
     * ending in "/12/20 09".
     */
    static void time(Activity a, int row, int day, int hour) {
        TestApp.click(a.findViewById(row));
        TestApp.inDialog(DatePicker.class, null).updateDate(2026, 11, day);
        TestApp.inDialog(TimePicker.class, null).setCurrentHour(hour);
        TestApp.click(TestApp.inDialog(Button.class, "确定"));
    }

    @Test
    public void aServiceTypeWithoutSubtypesIsTakenAlone() {
        // Adds a top-level service type (pid "0") with no subtypes to project 1, which gives the
        // picker's wheel another entry. The test expects that entry at position 2.
        TestApp.store().insert("workOrderServices", backend.Reply.obj("id", "106", "projectId", 1, "pid", "0", "name", "其他维修"));
        AddWorkOrderActivity a = WO.start(AddWorkOrderActivity.class, new Intent());
        TestApp.click(a.findViewById(R.id.ll_work_order_project_name));
        pick(0);
        TestApp.click(a.findViewById(R.id.ll_service_type));
        // Moving the wheel to position 2 and confirming must show the bare name. An entry that has
        // subtypes shows a joined form instead, such as "设备设施报修-电梯故障" in the next test.
        TestApp.inDialog(LoopView.class, null).setInitPosition(2);
        TestApp.click(TestApp.inDialog(TextView.class, "确定"));
        assertEquals("其他维修", TestApp.text(a, R.id.tv_service_type));
    }

    @Test
    public void createdWithEveryFieldStoredAndListed() throws Exception {
        AddWorkOrderActivity a = WO.start(AddWorkOrderActivity.class, new Intent());

        TestApp.click(a.findViewById(R.id.ll_work_order_project_name));
        pick(0);
        assertEquals("锦江花园", TestApp.text(a, R.id.tv_project_name));

        TestApp.click(a.findViewById(R.id.ll_service_type));
        // Confirming without moving the wheels keeps their first entries, which show as parent and
        // child joined by "-". The stored order later carries that child as serviceTypeTwo "102".
        TestApp.click(TestApp.inDialog(TextView.class, "确定"));
        assertEquals("设备设施报修-电梯故障", TestApp.text(a, R.id.tv_service_type));

        // the handler, through the picker screen (type 7: handlers of the project)
        TestApp.click(a.findViewById(R.id.ll_work_order_handle));
        // The add screen starts the picker for a result. Its intent carries proId 1, the project
        // chosen above, and a real WorkOrderHandlePersonActivity is built from it.
        ShadowActivity.IntentForResult picker = TestApp.nextForResult(a);
        assertEquals(1, picker.intent.getIntExtra("proId", -1));
        WorkOrderHandlePersonActivity p = WO.start(WorkOrderHandlePersonActivity.class, picker.intent);
        assertEquals("选择处理人", TestApp.text(p, R.id.tv_work_order_handle_person_title));
        ((EditText) p.findViewById(R.id.et_search_bar)).setText("赵");
        AdapterView<?> people = p.findViewById(R.id.search_handle_list);
        assertEquals(1, people.getAdapter().getCount());
        // Typing 赵 leaves exactly one person. Clicking row 0 sets the picker's result intent, and
        // answer() hands it back to the add screen.
        people.performItemClick(null, 0, 0);
        TestApp.answer(a, picker, shadowOf(p).getResultIntent());
        assertEquals("赵师傅", TestApp.text(a, R.id.tv_work_order_handle));

        // the address, by scanning the code of the place
        TestApp.click(a.findViewById(R.id.iv_work_order_address_scan));
        ShadowActivity.IntentForResult scan = TestApp.nextForResult(a);
        assertEquals(MipcaActivityCapture.class.getName(), scan.intent.getComponent().getClassName());
        // The scanner takes its frames from StillImageFrameSource, so the QR image of ADDR-0002
        // must be set before the scanner starts. It is cleared afterwards so later scans don't
        // read it. The address field then holds the place path for that code.
        StillImageFrameSource.setImage(TestApp.qr("ADDR-0002"));
        MipcaActivityCapture scanner = WO.start(MipcaActivityCapture.class, scan.intent);
        TestApp.answer(a, scan, shadowOf(scanner).getResultIntent());
        StillImageFrameSource.setImage(null);
        assertEquals("锦江花园>A区>1栋>1栋电梯间", TestApp.text(a, R.id.et_work_order_address));

        // A start hour of 9 and an end hour of 11 on the same day are stored joined as "… 09时 至 …
        // 11时".
        time(a, R.id.ll_appoint_start_time, 20, 9);
        time(a, R.id.ll_appoint_end_time, 20, 11);
        assertEquals("2026/12/20 09", TestApp.text(a, R.id.tv_appoint_start_time_value));

        // WO.photo passes through the camera and drawing screens and writes an 8x8 JPEG named
        // lift.jpg. Only the end of imageURL is checked, because its prefix depends on the upload.
        WO.photo(a, R.id.nsgv_work_order_detail, "lift.jpg");

        ((EditText) a.findViewById(R.id.et_work_order_contacts)).setText("吴先生");
        ((EditText) a.findViewById(R.id.et_work_order_mobile)).setText("13900000009");
        ((EditText) a.findViewById(R.id.tv_work_order_content)).setText("电梯按钮失灵");
        TestApp.click(a.findViewById(R.id.btn_add_work_order));

        // Submitting completes asynchronously, so the test polls the store for the order with this
        // content instead of reading it right after the click. Only after that is the screen
        // expected to be finishing.
        JsonObject o = TestApp.waitFor("order stored", () -> TestApp.store().first("workOrders", "workContent", "电梯按钮失灵"));
        assertTrue(a.isFinishing());
        assertEquals("1", Store.str(o, "proId"));
        assertEquals("吴先生", Store.str(o, "contactsPerson"));
        assertEquals("锦江花园>A区>1栋>1栋电梯间", Store.str(o, "address"));
        assertEquals("102", Store.str(o, "serviceTypeTwo"));
        assertEquals("901", Store.str(o, "handlerId"));
        // The order is created with a handler already chosen. Its state is "2", the value the
        // detail test shows as 已派单.
        assertEquals("2", Store.str(o, "workOrderState"));
        assertEquals("2026-12-20 09时 至 2026-12-20 11时", Store.str(o, "appointment"));
        assertTrue(Store.str(o, "imageURL"), Store.str(o, "imageURL").endsWith("/lift.jpg"));
        assertEquals("1", Store.str(o, "newspaperReporterId"));

        WorkOrderMainActivity list = WO.start(WorkOrderMainActivity.class, new Intent());
        AdapterView<?> rows = list.findViewById(R.id.lv_work_order);
        // Row 0 of the home list is the header and orders come newest first, so the new order sits
        // at row 1.
        assertTrue(TestApp.rows(rows).get(1).contains("电梯按钮失灵"));

        // its detail, opened from the list, shows the photo
        rows.performItemClick(null, 1, 1);
        // Clicking row 1 only records the started intent. The detail is built from that intent,
        // and its photo grid should hold one child for the one uploaded image.
        WorkOrderDetailActivity d = WO.start(WorkOrderDetailActivity.class, shadowOf(list).getNextStartedActivity());
        AdapterView<?> pics = d.findViewById(R.id.nsgv_work_order_detail_pic);
        assertEquals(1, pics.getChildCount());
    }
}
