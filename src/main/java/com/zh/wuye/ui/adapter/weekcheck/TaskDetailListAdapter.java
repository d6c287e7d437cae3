/*
 * Fills a list with two rows of the item_week_check_address layout. A row is inflated only when no
 * recycled view is offered, and no data is bound to it.
 */
package com.zh.wuye.ui.adapter.weekcheck;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zh.wuye.R;
import com.zh.wuye.ui.base.BaseListAdapter;

public class TaskDetailListAdapter extends BaseListAdapter {

    public TaskDetailListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_week_check_address,null);
        }

        return convertView;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
