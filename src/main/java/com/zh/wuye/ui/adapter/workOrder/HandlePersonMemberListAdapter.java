/*
 * Lists candidate handlers grouped by company in an expandable list and lets one be chosen at a
 * time. Group rows read a map from dataList holding companyName and an everyOneGroupNum list, and
 * child rows read the HandlePerson at the same group and child index in childPersons, so both
 * lists must hold the same groups in the same order. setSelectedItem records the choice in
 * selected, old, oldParent and parentPosition and marks the person checked, and getChildView reads
 * those fields to draw the tick. People listed in assistIds are drawn ticked but disabled, and
 * neither they nor the current user can be selected.
 */
package com.zh.wuye.ui.adapter.workOrder;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.workOrder.HandlePerson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 选择处理人member_list_listview的adapter
 */

public class HandlePersonMemberListAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private ArrayList dataList = new ArrayList();//父级数据
    private List<List<HandlePerson>> childPersons = new ArrayList<List<HandlePerson>>();//子级数据
    /**
     * Keyed by child position only; getChildView pairs it with parentPosition to tell which group
     * the tick belongs to.
     */
    SparseBooleanArray selected;//check状态
    /**
     * Compared as text with each person's perId.
     */
    private List<String> assistIds = new ArrayList<>();//多人协助ids
    private String currentUserId;//当前用户Id

    public HandlePersonMemberListAdapter(Context mContext, ArrayList dataList, List<List<HandlePerson>> childPersons, List<String> assistIds, String currentUserId) {
        this.mContext = mContext;
        this.dataList = dataList;
        this.childPersons = childPersons;
        selected = new SparseBooleanArray();//check状态
        this.assistIds = assistIds;//多人协助ids
        this.currentUserId = currentUserId;//当前用户id
    }

    @Override
    public int getGroupCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Assumes childPersons has an entry for every group index that dataList has.
        return childPersons != null ? childPersons.get(groupPosition).size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return dataList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childPersons.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_member_group_type, null);
            holder = new GroupHolder();
            convertView.setTag(holder);
            holder.group_type = (TextView) convertView.findViewById(R.id.group_type);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        Map map = (Map) dataList.get(groupPosition);
        String companyName = (String) map.get("companyName");
        List childNum = (List) map.get("everyOneGroupNum");
        // The count comes from the map's everyOneGroupNum list, not from childPersons.
        holder.group_type.setText(companyName + "(" + childNum.size() + ")");//组名（对应的子级的个数）
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_handle_person_child, null);
            holder = new ChildHolder();
            holder.selectView = (ImageView) convertView.findViewById(R.id.item_image_select);
            holder.head_image = (ImageView) convertView.findViewById(R.id.head_image);
            holder.tv_child = (TextView) convertView.findViewById(R.id.tv_child);
            holder.root = (LinearLayout) convertView.findViewById(R.id.root);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        HandlePerson person = childPersons.get(groupPosition).get(childPosition);
        //选中或是不选择
        if (selected.get(childPosition) == true && parentPosition == groupPosition) {
            holder.selectView.setImageResource(R.drawable.iocn_choice_h);
        } else {
            holder.selectView.setImageResource(R.drawable.iocn_choice_n_n);
        }
        //循环查找多人协助id;点亮
        holder.root.setEnabled(true);
        for (String assistId : assistIds) {
            if (String.valueOf(person.perId).equals(assistId)) {
                holder.selectView.setImageResource(R.drawable.iocn_choice_h);
                holder.root.setEnabled(false);
            }
        }
        holder.tv_child.setText(person.perName);
        //头像
        Glide.with(mContext).load(PreferenceManager.getImgDoman() + person.imageUrl).placeholder(R.drawable.pic_pic).into(holder.head_image);
        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        //多人协助id不可选
        for (String assistId : assistIds) {
            if (String.valueOf(childPersons.get(groupPosition).get(childPosition).perId).equals(assistId)) {
                return false;
            }
        }
        // An empty currentUserId skips this check; otherwise the person whose perId matches it
        // cannot be chosen.
        if (!"".equals(currentUserId) && String.valueOf(childPersons.get(groupPosition).get(childPosition).perId).equals(currentUserId)) {
            return false;
        }

        return true;
    }

    class GroupHolder {
        TextView group_type;
    }

    class ChildHolder {
        ImageView selectView;
        ImageView head_image;
        TextView tv_child;
        LinearLayout root;
    }

    /**
     * oldParent and old hold the group and child position of the current choice; old is -1 when
     * nothing is chosen.
     */
    int oldParent = -1;
    int old = -1;
    int parentPosition = -1;// 父级点击的位置

    /**
     * Moves the single choice: the previous one is cleared first, then a call with the same child
     * position as the previous one leaves nothing chosen, while any other position becomes the
     * choice. Example: (0, 2) selects child 2 of group 0, and a second (0, 2) clears it and resets
     * old to -1. The comparison uses child positions only, and no views are refreshed here, so the
     * change shows once the list redraws.
     */
    public void setSelectedItem(int parent, int position) {
        parentPosition = parent;
        if (old != -1) {
            selected.put(old, false);//将上一次点击的未选择状态
            childPersons.get(oldParent).get(old).setChecked(false);
        }
        //这次点击位置如果与上次点击相同，则恢复未选择状态
        if (old == position) {
            selected.put(old, false);
            childPersons.get(parent).get(position).setChecked(false);
            old = -1;
        } else if (old != position) {
            selected.put(position, true);//将这次点击的置为选择状态
            old = position;
            oldParent = parent;
            childPersons.get(parent).get(position).setChecked(true);
        }

    }
}
