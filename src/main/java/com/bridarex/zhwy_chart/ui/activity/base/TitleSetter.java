/*
 * Supplies a titled activity's title text and its title bar color resource id.
 */
package com.bridarex.zhwy_chart.ui.activity.base;

public interface TitleSetter {
    String setTitle();

    int setTitleBarColor();
}
