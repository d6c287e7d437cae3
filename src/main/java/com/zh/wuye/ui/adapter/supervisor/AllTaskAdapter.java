/*
 * Binds a list of SupervisorTask entries to task rows, one inflated row per entry. getCount
 * reports the list size, and getView fills the row for each position. When a recycled row is
 * passed in, getView reuses its ViewHolder, so each row's child views are looked up only once. The
 * list is held by reference, so the adapter always reads its current contents.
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

public class AllTaskAdapter extends BaseListAdapter {
	/**
	 * Backing list. Its size is the row count and getView indexes it by position, so it must be
	 * non-null before the adapter is first asked for rows.
	 */
	private ArrayList<SupervisorTask> planList;

	public AllTaskAdapter(Context mContext, ArrayList<SupervisorTask> planList) {
		super(mContext);
		this.planList = planList;
	}

	@Override
	public int getCount() {
		return planList.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A row is inflated only when no recycled view is given. The holder is stored as the row's
		// tag so later calls can skip every findViewById lookup.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_supervisor_task_common, null);
			holder = new ViewHolder();
			convertView.setTag(holder);

			holder.task_tag = (ImageView) convertView.findViewById(R.id.task_tag);
			holder.select_btn = (CheckBox) convertView.findViewById(R.id.select_btn);
			holder.root_view = (LinearLayout) convertView.findViewById(R.id.root_view);

			holder.title = (TextView) convertView.findViewById(R.id.title);

			holder.address = (TextView) convertView.findViewById(R.id.address);
			holder.service_type = (TextView) convertView.findViewById(R.id.service_type);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.checked_address = (TextView) convertView.findViewById(R.id.checked_address);
			holder.total_address = (TextView) convertView.findViewById(R.id.total_address);
			holder.checked_problem = (TextView) convertView.findViewById(R.id.checked_problem);
			holder.total_problem = (TextView) convertView.findViewById(R.id.total_problem);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SupervisorTask task = planList.get(position);
		holder.title.setText(task.title);
		holder.address.setText(task.projectName);
		holder.service_type.setText("抽查服务类型:  " + task.serviceValue);
		// Shows the task period as the start and end month-day strings from TimeUtils joined by a
		// dash.
		holder.time.setText(TimeUtils.getM_D_String(task.starTime) + "-" + TimeUtils.getM_D_String(task.endTime));
		// The done count and the total sit in two views, so selfAddressNum 3 and allAddressNum 10
		// read as "3" followed by "/10". The + "" makes the argument a String so the number itself
		// is displayed.
		holder.checked_address.setText(task.selfAddressNum + "");
		holder.total_address.setText("/" + task.allAddressNum);
		holder.checked_problem.setText(task.selfProblemNum + "");
		holder.total_problem.setText("/" + task.allProblemNum);

		// Each planState from 2 to 6 shows the tag with its own drawable. Every branch sets
		// visibility explicitly because a recycled row may still carry the previous task's tag.
		if (task.planState == 2) {
			holder.task_tag.setVisibility(View.VISIBLE);
			holder.task_tag.setImageResource(R.drawable.daizhixing);
		} else if (task.planState == 3) {
			holder.task_tag.setVisibility(View.VISIBLE);
			holder.task_tag.setImageResource(R.drawable.icon_blue);
		} else if (task.planState == 4) {
			holder.task_tag.setVisibility(View.VISIBLE);
			holder.task_tag.setImageResource(R.drawable.icon_zhengai);
		} else if (task.planState == 5) {
			holder.task_tag.setVisibility(View.VISIBLE);
			holder.task_tag.setImageResource(R.drawable.icon_g);
		} else if (task.planState == 6) {
            holder.task_tag.setVisibility(View.VISIBLE);
            holder.task_tag.setImageResource(R.drawable.zhenggaichaoshi);
        } else {
			// Any other planState hides the tag and frees its space in the row.
			holder.task_tag.setVisibility(View.GONE);
		}
		return convertView;
	}

	class ViewHolder {
		public CheckBox select_btn;// 选择按钮
		public TextView title;// 标题
		public TextView address;
		public ImageView task_tag;
		public TextView time;
		public TextView service_type;
		public TextView checked_address; // 已选址
		public TextView total_address; // 总地址
		public TextView checked_problem;
		public TextView total_problem;
		public LinearLayout root_view;
	}

}
