package com.zh.wuye.utils;

/**
 * Number conversions.
 */
public class NumbleUtils {

    /**
     * Rounds half up: 2.5f gives 3, 2.4f gives 2.
     */
    public static int floatToInt(float value) {
        return Math.round(value);
    }
}
