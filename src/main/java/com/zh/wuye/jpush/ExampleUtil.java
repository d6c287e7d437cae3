package com.zh.wuye.jpush;

/**
 * Small checks used with push messages.
 */
public class ExampleUtil {

    /**
     * True for null, "" and text of blanks only.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
