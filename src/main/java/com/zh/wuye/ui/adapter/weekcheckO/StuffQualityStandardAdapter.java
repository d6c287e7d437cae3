/*
 * Lists service classes, with each class's objects and each object's staff standards shown as
 * checkboxes, and keeps the caller's selectList in step with the boxes. Every staffTypeList entry
 * is a Map holding serviceClassName and obj_list. Each object Map holds objectName and
 * serviceStaffs, and each staff Map's standard text labels one checkbox. Checking a box adds that
 * staff Map to selectList, unchecking removes it, and every rebind reads the checked state back
 * from selectList, so the list rather than the view holds the selection.
 */
package com.zh.wuye.ui.adapter.weekcheckO;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.ui.base.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StuffQualityStandardAdapter extends BaseListAdapter {

    private ArrayList staffTypeList;
    private ArrayList selectList;

    public StuffQualityStandardAdapter(Context context, ArrayList staffTypeList,ArrayList selectList) {
        super(context);
        this.staffTypeList=staffTypeList;
        this.selectList=selectList;
    }

    @Override
    public int getCount() {
        // One row per service class.
        return staffTypeList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_task_non_compliance, null);
            vh = new ViewHolder();
            convertView.setTag(vh);
            vh.objectName = (TextView) convertView.findViewById(R.id.objectName);
            vh.standardContiner = (LinearLayout) convertView.findViewById(R.id.standardContiner);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // The casts require Map entries with String names. A missing serviceClassName yields a
        // null text.
        Map serviceObject = (Map) staffTypeList.get(position);
        vh.objectName.setText((String)serviceObject.get("serviceClassName"));
        List objectList = (List) serviceObject.get("obj_list");
        // Object and standard views are rebuilt on every bind, after clearing the ones a recycled
        // row carried.
        vh.standardContiner.removeAllViews();
        // A missing or empty obj_list leaves a row that shows only the class name.
        if (objectList != null && objectList.size() > 0) {
            for (int i = 0; i < objectList.size(); i++) {
                View view = View.inflate(mContext, R.layout.item_standard_object, null);
                TextView objectName = (TextView) view.findViewById(R.id.object_name);
                LinearLayout standard_container = (LinearLayout) view.findViewById(R.id.standard_container);

                Map obj = (Map) objectList.get(i);
                objectName.setText((String) obj.get("objectName"));
                standard_container.removeAllViews();

                List serviceStaffs = (List) obj.get("serviceStaffs");
                // A missing or empty serviceStaffs leaves the object with its name and no
                // checkboxes.
                if (serviceStaffs != null && serviceStaffs.size() > 0) {
                    for (int j = 0; j < serviceStaffs.size(); j++) {
                        View actionView = View.inflate(mContext, R.layout.item_obj_standard_checkbox, null);

                        final Map serviceStaff = (Map) serviceStaffs.get(j);
                        final CheckBox checkBox = (CheckBox) actionView.findViewById(R.id.text);
                        checkBox.setText((String)serviceStaff.get("standard"));

                        // The checked state is set before the listener is attached. Each checkbox
                        // is freshly inflated and has no listener yet, so this call does not
                        // change selectList. contains compares with Map equality, so a different
                        // Map with equal entries also counts as selected.
                        if(selectList.contains(serviceStaff)){
                            checkBox.setChecked(true);
                        }else{
                            checkBox.setChecked(false);
                        }

                        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                // The contains guards keep duplicates out of selectList. remove
                                // deletes the first entry equal to this staff Map.
                                if(b) {
                                    if (!selectList.contains(serviceStaff)) {
                                        selectList.add(serviceStaff);
                                    }
                                }else{
                                    if(selectList.contains(serviceStaff)){
                                        selectList.remove(serviceStaff);
                                    }
                                }
                            }
                        });
                        standard_container.addView(actionView);
                    }
                }
                vh.standardContiner.addView(view);
            }
        }
        return convertView;
    }

    private class ViewHolder {
        TextView objectName;
        LinearLayout standardContiner;
    }
}
