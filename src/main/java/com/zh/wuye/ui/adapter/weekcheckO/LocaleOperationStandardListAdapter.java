/*
 * Builds a nested checklist from raw maps. Each row is a service class (serviceClassName) holding
 * the objects in obj_list. Each object lists its serviceScores entries as checkboxes labelled by
 * standard. The checkboxes mirror selectList, which the adapter changes in place: it adds a score
 * map when its box is checked and removes it when unchecked, so the caller's list always holds the
 * current selection.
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

public class LocaleOperationStandardListAdapter extends BaseListAdapter {

    /**
     * One Map per row, cast on read. A null or empty obj_list or serviceScores leaves that level
     * with no child views.
     */
    private ArrayList serviceActionTypeList;
    /**
     * Shared with the caller by reference. It holds the selected score maps themselves and matches
     * them with contains, so equal maps count as the same selection.
     */
    private ArrayList selectList;

    private class ViewHolder{
        TextView objectName;
        LinearLayout standardContiner;
    }

    public LocaleOperationStandardListAdapter(Context mContext,ArrayList serviceActionTypeList,ArrayList selectList) {
        super(mContext);
        this.serviceActionTypeList = serviceActionTypeList;
        this.selectList = selectList;
    }

    @Override
    public int getCount() {
        return serviceActionTypeList.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null){
            view = View.inflate(mContext,R.layout.item_task_non_compliance,null);
            holder = new ViewHolder();
            view.setTag(holder);
            holder.objectName = (TextView)view.findViewById(R.id.objectName);
            holder.standardContiner = (LinearLayout)view.findViewById(R.id.standardContiner);
        }else {
            holder = (ViewHolder)view.getTag();
        }
        final Map map = (Map)serviceActionTypeList.get(position);
        holder.objectName.setText((String)map.get("serviceClassName"));

        List list = (List)map.get("obj_list");
        // A recycled row still holds the previous row's object views, so they are removed before
        // rebuilding. All nested views are inflated fresh on every bind.
        holder.standardContiner.removeAllViews();
        if (list != null && list.size() > 0){
            for (int i = 0; i < list.size();i++){
                View childView = View.inflate(mContext,R.layout.item_standard_object,null);
                TextView objectName = (TextView)childView.findViewById(R.id.object_name);
                LinearLayout standardContiner = (LinearLayout)childView.findViewById(R.id.standard_container);
                final Map itemMap = (Map)list.get(i);
                objectName.setText((String)itemMap.get("objectName"));

                standardContiner.removeAllViews();
                final List serviceActionList = (List) itemMap.get("serviceScores");
                if (serviceActionList != null && serviceActionList.size() > 0){
                    for (int j = 0; j < serviceActionList.size(); j++){
                        View checkBoxView = View.inflate(mContext,R.layout.item_obj_standard_checkbox,null);
                        final Map serviceAction = (Map)serviceActionList.get(j);
                        CheckBox cb_standard = (CheckBox) checkBoxView.findViewById(R.id.text);
                        cb_standard.setText((String) serviceAction.get("standard"));
                        // The initial state is set before the listener is attached, so drawing a
                        // row never changes selectList.
                        if (selectList.contains(serviceAction)){
                            cb_standard.setChecked(true);
                        }else{
                            cb_standard.setChecked(false);
                        }
                        cb_standard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                if (b){
                                    // The contains checks keep selectList free of duplicates and
                                    // make unchecking do nothing for a map that is not in it.
                                    if (!selectList.contains(serviceAction)){
                                        selectList.add(serviceAction);
                                    }
                                }else {
                                    if (selectList.contains(serviceAction)){
                                        selectList.remove(serviceAction);
                                    }
                                }
                            }
                        });
                        standardContiner.addView(checkBoxView);
                    }
                }

                holder.standardContiner.addView(childView);
            }
        }
        return view;
    }

}
