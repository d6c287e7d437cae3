/*
 * Binds a list of Task entries to item_week_check_o rows, reusing a recycled row through its
 * ViewHolder and rewriting its widgets for the task at hand. Text fields show the service class,
 * title, times, address progress and question count. Tag images come from businessType and
 * executeType, and then from if_apply for tasks whose end time has passed without executeType "3".
 * The constructor keeps the given list itself, so later changes to it show on the next redraw.
 */
package com.zh.wuye.ui.adapter.weekcheckO;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.weekcheckO.Task;
import com.zh.wuye.ui.base.BaseListAdapter;
import com.zh.wuye.utils.TimeUtils;

import java.util.ArrayList;

public class AllTaskAdapter extends BaseListAdapter{

	private ArrayList<Task> taskList;
	public AllTaskAdapter(Context context,ArrayList<Task> taskList) {
		super(context);
		this.taskList=taskList;
	}

	@Override
	public int getCount() {
		return taskList.size();
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder ;
		// Lookups by id run only when a row is first inflated; a recycled row gets its holder back
		// from the view tag.
		if (convertView == null) {
			convertView=View.inflate(mContext, R.layout.item_week_check_o,null);
			holder=new ViewHolder();
			convertView.setTag(holder);
			holder.service_name=(TextView)convertView.findViewById(R.id.service_name);
			holder.title=(TextView)convertView.findViewById(R.id.title);
			holder.task_start_time=(TextView)convertView.findViewById(R.id.task_start_time);
			holder.task_end_time=(TextView)convertView.findViewById(R.id.task_end_time);
			holder.address_data=(TextView)convertView.findViewById(R.id.address_data);
			holder.finish_ratio=(TextView)convertView.findViewById(R.id.finish_ratio);
			holder.question_count=(TextView)convertView.findViewById(R.id.question_count);
			holder.is_static_line=(TextView)convertView.findViewById(R.id.is_static_line);
			holder.address_name=(TextView)convertView.findViewById(R.id.address_name);
			holder.get_status=(ImageView) convertView.findViewById(R.id.get_status);
			holder.task_tag=(ImageView) convertView.findViewById(R.id.task_tag);
			holder.root_view=(RelativeLayout) convertView.findViewById(R.id.root_view);
			holder.iv_business_type =(ImageView) convertView.findViewById(R.id.iv_business_type);
		}else {
			holder = (ViewHolder)convertView.getTag();
		}
		Task task = taskList.get(position);
		
		holder.service_name.setText("服务类型："+task.serviceClassName+"。");
		
		holder.title.setText(task.planTitle);
		holder.task_start_time.setText("开始："+TimeUtils.getM_D_H_M_String(task.beginTime));
		holder.task_end_time.setText("结束："+TimeUtils.getM_D_H_M_String(task.endTime));
		holder.address_data.setText(task.addressCount+"/"+task.addressSum);
		// Percentage of addresses done, to one decimal: addressCount 3 of addressSum 4 gives
		// 3/4*100 = 75.0, shown as 抽查完成度：75.0%. The float casts avoid integer division, and an
		// addressSum of 0 yields NaN or Infinity text instead of an exception.
		holder.finish_ratio.setText("抽查完成度："+String.format("%.1f",(float)task.addressCount/(float)task.addressSum*100)+"%");
		holder.question_count.setText(String.valueOf(task.qustionsCount));
			holder.address_name.setText(task.projectName);
			// The badge is hidden first and shown again only by the overdue check further down, so
			// a recycled row does not keep the badge of an earlier task.
			holder.get_status.setVisibility(View.GONE);
				//set business Type
				holder.iv_business_type.setVisibility(View.VISIBLE);
				if(task.businessType==1){
					holder.iv_business_type.setImageResource(R.drawable.icon_l_choucha);
				}else if(task.businessType==2){
					holder.iv_business_type.setImageResource(R.drawable.icon_l_zicha);
				}else if(task.businessType==3){
					holder.iv_business_type.setImageResource(R.drawable.icon_l_zuoye);
				}else{
					holder.iv_business_type.setVisibility(View.GONE);
				}
				//set task
				holder.task_tag.setVisibility(View.VISIBLE);
				// executeType "1" gets the blue tag and "3" the completed tag, and any other value
				// hides the tag; the overdue block below can still replace this background.
				if(task.executeType.equals("1")){
					holder.task_tag.setBackgroundResource(R.drawable.icon_blue);
				}else if(task.executeType.equals("3")){
					holder.task_tag.setBackgroundResource(R.drawable.icon_wancheng);
				}else{
					holder.task_tag.setVisibility(View.GONE);
				}
		
		 if(task.isFixationLine.equals("0")){
			holder.is_static_line.setText("固定路线：否");
		}else{
			holder.is_static_line.setText("固定路线：是");
		}
		
		 // Runs after the tag setup so its backgrounds take effect. A task past endTime that is
		 // not in executeType "3" shows get_status, and if_apply picks the image pair: "2" uses
		 // the completed tag, while an empty or unknown value falls to the timeout image.
		 if(task.endTime < System.currentTimeMillis()&&(!task.executeType.equals("3"))){
			holder.get_status.setVisibility(View.VISIBLE);
			if(!TextUtils.isEmpty(task.if_apply)&&task.if_apply.equals("1")){
				holder.task_tag.setBackgroundResource(R.drawable.icon_weiwan);
				holder.get_status.setImageResource(R.drawable.icon_tijiao);
			}else if(!TextUtils.isEmpty(task.if_apply)&&task.if_apply.equals("2")){
				holder.task_tag.setBackgroundResource(R.drawable.icon_wancheng);
				holder.get_status.setImageResource(R.drawable.icon_shenpi);
			}else if(!TextUtils.isEmpty(task.if_apply)&&task.if_apply.equals("3")){
				holder.task_tag.setBackgroundResource(R.drawable.icon_weiwan);
				holder.get_status.setImageResource(R.drawable.icon_no);
			}else{
				holder.task_tag.setBackgroundResource(R.drawable.icon_weiwan);
				holder.get_status.setImageResource(R.drawable.icon_chaoshi_new);
			}
		}else{
			holder.get_status.setVisibility(View.GONE);
			
		}
		// Tasks with executeType "3" get the light-blue card and all others the white one; both
		// cases are set because the row may be recycled.
		if(task.executeType.equals("3")){
			holder. root_view.setBackgroundResource(R.drawable.light_blue_corrnerx6_bg);
		}else{
			holder. root_view.setBackgroundResource(R.drawable.white_corrnerx10_bg);
		}
		return convertView;
	}
	/**
	 * Keeps the row's child views after the first lookup.
	 */
	class ViewHolder{
		public TextView service_name;
		public TextView title;
		public TextView task_start_time;
		public TextView task_end_time;
		public TextView address_data;
		public TextView finish_ratio;
		public TextView question_count;
		public TextView is_static_line;
		public TextView address_name;
		public ImageView get_status;
		public ImageView task_tag;
		public RelativeLayout root_view;
		public ImageView iv_business_type;
	}

}
