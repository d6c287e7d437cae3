/*
 * Feeds an expandable list of members grouped under headings, with a check box on each member that
 * shows whether it is in selectedList. Each memberlist entry is read as a Map holding a "group"
 * title and a "userList" of members. Group rows show the title with the child count, and child
 * rows show the name, avatar and check state. Taps on a row or its check box are forwarded to the
 * registered OnContentClickListener with the group and child positions. The adapter only reads
 * selectedList and never changes it itself.
 */
package com.zh.wuye.ui.adapter.supervisor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.supervisor.Member;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ToReadMemberListAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private ArrayList<Member>memberlist;
    private ArrayList<Member> selectedList;
    /**
     * Both lists are kept as given; after changing them the caller has to call
     * notifyDataSetChanged for the rows to redraw.
     */
    public ToReadMemberListAdapter(Context mContext, ArrayList<Member> memberlist
            ,ArrayList<Member> selectedList) {
        this.mContext = mContext;
        this.memberlist=memberlist;
        this.selectedList=selectedList;
    }
    @Override
    public int getGroupCount() {
        return memberlist.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
       // Each entry must really be a Map with a List under "userList", otherwise the casts or the
       // size call throw.
       List<Member> children=(List<Member>)((Map<String, Object>)memberlist.get(groupPosition)).get("userList");
        return children.size();

    }

    @Override
    public Object getGroup(int groupPosition) {
        // getGroup and getChild return null and every id is 0, so code that needs the data must
        // look it up in memberlist by position.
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
        GroupHolder holder;
        // The group row is inflated once and its TextView is cached in a holder tag, so recycled
        // rows skip findViewById.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_member_group_type, null);
            holder = new GroupHolder();
            convertView.setTag(holder);
            holder.group_type = ((TextView) convertView.findViewById(R.id.group_type));
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        Map<String, Object> map = (Map<String, Object>) memberlist.get(groupPosition);
        List<Member> children = (List<Member>)map.get("userList");
        String group = (String)map.get("group");
        // The title is followed by the count, e.g. group "维修" with 3 users gives "维修(3)"; a
        // missing group title prints as "null(3)".
        holder.group_type.setText(group+"("+children.size()+")");
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_single_member, null);
            holder = new ChildHolder();
            convertView.setTag(holder);
            holder.select_btn=  ((CheckBox)convertView.findViewById(R.id.select_btn));
            holder.head_image= ((ImageView) convertView.findViewById(R.id.head_image));
            holder.tv_child= ((TextView) convertView.findViewById(R.id.tv_child));
            holder.root = ((LinearLayout)convertView.findViewById(R.id.root));
            holder.organizationName = ((TextView)convertView.findViewById(R.id.organizationName));
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        Map<String, Object> map = (Map<String, Object>) memberlist.get(groupPosition);
        List<Member> children = (List<Member>)map.get("userList");
        holder.tv_child.setText(children.get(childPosition).getUserName());
        // The avatar URL is the image domain from PreferenceManager joined with the member's
        // avatar path; a failed load shows the grey user icon.
        Glide.with(mContext)
                .load(PreferenceManager.getImgDoman()+children.get(childPosition).getAvatar())
                .error(R.drawable.iocn_user_grey)
                .into(holder.head_image);
        // The check state is set in both branches on every bind, so a recycled row never keeps the
        // previous member's state; contains relies on Member's equals.
        if (selectedList.contains(children.get(childPosition))){
            holder.select_btn.setChecked(true);
        }else{
            holder.select_btn.setChecked(false);
        }
        // The listeners below are replaced on every bind, so a recycled row reports the positions
        // it shows now rather than those it was first built for.
        final View finalConvertView = convertView;
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnContentClickListener!=null){
                    mOnContentClickListener.onItemSelected(groupPosition,childPosition,finalConvertView);
                }
            }
        });
        // A click on the CheckBox toggles its own checked state before this runs; the listener
        // gets the same positions as a click on the row.
        holder.select_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnContentClickListener!=null){
                    mOnContentClickListener.onItemSelected(groupPosition,childPosition,finalConvertView);
                }
            }
        });
        return convertView ;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false turns off the list's own child selection, so members are picked only
        // through the listeners set in getChildView.
        return false;
    }
    class ChildHolder{
        LinearLayout root;
        CheckBox select_btn;
        ImageView head_image;
        TextView tv_child;
        TextView  organizationName;

    }
    class  GroupHolder{
        TextView group_type;
    }
    // 2. 设置接口
    public interface OnContentClickListener{
        /**
         * Receives the group and child positions and the child row's view; the receiver decides
         * what change to make to the selection.
         */
        void onItemSelected(int groupPosition, int childPosition, View view);
    }

    // 3. 设置成员变量接口
    public OnContentClickListener mOnContentClickListener;

    // 4. 对外设置成员变量的方法
    public void setOnContentClickListener(OnContentClickListener onContentClickListener) {
        // Stored as is; a null listener turns off click forwarding.
        mOnContentClickListener = onContentClickListener;
    }
}
