/*
 * Shows services as expandable groups and their objects as child rows, turning each person
 * standard into a checkbox that records the user's picks. Group rows show the service name with a
 * background, divider and arrow that depend on the expanded state. Child rows show the object path
 * and one checkbox for each person standard; object standards are not listed. Each checkbox's
 * state is read from and written to selectList, which the caller supplies and shares by reference,
 * so entries already in it show as ticked. Rows are recycled through holders kept in view tags,
 * and each child row rebuilds its checkboxes from scratch.
 */
package com.zh.wuye.ui.adapter.randomCheck;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.randomCheck.RandomCheckObject;
import com.zh.wuye.model.entity.randomCheck.RandomCheckPersonStandard;
import com.zh.wuye.model.entity.randomCheck.RandomCheckService;

import java.util.ArrayList;

public class PersonStandardSelectionAdapter extends BaseExpandableListAdapter {

    private ArrayList<RandomCheckService> dataList;
    public Context mContext;
    /**
     * A raw list that the caller also holds. The contains and remove calls rely on
     * RandomCheckPersonStandard's equals, so that method decides whether two standard objects
     * count as the same pick.
     */
    private ArrayList selectList;

    public PersonStandardSelectionAdapter(Context context, ArrayList<RandomCheckService> dataList, ArrayList selectList){
        this.mContext=context;
        this.dataList=dataList;
        this.selectList=selectList;
    }


    @Override
    public int getGroupCount() {
        return dataList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every service's objects list must be non-null, because its size is read directly here.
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
        // The row is inflated only when nothing is recycled; otherwise the holder cached in the
        // tag is reused.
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
        // Every property is set in both branches, because a recycled group row may come from a
        // group in the other state.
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
        final RandomCheckObject object=dataList.get(groupPosition).objects.get(childPosition);
        holder.object_name.setText(object.objectPath);
        // Emptying the container discards the previous object's checkboxes and listeners. Without
        // this, a reused row would keep listeners that edit another object's selection.
        holder.standard_container.removeAllViews();
        if(object.personStandardList!=null){
            // The item is final so that the anonymous listener can capture it, which binds each
            // checkbox to its own person standard.
            for(final RandomCheckPersonStandard item:object.personStandardList){
                View standardView=View.inflate(mContext,R.layout.item_random_standard_checkbox,null);
                CheckBox textView=standardView.findViewById(R.id.text);
                textView.setText(item.description);
                // setChecked runs before the listener is attached, so restoring the saved state
                // does not fire onCheckedChanged or write back into selectList.
                textView.setChecked(selectList.contains(item));
                textView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The contains checks keep each standard in the list at most once: ticking
                        // an item already there adds nothing, and unticking removes it only if it
                        // is present.
                        if(isChecked) {
                            if (!selectList.contains(item))
                                selectList.add(item);
                        }
                        else{
                            if(selectList.contains(item))
                                selectList.remove(item);
                        }
                    }
                });
                holder.standard_container.addView(standardView);
            }
        }

        // Only the group's final child gets the bottom background; the others are set back to
        // white so a reused last row does not keep it.
        if(isLastChild)
            holder.ll_root.setBackgroundResource(R.drawable.white_bottom_semi_corrnerx6_bg);
        else
            holder.ll_root.setBackgroundColor(Color.WHITE);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The child row itself cannot be selected; the checkboxes inside it receive the user's
        // input.
        return false;
    }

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
