/*
 * Stand-in for the JPush (Jiguang) push SDK's cn.jpush.android.api.JPushInterface.
 * The real SDK is an AAR with native code that talks to Jiguang's push servers; neither runs
 * here. This plain replacement has the calls the app makes and keeps the one state the app reads
 * back, whether push is stopped. It never pushes anything; the app's push receiver
 * (jpush.MyReceiver) is driven by sending it the SDK's intents directly.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static boolean stopped;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    /** Would register alias for this device with the push servers. */
    public static void setAlias(Context context, int sequence, String alias) {
    }
}
