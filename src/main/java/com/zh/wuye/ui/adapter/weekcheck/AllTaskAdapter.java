/*
 * Binds a list of WeekCheckTask entries to item_week_check rows. getView inflates a row only when
 * no recycled view is passed in, keeps the child views in a ViewHolder stored as the view tag, and
 * on every call rewrites each field from the task at that position. getServiceFormObjStandard,
 * getPositionFreq and getStandardLevel build the service label. The status icons come from
 * executeStatus, applyStatus and whether examineEndTime has already passed.
 */
package com.zh.wuye.ui.adapter.weekcheck;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.weekcheck.WeekCheckTask;
import com.zh.wuye.ui.base.BaseListAdapter;
import com.zh.wuye.utils.TimeUtils;

import java.util.ArrayList;

public class AllTaskAdapter extends BaseListAdapter {
	/**
	 * Kept by reference from the constructor. getCount returns its size, and getView indexes into
	 * it directly.
	 */
	private ArrayList<WeekCheckTask> taskList;

	public AllTaskAdapter(Context context, ArrayList<WeekCheckTask> taskList) {
		super(context);
		this.taskList = taskList;
	}

	@Override
	public int getCount() {
		return taskList.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// The findViewById lookups run only here, once per inflated row. Later calls take the
			// views from the holder tag.
			convertView = View.inflate(mContext, R.layout.item_week_check, null);
			holder = new ViewHolder();
			convertView.setTag(holder);
			holder.task_tag = (ImageView) convertView.findViewById(R.id.task_tag);
			holder.get_status = (ImageView) convertView.findViewById(R.id.get_status);
			holder.service_name = (TextView) convertView.findViewById(R.id.service_name);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.task_start_time = (TextView) convertView.findViewById(R.id.task_start_time);
			holder.task_end_time = (TextView) convertView.findViewById(R.id.task_end_time);
			holder.address_data = (TextView) convertView.findViewById(R.id.address_data);
			holder.question_count = (TextView) convertView.findViewById(R.id.question_count);
			holder.is_static_line = (TextView) convertView.findViewById(R.id.is_static_line);
			holder.address_name = (TextView) convertView.findViewById(R.id.address_name);
			holder.get_status = (ImageView) convertView.findViewById(R.id.get_status);
			holder.root_view = (RelativeLayout)convertView.findViewById(R.id.root_view);
			holder.iv_business_type = (ImageView) convertView.findViewById(R.id.iv_business_type);
			holder.tv_img_confirm= convertView.findViewById(R.id.tv_img_confirm);
		}else {
			// A recycled row still shows what the previous task set. That is why every view below
			// is written again, including its visibility and background.
			holder = (ViewHolder) convertView.getTag(); 
		}
		WeekCheckTask task = taskList.get(position);
		holder.task_tag.setVisibility(View.VISIBLE);//任务状态标志
		holder.task_start_time.setText("开始："+TimeUtils.getM_D_H_M_String(task.examineBeginTime));
		holder.task_end_time.setText("结束："+TimeUtils.getM_D_H_M_String(task.examineEndTime));
		// For example, finishCount 3 and addressNum 8 show "3/8".
		holder.address_data.setText(task.finishCount+"/"+(task.addressNum));
		holder.question_count.setText(String.valueOf(task.questionCount));

