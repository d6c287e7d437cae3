/*
 * Shows supervisor members as a name plus an avatar loaded from the image host. Rows are reused,
 * but their views are looked up again on every bind because there is no holder.
 */
package com.zh.wuye.ui.adapter.supervisor;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.supervisor.SupervisorMember;
import com.zh.wuye.ui.base.BaseListAdapter;

import java.util.ArrayList;

public class SearchSupervisorMemberListAdapter extends BaseListAdapter {
	/**
	 * Kept by reference; getCount reads its current size.
	 */
	private ArrayList<SupervisorMember> personList;

	public SearchSupervisorMemberListAdapter(Context context,
			ArrayList<SupervisorMember> list) {
		super(context);
		this.personList = list;
	}

	@Override
	public int getCount() {
		return personList.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_supervisormember, null);
		}

		SupervisorMember person = personList.get(position);

		ImageView image = (ImageView) convertView.findViewById(R.id.pic);
		TextView name = (TextView) convertView.findViewById(R.id.name);

		name.setText(person.userName);
		// An empty avatar clears the image view. Otherwise the path is
		// appended to the image host, and pic_pic shows if the load fails.
		if (!TextUtils.isEmpty(person.avatar)) {
			Glide.with(mContext)
					.load(PreferenceManager.getImgDoman()+ person.avatar)
					.error(R.drawable.pic_pic)
					.into(image);
		} else {
			// Clearing cancels any Glide request still pending from the row's earlier use, so an
			// old avatar cannot land after the image has been emptied.
			Glide.clear(image);
			image.setImageDrawable(null);
		}

		return convertView;
	}

}
