/*
 * Shows supervisor tasks as selectable cards and reports every toggle to one registered listener.
 * getView reuses rows through a ViewHolder and fills in the title, project, service type, date
 * range and progress counts. It then sets the checked state and background from ifSelected, which
 * looks up the task's id in the preselected list. Tapping the card or its checkbox changes the row
 * on screen but never edits either list. The listener's owner must record the selection, because a
 * rebound row shows only what the selected list contains.
 */
package com.zh.wuye.ui.adapter.supervisor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.supervisor.SupervisorTask;
import com.zh.wuye.ui.base.BaseListAdapter;
import com.zh.wuye.utils.TimeUtils;

import java.util.ArrayList;

public class ReceivableTaskAdapter extends BaseListAdapter {
	/**
	 * Tasks to display, one row per element; getCount returns its size, and the list is kept by
	 * reference.
	 */
	private ArrayList<SupervisorTask> planList;
	/**
	 * Tasks drawn as checked on each bind, matched to displayed tasks by id through ifSelected.
	 */
	private ArrayList<SupervisorTask> selectedplanList;
	private OnContentClickListener mOnContentClickListener;

	public ReceivableTaskAdapter(Context context,
			ArrayList<SupervisorTask> list,ArrayList<SupervisorTask> selecteplanList) {
		super(context);
		this.planList = list;
		this.selectedplanList = selecteplanList;
	}

	@Override
	public int getCount() {
		return planList.size();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A new row gets a holder stored as its tag, so later binds of a recycled row skip the
		// findViewById lookups.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_supervisor_task_common, null);
			holder = new ViewHolder();

			convertView.setTag(holder);
			holder.task_tag = (ImageView) convertView.findViewById(R.id.task_tag);
			holder.select_btn = (CheckBox) convertView
					.findViewById(R.id.select_btn);
			holder.root_view = (LinearLayout) convertView
					.findViewById(R.id.root_view);
			holder.title = (TextView) convertView
					.findViewById(R.id.title);
			holder.address = (TextView) convertView
					.findViewById(R.id.address);
			holder.service_type = (TextView) convertView
					.findViewById(R.id.service_type);
			holder.time = (TextView) convertView
					.findViewById(R.id.time);
			holder.checked_address = (TextView) convertView
					.findViewById(R.id.checked_address);
			holder.total_address = (TextView) convertView
					.findViewById(R.id.total_address);
			holder.checked_problem = (TextView) convertView
					.findViewById(R.id.checked_problem);
			holder.total_problem = (TextView) convertView
					.findViewById(R.id.total_problem);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SupervisorTask supervisorTask = planList.get(position);
		// Both visibilities are set on every bind instead of relying on the layout defaults.
		holder.task_tag.setVisibility(View.GONE);
		holder.select_btn.setVisibility(View.VISIBLE);
		holder.title.setText(supervisorTask.title);
		holder.address.setText(supervisorTask.projectName);
		holder.service_type.setText("抽查服务类型:  "+supervisorTask.serviceValue);
		// Start and end values go through Long.valueOf and TimeUtils.getM_D_String and are joined
		// with a hyphen.
		holder.time.setText(TimeUtils.getM_D_String(Long.valueOf(supervisorTask.starTime))+"-"+
		TimeUtils.getM_D_String(Long.valueOf(supervisorTask.endTime)));
		
		// Each count pair is split across two views, so 3 checked of 10 addresses reads as "3"
		// next to "/10".
		holder.checked_address.setText(""+supervisorTask.selfAddressNum);
		holder.total_address.setText("/"+supervisorTask.allAddressNum);
		holder.checked_problem.setText(""+supervisorTask.selfProblemNum);
		holder.total_problem.setText("/"+supervisorTask.allProblemNum);

		// Checked state and background are restored from the selected list on each bind, which
		// overwrites whatever a recycled row last showed.
		if (ifSelected(supervisorTask)) {
			holder.select_btn.setChecked(true);
			holder.root_view.setBackgroundResource(R.drawable.light_blue_corrnerx6_bg);
		} else{
			holder.select_btn.setChecked(false);
			holder.root_view.setBackgroundResource(R.drawable.white_corrnerx6_bg);
		}

		// Listeners are attached again on each bind so they capture this row's position, not the
		// position the recycled view had before.
		holder.root_view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap on the card flips the checkbox by hand, swaps the background to match, and
				// then reports the new state.
				if(holder.select_btn.isChecked()){
					holder.select_btn.setChecked(false);
					holder.root_view.setBackgroundResource(R.drawable.white_corrnerx6_bg);
				}else{
					holder.select_btn.setChecked(true);
					holder.root_view.setBackgroundResource(R.drawable.light_blue_corrnerx6_bg);
				}
				if(mOnContentClickListener != null)
					mOnContentClickListener.onContentClick(position,holder.select_btn.isChecked());
			}
		});

		holder.select_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The CheckBox has already toggled itself when this runs, so only the background
				// is synced before reporting.
				if(holder.select_btn.isChecked()){
					holder.root_view.setBackgroundResource(R.drawable.light_blue_corrnerx6_bg);
				}else{
					holder.root_view.setBackgroundResource(R.drawable.white_corrnerx6_bg);
				}
				if(mOnContentClickListener != null)
					mOnContentClickListener.onContentClick(position,holder.select_btn.isChecked());
			}
		});
		
		return convertView;
	}
	
	class ViewHolder {
		public ImageView task_tag;
		public CheckBox select_btn;
		public LinearLayout root_view;
		public TextView title;
		public TextView address;
		public TextView service_type;
		public TextView time;
		public TextView checked_address;
		public TextView total_address;
		public TextView checked_problem;
		public TextView total_problem;
	}
	
	/**
	 * Only one listener is held; a later call replaces it, and passing null stops the
	 * notifications.
	 */
	public void setOnContentClickListener(OnContentClickListener onContentClickListener) {
		this.mOnContentClickListener = onContentClickListener;
	}

	public interface OnContentClickListener {
		/**
		 * position indexes the list given to the constructor, and checked is the state after the
		 * click.
		 */
		void onContentClick(int position,boolean checked);
	}
	
	/**
	 * Linear scan comparing ids with ==, so each bound row costs one pass over the selected list.
	 */
	public boolean ifSelected(SupervisorTask supervisorTask){
		for (SupervisorTask temp : selectedplanList) {
			if(temp.id == supervisorTask.id)
				return true;
		}
		return false;
	}
}
