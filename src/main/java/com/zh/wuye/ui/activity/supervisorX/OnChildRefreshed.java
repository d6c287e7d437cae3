/*
 * Callback that receives the position of a refreshed child.
 */
package com.zh.wuye.ui.activity.supervisorX;

public interface OnChildRefreshed {
    void  childRefreshed(int position);
}
