/*
 * Keeps one shared WebSocket connection to the chat server, turns user preferences and call
 * arguments into JSON request frames, and passes incoming text to a Handler. init opens the socket
 * asynchronously. WsListener's onConnected marks success, sends the login frame through goOnLine,
 * flushes frames queued by send, and cancels any pending reconnect. onDisconnected and
 * onConnectError mark failure and call reconnect, which posts mReconnectTask on the Handler. Every
 * public request method except goOnLine goes through send. send writes only to the socket that has
 * reached onConnected and queues the frame otherwise. A Handler must be set through setHandler
 * before messages can be delivered or reconnects scheduled.
 */
package com.zh.wuye.Manager;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.zh.wuye.WYApplication;
import com.zh.wuye.constants.WsStatus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//WebSocket连接管理类
public class IMManager {
    /**
     * Created on the first getInstance call; every later call returns the same object.
     */
    private static IMManager imManager;
    /**
     * Current socket, replaced by init and by each reconnect task, so listener callbacks may still
     * arrive from an earlier socket.
     */
    private WebSocket ws;
    /**
     * The what code that onTextMessage puts on Messages sent to mHandler, so receivers can tell
     * these messages apart.
     */
    public static final int MESSAGE_COMING = 9;
    /**
     * Connect timeout in milliseconds, passed to createSocket.
     */
    private final int CONNECT_TIMEOUT = 5000;
    private Handler mHandler;
    /**
     * Raised once per scheduled reconnect and reset to 0 when the network is down or a connection
     * succeeds.
     */
    private int reconnectCount = 0;//重连次数
    /**
     * Delay before each reconnect attempt, in milliseconds.
     */
    private long minInterval = 3000;//重连最小时间间隔
    private long maxInterval = 60000;//重连最大时间间隔
    private static final int FRAME_QUEUE_SIZE = 5;
    /**
     * Null until init; CONNECTING is set by init and reconnect, CONNECT_SUCCESS by onConnected,
     * and CONNECT_FAIL by the disconnect and connect-error callbacks.
     */
    private WsStatus mStatus;
    /**
     * Frames handed to send before the current socket connected; the list is also the lock that
     * makes queuing and the hand-off in onConnected happen one at a time, so no frame is queued
     * after the flush.
     */
    private final List<String> pendingFrames = new ArrayList<>();
    /** The socket whose onConnected has run: only then does it send (it is open a moment before). */
    private WebSocket connectedSocket;

    private IMManager() {
    }

    public static IMManager getInstance() {
        if (imManager == null) {
            imManager = new IMManager();
        }
        return imManager;
    }

