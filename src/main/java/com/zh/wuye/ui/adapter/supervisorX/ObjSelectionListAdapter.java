/*
 * Shows supervision objects as rows of object name and a bracketed count, reading objList on each
 * call so the list owner controls its content.
 */
package com.zh.wuye.ui.adapter.supervisorX;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.supervisorX.SupervisorObj;
import com.zh.wuye.ui.base.BaseListAdapter;

import java.util.ArrayList;

public class ObjSelectionListAdapter extends BaseListAdapter {
    /**
     * Public so outside code can read or replace items; the row count follows its current size.
     */
    public ArrayList<SupervisorObj> objList;

    public ObjSelectionListAdapter(Context context, ArrayList<SupervisorObj> objList) {
        super(context);
        this.objList=objList;
    }

    @Override
    public int getCount() {
        return objList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows carry their holder in the view tag, so lookups happen once per inflated
        // row.
        ViewHoder hoder;
        if (null == convertView) {
            convertView = View.inflate(mContext, R.layout.item_supervisor_selection_obj, null);
            hoder = new ViewHoder();
            convertView.setTag(hoder);

            hoder.obj_name=convertView.findViewById(R.id.obj_name);
            hoder.num=convertView.findViewById(R.id.num);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }
        SupervisorObj supervisorObj = objList.get(position);
        hoder.obj_name.setText(supervisorObj.objectName);
        // String concatenation formats the count, so a value of 4 shows as "(4)".
        hoder.num.setText("("+supervisorObj.objectStandNum+")");
        return convertView;
    }

    private class ViewHoder{
        TextView obj_name;
        TextView num;
    }

}
