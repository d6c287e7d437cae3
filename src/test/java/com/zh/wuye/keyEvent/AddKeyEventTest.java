/*
 * Fills in the key-event form and checks what reaches the store. The input is defaults from the
 * user, an organization picked through repeated SelectOrganizationActivity screens, choices from
 * list dialogs, a date from the time dialog and typed fields, followed by submission. The same
 * activity is opened with type 0 to declare, 1 to edit the stored event and 2 for a rejected one.
 * Stored records are read back through TestApp.store and Store.str, and the rejected-event test
 * checks that an edit changes event 4 in place.
 */
package com.zh.wuye.keyEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.zh.wuye.R;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.keyEvent.AddKeyEventActivity;
import com.zh.wuye.ui.activity.keyEvent.SelectOrganizationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** Jobs 2 and 3: declaring an event with the pickers, and editing a rejected one. */
@RunWith(RobolectricTestRunner.class)
public class AddKeyEventTest {

    @Test
    public void declareWithPickersAndSubmit() throws Exception {
        Ke.setUp(Ke.DECLARER);
        // The controller is kept so the form can be paused and resumed after the organization
        // screens finish.
        ActivityController<AddKeyEventActivity> c = Robolectric.buildActivity(AddKeyEventActivity.class,
                new Intent().putExtra("type", 0)).setup();
        TestApp.settle();
        AddKeyEventActivity a = c.get();
        // The applicant and department come filled in before any input.
        assertEquals("李督导", TestApp.text(a.getWindow().getDecorView(), R.id.et_value_applicant));
        assertEquals("成都分公司", TestApp.text(a.getWindow().getDecorView(), R.id.tv_value_item_department));

        // the unit: 示例物业集团 → 成都分公司 → 锦江项目 (a leaf ends the drill-down)
        Ke.click(a, R.id.rl_happen);
        Intent pick = Ke.next(a);
        // Three levels, taking the first row each time; each SelectOrganizationActivity is built
        // from the intent the previous screen started.
        for (int row : new int[]{0, 0, 0}) {
            SelectOrganizationActivity s = Robolectric.buildActivity(SelectOrganizationActivity.class, pick).setup().get();
            Ke.tapRow((ListView) s.findViewById(R.id.lv_select_organzation), row);
            pick = Ke.next(s);
        }
        // The picked unit name is checked only after this pause and resume of the form.
        c.pause().resume();
        assertEquals("锦江项目", TestApp.text(a.getWindow().getDecorView(), R.id.tv_value_item_happen_unit));

        Ke.click(a, R.id.rl_event_type);
        ((ExpandableListView) ShadowDialog.getLatestDialog().findViewById(R.id.setting_dialog_expandable_listview)).expandGroup(1);
        Ke.chooseInDialog(R.id.setting_dialog_expandable_listview, 2);
        assertEquals("服务事件->业主投诉", TestApp.text(a.getWindow().getDecorView(), R.id.tv_event_type));
        Ke.click(a, R.id.rl_is_handle);
        Ke.chooseInDialog(R.id.setting_dialog_listview, 1);
        Ke.click(a, R.id.rl_loss_estimate);
        Ke.chooseInDialog(R.id.setting_dialog_listview, 4);
        Ke.click(a, R.id.rl_timely_declare);
        Ke.chooseInDialog(R.id.setting_dialog_listview, 0);

        Ke.click(a, R.id.rl_happen_time);
        Dialog time = ShadowDialog.getLatestDialog();
        DatePicker date = findDatePicker(time.getWindow().getDecorView());
        // The month argument is zero-based, so 10 is the eleventh month and the field reads month
        // 11.
        date.updateDate(2026, 10, 3);
        TestApp.withText(time.getWindow().getDecorView(), "确定").performClick();
        // startsWith ignores whatever follows the date in the field.
        assertTrue(TestApp.text(a.getWindow().getDecorView(), R.id.tv_value_happen_time).startsWith("2026年11月03日"));

        View root = a.getWindow().getDecorView();
        Ke.type(root, R.id.tv_key_event_title, "消防通道堵塞");
        Ke.type(root, R.id.et_value_happend_place, "锦江项目5栋");
        Ke.type(root, R.id.tv_value_company_loss_money, "1200");
        Ke.type(root, R.id.tv_value_casualties, "无");
        Ke.type(root, R.id.tv_value_stakeholders_loss, "0");
        Ke.type(root, R.id.tv_value_envir_impact, "无");
        Ke.type(root, R.id.et_value_negative_impact, "无");
        Ke.type(root, R.id.tv_value_other_loss, "无");
        Ke.type(root, R.id.tv_value_event_brief, "杂物堵塞通道");
        Ke.type(root, R.id.tv_value_event_analysis, "管理疏忽");
        Ke.type(root, R.id.tv_value_process_plan, "清理并巡查");
        Ke.click(a, R.id.btn_submit_key_event);

        // Success shows as the toast and as the form finishing itself.
        assertEquals("已成功添加关键事件", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // The new record is found by its title, typed above.
        JsonObject e = TestApp.store().first("events", "title", "消防通道堵塞");
        assertEquals("1", Store.str(e, "scheduleType"));
        assertEquals("3", Store.str(e, "organization"));
        assertEquals("21", Store.str(e, "eventType"));
        assertEquals("1", Store.str(e, "eventLevel")); // "handled?" yes
        assertEquals("5", Store.str(e, "futurePrices"));
        // The declarer's id comes from the logged-in user, not from a typed field.
        assertEquals("2", Store.str(e, "declarerId"));
        assertEquals("1", Store.str(e, "isTimely"));

        // editing it shows the timeliness chosen
        AddKeyEventActivity edit = Ke.start(AddKeyEventActivity.class, "type", 1, "eventId", Integer.parseInt(Store.str(e, "id")));
        // Reopening the saved event shows the timeliness answer picked from the first row of its
        // dialog.
        assertEquals("是", TestApp.text(edit.getWindow().getDecorView(), R.id.tv_timely_declare));
    }

    /**
     * Searches the dialog's tree depth first and returns the first DatePicker, or null when there
     * is none, which would make the updateDate call above throw.
     */
    private static DatePicker findDatePicker(View v) {
        if (v instanceof DatePicker) {
            return (DatePicker) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                DatePicker d = findDatePicker(((android.view.ViewGroup) v).getChildAt(i));
                if (d != null) {
                    return d;
                }
            }
        }
        return null;
    }

