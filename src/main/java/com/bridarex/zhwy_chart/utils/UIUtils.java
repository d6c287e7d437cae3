/*
 * Reads the status bar height from the platform's own dimension resource, which is found by name
 * at run time, as whole pixels.
 */
package com.bridarex.zhwy_chart.utils;

import android.content.Context;

/**
 * 界面尺寸工具
 */

public class UIUtils {

    /**
     * 状态栏高度(px)，系统没有给出时为 0
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