		holder.address_name.setText(task.projectName);
		String serviceName;
		// Loop tasks get the frequency appended. For example, serviceName "1##Lawn##9" with
		// cycFreq "2,1,3" ends as "Lawn。循环任务:3次/2周".
		if(task.isLoop==1){
			serviceName = getServiceFormObjStandard(task.serviceName)+"。循环任务:"+getPositionFreq(task.cycFreq);
		}else{
			serviceName = getServiceFormObjStandard(task.serviceName);
		}
		holder.service_name.setText("服务类型："+serviceName);
		if(task.isRandom==0){
			holder.is_static_line.setText("固定路线："+"是");
		}else{
			holder.is_static_line.setText("固定路线："+"否");
		}
		// Only "0" shows that a photo is needed, and every other value shows it is not. A null
		// pictureDiscern throws here.
		holder.tv_img_confirm.setText("认证照片："+ (task.pictureDiscern.equals("0") ? "需要" : "不需要"));
		if(task.isLoop==1){
			String freq = task.cycFreq;
			// cycFreq is read as count,unit,times. Indexes 0 and 1 are used here, so it needs at
			// least two comma parts.
			String[] freqArr = freq.split(",");

			// The title prefix is colored unless cycFreq starts with count "1" and unit "0". For
			// example, "1,0,2" keeps the plain title, while "1,1,2" or "2,0,1" gets the colored
			// prefix.
			if(!freqArr[1].equals("0") || !freqArr[0].equals("1")){
				String tempTitle = task.taskTitle;
				String[] mArr = tempTitle.split("-");
				// mArr[0] is the text before the first '-', and it is wrapped in a font tag. The
				// rest of the title, including that '-', is appended unchanged. For "Lawn-first
				// check" only "Lawn" is colored, and a title with no '-' is colored in full.
				String fil_title = "<font color='#1ba2e8'>"+mArr[0]+"</font>"+task.taskTitle.substring(mArr[0].length());
				// The flags overload of Html.fromHtml exists from API 24. Older releases use the
				// single-argument form.
				if(Build.VERSION.SDK_INT >= 24) {
					holder.title.setText(Html.fromHtml(fil_title,Html.FROM_HTML_MODE_LEGACY));
				} else {
					//noinspection deprecation
					holder.title.setText(Html.fromHtml(fil_title));
				}
			}else{
				holder.title.setText(task.taskTitle);//标题:xxx-5月26日第一次检查
			}

		}else{
			holder.title.setText(task.taskTitle);//标题:xxx-5月26日第一次检查
		}

		// Made visible again first, because a row reused from an unknown business type had it
		// hidden.
		holder.iv_business_type.setVisibility(View.VISIBLE);
		if(task.businessType.equals("1")){
			holder.iv_business_type.setImageResource(R.drawable.icon_l_choucha);
		}else if(task.businessType.equals("2")){
			holder.iv_business_type.setImageResource(R.drawable.icon_l_zicha);
		}else if(task.businessType.equals("3")){
			holder.iv_business_type.setImageResource(R.drawable.icon_l_zuoye);
		}else{//其他业务类型，不显示
			holder.iv_business_type.setVisibility(View.GONE);
		}

//		executeStatus	1、待执行，2、执行中，3、全部完成，4、逾期未完成，其他不显示标志
		holder.task_tag.setVisibility(View.VISIBLE);
		// Reset before the status check, so only a completed task keeps the other background, not
		// a recycled row.
		holder.root_view.setBackgroundResource(R.drawable.white_corrnerx10_bg);
		if(task.executeStatus.equals("3")){//3、全部完成
			holder.root_view.setBackgroundResource(R.drawable.light_blue_corrnerx6_bg);
			holder.task_tag.setBackgroundResource(R.drawable.icon_wancheng);//已完成
		}else if(task.executeStatus.equals("4")){//4、逾期未完成
			holder.task_tag.setBackgroundResource(R.drawable.icon_weiwan);//未完成
		}else if(task.executeStatus.equals("2")){//2、执行中
			holder.task_tag.setBackgroundResource(R.drawable.icon_blue);//执行
		}else if(task.executeStatus.equals("1")){//1、待执行
			holder.task_tag.setBackgroundResource(R.drawable.daizhixing);//待执行
		}else {
			holder.task_tag.setVisibility(View.GONE);
		}

		// This must run after the executeStatus chain, because it overrides it once the end time
		// is past. With no application and the task not completed, the unfinished icon is forced;
		// otherwise the tag is hidden unless the task is completed. For example, status "2" with
		// applyStatus 0 after the deadline shows no tag, only the application icon below.
		if(task.examineEndTime<System.currentTimeMillis()){
			if(task.applyStatus==-1 && !task.executeStatus.equals("3")){//当前日期超过任务的结束日期,未申请且任务未全部完成
				holder.task_tag.setBackgroundResource(R.drawable.icon_weiwan);//未完成
			}else{
				if(!task.executeStatus.equals("3")){//未全部完成
					holder.task_tag.setVisibility(View.GONE);
				}
			}
		}
		
