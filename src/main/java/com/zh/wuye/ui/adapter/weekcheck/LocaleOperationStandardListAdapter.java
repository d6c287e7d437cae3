/*
 * Shows service types as expandable groups whose children are service objects, each listing its
 * ObjStandard entries as checkboxes. Ticking a box adds the standard to selectList, and clearing
 * it removes the standard again. Because selectList is the list passed to the constructor, the
 * caller sees selections directly and they survive rebinding, which reads each checked state back
 * from it. Expanded groups and last children get half-rounded backgrounds, so a group and its
 * objects look like one card. getPositionFreq and getStandardLevel format frequency strings with
 * their own unit codes.
 */
package com.zh.wuye.ui.adapter.weekcheck;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.weekcheck.ObjStandard;
import com.zh.wuye.model.entity.weekcheck.WeekCheckObject;
import com.zh.wuye.model.entity.weekcheck.WeekCheckService;

import java.util.ArrayList;

public class LocaleOperationStandardListAdapter extends BaseExpandableListAdapter {

    /** 服务对象列表 **/
    private ArrayList<WeekCheckService> dataList;
    /**
     * Untyped list of selected ObjStandard values; contains and remove rely on ObjStandard's
     * equals.
     */
    private ArrayList selectList;
    private Context mContext;

    public LocaleOperationStandardListAdapter(ArrayList<WeekCheckService> dataList, Context mContext,ArrayList selectList) {
        this.mContext = mContext;
        this.dataList = dataList;
        this.selectList = selectList;
    }

    @Override
    public int getGroupCount() {
        return dataList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each service's objects list must be non-null, since its size is read directly.
        return dataList.get(groupPosition).objects.size();
    }

    /**
     * The view methods read items from dataList by position; these accessors return null and every
     * id is 0.
     */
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
        GroupViewHolder groupViewHolder;
        if (convertView == null){
            convertView = View.inflate(mContext, R.layout.item_standard, null);
            groupViewHolder = new GroupViewHolder();
            convertView.setTag(groupViewHolder);
            groupViewHolder.objectName = convertView.findViewById(R.id.objectName);
            groupViewHolder.standardContiner = convertView.findViewById(R.id.standardContiner);
            groupViewHolder.ll_root = convertView.findViewById(R.id.ll_root);
            groupViewHolder.line_tag = convertView.findViewById(R.id.line_tag);
            groupViewHolder.iv_indicator = convertView.findViewById(R.id.iv_indicator);
        }else{
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }


        // Expanded groups get a top-rounded background, a divider and an up arrow; collapsed ones
        // get a fully rounded card and a drop-down arrow. Both branches set all three because rows
        // are recycled.
        if (isExpanded){
            groupViewHolder.ll_root.setBackgroundResource(R.drawable.white_top_semi_corrnerx6_bg);
            groupViewHolder.line_tag.setVisibility(View.VISIBLE);
            groupViewHolder.iv_indicator.setImageResource(R.drawable.icon_up);
        }else{
            groupViewHolder.ll_root.setBackgroundResource(R.drawable.white_corrnerx6_bg);
            groupViewHolder.line_tag.setVisibility(View.GONE);
            groupViewHolder.iv_indicator.setImageResource(R.drawable.pic_drop_down);
        }

        WeekCheckService serviceBase = dataList.get(groupPosition);
        groupViewHolder.objectName.setText(serviceBase.serviceName);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder viewHolder ;
        if (convertView == null){
            convertView = View.inflate(mContext, R.layout.item_standard_object, null);
            viewHolder = new ChildViewHolder();
            convertView.setTag(viewHolder);
            viewHolder.object_name = convertView.findViewById(R.id.object_name);
            viewHolder.standard_container = convertView.findViewById(R.id.standard_container);
            viewHolder.ll_root = convertView.findViewById(R.id.ll_root);
        }else{
            viewHolder = (ChildViewHolder) convertView.getTag();
        }
        WeekCheckObject weekCheckObject = dataList.get(groupPosition).objects.get(childPosition);
        viewHolder.object_name.setText(weekCheckObject.objectPath);

        // The last child closes the card with a bottom-rounded background; the others are plain
        // white so they join the group above.
        if (isLastChild){
            viewHolder.ll_root.setBackgroundResource(R.drawable.white_bottom_semi_corrnerx6_bg);
        }else{
            viewHolder.ll_root.setBackgroundColor(Color.WHITE);
        }
        // Recycled rows still hold checkboxes from the object they showed before, so the container
        // is emptied before the current standards are added.
        viewHolder.standard_container.removeAllViews();
        if (weekCheckObject.objStandards!=null&&weekCheckObject.objStandards.size()>0){
            for (int i = 0; i < weekCheckObject.objStandards.size(); i++) {
                // A fresh checkbox view per standard, labelled servicePosition:description.
                View temp_view = View.inflate(mContext,R.layout.item_obj_standard_checkbox,null);
                final CheckBox stardard_item = temp_view.findViewById(R.id.text);
                final ObjStandard standard = weekCheckObject.objStandards.get(i);
                stardard_item.setText(standard.servicePosition+":"+standard.description);

                // Checked state is set before the listener is attached, so restoring it adds
                // nothing to selectList and removes nothing from it.
                if (selectList.contains(standard)){
                    stardard_item.setChecked(true);
                }else{
                    stardard_item.setChecked(false);
                }
                stardard_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The contains checks keep selectList free of duplicates and make repeated
                        // unchecks harmless.
                        if (isChecked){
                            if (!selectList.contains(standard)){
                                selectList.add(standard);
                            }

                        }else{
                            if (selectList.contains(standard)){
                                selectList.remove(standard);
                            }
                        }
                    }
                });
                viewHolder.standard_container.addView(temp_view);
            }
        }

        return convertView;
    }

    /**
     * Child rows ignore selection clicks; only the checkboxes inside them react.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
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
        TextView object_name;
        LinearLayout standard_container;

        LinearLayout ll_root;
    }

    /**
     * Formats "periods,unit,times" with this class's unit codes: "1,3,2" gives "2次/半月" and "2,4,1"
     * gives "1次/2月"; empty or null input gives an empty string.
     */
    public String getPositionFreq(String freq) {
        if (!TextUtils.isEmpty(freq)) {
            String mfreq = "" + freq;
            String[] freqs = mfreq.split(",");
            if (Integer.parseInt(freqs[0]) > 1) {
                return freqs[2] + "次/" + freqs[0]
                        + getStandardLevel(Integer.parseInt(freqs[1]));
            } else {
                return freqs[2] + "次/"
                        + getStandardLevel(Integer.parseInt(freqs[1]));
            }

        } else {
            return "";
        }
    }



    /**
     * Codes 1 to 7 map to day, week, half month, month, quarter, half year and year; 0 and any
     * other code give an empty string, unlike GetTaskAdapter, where 0 is day.
     */
    public String getStandardLevel(int type) {
        String standardLevelString = "";
        switch (type) {
            case 1:
                standardLevelString = "日";// 天
                break;
            case 2:
                standardLevelString = "周";
                break;
            case 3:
                standardLevelString = "半月";
                break;
            case 4:
                standardLevelString = "月";
                break;
            case 5:
                standardLevelString = "季";
                break;
            case 6:
                standardLevelString = "半年";
                break;
            case 7:
                standardLevelString = "年";
                break;
            default:
        }
        return standardLevelString;
    }
}
