/*
 * Lists members by name and avatar through a reused ViewHolder. Each avatar URL is the image host
 * joined with the member's avatar path, and iocn_user_grey is shown if the load fails.
 */
package com.zh.wuye.ui.adapter.supervisor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.supervisor.Member;
import com.zh.wuye.ui.base.BaseListAdapter;

import java.util.ArrayList;

public class SearchToReadMemberListAdapter extends BaseListAdapter {
	/**
	 * Kept by reference; getCount reads its current size on each call.
	 */
	private ArrayList<Member> memberlist;

	public SearchToReadMemberListAdapter(Context context,
			ArrayList<Member> list) {
		super(context);
		this.memberlist = list;
	}

	@Override
	public int getCount() {
		return memberlist.size();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_member_normal, null);
			holder = new ViewHolder();
			convertView.setTag(holder);

			holder.head_image = (ImageView) convertView.findViewById(R.id.head_image);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_name.setText(memberlist.get(position).getUserName());
		// A load is requested on every bind, with no check for an empty avatar. Each new request
		// into the same ImageView replaces the one left from the row's previous position.
		Glide.with(mContext)
				.load(PreferenceManager.getImgDoman() + memberlist.get(position).getAvatar())
				.error(R.drawable.iocn_user_grey)
				.into(holder.head_image);

		return convertView;
	}

	class ViewHolder {
		public ImageView head_image;
		public TextView tv_name;
	}
}
