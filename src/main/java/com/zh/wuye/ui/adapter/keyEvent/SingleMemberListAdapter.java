/*
 * Backs an expandable list of members grouped under labels, with each group a map holding "group"
 * and "userList". Group headers show the label with a count. Child rows show the name, an optional
 * organization name, a Glide avatar and a checkbox checked only when selectedList contains that
 * Member. No row is locked: taps on the row or the checkbox both go to OnContentClickListener with
 * the group and child positions. The adapter never edits selectedList, so the checked state
 * follows whatever the caller puts in it once rows redraw.
 */
package com.zh.wuye.ui.adapter.keyEvent;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.keyEvent.Member;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SingleMemberListAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * Each element must be a Map<String, Object> with a String under "group" and a List<Member>
     * under "userList"; the casts below depend on that shape.
     */
    private ArrayList dataList;
    /**
     * Matched with contains, which relies on Member's equals.
     */
    private ArrayList<Member> selectedList;
    public OnContentClickListener mOnContentClickListener;

    /**
     * Keeps the caller's list references, so their later changes show once the list redraws.
     */
    public SingleMemberListAdapter(Context context , ArrayList userList , ArrayList<Member> selectedList){
        this.mContext = context;
        this.dataList = userList;
        this.selectedList = selectedList;
    }
    @Override
    public int getGroupCount() {
        return dataList.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // For example, a group whose "userList" holds 4 members gives 4 children.
        Map<String, Object> mapList = (Map<String, Object>) dataList.get(i);
        List<Member> userList = (List<Member>) mapList.get("userList");
        return userList.size();
    }

    @Override
    public Object getGroup(int i) {
        return null;
    }

    @Override
    public Object getChild(int i, int i1) {
        return null;
    }

    @Override
    public long getGroupId(int i) {
        return 0;
    }

    @Override
    public long getChildId(int i, int i1) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View contentView, ViewGroup viewGroup) {
        GroupHolder groupHolder;
        if (contentView == null) {
            contentView = View.inflate(mContext, R.layout.item_member_group_type, null);
            groupHolder = new GroupHolder();
            contentView.setTag(groupHolder);

            groupHolder.group_type = contentView.findViewById(R.id.group_type);

        } else {

            groupHolder = (GroupHolder) contentView.getTag();
        }

        Map<String, Object> mapList = (Map<String, Object>) dataList.get(groupPosition);

        List<Member> userList = (List<Member>) mapList.get("userList");
        String group = (String) mapList.get("group");
        // A group labelled "B" with 2 members reads "B(2)".
        groupHolder.group_type.setText(group +"("+userList.size() +")");

        return contentView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View contentView, ViewGroup viewGroup) {
        ChildHolder childHolder;
        // Uses the item_single_member layout. Recycled rows reuse their holder, so each state
        // below is set in both branches to clear whatever the previous member left.
        if (contentView == null) {
            contentView = View.inflate(mContext, R.layout.item_single_member, null);
            childHolder = new ChildHolder();
            contentView.setTag(childHolder);
            childHolder.select_btn = contentView.findViewById(R.id.select_btn);
            childHolder.head_image = contentView.findViewById(R.id.head_image);
            childHolder.tv_child = contentView.findViewById(R.id.tv_child);
            childHolder.root = contentView.findViewById(R.id.root);
            childHolder.organizationName = contentView.findViewById(R.id.organizationName);
        } else {

            childHolder = (ChildHolder) contentView.getTag();
        }

        Map<String, Object> mapList = (Map<String, Object>) dataList.get(groupPosition);

        List<Member> userList = (List<Member>) mapList.get("userList");
        childHolder.tv_child.setText(userList.get(childPosition).name);
        // The checkbox only mirrors selectedList here; it is never disabled, unlike rows that
        // carry a lock.
        if (selectedList.contains(userList.get(childPosition))){
            childHolder.select_btn.setChecked(true);
        }else {
            childHolder.select_btn.setChecked(false);
        }
        // Null and empty organization names are both hidden.
        if (TextUtils.isEmpty(userList.get(childPosition).organizationName)) {
            childHolder.organizationName.setVisibility(View.GONE);
        } else {
            childHolder.organizationName.setVisibility(View.VISIBLE);
            childHolder.organizationName.setText(userList.get(childPosition).organizationName);
        }
        // Glide falls back to the grey user icon if the avatar cannot load.
        Glide.with(mContext).load(userList.get(childPosition).avatar).error(R.drawable.iocn_user_grey).into(childHolder.head_image);

        // Copied into an effectively final variable because the anonymous listeners cannot capture
        // contentView, which may be reassigned above.
        View finalContentView = contentView;
        // Reset on every bind so a recycled row reports its current positions.
        childHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnContentClickListener != null) {
                    mOnContentClickListener.onItemSelected(groupPosition, childPosition, finalContentView);
                }
            }
        });

        // Tapping the CheckBox toggles it before this callback, while a tap on root does not; the
        // shown state matches selectedList again after a redraw.
        childHolder.select_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnContentClickListener != null) {
                    mOnContentClickListener.onItemSelected(groupPosition, childPosition, finalContentView);
                }
            }
        });
        return contentView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // False makes child rows count as not selectable, so clicks reach the caller only through
        // the listeners above.
        return false;
    }

    class GroupHolder{
        TextView group_type;
    }

    class ChildHolder {
        CheckBox select_btn;
        ImageView head_image;
        TextView tv_child;
        LinearLayout root;
        TextView organizationName;
    }

    public void setOnContentClickListener(OnContentClickListener onContentClickListener) {
        this.mOnContentClickListener = onContentClickListener;
    }

    public interface OnContentClickListener {
        void onItemSelected(int parentPosition, int childPosition, View view);
    }

}
