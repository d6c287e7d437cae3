/*
 * Shows service types as groups and their objects as children, with each standard of an object
 * drawn as a checkbox. The checkboxes are tied to a selection list shared with the caller. That
 * list is edited in place as boxes are ticked or cleared, so the caller reads the result through
 * its own reference. setDatas copies the group data into the adapter's list and refreshes, and
 * each child bind redraws the checked states from the selection.
 */
package com.zh.wuye.ui.adapter.supervisor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.supervisor.Obj;
import com.zh.wuye.model.entity.supervisor.SupervisorStandard;
import com.zh.wuye.model.entity.supervisor.service;

import java.util.ArrayList;

public class StandardSelectionListAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private ArrayList<service> datas = new ArrayList<service>();
    /**
     * The caller's list, mutated here; membership is decided by the elements' equals through
     * contains and remove.
     */
    private ArrayList<SupervisorStandard> selectedStandard;

    public StandardSelectionListAdapter(Context context, ArrayList<SupervisorStandard> selectedStandard) {
        this.mContext = context;
        this.selectedStandard = selectedStandard;
    }

    public void setDatas(ArrayList<service> datas) {
        // Copied into the adapter's own list, so the caller's list is not retained; a null
        // argument throws at addAll.
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_supervisor_obj,
                    null);
        }

        final Obj obj = datas.get(groupPosition).objects.get(childPosition);

        TextView object_name = (TextView) convertView.findViewById(R.id.object_name);
        LinearLayout standard_container = (LinearLayout) convertView.findViewById(R.id.standard_container);

        object_name.setText(obj.objectName);
        // The recycled row still holds the previous object's checkboxes, so they are removed and
        // rebuilt for this object.
        standard_container.removeAllViews();

        for (int i = 0; i < obj.standards.size(); i++) {
            // Each standard gets a freshly inflated row, so its checkbox carries no listener left
            // over from an earlier bind.
            View itemView = View.inflate(mContext, R.layout.item_supervisor_selection_standard_text, null);
            final CheckBox standard_text = (CheckBox) itemView.findViewById(R.id.standard_text);
            final SupervisorStandard standard = obj.standards.get(i);
            // The initial state is set before the listener is attached, so this setChecked neither
            // adds to nor removes from the selection.
            if (selectedStandard.contains(standard)) {
                standard_text.setChecked(true);
            } else {
                standard_text.setChecked(false);
            }
            standard_text.setText(obj.standards.get(i).standard);
            standard_container.addView(itemView);
            standard_text.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The contains guards keep the selection free of duplicates and skip removing
                    // an absent item; ticking an already selected standard leaves exactly one
                    // entry.
                    if (isChecked) {
                        if (!selectedStandard.contains(standard))
                            selectedStandard.add(standard);
                    } else {
                        if (selectedStandard.contains(standard))
                            selectedStandard.remove(standard);
                    }
                }
            });
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // An empty list returns 0; otherwise groupPosition indexes datas directly.
        if (datas.size() > 0) {
            return datas.get(groupPosition).objects.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return datas.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_standard_service_type_group,
                    null);
        }

        LinearLayout root = (LinearLayout) convertView.findViewById(R.id.root);
        View line = convertView.findViewById(R.id.line);
        TextView service_type = (TextView) convertView.findViewById(R.id.service_type);

        // Expanded groups use white_top_semi_corrnerx6_bg and show the line; collapsed groups use
        // white_corrnerx6_bg and hide it.
        if (isExpanded) {
            root.setBackgroundResource(R.drawable.white_top_semi_corrnerx6_bg);
            line.setVisibility(View.VISIBLE);
        } else {
            root.setBackgroundResource(R.drawable.white_corrnerx6_bg);
            line.setVisibility(View.GONE);
        }

        service_type.setText(datas.get(groupPosition).serviceTypeName);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Every id is 0, so the ids are reported as unstable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable as list items; input happens only through the checkboxes
        // inside them.
        return false;
    }
}
