/*
 * Shows members as avatar-and-name rows, reusing views through a ViewHolder. Avatars load with
 * Glide from the stored image domain followed by the member's avatar path, with a grey user icon
 * when loading fails. getItem returns the Member so a click can pick it.
 */
package com.zh.wuye.ui.adapter.keyEvent;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.keyEvent.Member;
import com.zh.wuye.ui.base.BaseListAdapter;

import java.util.ArrayList;

/**
 * The members that match the search text of the member pickers: avatar and name.
 */
public class SearchMemberListAdapter extends BaseListAdapter {
    private ArrayList<Member> memberlist;

    public SearchMemberListAdapter(Context context, ArrayList<Member> list) {
        super(context);
        this.memberlist = list;
    }

    @Override
    public int getCount() {
        return memberlist.size();
    }

    @Override
    public Object getItem(int position) {
        // Overrides the base class's null so the list's item at a position is the Member itself.
        return memberlist.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_search_member, null);
            holder = new ViewHolder();
            holder.head_image = (ImageView) convertView.findViewById(R.id.head_image);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Member member = memberlist.get(position);
        holder.tv_name.setText(member.name);
        // Loading into a reused ImageView replaces any request still pending for that view, so a
        // recycled row does not end up with another member's avatar.
        Glide.with(mContext)
                .load(PreferenceManager.getImgDoman() + member.avatar)
                .error(R.drawable.iocn_user_grey)
                .into(holder.head_image);
        return convertView;
    }

    class ViewHolder {
        ImageView head_image;
        TextView tv_name;
    }
}
