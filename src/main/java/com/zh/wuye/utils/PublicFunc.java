/*
 * Static helpers that read system services on each call and keep no state of their own. Network
 * checks go through ConnectivityManager's NetworkInfo. getIPAddress uses checkWiFiEnable to choose
 * between the Wi-Fi address and a scan of network interfaces. Version facts come from the app's
 * PackageInfo; getPackageInfo returns null on failure, so callers fall back to "" or 0.
 */
package com.zh.wuye.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * Toasts, network state and facts about the device and the installed app.
 */
public class PublicFunc {

    public static void showMsg(Context context, String msg) {
        // Toast.makeText needs a thread with a Looper, such as the main thread.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showMsg(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * True when some network is connected.
     */
    public static boolean checkWirelessEnable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline rather than throwing.
        return cm != null && checkActiveEnable(cm);
    }

    /**
     * True when the Wi-Fi network is connected.
     */
    public static boolean checkWiFiEnable(ConnectivityManager cm) {
        // Asks for the Wi-Fi network itself, so this can be true even when Wi-Fi is not the active
        // network.
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    /**
     * True when the active network (Wi-Fi or mobile data) is connected.
     */
    public static boolean checkActiveEnable(ConnectivityManager cm) {
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The device's IPv4 address: the Wi-Fi address on Wi-Fi, else the first non-loopback IPv4
     * address of the network interfaces; "" when there is none.
     */
    public static String getIPAddress(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null && checkWiFiEnable(cm)) {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager == null ? null : wifiManager.getConnectionInfo();
            // An address of 0 means Wi-Fi has no address yet, so the interface scan below is tried
            // instead.
            if (wifiInfo != null && wifiInfo.getIpAddress() != 0) {
                int ip = wifiInfo.getIpAddress();
                // The int holds the first octet in its low byte, so bytes are read low to high:
                // 0x0101A8C0 gives 192.168.1.1.
                return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
            }
        }
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // A null enumeration from getNetworkInterfaces ends the scan, and the method returns
            // "".
            while (interfaces != null && interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    // Skips loopback and IPv6 addresses; the first IPv4 address in interface order
                    // wins, whichever network it belongs to.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // A failed interface lookup is only logged; the method still ends with "".
            e.printStackTrace();
        }
        return "";
    }

    /**
     * "WIFI", "2G", "3G", "4G", "5G" or "" when not connected.
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "";
        }
        // Wi-Fi is decided by the network's type before any mobile subtype is looked at.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // The mobile generation is read from the subtype: the listed 2G, LTE and NR codes map
        // directly, and every other subtype, unknown ones included, is reported as 3G.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                return "3G";
        }
    }

    /**
     * The name of the SIM's operator, "" without a SIM.
     */
    public static String getProvider(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getSimOperatorName();
        // A null from either the telephony service or the SIM name becomes "".
        return name == null ? "" : name;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The kind of app, sent as sysType.
     */
    public static String getDevice() {
        return "android";
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 request no extra sections such as activities or permissions, which
            // versionName and versionCode don't need.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
