/*
 * Lists candidate handlers grouped by role in an expandable list and lets any number be ticked.
 * checkedState holds one flag per child, sized from childPersons when the adapter is built; each
 * child bind copies its flag into the host ExpandableListView's checked state, and a tap flips
 * both the row's CheckableLinearLayout and the flag. getCheckedItems reads only checkedState,
 * returning the ticked persons in group then child order.
 */
package com.zh.wuye.ui.adapter.workOrder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.workOrder.HandlePerson;
import com.zh.wuye.ui.activity.workOrder.WorkOrderHandlePersonActivity;
import com.zh.wuye.widget.CheckableLinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 选择多选处理人member_list_listview的adapter
 */

public class MultiSelectedHandleAdapter extends BaseExpandableListAdapter {
    private ArrayList dataList = new ArrayList();//父级数据
    private List<List<HandlePerson>> childPersons = new ArrayList<List<HandlePerson>>();//子级数据
    private Context mContext;
    /**
     * Indexed [group][child]; since it is sized once in the constructor, the child lists must keep
     * their sizes for the adapter's lifetime.
     */
    private boolean[][] checkedState;

    public MultiSelectedHandleAdapter(Context mContext, ArrayList dataList, List<List<HandlePerson>> childPersons) {
        this.mContext = mContext;
        this.dataList = dataList;
        this.childPersons = childPersons;
        //列表初始化设置为没有被勾选
        checkedState = new boolean[childPersons.size()][];
        for (int i = 0; i < childPersons.size(); i++) {
            checkedState[i] = new boolean[childPersons.get(i).size()];
            Arrays.fill(checkedState[i], false);
        }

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
        String groupName = (String) map.get("roleName");
        // The count shown comes from everyOneGroupNum in the group map, not from childPersons.
        List childNum = (List) map.get("everyOneGroupNum");
        holder.group_type.setText(groupName + "(" + childNum.size() + ")");//组名（对应的子级的个数）
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
             LayoutInflater inflater = (LayoutInflater) mContext. getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_multi_selected_handle_person_child, null);
            holder = new ChildHolder();
            holder.selectView = (ImageView) convertView.findViewById(R.id.item_image_select);
            holder.layout = (CheckableLinearLayout) convertView.findViewById(R.id.root);//checkbox
            holder.head_image = (ImageView) convertView.findViewById(R.id.head_image);
            holder.tv_child = (TextView) convertView.findViewById(R.id.tv_child);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        HandlePerson person = childPersons.get(groupPosition).get(childPosition);
        //获取到listview对象实例
        final ExpandableListView listView = (ExpandableListView) ((WorkOrderHandlePersonActivity) mContext).
                findViewById(R.id.list_content);
        // setItemChecked takes a flat position, which counts group rows and the children of
        // expanded groups. Example: with groups 0 and 1 expanded and group 0 holding three
        // children, group 1 sits at 4 and its child 1 at 6.
        final int position = listView.getFlatListPosition(ExpandableListView.getPackedPositionForChild(groupPosition, childPosition));
        listView.setItemChecked(position, checkedState[groupPosition][childPosition]);//设置checked状态

        // The listener is set again on every bind, so it captures this row's current group, child
        // and flat positions even on a recycled view.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 选择状态切换
                CheckableLinearLayout layout = (CheckableLinearLayout) v;
                layout.toggle();
                // The flag is flipped apart from the layout; getCheckedItems reads only this
                // array, and the next bind restores the list's state from it.
                checkedState[groupPosition][childPosition] = !checkedState[groupPosition][childPosition];
                listView.setItemChecked(position, layout.isChecked());
            }
        });

        holder.tv_child.setText(person.perName);
        //头像
        Glide.with(mContext).load(PreferenceManager.getImgDoman() + childPersons.get(groupPosition).get(childPosition).imageUrl)
                .placeholder(R.drawable.iocn_user_grey).into(holder.head_image);

        return convertView;
    }

    //如果可以多选，设置为true，不能设置为false
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class GroupHolder {
        TextView group_type;
    }

    class ChildHolder {
        ImageView selectView;
        CheckableLinearLayout layout;
        ImageView head_image;
        TextView tv_child;
    }

    /**
     * 获取多选选中项
     */
    public List<HandlePerson> getCheckedItems() {
        List<HandlePerson> datas = new ArrayList<>();
        // Uses dataList's size as the group count, so dataList must not have more groups than
        // childPersons and checkedState, and any extra groups in childPersons are never read.
        for (int i = 0; i < dataList.size(); i++) {
            for (int j = 0; j < childPersons.get(i).size(); j++) {
                if (checkedState[i][j]) {
                    datas.add(childPersons.get(i).get(j));
                }
            }
        }
        return datas;
    }
}
