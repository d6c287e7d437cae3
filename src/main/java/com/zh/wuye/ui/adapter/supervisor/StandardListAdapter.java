/*
 * Drives a two-level expandable list in which each group is a service type and each child is one
 * object under it, drawn with its numbered standards. setDatas copies the given list into the
 * adapter's own list and refreshes, so the group and child counts read that copy. Group rows
 * change background and show a divider line when expanded. Child rows rebuild their standard lines
 * from scratch on each bind. getChild, getGroup and the id methods return null and 0, and no child
 * is selectable, so callers work with positions rather than items.
 */
package com.zh.wuye.ui.adapter.supervisor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.supervisor.Obj;
import com.zh.wuye.model.entity.supervisor.service;

import java.util.ArrayList;

public class StandardListAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * Owned by the adapter and refilled in place by setDatas, so later changes to a caller's list
     * do not show here.
     */
    private ArrayList<service> datas = new ArrayList<service>();

    public StandardListAdapter(Context context) {
        this.mContext = context;
        this.datas = datas;
    }

    public void setDatas(ArrayList<service> datas) {
        // Clearing before addAll makes the call a replacement rather than an append; a null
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

        // A child position indexes the group's objects list directly.
        final Obj obj = datas.get(groupPosition).objects.get(childPosition);

        TextView object_name = (TextView) convertView.findViewById(R.id.object_name);
        LinearLayout standard_container = (LinearLayout) convertView.findViewById(R.id.standard_container);

        object_name.setText(obj.objectName);
        // A recycled row still holds the previous object's standard lines, so they must be removed
        // before new ones are added.
        standard_container.removeAllViews();

        for (int i = 0; i < obj.standards.size(); i++) {
            View itemView = View.inflate(mContext, R.layout.item_supervisor_standard_text, null);
            TextView standard_text = (TextView) itemView.findViewById(R.id.standard_text);
            // Numbering starts at 1, so the standard at index 1 shows as "2." followed by its
            // text.
            standard_text.setText((i + 1) + "." + obj.standards.get(i).standard);
            standard_container.addView(itemView);
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The size check covers an empty list; when data exists, groupPosition is used as an index
        // without a bounds check.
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
        return false;
    }
}
