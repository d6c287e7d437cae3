/*
 * Backs an expandable list in which each group is a map holding a "group" label and a "userList"
 * of Member objects. Group headers show the label with a member count. Child rows show the name,
 * an optional organization name, an avatar loaded with Glide and a checkbox. A Member whose id
 * matches the userId of any Person in groupMembersList is drawn checked and locked. Otherwise the
 * checkbox mirrors whether selectedList contains that Member. Taps on a row or its checkbox go
 * only to OnContentClickListener with the group and child positions; the adapter only reads both
 * lists.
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
import com.zh.wuye.model.entity.keyEvent.Person;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MemberListAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * Each element is cast to Map<String, Object> and read through the keys "group" (a String) and
     * "userList" (a List<Member>); any other shape fails with a cast or null error when the row is
     * bound.
     */
    private ArrayList dataList;
    /**
     * People matched by userId against Member.id; a match makes the row read-only.
     */
    private ArrayList<Person> groupMembersList;
    /**
     * Tested with contains, so matching depends on how Member defines equals.
     */
    private ArrayList<Member> selectedList;
    public OnContentClickListener mOnContentClickListener;

    /**
     * The references are kept, not copied, so changes the caller makes to these lists appear once
     * the list redraws its rows.
     */
    public MemberListAdapter(Context context , ArrayList userList , ArrayList<Member> selectedList  ,  ArrayList<Person> groupMembersList ){
        this.mContext = context;
        this.dataList = userList;
        this.selectedList = selectedList;
        this.groupMembersList = groupMembersList;
    }
    @Override
    public int getGroupCount() {
        return dataList.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // For example, a group whose "userList" holds 3 members reports 3 children.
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
            // Inflated only when there is no recycled header; the holder is stored as the tag so
            // later binds can skip the findViewById lookups.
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
        // A group labelled "A" with 3 members reads "A(3)".
        groupHolder.group_type.setText(group +"("+userList.size() +")");

        return contentView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View contentView, ViewGroup viewGroup) {
        ChildHolder childHolder;
        // Recycled rows reuse their ChildHolder, so every view state set below must be set in both
        // branches, or it leaks in from the row's previous member.
        if (contentView == null) {
            contentView = View.inflate(mContext, R.layout.item_member, null);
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
        // Existing group members take priority: they stay checked and unclickable whatever
        // selectedList holds.
        if (ifGroupMember(userList.get(childPosition).id)){
            childHolder.select_btn.setChecked(true);
            childHolder.root.setClickable(false);
            childHolder.select_btn.setClickable(false);
        }else {
            childHolder.select_btn.setChecked(false);
            childHolder.root.setClickable(true);
            childHolder.select_btn.setClickable(true);
            // Only members not already in the group reflect selectedList; the clickable flags are
            // restored first because this row may have been locked before it was recycled.
            if (selectedList.contains(userList.get(childPosition))) {
                childHolder.select_btn.setChecked(true);
            }else {
                childHolder.select_btn.setChecked(false);
            }
        }

        // Null and empty organization names are both hidden, so the row does not keep a blank gap.
        if (TextUtils.isEmpty(userList.get(childPosition).organizationName)) {
            childHolder.organizationName.setVisibility(View.GONE);
        } else {
            childHolder.organizationName.setVisibility(View.VISIBLE);
            childHolder.organizationName.setText(userList.get(childPosition).organizationName);
        }
        // Glide shows the grey user icon when the avatar fails to load.
        Glide.with(mContext).load(userList.get(childPosition).avatar).error(R.drawable.iocn_user_grey).into(childHolder.head_image);

        // The anonymous listeners need an effectively final variable, and contentView cannot serve
        // because it may be reassigned above.
        View finalContentView = contentView;
        // The listeners are replaced on every bind, so a recycled row reports its current
        // positions and not those of the member it showed before.
        childHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnContentClickListener != null) {
                    mOnContentClickListener.onItemSelected(groupPosition, childPosition, finalContentView);
                }
            }
        });

        // A CheckBox flips its own checked state when tapped before this runs, while a tap on root
        // does not; either way the shown state matches selectedList again only after the rows
        // redraw.
        childHolder.select_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnContentClickListener != null) {
                    mOnContentClickListener.onItemSelected(groupPosition, childPosition, finalContentView);
                }
            }
        });
        // setOnClickListener makes views clickable again, so existing members are locked here.
        if (ifGroupMember(userList.get(childPosition).id)) {
            childHolder.root.setClickable(false);
            childHolder.select_btn.setClickable(false);
        }
        return contentView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Returning false makes the list treat child rows as not selectable, so selection reaches
        // the caller only through the root and checkbox listeners.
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

    /**
     * A linear scan of groupMembersList, run twice for each bound child. For example, id 7 with a
     * Person whose userId is 7 gives true, and an empty list always gives false.
     */
    public boolean ifGroupMember(int id){
        for (Person person : groupMembersList){
            if (person.userId == id){
                return true;
            }
        }
        return false;
    }
}
