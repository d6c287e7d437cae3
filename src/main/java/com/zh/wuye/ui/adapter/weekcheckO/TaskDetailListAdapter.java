/*
 * Shows two rows of the week-check address layout with no data bound. A row is inflated only when
 * convertView is null, and the given view is reused otherwise.
 */
package com.zh.wuye.ui.adapter.weekcheckO;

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
        View view = convertView;
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_week_check_address, null);
        }
        return view;
    }

    @Override
    public int getCount() {
        // Fixed at two rows, independent of any data.
        return 2;
    }
}
