/*
 * Lists supervisors in two sections, the leader first and then the remaining members, each under a
 * text header row. View type 0 is a header and type 1 shows a member's name and avatar. Member
 * positions map back into the list with a fixed offset that skips the headers.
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

public class SupervisorMemberListAdapter extends BaseListAdapter {
	private ArrayList<SupervisorMember> personList;

	public SupervisorMemberListAdapter(Context context,
			ArrayList<SupervisorMember> list) {
		super(context);
		this.personList = list;
	}

	@Override
	public int getCount() {
		// One member yields a header plus that member; n members add two header rows, so 4 members
		// make 6 rows.
		if (personList.size() == 0) {
			return 0;
		} else if (personList.size() == 1) {
			return 2;
		} else
			return personList.size() + 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (getItemViewType(position) == 1) {
			if (convertView == null) {
				convertView = View.inflate(mContext, R.layout.item_supervisormember, null);
			}
		} else {
			// Header rows are inflated anew on every bind rather than reused from convertView.
			convertView = View.inflate(mContext, R.layout.item_supervisormember_type, null);
			TextView type = (TextView) convertView.findViewById(R.id.type);
			// Position 0 heads the leader section; the only other header position is 2.
			if (position == 0) {
				type.setText("督导组长");
			} else {
				type.setText("督导成员");
			}
			return convertView;
		}

		SupervisorMember person;
		// Position 1 shows the first list entry. From position 3 on, the index is position minus
		// 2, so position 3 shows personList.get(1).
		if (position == 1) {
			person = personList.get(0);
		} else {
			person = personList.get(position - 2);
		}

		ImageView image = (ImageView) convertView.findViewById(R.id.pic);
		TextView name = (TextView) convertView.findViewById(R.id.name);

		name.setText(person.userName);
		// An empty avatar cancels any pending Glide load and blanks the image; otherwise the image
		// host plus the path is loaded, with pic_pic on failure.
		if (!TextUtils.isEmpty(person.avatar)) {
			Glide.with(mContext)
					.load(PreferenceManager.getImgDoman()+ person.avatar)
					.error(R.drawable.pic_pic)
					.into(image);
		} else {
			Glide.clear(image);
			image.setImageDrawable(null);
		}

		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		return 2; // 返回不同类型的View数量
	}

	@Override
	public int getItemViewType(int position) {
		// Only positions 0 and 2 are headers; every other position is a member row.
		return (position == 0 || position == 2 ? 0 : 1);
	}
}