		/**
		 * applyStatus Int 额外申请状态:-1未申请 0审核中 1审核通过 2审核未通过
		 */
		if(task.applyStatus==-1){//未申请
			if(task.examineEndTime<System.currentTimeMillis() && !task.executeStatus.equals("3")){//当前日期超过任务的结束日期,任务未全部完成
				holder.get_status.setVisibility(View.VISIBLE);
				holder.get_status.setImageResource(R.drawable.icon_work_order_overtime);
			}else{
				holder.get_status.setVisibility(View.GONE);
			}
		}else if(task.applyStatus==0){//审核中
			holder.get_status.setVisibility(View.VISIBLE);
			holder.get_status.setImageResource(R.drawable.icon_tijiao);
		}else if(task.applyStatus==1){//审核通过
			holder.get_status.setVisibility(View.VISIBLE);
			holder.get_status.setImageResource(R.drawable.icon_shenpi);
		}else if(task.applyStatus==2){//审核未通过
			holder.get_status.setVisibility(View.VISIBLE);
			holder.get_status.setImageResource(R.drawable.icon_no);
		}else{
			holder.get_status.setVisibility(View.GONE);
		}

		return convertView;
	}
	/**
	 * 标准分割符号(@@服务对象) ##(服务对象ID##服务对象名称##服务类型ID
	  ##服务位置##标准描述)
	 *
	 * @param serviceName 服务对象标准字符串
	 * @return 以逗号连接的服务对象名称
	 */
	public String getServiceFormObjStandard(String serviceName) {

		
		  String  name = ""; 
		  // Each "@@" part is one object, and its second "##" field is the name. For example,
		  // "1##Lawn##9@@2##Road##9" returns "Lawn,Road". Parts with no "##" are skipped, so ""
		  // returns "". A null argument throws.
		  String[] standard = serviceName.split("@@");
		  for(int i= 0;i<standard.length;i++){
			  String[] s = standard[i].split("##");
			  if(s.length > 1 && s[1]!= null){  //对象 
				  if(name.length()==0){ name = s[1]; }else{ name = name+","+s[1]; }
			  } 
		  }
		  return name;
	}

	
	/**
	 * 循环频次格式: 周期数,周期单位,次数
	 * 
	 * @return 如 "2次/周" 或 "2次/3周"
	 */

	public String getPositionFreq(String positionFreq) {
		String freq = "";
		// Null or empty input returns "". Otherwise the first two parts must be numeric and there
		// must be three parts, or parseInt or the array index throws.
		if (!TextUtils.isEmpty(positionFreq)) {
			String position = "" + positionFreq;
			String[] arr = position.split(",");
			// The period count is written only when it is above 1. For example, "3,1,2" gives
			// "2次/3周" and "1,1,2" gives "2次/周".
			if (Integer.parseInt(arr[0]) > 1) {
				freq = arr[2] + "次/" + arr[0] + getStandardLevel(Integer.parseInt(arr[1]));
			} else {
				freq = arr[2] + "次/" + getStandardLevel(Integer.parseInt(arr[1]));
			}
		}

		return freq;
	}

	public String getStandardLevel(int level) {
		String infoStr = "";

		// Unit codes 0 to 4 map to day, week, month, quarter and year. Any other code adds no unit
		// text.
		switch (level) {
		case 0:
			infoStr = "日";
			break;
		case 1:
			infoStr = "周";
			break;
		case 2:
			infoStr = "月";
			break;
		case 3:
			infoStr = "季";
			break;
		case 4:
			infoStr = "年";
			break;
		}
		return infoStr;
	}

	/**
	 * Holds one inflated row's child views, looked up once and stored as that row's tag.
	 */
	class ViewHolder {
		public ImageView task_tag;  //  任务状态标签
		public TextView service_name; // 服务类型
		public TextView title; 
		public TextView task_start_time;
		public TextView task_end_time;
		public TextView address_data;//地址完成数/地址总数
		public TextView question_count;//问题数
		public TextView is_static_line; //固定还是随机路线(0-是，固定，1-否)
		public TextView address_name;  //项目名称
		public TextView finish_ratio; //完成比例XXX/共X个地址
		public ImageView get_status;  //额外申请的状态 
		public ImageView iv_business_type;  //业务类型
		public RelativeLayout root_view;
		public TextView tv_img_confirm;
	}
}
