/*
 * Drives event 2's discussion screen as the manager while a second WebSocket client, joined to the
 * same room, records everything the room sends it. The test reads the DiscussGroup fragment's own
 * message list by reflection, so later checks see rows the app appends. Each step waits on that
 * list or on the backend store instead of sleeping. The second client is kept in a field so that
 * tearDown can close it. A test must call otherJoins before it sends anything through that client.
 */
package com.zh.wuye.keyEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.os.Environment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.keyEvent.Message;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.activity.keyEvent.AssociateTaskDetailActivity;
import com.zh.wuye.ui.activity.keyEvent.EventDiscussActivity;
import com.zh.wuye.ui.activity.keyEvent.FileDownLoadActivity;
import com.zh.wuye.ui.page.keyEvent.DiscussGroup;
import com.zh.wuye.widget.PhotoViewPagerActivity;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import backend.Store;

/** Job 5: the event's chat through the stand-in's relay: history, text, photo, file, others' messages, taps. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Set by otherJoins. It stays null in a test that never joins, which is why tearDown checks it
     * before closing.
     */
    private WebSocketClient other;

    @After
    public void tearDown() {
        if (other != null) {
            other.close();
        }
    }

    @Test
    public void chatThroughTheRelay() throws Exception {
        Ke.setUp(Ke.MANAGER);
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the chat screen starts, so the camera and gallery steps below run as an
        // already-permitted user.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);

        // 王师傅 is in the room already, on a client of his own
        final List<String> heard = otherJoins();

        // isCreateGroup 1 opens the chat of an event that already has its group; eventId 2 is the
        // seeded event the manager organises.
        EventDiscussActivity a = Ke.start(EventDiscussActivity.class, "eventId", 2, "title", "配电房起火", "isCreateGroup", 1);
        DiscussGroup chat = Ke.fragment(a, DiscussGroup.class);
        View page = chat.getView();
        ListView list = page.findViewById(R.id.chatting_content);
        // This is the fragment's own list object rather than a snapshot, so the size checks and
        // index reads below track rows that the app adds later.
        List<Message> messages = messages(chat);
        // The seeded history of event 2 holds three messages. New rows therefore start at index 3.
        assertEquals(3, messages.size());
        assertEquals("已切断电源", messages.get(0).message);
        // The manager's own join reaches the other client as a message carrying both 1010 and the
        // manager's name. The relay is asynchronous, so this is polled rather than asserted once.
        TestApp.waitUntil("the join reaches the room", () -> heard.stream().anyMatch(m -> m.contains("1010") && m.contains("张经理")));

        // text
        Ke.type(page, R.id.message_input_container, "备件今晚到");
        // The typed text becomes row 3, right after the three history rows.
        Ke.click(page, R.id.send);
        // The row first appears in the list and only later has its ifAnsy set to 2, so the test
        // waits for that change.
        TestApp.waitUntil("the text marked sent", () -> messages.get(3).ifAnsy == 2);
        // The backend row written by the send must carry the manager's userId "1" and the same id
        // that the app copied into the row's chatId.
        JsonObject sent = TestApp.store().first("eventChats", "message", "备件今晚到");
        assertEquals("1", Store.str(sent, "userId"));
        assertEquals(Store.str(sent, "id"), String.valueOf(messages.get(3).chatId));
        assertTrue(heard.stream().anyMatch(m -> m.contains("备件今晚到")));

        // another member's message arrives
        other.send("{\"serviceId\":\"1004\",\"userId\":\"3\",\"userName\":\"王师傅\",\"eventId\":2,\"message\":\"收到\",\"targerId\":0,\"type\":0}");
        // 5 = 3 history rows + the manager's text + this incoming message.
        TestApp.waitUntil("王师傅's message shown", () -> messages.size() == 5);
        assertEquals("收到", messages.get(4).message);

        // a photo from the camera
        Ke.click(page, R.id.iv_open_camera);
        // Taking the camera Intent also clears it from the started list. The next Ke.next call
        // then returns the gallery's Intent instead of this one.
        Intent camera = Ke.next(a);
        // The image must exist at this path before the result is delivered. The camera result
        // itself carries a null Intent.
        jpeg(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        TestApp.waitUntil("the photo sent", () -> messages.size() == 6 && messages.get(5).ifAnsy == 2);
        // For an image row, the stored message is the uploaded path, and the store must hold the
        // uploaded bytes under it.
        JsonObject photo = TestApp.store().first("eventChats", "type", "1");
        assertTrue(Store.str(photo, "message").endsWith(".jpg"));
        assertNotNull(TestApp.store().file(Store.str(photo, "message")));

        // a picture from the gallery
        File picture = new File(Environment.getExternalStorageDirectory(), "site.jpg");
        jpeg(picture);
        Ke.click(page, R.id.iv_open_image);
        // The gallery hands back a file Uri to the picture written just above.
        shadowOf(a).receiveResult(Ke.next(a), Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        TestApp.waitUntil("the picture sent", () -> messages.size() == 7 && messages.get(6).ifAnsy == 2);

        // a file through the picker
        File report = new File(Environment.getExternalStorageDirectory(), "report.txt");
        Files.write(report.toPath(), "配电柜检修报告".getBytes(StandardCharsets.UTF_8));
        Ke.click(page, R.id.iv_open_file);
        Intent picker = Ke.next(a);
        // The file picker returns its choice in the result_file_path extra instead of a Uri.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("result_file_path", report.getAbsolutePath()));
        // 8 rows: 3 history, text, incoming, camera photo, gallery picture, file.
        TestApp.waitUntil("the file sent", () -> messages.size() == 8 && messages.get(7).ifAnsy == 2);
        assertEquals("report.txt", Store.str(TestApp.store().first("eventChats", "fileName", "report.txt"), "fileName"));

        // taps: the task, the photo, the file
        Ke.click(row(list, 2), R.id.root);
        Intent task = Ke.next(a);
        Ke.assertScreen(AssociateTaskDetailActivity.class, task);
        assertEquals(1, task.getIntExtra("taskId", -1));
        // Row 5 is the camera photo; its image view opens the photo pager.
        Ke.click(row(list, 5), R.id.image);
        Ke.assertScreen(PhotoViewPagerActivity.class, Ke.next(a));
        Ke.click(row(list, 7), R.id.root);
        Ke.assertScreen(FileDownLoadActivity.class, Ke.next(a));
    }

    /**
     * Covers a room with no history: the first message arrives while the list is empty.
     */
    @Test
    public void anEmptyChatShowsTheFirstMessageThatArrives() throws Exception {
        Ke.setUp(Ke.MANAGER);
        // Event 2's history is deleted before the screen starts, so the fragment loads an empty
        // list.
        TestApp.store().delete("eventChats", "eventId", 2);
        EventDiscussActivity a = Ke.start(EventDiscussActivity.class, "eventId", 2, "title", "配电房起火", "isCreateGroup", 1);
        DiscussGroup chat = Ke.fragment(a, DiscussGroup.class);
        // Joins only after the screen is up, so the incoming message arrives after the empty load.
        otherJoins();
        other.send("{\"serviceId\":\"1004\",\"userId\":\"3\",\"userName\":\"王师傅\",\"eventId\":2,\"message\":\"有人吗\",\"targerId\":0,\"type\":0}");
        List<Message> messages = messages(chat);
        TestApp.waitUntil("王师傅's message shown", () -> messages.stream().anyMatch(m -> "有人吗".equals(m.message)));
        // Row 0 is the incoming message, because nothing preceded it.
        assertEquals("王师傅", messages.get(0).userName);
    }

    /** 王师傅 joins event 2's room on a client of his own; what he hears comes into the list. */
    private List<String> otherJoins() throws Exception {
        // onMessage runs on the WebSocket client's own thread while the test thread reads the
        // list. A copy-on-write list lets both sides do this without locking.
        final List<String> heard = new CopyOnWriteArrayList<>();
        // Replacing "http" turns an https URL into wss as well.
        other = new WebSocketClient(new URI(TestApp.backend().socketUrl().replace("http", "ws"))) {
            @Override public void onOpen(ServerHandshake h) { }
            @Override public void onMessage(String m) { heard.add(m); }
            @Override public void onClose(int code, String reason, boolean remote) { }
            @Override public void onError(Exception e) { }
        };
        // connectBlocking waits for the handshake and returns false if the connection does not
        // open.
        assertTrue(other.connectBlocking());
        // Both messages go out in this order: first a 1001 message with the user's identity, then
        // the 1010 message naming event 2 and its title.
        other.send("{\"serviceId\":\"1001\",\"userId\":\"3\",\"userName\":\"王师傅\"}");
        other.send("{\"serviceId\":\"1010\",\"userId\":\"3\",\"userName\":\"王师傅\",\"eventId\":2,\"eventTitle\":\"配电房起火\"}");
        return heard;
    }

    @SuppressWarnings("unchecked")
    private static List<Message> messages(DiscussGroup chat) throws Exception {
        // The field is private to DiscussGroup. Reflection hands back the same list object the
        // fragment adds to.
        Field f = DiscussGroup.class.getDeclaredField("messageList");
        f.setAccessible(true);
        return (List<Message>) f.get(chat);
    }

    private static View row(ListView list, int i) {
        // Passing a null convertView makes the adapter build a fresh row view. Clicks on it reach
        // whatever listeners the adapter attached to that view.
        return list.getAdapter().getView(i, null, list);
    }

    private static void jpeg(File f) throws Exception {
        // Headless mode is set before ImageIO runs, so AWT never asks for a display.
        System.setProperty("java.awt.headless", "true");
        // A new 40×30 TYPE_INT_RGB image starts all black; only a readable JPEG file is needed
        // here.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", f);
    }
}
