/*
 * Checks two screens for event 2 as the manager. The read-count screen's columns show counts built
 * from backend rows; a total row stays on top while member rows are sorted and filtered. The file
 * screen lists file messages from the chat, downloads one into external storage and then opens it
 * with a view Intent. Each test seeds the store before starting its screen, because the screen
 * loads on start.
 */
package com.zh.wuye.keyEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.os.Environment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zh.wuye.R;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.keyEvent.FileDownLoadActivity;
import com.zh.wuye.ui.activity.keyEvent.ScanCountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/** Job 8: the group's read counts, sorted and searched; the chat's files, downloaded and opened. */
@RunWith(RobolectricTestRunner.class)
public class ReadCountAndFilesTest {

    @Test
    public void readCountsSortedAndSearched() throws Exception {
        Ke.setUp(Ke.MANAGER);
        // Three reads by user 2 and one by user 3. userId is stored as a string.
        for (int i = 0; i < 3; i++) {
            TestApp.store().insert("eventReads", JsonParser.parseString("{\"eventId\":2,\"userId\":\"2\"}").getAsJsonObject());
        }
        TestApp.store().insert("eventReads", JsonParser.parseString("{\"eventId\":2,\"userId\":\"3\"}").getAsJsonObject());
        ScanCountActivity a = Ke.start(ScanCountActivity.class, "eventId", 2);
        ListView list = a.findViewById(R.id.content);
        assertEquals(Arrays.asList("总数", "张经理", "李督导", "王师傅"), Ke.rows(list, R.id.tv_member));
        // The total row is the sum: 0 + 3 + 1 = 4.
        assertEquals(Arrays.asList("4", "0", "3", "1"), Ke.rows(list, R.id.tv_read));
        // Speak counts come from the seeded chats: 3 = 2 + 0 + 1.
        assertEquals(Arrays.asList("3", "2", "0", "1"), Ke.rows(list, R.id.tv_speak));

        // The first tap sorts by read count from highest: 3, 1, 0. The second tap reverses that
        // order.
        Ke.click(a, R.id.ll_read);
        assertEquals(Arrays.asList("总数", "李督导", "王师傅", "张经理"), Ke.rows(list, R.id.tv_member));
        Ke.click(a, R.id.ll_read);
        assertEquals(Arrays.asList("总数", "张经理", "王师傅", "李督导"), Ke.rows(list, R.id.tv_member));

        // every count column sorts its highest first on the first tap
        Ke.click(a, R.id.ll_speak);
        assertEquals(Arrays.asList("总数", "张经理", "王师傅", "李督导"), Ke.rows(list, R.id.tv_member));

        // The query "wang" leaves only user 3's row below the total.
        Ke.type(a.getWindow().getDecorView(), R.id.search_bar, "wang");
        assertEquals(Arrays.asList("总数", "王师傅"), Ke.rows(list, R.id.tv_member));
    }

    @Test
    public void downloadAFileThenOpenIt() throws Exception {
        Ke.setUp(Ke.MANAGER);
        TestApp.store().putFile("uploadfiles/070/9/report.txt", "配电柜检修报告".getBytes(StandardCharsets.UTF_8), "text/plain");
        // A file message: type "1", with fileId 9 and a message path that points at the bytes
        // stored just above.
        JsonObject chat = JsonParser.parseString("{\"eventId\":2,\"userId\":\"3\",\"userName\":\"王师傅\",\"message\":\"uploadfiles/070/9/report.txt\","
                + "\"type\":\"1\",\"fileId\":9,\"fileName\":\"report.txt\",\"msecTime\":1765851000000,\"serviceId\":1004}").getAsJsonObject();
        TestApp.store().insert("eventChats", chat);
        FileDownLoadActivity a = Ke.start(FileDownLoadActivity.class, "eventId", 2);
        ListView list = a.findViewById(R.id.file_list_container);
        assertEquals(Arrays.asList("report.txt"), Ke.rows(list, R.id.file_name));

        Button action = list.getAdapter().getView(0, null, list).findViewById(R.id.file_btn_action);
        assertEquals("下载", action.getText().toString());
        action.performClick();
        // The saved name is fileId + "_" + fileName, here 9_report.txt under zhwy/download.
        File saved = new File(Environment.getExternalStorageDirectory(), "zhwy/download/9_report.txt");
        // The download finishes asynchronously. The wait watches this same button, whose text the
        // app changes when done.
        TestApp.waitUntil("the file downloaded", () -> "查看".equals(action.getText().toString()));
        assertEquals("配电柜检修报告", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));

        // A freshly built row is used again. It now shows the open action because the file exists.
        Button again = list.getAdapter().getView(0, null, list).findViewById(R.id.file_btn_action);
        again.performClick();
        Intent open = Ke.next(a);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("text/plain", open.getType());
        assertTrue(open.getData().toString().endsWith("9_report.txt"));
    }
}
