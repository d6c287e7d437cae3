package backend.routes;

import backend.Backend;
import backend.Store;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's chat server (test code): a websocket server on 127.0.0.1 (its address is
 * the stand-in's socket URL, which the app's PreferenceManager socket setting is pointed at). It
 * takes the frames of Manager/IMManager by serviceId: 1001 names the connection's user, 1010 joins
 * an event's room and 1003 leaves it (the room's others get the notice), 1004 is a text or file
 * message, 1006 a task (shown in the chat as a task message), 1007 closes the room (notice to the
 * others), 1009 invites (no frame). Messages are kept in the store's "eventChats" (the history that
 * getEventsInfo.do code 06 serves), echoed to the sender with its targerId (marks it sent) and
 * pushed to the room's other members.
 */
public class ChatRelay extends WebSocketServer {

    private final Backend backend;
    /** Per connection: userId, userName, eventId (the room it joined). */
    private final Map<WebSocket, JsonObject> clients = new HashMap<>();

    private ChatRelay(Backend backend) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.backend = backend;
        setReuseAddr(true);
        setDaemon(true);
    }

    static void start(Backend backend) {
        ChatRelay relay = new ChatRelay(backend);
        relay.start();
        synchronized (relay) {
            long deadline = System.currentTimeMillis() + 30000;
            while (!relay.started && System.currentTimeMillis() < deadline) {
                try {
                    relay.wait(50);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        backend.setSocketUrl("http://127.0.0.1:" + relay.getPort() + "/");
    }

    private boolean started;

    @Override
    public void onStart() {
        synchronized (this) {
            started = true;
            notifyAll();
        }
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        synchronized (clients) {
            clients.put(conn, new JsonObject());
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        synchronized (clients) {
            clients.remove(conn);
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
        JsonObject client;
        synchronized (clients) {
            client = clients.get(conn);
        }
        if (client == null) {
            return;
        }
        String serviceId = Store.str(frame, "serviceId");
        Store store = backend.store();
        switch (serviceId == null ? "" : serviceId) {
            case "1001":
                client.addProperty("userId", Store.str(frame, "userId"));
                client.addProperty("userName", Store.str(frame, "userName"));
                break;
            case "1010":
                client.addProperty("eventId", Store.str(frame, "eventId"));
                toOthers(conn, Store.str(frame, "eventId"), notice(frame, 1010));
                break;
            case "1003":
                toOthers(conn, Store.str(frame, "eventId"), notice(frame, 1003));
                client.remove("eventId");
                break;
            case "1007":
                toOthers(conn, Store.str(frame, "eventId"), notice(frame, 1007));
                break;
            case "1004": {
                JsonObject chat = new JsonObject();
                chat.addProperty("eventId", Integer.parseInt(Store.str(frame, "eventId")));
                chat.addProperty("userId", Store.str(frame, "userId"));
                chat.addProperty("userName", Store.str(frame, "userName"));
                JsonObject user = store.get("users", Store.str(frame, "userId"));
                chat.addProperty("avatar", user == null ? "" : Store.str(user, "avatar"));
                chat.addProperty("message", Store.str(frame, "message"));
                chat.addProperty("msecTime", System.currentTimeMillis());
                chat.addProperty("serviceId", 1004);
                if ("1".equals(Store.str(frame, "type"))) {
                    chat.addProperty("type", "1");
                    chat.addProperty("fileId", frame.get("fileId").getAsInt());
                    JsonObject file = store.get("files", Store.str(frame, "fileId"));
                    String path = Store.str(frame, "message");
                    chat.addProperty("fileName", file != null ? Store.str(file, "fileName") : path.substring(path.lastIndexOf('/') + 1));
                } else {
                    chat.addProperty("type", "0");
                }
                store.insert("eventChats", chat);
                JsonObject out = message(chat);
                JsonObject echo = out.deepCopy();
                echo.add("targerId", frame.get("targerId"));
                conn.send(echo.toString());
                toOthers(conn, Store.str(frame, "eventId"), out);
                break;
            }
            case "1006": {
                JsonObject chat = new JsonObject();
                chat.addProperty("eventId", Integer.parseInt(Store.str(frame, "eventId")));
                chat.addProperty("userId", Store.str(frame, "createUserId"));
                chat.addProperty("userName", Store.str(frame, "createUserName"));
                chat.addProperty("message", Store.str(frame, "description"));
                chat.addProperty("title", Store.str(frame, "title"));
                chat.addProperty("executeUserName", Store.str(frame, "executeUserName"));
                chat.addProperty("taskId", frame.get("taskId").getAsInt());
                chat.addProperty("msecTime", System.currentTimeMillis());
                chat.addProperty("serviceId", 1004);
                chat.addProperty("type", "2");
                store.insert("eventChats", chat);
                toOthers(conn, Store.str(frame, "eventId"), message(chat));
                break;
            }
            default:
                // 1009 (invite): the invited see the group in their event list; no frame is pushed.
                break;
        }
    }

    /** A stored chat as the app's Message: chatId is its id. */
    static JsonObject message(JsonObject chat) {
        JsonObject m = chat.deepCopy();
        m.remove("id");
        m.addProperty("chatId", chat.get("id").getAsInt());
        return m;
    }

    private static JsonObject notice(JsonObject frame, int serviceId) {
        JsonObject m = new JsonObject();
        m.addProperty("serviceId", serviceId);
        m.addProperty("userId", Store.str(frame, "userId"));
        m.addProperty("userName", Store.str(frame, "userName"));
        m.addProperty("eventId", Integer.parseInt(Store.str(frame, "eventId")));
        m.addProperty("msecTime", System.currentTimeMillis());
        m.addProperty("type", "0");
        return m;
    }

    /** Pushes a frame to every other connection in the event's room. */
    private void toOthers(WebSocket from, String eventId, JsonObject frame) {
        String text = frame.toString();
        synchronized (clients) {
            for (Map.Entry<WebSocket, JsonObject> c : clients.entrySet()) {
                if (c.getKey() != from && c.getKey().isOpen() && eventId != null && eventId.equals(Store.str(c.getValue(), "eventId"))) {
                    c.getKey().send(text);
                }
            }
        }
    }
}
