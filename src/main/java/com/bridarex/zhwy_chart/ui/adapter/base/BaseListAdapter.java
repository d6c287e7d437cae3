/*
 * Holds the context for subclass adapters. getItem always returns null, so rows are looked up by
 * position, which also serves as each row's id.
 */
package com.bridarex.zhwy_chart.ui.adapter.base;

import android.content.Context;
import android.widget.BaseAdapter;

/**
 * ListView 适配器基类：子类给出 getCount 和 getView
 */

public abstract class BaseListAdapter extends BaseAdapter {

    protected Context mContext;

    public BaseListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
