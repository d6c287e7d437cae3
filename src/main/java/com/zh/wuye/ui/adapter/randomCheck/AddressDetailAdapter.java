/*
 * Renders a two-level expandable list in which each RandomCheckService is a group and its objects
 * are the child rows, for display only. Group rows show the service name and switch their
 * background, divider line and arrow icon with the expanded state. Child rows show the object
 * path, then one text line for each object standard followed by one for each person standard. Both
 * kinds of row are recycled through a holder kept in the view tag, so the tag is set as soon as a
 * row is inflated.
 */
package com.zh.wuye.ui.adapter.randomCheck;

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

public class AddressDetailAdapter extends BaseExpandableListAdapter {

    /**
     * Held by reference, so the adapter always reads the caller's current contents; the list and
     * every service's objects list must be non-null.
     */
    private ArrayList<RandomCheckService> dataList;
    public Context mContext;

    public AddressDetailAdapter(Context context, ArrayList<RandomCheckService> dataList){
        this.mContext=context;
        this.dataList=dataList;
    }


    @Override
    public int getGroupCount() {
        return dataList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count comes straight from the service's objects list, and getChildView indexes
        // that same list with the child position.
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
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // A null convertView means no recycled row exists, so one is inflated and its holder
        // attached; otherwise the cached holder spares the findViewById lookups.
        if(convertView==null){
            convertView=View.inflate(mContext, R.layout.item_random_check_service,null);
            holder=new GroupViewHolder();
            convertView.setTag(holder);
            holder.objectName=convertView.findViewById(R.id.objectName);
            holder.ll_root=convertView.findViewById(R.id.ll_root);
            holder.line_tag=convertView.findViewById(R.id.line_tag);
            holder.iv_indicator=convertView.findViewById(R.id.iv_indicator);
        }
        else{
            holder=(GroupViewHolder)convertView.getTag();
        }

        final RandomCheckService service=dataList.get(groupPosition);
        // Each branch sets the background, the line visibility and the icon, because a recycled
        // row may still carry the other state's look.
        if(isExpanded) {
            holder.ll_root.setBackgroundResource(R.drawable.white_top_semi_corrnerx6_bg);
            holder.line_tag.setVisibility(View.VISIBLE);
            holder.iv_indicator.setImageResource(R.drawable.icon_up);
        }
        else {
            holder.ll_root.setBackgroundResource(R.drawable.white_corrnerx6_bg);
            holder.line_tag.setVisibility(View.GONE);
            holder.iv_indicator.setImageResource(R.drawable.pic_drop_down);
        }
        holder.objectName.setText(service.serviceName);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if(convertView==null){
            convertView=View.inflate(mContext, R.layout.item_random_check_standard_object,null);
            holder=new ChildViewHolder();
            convertView.setTag(holder);
            holder.object_name=convertView.findViewById(R.id.object_name);
            holder.standard_container=convertView.findViewById(R.id.standard_container);
            holder.ll_root=convertView.findViewById(R.id.ll_root);
        }
        else{
            holder=(ChildViewHolder)convertView.getTag();
        }
        // The object is found by the same two indices that getChildrenCount bounds, so positions
        // always stay inside the objects list.
        final RandomCheckObject object=dataList.get(groupPosition).objects.get(childPosition);
        holder.object_name.setText(object.objectPath);
        // A recycled row still holds the standard lines of the object it showed before, so the
        // container is emptied first; without this, lines would pile up on every scroll.
        holder.standard_container.removeAllViews();
        if(object.objStandardList!=null){
            // Each line reads servicePosition, a colon, then description; for example, position
            // "A" with description "B" shows "A:B".
            for(RandomCheckObjectStandard standard:object.objStandardList){
                View standardView=View.inflate(mContext,R.layout.item_random_standard_text,null);
                TextView textView=standardView.findViewById(R.id.text);
                textView.setText(standard.servicePosition+":"+standard.description);
                holder.standard_container.addView(standardView);
            }
        }

        // Person standards are appended after the object standards. Either list may be null and is
        // then skipped, so an object with both null shows only its path.
        if(object.personStandardList!=null){
            for(RandomCheckPersonStandard standard:object.personStandardList){
                View standardView=View.inflate(mContext,R.layout.item_random_standard_text,null);
                TextView textView=standardView.findViewById(R.id.text);
                textView.setText(standard.servicePosition+":"+standard.description);
                holder.standard_container.addView(standardView);
            }

        }

        // Only the group's final child gets the bottom background; the others are set back to
        // plain white so a reused row does not keep it.
        if(isLastChild)
            holder.ll_root.setBackgroundResource(R.drawable.white_bottom_semi_corrnerx6_bg);
        else
            holder.ll_root.setBackgroundColor(Color.WHITE);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false means ExpandableListView does not report child clicks for these rows.
        return false;
    }

    /**
     * Caches the group row's child views for reuse through the row's tag.
     */
    private class GroupViewHolder{
        TextView objectName;
        LinearLayout standardContiner;
        LinearLayout ll_root;
        View line_tag;
        ImageView iv_indicator;
    }

    private class ChildViewHolder{
        LinearLayout standard_container;
        TextView object_name;
        LinearLayout ll_root;
    }

}
