/*
 * Covers the random check from the scan to an uploaded problem, all against the seeded store.
 * scan() feeds a QR image of an address code to the capture screen, hands its result back to the
 * scan activity and opens the address detail it starts. The backend then opens a check for the
 * user, which the seed makes order 12. chooseStandards() goes from that address to the standard
 * selection screen and ticks one result standard. The upload tests build on that tick, and a store
 * change between two submits shows the form is sent again with its edits.
 */
package com.zh.wuye.randomCheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.zh.codescan.zxing.activity.MipcaActivityCapture;
import com.zh.codescan.zxing.camera.StillImageFrameSource;
import com.zh.wuye.R;
import com.zh.wuye.WYApplication;
import com.zh.wuye.checkBack.Cb;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.main.MainActivity;
import com.zh.wuye.ui.activity.randomCheck.AddProblemActivity;
import com.zh.wuye.ui.activity.randomCheck.AddressDetailActivity;
import com.zh.wuye.ui.activity.randomCheck.RandomCheckCodeScanActivity;
import com.zh.wuye.ui.activity.randomCheck.StandardSelectionActivity;
import com.zh.wuye.ui.page.randomCheck.AddressDetailFragment;
import com.zh.wuye.ui.page.randomCheck.AddressProblemListFragment;
import com.bridarex.graffiti.GraffitiActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import backend.Store;

/** Jobs 1-3: scan an address, its standards and problems, choose unmet standards and add a problem. */
@RunWith(RobolectricTestRunner.class)
public class RandomCheckTest {

    @Before
    public void setUp() {
        TestApp.setUp();
        // User 1, which the scan assigns the new check to and which the upload records as userId.
        TestApp.login("13800000001");
    }

    /** The main screen's scan button starts RandomCheckCodeScanActivity; the camera sees A-101. */
    private AddressDetailActivity scan(String code) throws Exception {
        RandomCheckCodeScanActivity s = Cb.open(RandomCheckCodeScanActivity.class, new Intent(WYApplication.getContext(), RandomCheckCodeScanActivity.class));
        // The scanner is started for a result, and that result is answered back to the scan
        // activity below.
        ShadowActivity.IntentForResult scanner = TestApp.nextForResult(s);
        assertEquals(MipcaActivityCapture.class.getName(), scanner.intent.getComponent().getClassName());
        // The capture screen reads this QR image of the code as it opens; the image is cleared
        // right after so no later capture gets it.
        StillImageFrameSource.setImage(TestApp.qr(code));
        MipcaActivityCapture capture = Cb.open(MipcaActivityCapture.class, scanner.intent);
        StillImageFrameSource.setImage(null);
        // The scan activity receives the capture's result intent, then finishes and starts the
        // address detail.
        TestApp.answer(s, scanner, shadowOf(capture).getResultIntent());
        assertTrue(s.isFinishing());
        Intent open = Cb.next(s);
        assertEquals(AddressDetailActivity.class.getName(), open.getComponent().getClassName());
        return Cb.open(AddressDetailActivity.class, open);
    }

    @Test
    public void aScannedAddressOpensItsStandardsSplitByCategory() throws Exception {
        AddressDetailActivity a = scan("A-101");
        // A fresh scan hides the tab bar; a recorded check (type 1) shows it.
        assertEquals(View.GONE, a.findViewById(R.id.tab).getVisibility());
        AddressDetailFragment f = Cb.page(a, AddressDetailFragment.class);
        // result (3): both services; SOP (2), process (4) and person standards: the cleaning service only
        assertEquals(2, f.resultDataList.size());
        // The first result group holds both services, and its first service has two standards.
        assertEquals(2, f.resultDataList.get(0).objects.size());
        assertEquals(2, f.resultDataList.get(0).objects.get(0).objStandardList.size());
        assertEquals(1, f.sopDataList.size());
        assertEquals(1, f.processDataList.size());
        assertEquals("按拖地流程作业", f.sopDataList.get(0).objects.get(0).objStandardList.get(0).description);
        assertEquals(1, f.personDataList.size());
        assertEquals("着装整齐、佩戴工牌", f.personDataList.get(0).objects.get(0).personStandardList.get(0).description);
        ExpandableListView list = (ExpandableListView) f.getView().findViewById(R.id.list);
        // Two result groups are shown as two expandable groups.
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        // The scan opened a random check of the address for the user (the seed holds 11).
        JsonObject order = TestApp.store().get("randomOrders", 12);
        assertEquals("101", Store.str(order, "addressID"));
        assertEquals("1", Store.str(order, "userID"));
    }

