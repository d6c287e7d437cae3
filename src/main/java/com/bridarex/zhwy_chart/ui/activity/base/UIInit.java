/*
 * Hooks that give a base activity its content layout id and its view and data setup.
 */
package com.bridarex.zhwy_chart.ui.activity.base;

import android.view.View;

public interface UIInit {

    int provideContentViewId();

    /**
     * 用于初始化控制，与数据无关
     */
    void initView();

    void initView(View contentView);

    /**
     * 用于初始化数据
     */
    void initData();
}
