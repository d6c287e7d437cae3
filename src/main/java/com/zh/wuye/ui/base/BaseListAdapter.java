/*
 * Gives list adapters a shared Context plus defaults for getItem and getItemId.
 */
package com.zh.wuye.ui.base;

import android.content.Context;
import android.widget.BaseAdapter;

/**
 * ListView Adapter 基类：子类只需实现 getCount 与 getView
 */

public abstract class BaseListAdapter extends BaseAdapter {

    protected Context mContext;

    public BaseListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public Object getItem(int position) {
        // Null unless a subclass overrides it, so getItemAtPosition yields null for such lists.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when rows are inserted or removed.
        return position;
    }
}