    @Test
    public void anUnknownScannedCodeShowsTheServersMessage() throws Exception {
        scan("Z-999");
        // An unknown code still reaches the detail screen, and the server's refusal appears as a
        // toast.
        assertEquals("位置不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRecordedCheckShowsItsProblemsPaged() {
        // type 1 with orderID 1 opens an existing check instead of scanning.
        AddressDetailActivity a = Cb.open(AddressDetailActivity.class, new Intent(WYApplication.getContext(), AddressDetailActivity.class)
                .putExtra("type", 1).putExtra("orderID", "1"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tab).getVisibility());
        ((ViewPager) a.findViewById(R.id.container)).setCurrentItem(1);
        TestApp.settle();
        ListView problems = (ListView) Cb.page(a, AddressProblemListFragment.class).getView().findViewById(R.id.list_content);
        // The problem list pages 10 rows at a time; the check has 11 problems.
        assertEquals(10, problems.getAdapter().getCount());
        Cb.loadMore(problems);
        assertEquals(11, problems.getAdapter().getCount());
    }

    /** From a scanned address to its standards page, where one result standard is ticked. */
    private StandardSelectionActivity chooseStandards(AddressDetailActivity a) {
        TestApp.click(a.findViewById(R.id.add_problem));
        Cb.pick(a, 0);
        Intent open = Cb.next(a);
        // The choice after add_problem leads to the standard selection screen.
        assertEquals(StandardSelectionActivity.class.getName(), open.getComponent().getClassName());
        StandardSelectionActivity s = Cb.open(StandardSelectionActivity.class, open);
        // The other tests rely on this tick: it is sent as standard S2, and it holds the pager on
        // the result page.
        TestApp.click(TestApp.find(s.getWindow().getDecorView(), CheckBox.class, "地面无积水"));
        return s;
    }

    @Test
    public void aProblemOnUnmetStandardsIsUploadedWithItsDrawnPhoto() throws Exception {
        StandardSelectionActivity s = chooseStandards(scan("A-101"));
        TestApp.click(s.findViewById(R.id.next));
        AddProblemActivity p = Cb.open(AddProblemActivity.class, Cb.next(s));
        // Type and attribute are filled from the chosen service and the category of the ticked
        // standard.
        assertEquals("保洁服务", TestApp.text(p, R.id.et_problem_type));
        assertEquals("结果标准", TestApp.text(p, R.id.et_problem_attribute));

        TestApp.click(p.findViewById(R.id.rl_problem_level));
        // The third level (index 2) is shown by name and uploaded as problemLevel 3.
        Cb.pick(p, 2);
        assertEquals("严重项", TestApp.text(p, R.id.tv_problem_level));
        TestApp.click(p.findViewById(R.id.rl_responsibility));
        // The second company (index 1) is uploaded as companyCode C02.
        Cb.pick(p, 1);
        assertEquals("示例绿化公司", TestApp.text(p, R.id.tv_responsibility));
        ((EditText) p.findViewById(R.id.question_content)).setText("大堂地面有积水");

        // A photo from the gallery, drawn on.
        ((AdapterView<?>) p.findViewById(R.id.nsgv_check_detail)).performItemClick(null, 0, 0);
        // The photo dialog's gallery option starts an ACTION_PICK for a result.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_gallery).performClick();
        ShadowActivity.IntentForResult gallery = TestApp.nextForResult(p);
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // A 40x30 JPEG written where the picked URI points, standing for what the gallery returns.
        File photo = new File(Environment.getExternalStorageDirectory(), "floor.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        TestApp.answer(p, gallery, new Intent().setData(Uri.fromFile(photo)));
        // Returning the picked photo starts the drawing screen for a result; saving there and
        // answering its result attaches the drawn image.
        ShadowActivity.IntentForResult draw = TestApp.nextForResult(p);
        assertEquals(GraffitiActivity.class.getName(), draw.intent.getComponent().getClassName());
        GraffitiActivity g = Cb.open(GraffitiActivity.class, draw.intent);
        TestApp.click(g.findViewById(R.id.btn_graffiti_save));
        TestApp.answer(p, draw, shadowOf(g).getResultIntent());

        TestApp.click(p.findViewById(R.id.sure));
        // The upload is asynchronous, so the store is polled for the problem by its description.
        JsonObject q = TestApp.waitFor("problem stored", () -> TestApp.store().first("checkQuestions", "questionDesc", "大堂地面有积水"));
        assertEquals("3", Store.str(q, "problemLevel"));
        assertEquals("C02", Store.str(q, "companyCode"));
        assertEquals("114", Store.str(q, "serviceType"));
        // Order 12 is the check the scan opened.
        assertEquals("12", Store.str(q, "randomOrderID"));
        assertEquals("1", Store.str(q, "userId"));
        // No score is given, which is uploaded as -1.
        assertEquals(-1, q.get("score").getAsInt());
        assertEquals(1, q.getAsJsonArray("standards").size());
        assertEquals("S2", Store.str(q.getAsJsonArray("standards").get(0).getAsJsonObject(), "standardId"));
        String image = Store.str(q, "imgUrl");
        // The drawn image is uploaded under this prefix and the store holds its file.
        assertTrue(image, image.startsWith("uploadfiles/072/"));
        assertNotNull(TestApp.store().file(image));
        Intent back = Cb.next(p);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // After uploading, the form returns to the main screen with CLEAR_TOP.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void standardsOfOnlyOneCategoryGoIntoAProblem() throws Exception {
        StandardSelectionActivity s = chooseStandards(scan("A-101"));
        ViewPager pager = (ViewPager) s.findViewById(R.id.container);
        // With a result standard ticked, neither the SOP title nor a swipe leaves the result page.
        TestApp.click(((ViewGroup) s.findViewById(R.id.viewpager_indicator)).getChildAt(3));
        // Child 3 of the indicator belongs to pager page 3, but the pager stays on page 0 while a
        // result standard is ticked.
        assertEquals(0, pager.getCurrentItem());
        // The refusal names the category that already has a choice.
        assertTrue(Cb.shows(s, "您已经在[结果标准]中选择了不达标标准"));
        pager.setCurrentItem(1);
        TestApp.settle();
        // Moving the pager to page 1 is undone as well.
        assertEquals(0, pager.getCurrentItem());
        // Unticked, another category opens.
        TestApp.click(TestApp.find(s.getWindow().getDecorView(), CheckBox.class, "地面无积水"));
        TestApp.click(((ViewGroup) s.findViewById(R.id.viewpager_indicator)).getChildAt(3));
        // With nothing ticked, the same title click reaches page 3.
        assertEquals(3, pager.getCurrentItem());
        TestApp.click(s.findViewById(R.id.next));
        // With nothing ticked, next refuses with a toast.
        assertEquals("请选择标准", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedProblemIsResentAsEditedAfterwards() throws Exception {
        StandardSelectionActivity s = chooseStandards(scan("A-101"));
        TestApp.click(s.findViewById(R.id.next));
        AddProblemActivity p = Cb.open(AddProblemActivity.class, Cb.next(s));
        TestApp.click(p.findViewById(R.id.rl_problem_level));
        Cb.pick(p, 0);
        TestApp.click(p.findViewById(R.id.rl_responsibility));
        Cb.pick(p, 0);
        EditText description = (EditText) p.findViewById(R.id.question_content);
        description.setText("地面湿");
        // The check was closed meanwhile: the server refuses, the form stays.
        JsonObject order = TestApp.store().get("randomOrders", 12);
        TestApp.store().list("randomOrders").remove(order);
        TestApp.click(p.findViewById(R.id.sure));
        // After the refusal the form stays open, so its description can be edited and sent again.
        assertEquals("抽查记录不存在", ShadowToast.getTextOfLatestToast());
        TestApp.store().list("randomOrders").add(order);
        description.setText("大堂地面有积水未清理");
        TestApp.click(p.findViewById(R.id.sure));
        // Looked up by order 12, the stored problem carries the edited description, so the resend
        // uses the form's current text.
        JsonObject q = TestApp.waitFor("problem stored", () -> TestApp.store().first("checkQuestions", "randomOrderID", "12"));
        assertEquals("大堂地面有积水未清理", Store.str(q, "questionDesc"));
    }
}
