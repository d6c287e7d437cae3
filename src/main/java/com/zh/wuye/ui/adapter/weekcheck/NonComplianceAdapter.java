/*
 * Always reports three rows, each the item_task_non_compliance layout with no data bound, reusing
 * a recycled view when one is given.
 */
package com.zh.wuye.ui.adapter.weekcheck;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zh.wuye.R;
import com.zh.wuye.ui.base.BaseListAdapter;

public class NonComplianceAdapter extends BaseListAdapter {

    public NonComplianceAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null){
            view = View.inflate(mContext,R.layout.item_task_non_compliance,null);

        }else{
            view = convertView;
        }
        return view;
    }

    @Override
    public int getCount() {
        // Fixed row count; the adapter holds no data.
        return 3;
    }
}
