/*
 * Shows people's quality standards in a two-level expandable list. Each group is a
 * WeekCheckService from dataList, each child is one of that service's objects, and each child
 * lists the object's PersonStandard entries as checkboxes. Ticking or unticking a checkbox adds or
 * removes that standard in selectList. That is the same list the caller passed in, so the caller
 * reads the user's choices from it. Checked state is rebuilt from selectList on every bind, so
 * rows scrolled away and back keep their marks.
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
import com.zh.wuye.model.entity.weekcheck.PersonStandard;
import com.zh.wuye.model.entity.weekcheck.WeekCheckObject;
import com.zh.wuye.model.entity.weekcheck.WeekCheckService;

import java.util.ArrayList;

/**
 * 人员服务质量标准
 *
 */
public class StuffQualityStandardAdapter extends BaseExpandableListAdapter {
    /**
     * Groups come straight from this list. Each entry's objects list must be non-null, because
     * child counts and child binding read it without a check.
     */
    public ArrayList<WeekCheckService> dataList;
    public Context mContext;
    /**
     * Shared with the caller and changed in place by the checkbox listeners. Membership is tested
     * with contains, so it follows PersonStandard's equals.
     */
    private ArrayList selectList;

    public StuffQualityStandardAdapter(Context mContext, ArrayList<WeekCheckService> dataList, ArrayList selectList) {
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
        GroupViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_standard, null);
            holder = new GroupViewHolder();
            convertView.setTag(holder);
            holder.objectName = (TextView) convertView.findViewById(R.id.objectName);
            holder.standardContiner = (LinearLayout) convertView.findViewById(R.id.standardContiner);
            holder.ll_root = (LinearLayout) convertView.findViewById(R.id.ll_root);
            holder.line_tag = convertView.findViewById(R.id.line_tag);
            holder.iv_indicator = (ImageView) convertView.findViewById(R.id.iv_indicator);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // An expanded group gets a top-rounded background and a visible divider so it joins its
        // children. A collapsed group is rounded on all sides and hides the divider.
        if (isExpanded) {
            holder.ll_root.setBackgroundResource(R.drawable.white_top_semi_corrnerx6_bg);
            holder.line_tag.setVisibility(View.VISIBLE);
            holder.iv_indicator.setImageResource(R.drawable.icon_up);
        } else {
            holder.ll_root.setBackgroundResource(R.drawable.white_corrnerx6_bg);
            holder.line_tag.setVisibility(View.GONE);
            holder.iv_indicator.setImageResource(R.drawable.pic_drop_down);
        }
        holder.objectName.setText(dataList.get(groupPosition).serviceName);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_standard_object, null);
            holder = new ChildViewHolder();
            convertView.setTag(holder);
            holder.object_name = (TextView) convertView.findViewById(R.id.object_name);
            holder.standard_container = (LinearLayout) convertView.findViewById(R.id.standard_container);
            holder.ll_root = (LinearLayout) convertView.findViewById(R.id.ll_root);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        WeekCheckObject object = dataList.get(groupPosition).objects.get(childPosition);
        holder.object_name.setText(object.objectPath);
        // Only the last child gets the bottom-rounded background that closes the card opened by
        // the expanded header. The other children stay plain white, so the rows read as one block.
        if (isLastChild) {
            holder.ll_root.setBackgroundResource(R.drawable.white_bottom_semi_corrnerx6_bg);
        } else {
            holder.ll_root.setBackgroundColor(Color.WHITE);
        }

        // A recycled child row still holds the checkboxes of the object it showed before, so they
        // are cleared first. Without this, checkboxes would pile up in the row.
        holder.standard_container.removeAllViews();
        if (object.personStandards != null && object.personStandards.size() > 0) {
            for (int i = 0; i < object.personStandards.size(); i++) {
                // Each standard gets a freshly inflated checkbox. No listener is attached yet when
                // setChecked runs below, so restoring the checked state does not touch selectList.
                View clRoot = View.inflate(mContext, R.layout.item_obj_standard_checkbox, null);
                CheckBox text = (CheckBox) clRoot.findViewById(R.id.text);
                PersonStandard standard = object.personStandards.get(i);
                text.setText(standard.servicePosition + ":" + standard.description);
                if (selectList.contains(standard)) {
                    text.setChecked(true);
                } else {
                    text.setChecked(false);
                }
                text.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The contains checks keep duplicates out of selectList and turn the
                        // removal of an absent standard into a no-op.
                        if (isChecked) {
                            if (!selectList.contains(standard)) {
                                selectList.add(standard);
                            }
                        } else {
                            if (selectList.contains(standard)) {
                                selectList.remove(standard);
                            }
                        }
                    }
                });
                holder.standard_container.addView(clRoot);
            }
        }


        return convertView;
    }

    /**
     * Child rows are not selectable; taps are handled by the checkboxes inside them.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    private class GroupViewHolder {
        TextView objectName;
        LinearLayout standardContiner;
        LinearLayout ll_root;
        View line_tag;
        ImageView iv_indicator;

    }

    private class ChildViewHolder {
        TextView object_name;
        LinearLayout standard_container;
        LinearLayout ll_root;

    }


    /**
     * Builds a frequency label from a comma-separated cycFreq. Field 2 is the count written before
     * 次/, field 0 appears as a multiplier only when it is above 1, and field 1 picks the unit
     * through getStandardLevel. For example, "2,2,3" gives "3次/2周" and "1,4,2" gives "2次/月". Null
     * or empty input returns an empty string; fewer than three fields, or non-numeric fields 0 or
     * 1, throw.
     */
    public String getPositionFreq(String cycFreq) {
        String positionFreq = "";
        if (!TextUtils.isEmpty(cycFreq)) {
            positionFreq = "" + cycFreq;
            String[] cycFreqs = positionFreq.split(",");
            if (Integer.parseInt(cycFreqs[0]) > 1) {
                return cycFreqs[2] + "次/" + cycFreqs[0] + getStandardLevel(Integer.parseInt(cycFreqs[1]));
            } else {
                return cycFreqs[2] + "次/" + getStandardLevel(Integer.parseInt(cycFreqs[1]));
            }

        }
        return "";
    }

    /**
     * Maps unit codes 1 to 7 to day, week, half month, month, quarter, half year and year in that
     * order; any other code yields an empty string.
     */
    public String getStandardLevel(int standard) {
        String name = "";
        switch (standard) {
            case 1:
                name = "日";
                break;
            case 2:
                name = "周";
                break;
            case 3:
                name = "半月";
                break;
            case 4:
                name = "月";
                break;
            case 5:
                name = "季";
                break;
            case 6:
                name = "半年";
                break;
            case 7:
                name = "年";
                break;
        }
        return name;

    }
}
