/*
 * Read-only grid of problem photos: the delete button is hidden, and each path loads either as a
 * local file or from the image host.
 */
package com.zh.wuye.ui.adapter.supervisor;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.ui.base.BaseListAdapter;

import java.io.File;
import java.util.ArrayList;

public class SupervisorProblemDetailImageAdapter extends BaseListAdapter {
	private ArrayList<String> ims;
	private LayoutInflater inflater;

	public SupervisorProblemDetailImageAdapter(Context context,
			ArrayList<String> list) {
		super(context);
		this.ims = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return ims.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call, and convertView is not reused.
		convertView = inflater.inflate(R.layout.item_add_problem_grida, parent,
				false);

		ImageView iv_image = (ImageView) convertView
				.findViewById(R.id.iv_image);
		Button bt_del = (Button) convertView.findViewById(R.id.bt_del);
		bt_del.setVisibility(View.GONE);

		// A non-empty path containing "storage" is loaded as a device file, with pic_logo on
		// failure; every other path is appended to the image host.
		if (!TextUtils.isEmpty(ims.get(position)) && ims.get(position).contains("storage")) {
			File file = new File(ims.get(position));
			Glide.with(mContext)
					.load(file)
					.error(R.drawable.pic_logo)
					.into(iv_image);
		} else {
			String url;
			if(ims.get(position).startsWith("/"))
				url = PreferenceManager.getImgDoman() + ims.get(position);
			else
				url = PreferenceManager.getImgDoman() + ims.get(position);
			// Remote images are resized to 200 by 200 and centre-cropped, with pic_pic shown if
			// loading fails.
			Glide.with(mContext)
					.load(url)
					.override(200, 200)
					.error(R.drawable.pic_pic)
					.centerCrop()
					.into(iv_image);
		}

		return convertView;
	}
}
