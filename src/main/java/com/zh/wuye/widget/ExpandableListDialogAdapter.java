/*
 * Feeds an ExpandableListView with named groups and their value children, and marks at most one
 * child as chosen. setData stores parallel lists, where child_List.get(g) holds the children of
 * group g. setSelectedItem records the chosen group and child position, and getChildView marks a
 * child only when both its group and its position match that record.
 */
package com.zh.wuye.widget;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.keyEvent.EventTypeOne;
import com.zh.wuye.model.entity.keyEvent.EventTypeTwo;

import java.util.List;

public class ExpandableListDialogAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<EventTypeOne> father_List;
    private List<List<EventTypeTwo>> child_List;
    /**
     * Keyed by child position only; parentPosition supplies the group half of the selection.
     */
    SparseBooleanArray selected;
    int parentPosition = -1;
    /**
     * Child position from the previous setSelectedItem call, or -1 before the first one.
     */
    int old = -1;

    public ExpandableListDialogAdapter(Context context) {
        mContext = context;
        selected = new SparseBooleanArray();
    }

    public void setData(List<EventTypeOne> father_List,
                        List<List<EventTypeTwo>> child_List) {
        this.father_List = father_List;
        // The lists are stored by reference, and the adapter does not notify its view here;
        // refreshing the list is left to the caller.
        this.child_List = child_List;
    }

    @Override
    public int getGroupCount() {
        return father_List != null ? father_List.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // child_List must have an entry for every group index, since it is indexed by
        // groupPosition whenever it is non-null.
        return child_List != null ? child_List.get(groupPosition).size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {

        return father_List.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        return child_List.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds returns false, so ids do not follow items
        // across data changes.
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
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        ViewHolderFather holderFather = null;
        // Rows are reused through convertView, and the holder kept in the tag saves repeated
        // findViewById calls.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_member_group_type,
                    null);
            holderFather = new ViewHolderFather();
            holderFather.mGroupView = (TextView) convertView
                    .findViewById(R.id.group_type);
            convertView.setTag(holderFather);
        } else {
            holderFather = (ViewHolderFather) convertView.getTag();
        }

        holderFather.mGroupView.setText(father_List.get(groupPosition).name);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderChild holderChild = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.setting_dialog_list_item, null);
            holderChild = new ViewHolderChild();
            holderChild.mChildView = (TextView) convertView
                    .findViewById(R.id.setting_dialog_list_item_title);
            holderChild.mChildSelectView = (ImageView) convertView
                    .findViewById(R.id.setting_dialog_list_item_image_select);
            convertView.setTag(holderChild);
        } else {
            holderChild = (ViewHolderChild) convertView.getTag();
        }
        // Both tests are needed because selected has no group key. Without the group check, the
        // same child position in every group would show as chosen.
        if (selected.get(childPosition) && parentPosition == groupPosition) {
            holderChild.mChildSelectView.setImageResource(R.drawable.setting_dialog_list_item_image_select_selected);
        } else {
            holderChild.mChildSelectView.setImageResource(R.drawable.setting_dialog_list_item_image_select_default);
        }
        holderChild.mChildView.setText(child_List.get(groupPosition)
                .get(childPosition).value);
        return convertView;
    }

    public void setSelectedItem(int parentPosition, int old) {
        this.parentPosition = parentPosition;
        if (this.old != -1)
            selected.put(this.old, false);
        // Example: setSelectedItem(1, 3) then setSelectedItem(0, 2) leaves 3 false and 2 true with
        // parentPosition 0, so only child 2 of group 0 is checked. Rows show the change only when
        // getChildView runs again.
        selected.put(old, true);
        this.old = old;
    }

    class ViewHolderFather {
        TextView mGroupView;
    }

    class ViewHolderChild {
        ImageView mChildSelectView;
        TextView mChildView;
    }
}
