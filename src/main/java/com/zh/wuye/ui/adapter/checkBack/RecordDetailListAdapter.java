/*
 * Feeds an expandable list with a two-level tree. Each RandomCheckService is a group showing its
 * serviceName, and each entry in its objects list is a child row showing objectPath plus one text
 * line per object standard and per person standard. Group and child backgrounds are chosen so an
 * expanded group and its children read as one rounded card: the group gets top-rounded corners and
 * the last child gets bottom-rounded ones. getGroup and getChild return null and the id methods
 * return 0, so views get their data only through dataList.
 */
package com.zh.wuye.ui.adapter.checkBack;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.randomCheck.RandomCheckObject;
import com.zh.wuye.model.entity.randomCheck.RandomCheckObjectStandard;
import com.zh.wuye.model.entity.randomCheck.RandomCheckPersonStandard;
import com.zh.wuye.model.entity.randomCheck.RandomCheckService;

import java.util.ArrayList;

// 随机抽查详情专用
public class RecordDetailListAdapter extends BaseExpandableListAdapter {

    /**
     * Groups in display order. Each element's objects list supplies that group's children and must
     * be non-null, because getChildrenCount calls size on it.
     */
    private ArrayList<RandomCheckService> dataList;

    /**
     * Set only in the constructor; used to inflate every group row, child row and standard line.
     */
    public Context mContext;

    public RecordDetailListAdapter(Context context, ArrayList<RandomCheckService> list) {

        mContext = context;
        dataList = list;

    }

    @Override
    public int getGroupCount() {
        return dataList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count comes straight from the group's objects list; for example, a service
        // with three objects shows three child rows when expanded.
        return dataList.get(groupPosition).objects.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        // Returns false, consistent with the constant ids above, so the list does not treat those
        // ids as item identity.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext,
                    R.layout.item_random_check_service, null);
            holder = new GroupViewHolder();
            convertView.setTag(holder);
            holder.objectName = (TextView) convertView
                    .findViewById(R.id.objectName);
            holder.ll_root = (LinearLayout) convertView.findViewById(R.id.ll_root);
            holder.line_tag = convertView.findViewById(R.id.line_tag);
            holder.iv_indicator = (ImageView) convertView.findViewById(R.id.iv_indicator);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        RandomCheckService randomTask = dataList.get(groupPosition);
        // Expanded groups get top-only rounded corners, a visible divider line and an up arrow so
        // the first child continues the card. Collapsed groups get fully rounded corners, a hidden
        // divider and a drop-down arrow.
        if (isExpanded) {
            holder.ll_root.setBackgroundResource(R.drawable.white_top_semi_corrnerx6_bg);
            holder.line_tag.setVisibility(View.VISIBLE);
            holder.iv_indicator.setImageResource(R.drawable.icon_up);
        } else {
            holder.ll_root.setBackgroundResource(R.drawable.white_corrnerx6_bg);
            holder.line_tag.setVisibility(View.GONE);
            holder.iv_indicator.setImageResource(R.drawable.pic_drop_down);
        }
        holder.objectName.setText(randomTask.serviceName);

        return convertView;
    }

    private class GroupViewHolder {
        TextView objectName;
        LinearLayout ll_root;
        View line_tag;
        ImageView iv_indicator;
        LinearLayout standardContiner;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows cannot be selected, so the list delivers no selection events for them.
        return false;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext,
                    R.layout.item_random_check_standard_object, null);
            holder = new ChildViewHolder();
            convertView.setTag(holder);
            holder.object_name = (TextView) convertView.findViewById(R.id.object_name);
            holder.standard_container = (LinearLayout) convertView.findViewById(R.id.standard_container);
            holder.ll_root = (LinearLayout) convertView.findViewById(R.id.ll_root);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        RandomCheckObject object = dataList.get(groupPosition).objects.get(childPosition);
        holder.object_name.setText(object.objectPath);

        // A recycled child row still holds the previous object's standard lines, so the container
        // is emptied before appending; otherwise lines would pile up with every rebind.
        holder.standard_container.removeAllViews();

        if (object.objStandardList != null) {
            // Object standards come first, each shown as "servicePosition:description"; a null
            // list is skipped and an empty list adds nothing.
            for (RandomCheckObjectStandard standard : object.objStandardList) {
                View standardView = View.inflate(mContext, R.layout.item_random_standard_text, null);
                TextView textView = (TextView) standardView.findViewById(R.id.text);
                textView.setText(standard.servicePosition + ":" + standard.description);
                holder.standard_container.addView(standardView);
            }
        }

        // Person standards follow in the same container after the object standards, each showing
        // only its description.
        if (object.personStandardList != null) {
            for (RandomCheckPersonStandard personStandard : object.personStandardList) {
                View standardView = View.inflate(mContext, R.layout.item_random_standard_text, null);
                TextView textView = (TextView) standardView.findViewById(R.id.text);
                textView.setText(personStandard.description);
                holder.standard_container.addView(standardView);
            }
        }


        // Only the last child of a group gets bottom-rounded corners, closing the card. Other
        // children get plain white, which also replaces a rounded background left on a recycled
        // view.
        if(isLastChild) {
            holder.ll_root.setBackgroundResource(R.drawable.white_bottom_semi_corrnerx6_bg);
        } else {
            holder.ll_root.setBackgroundColor(Color.WHITE);
        }
        return convertView;
    }

    private class ChildViewHolder {
        TextView object_name;
        LinearLayout standard_container, ll_root;
    }
}