    /**
     * This Handler receives MESSAGE_COMING messages and runs reconnect tasks; while it is null,
     * incoming text is dropped and reconnect returns early.
     */
    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    //开启连接
    public void init() {
        try {
            // The server address comes from PreferenceManager.getSocketDoman(); if createSocket
            // throws IOException, the trace is printed and the status is left unchanged.
            ws = new WebSocketFactory().createSocket(PreferenceManager.getSocketDoman(), CONNECT_TIMEOUT)
                    .setFrameQueueSize(FRAME_QUEUE_SIZE)//设置帧队列最大值为5
                    .setMissingCloseFrameAllowed(false)//设置不允许服务端关闭连接却未发送关闭帧
                    .addListener(new WsListener());//添加回调监听
            // Assigned before connecting: onConnected sends the login frame through ws.
            ws.connectAsynchronously();//异步连接
            setStatus(WsStatus.CONNECTING);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //重连
    public void reconnect() {
        // Reconnect is reached from listener callbacks on socket threads, while a Toast must be
        // shown from the main looper, hence the post.
        if (!isNetConnect()) {
            reconnectCount = 0;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(WYApplication.getContext(), "重连失败网络不可用", Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        // Skips when no socket was ever created, the socket is open, an attempt is already
        // pending, or no handler is set.
        if (ws == null || ws.isOpen() || getStatus() == WsStatus.CONNECTING || mHandler == null) {
            return;
        }
        // Marking CONNECTING makes later reconnect calls return until the new socket's onConnected
        // or a failure callback changes the status.
        reconnectCount++;
        setStatus(WsStatus.CONNECTING);
        // Every attempt waits the same minInterval, e.g. 3000 ms after each failure.
        long reconnectTime = minInterval;
        mHandler.postDelayed(mReconnectTask, reconnectTime);
    }

    /**
     * Builds a fresh socket instead of reopening ws, because a socket from this library cannot be
     * connected again after it has connected or failed. The status stays CONNECTING, as set by
     * reconnect.
     */
    private Runnable mReconnectTask = new Runnable() {

        @Override
        public void run() {
            try {
                ws = new WebSocketFactory().createSocket(PreferenceManager.getSocketDoman(), CONNECT_TIMEOUT)
                        .setFrameQueueSize(FRAME_QUEUE_SIZE)//设置帧队列最大值为5
                        .setMissingCloseFrameAllowed(false)//设置不允许服务端关闭连接却未发送关闭帧
                        .addListener(new WsListener());//添加回调监听
                ws.connectAsynchronously();//异步连接
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Runs after a successful connection: clears the retry count and removes any reconnect task
     * still waiting on the Handler.
     */
    private void cancelReconnect() {
        reconnectCount = 0;
        mHandler.removeCallbacks(mReconnectTask);
    }

    private void setStatus(WsStatus status) {
        this.mStatus = status;
    }

    private WsStatus getStatus() {
        return mStatus;
    }

    /**
     * True only when an active network exists, reports isConnected, and is in the CONNECTED state.
     */
    private boolean isNetConnect() {
        ConnectivityManager manager = (ConnectivityManager) WYApplication.getContext().getSystemService(WYApplication.getContext().CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                return networkInfo.getState() == NetworkInfo.State.CONNECTED;
            }
        }
        return false;
    }

    //上线
    public void goOnLine() {
        // Login frame with the user's id, name and company name. It is written straight to ws
        // rather than through send because onConnected calls it before setting connectedSocket,
        // when send would only queue it; this way it goes out ahead of the queued frames.
        Map<String, Object> map = new HashMap<>();
        map.put("serviceId", "1001");
        map.put("userId", PreferenceManager.getUserId());
        map.put("userName", PreferenceManager.getUserName());
        map.put("companyCode", "");
        map.put("companName", PreferenceManager.getCompanyName());
        map.put("positionName", "");
        ws.sendText(new Gson().toJson(map));
    }

    //加入群聊
    public void addDiscussGroup(int eventId, String eventTitle) {
        Map<String, Object> map = new HashMap<>();
        map.put("serviceId", "1010");
        map.put("userId", PreferenceManager.getUserId());
        map.put("userName", PreferenceManager.getUserName());
        map.put("eventId", eventId);
        map.put("eventTitle", eventTitle);
        send(new Gson().toJson(map));
    }

    //退出群聊
    public void quitDiscussGroup(int eventId) {
        Map<String, Object> map = new HashMap<>();
        map.put("serviceId", "1003");
        map.put("userId", PreferenceManager.getUserId());
        map.put("userName", PreferenceManager.getUserName());
        map.put("eventId", eventId);
        send(new Gson().toJson(map));
    }

    //发送文字
    public void sendText(String messageContent, int eventId, int targetId) {
        Map<String, Object> map = new HashMap<>();
        map.put("serviceId", "1004");
        map.put("userId", PreferenceManager.getUserId());
        map.put("userName", PreferenceManager.getUserName());
        map.put("eventId", eventId);
        map.put("message", messageContent);
        map.put("targerId", targetId);
        map.put("type", 0);
        send(new Gson().toJson(map));
    }

    //发送文件
    public void sendFile(String fileName, int eventId, int fileId, int targetId) {
        Map<String, Object> map = new HashMap<>();
        map.put("serviceId", "1004");
        map.put("userId", PreferenceManager.getUserId());
        map.put("userName", PreferenceManager.getUserName());
        map.put("eventId", eventId);
        map.put("message", fileName);
        map.put("fileId", fileId);
        map.put("targerId", targetId);
        map.put("type", 1);
        send(new Gson().toJson(map));
    }

    //邀请成员加入群聊
    public void inviteIntoGroup(int eventId, String eventTitle, String userList) {
        Map<String, Object> map = new HashMap<>();
        map.put("serviceId", "1009");
        map.put("userId", PreferenceManager.getUserId());
        map.put("userName", PreferenceManager.getUserName());
        map.put("eventId", eventId);
        map.put("eventTitle", eventTitle);
        map.put("userList", userList);
        send(new Gson().toJson(map));
    }

    //向群里添加任务
    public void addTask(int eventId, String taskDetail, int isMust, String participants, int supervisorId, String supervisorName, String taskName,
                        String attr, int taskId) {
        // Parameters go under other key names: taskDetail as title, participants as description,
        // supervisorId/Name as executeUserId/Name, taskName as eventTitle, and attr as fileId; the
        // creator comes from preferences.
        Map<String, Object> map = new HashMap<>();
        map.put("serviceId", "1006");
        map.put("title", taskDetail);
        map.put("isMust", isMust);
        map.put("description", participants);
        map.put("executeUserId", supervisorId);
        map.put("executeUserName", supervisorName);
        map.put("eventId", eventId);
        map.put("eventTitle", taskName);
        map.put("createUserName", PreferenceManager.getUserName());
        map.put("createUserId", PreferenceManager.getUserId());
        map.put("fileId", attr);
        map.put("taskId", taskId);
        send(new Gson().toJson(map));
    }

    //关闭事件群组
    public void closeGroup(int unitid, String eventNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("serviceId", "1007");
        map.put("userId", PreferenceManager.getUserId());
        map.put("userName", PreferenceManager.getUserName());
        // unitid is sent under eventId and eventNum under eventTitle.
        map.put("eventId", unitid);
        map.put("eventTitle", eventNum);
        send(new Gson().toJson(map));
    }

    /**
     * Sends a frame now when the socket is open; otherwise keeps it until onConnected (the socket
     * drops frames sent while it is still connecting).
     */
    private void send(String frame) {
        synchronized (pendingFrames) {
            // For example, after mReconnectTask assigns a new ws but before that socket's
            // onConnected, ws differs from connectedSocket, so frames queue and are flushed in
            // order once it connects.
            if (ws != null && ws == connectedSocket && ws.isOpen()) {
                ws.sendText(frame);
            } else {
                pendingFrames.add(frame);
            }
        }
    }

    /**
     * Only drops the Handler; the socket stays as it is. Afterwards incoming text is discarded and
     * reconnect returns early.
     */
    public void release() {
        if (mHandler != null) {
            mHandler = null;
        }
    }

    /**
     * Callbacks run on the socket library's threads, not the main thread.
     */
    class WsListener extends WebSocketAdapter {
        @Override
        public void onTextMessage(WebSocket websocket, String text) throws Exception {
            super.onTextMessage(websocket, text);
            Log.i("WebSocket", text);
            // Text goes out under Bundle key "message" with what set to MESSAGE_COMING; with no
            // Handler the text is only logged.
            if (mHandler != null) {
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("message", text);
                message.setData(bundle);
                message.what = MESSAGE_COMING;
                mHandler.sendMessage(message);
            }
        }

        @Override
        public void onConnected(WebSocket websocket, Map<String, List<String>> headers) throws Exception {
            super.onConnected(websocket, headers);
            setStatus(WsStatus.CONNECT_SUCCESS);
            // Login goes first. Setting connectedSocket and draining the queue happen under the
            // same lock as send, so a concurrent send either lands in the queue before the drain
            // or sees connectedSocket and writes after it; queued frames leave in arrival order.
            goOnLine();
            synchronized (pendingFrames) {
                connectedSocket = websocket;
                while (!pendingFrames.isEmpty()) {
                    websocket.sendText(pendingFrames.remove(0));
                }
            }
            cancelReconnect();
        }

        @Override
        public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception {
            super.onDisconnected(websocket, serverCloseFrame, clientCloseFrame, closedByServer);
            // The status was just set to CONNECT_FAIL, so reconnect passes its CONNECTING check
            // and schedules a retry unless the socket is still open.
            setStatus(WsStatus.CONNECT_FAIL);
            reconnect();
        }

        @Override
        public void onConnectError(WebSocket websocket, WebSocketException exception) throws Exception {
            super.onConnectError(websocket, exception);
            setStatus(WsStatus.CONNECT_FAIL);
            reconnect();
        }

        @Override
        public void onError(WebSocket websocket, WebSocketException cause) throws Exception {
            super.onError(websocket, cause);
        }
    }
}