    @Test
    public void editRejectedEventShowsReasonAndKeepsItsUnit() throws Exception {
        Ke.setUp(Ke.DECLARER);
        // Type 2 with event 4 opens a rejected event for editing.
        AddKeyEventActivity a = Ke.start(AddKeyEventActivity.class, "type", 2, "eventId", 4);
        View root = a.getWindow().getDecorView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.error_lay).getVisibility());
        assertEquals("驳回原因：损失金额不实", TestApp.text(root, R.id.reject_reason));
        assertEquals("安全事件->盗窃", TestApp.text(root, R.id.tv_event_type));
        assertEquals("锦江项目", TestApp.text(root, R.id.tv_value_item_happen_unit));

        Ke.type(root, R.id.tv_value_company_loss_money, "300");
        Ke.click(a, R.id.btn_submit_key_event);

        JsonObject e = TestApp.store().get("events", 4);
        assertEquals("1", Store.str(e, "scheduleType"));
        // The amount typed as "300" is stored as "300.0".
        assertEquals("300.0", Store.str(e, "companyLossMoney"));
        assertEquals("3", Store.str(e, "organization")); // the unit's id, not the event's
        // The count stays at 4: the edit rewrites event 4 rather than adding a new one.
        assertEquals(4, TestApp.store().list("events").size());
    }
}
