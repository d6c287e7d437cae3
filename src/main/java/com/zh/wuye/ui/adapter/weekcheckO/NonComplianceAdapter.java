/*
 * Shows three blank item_task_non_compliance rows: getView inflates the layout when there is no
 * recycled row and binds no data.
 */
package com.zh.wuye.ui.adapter.weekcheckO;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zh.wuye.R;
import com.zh.wuye.ui.base.BaseListAdapter;

public class NonComplianceAdapter extends BaseListAdapter {

    public NonComplianceAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        if (view == null){
            view = View.inflate(mContext,R.layout.item_task_non_compliance,null);
        }

        return view;
    }

    @Override
    public int getCount() {
        return 3;
    }
}
