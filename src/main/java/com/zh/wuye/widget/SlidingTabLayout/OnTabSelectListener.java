package com.zh.wuye.widget.SlidingTabLayout;

/**
 * Told when a tab of a {@link CommonTabLayout} is tapped: onTabSelect for another tab,
 * onTabReselect for the tab that is already current.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
