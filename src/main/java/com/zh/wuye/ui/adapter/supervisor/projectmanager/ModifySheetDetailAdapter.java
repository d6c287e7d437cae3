/*
 * Returns ten problem rows inflated from one layout and binds no data to them; a recycled row is
 * returned unchanged.
 */
package com.zh.wuye.ui.adapter.supervisor.projectmanager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zh.wuye.R;
import com.zh.wuye.ui.base.BaseListAdapter;

public class ModifySheetDetailAdapter extends BaseListAdapter {
    public ModifySheetDetailAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if(view==null){
            view=View.inflate(mContext,R.layout.item_supervisor_problem,null);
        }
        return view;
    }

    @Override
    public int getCount() {
        // Fixed at 10 no matter what data exists.
        return 10;
    }
}
