/*
 * Holds a base address and a session id in static fields, behind plain getters and setters. A
 * setter replaces the value for every later getter call in the process.
 */
package com.bridarex.zhwy_chart.constants;

public class Doman {
    static String baseDoman ="http://192.168.0.4:8031/";
    static String sessionId = "";

    public static String getBaseDoman() {
        return baseDoman;
    }

    public static void setBaseDoman(String baseDoman) {
        Doman.baseDoman = baseDoman;
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static void setSessionId(String sessionId) {
        Doman.sessionId = sessionId;
    }

}
