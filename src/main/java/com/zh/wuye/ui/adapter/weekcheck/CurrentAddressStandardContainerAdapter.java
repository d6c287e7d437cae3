/*
 * Feeds an expandable list whose groups are WeekCheckService entries and whose children are each
 * service's WeekCheckObject entries. getGroupView shows the service name and sets the background,
 * divider and indicator from the expanded flag. getChildView shows the object path and rebuilds a
 * container of text rows, one per object standard and one per person standard, with a frequency
 * row after each non-empty list. getPositionFreq and getStandardLevel turn positionFreq into that
 * frequency text.
 */
package com.zh.wuye.ui.adapter.weekcheck;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.weekcheck.ObjStandard;
import com.zh.wuye.model.entity.weekcheck.PersonStandard;
import com.zh.wuye.model.entity.weekcheck.WeekCheckObject;
import com.zh.wuye.model.entity.weekcheck.WeekCheckService;

import java.util.ArrayList;

public class CurrentAddressStandardContainerAdapter extends BaseExpandableListAdapter{

	/**
	 * Group i is dataList.get(i), and its children are that entry's objects list, which must be
	 * non-null for every group.
	 */
	public ArrayList<WeekCheckService>  dataList;
	public Context mContext;
	
	public CurrentAddressStandardContainerAdapter(ArrayList<WeekCheckService>  dataList,Context mContext){
		this.mContext = mContext;
		this.dataList = dataList;
	}
	
	@Override
	public int getGroupCount() {
		return dataList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return dataList.get(groupPosition).objects.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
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
		GroupViewHolder holder = null;
		if(convertView ==null){
			convertView = View.inflate(mContext, R.layout.item_standard, null);
			holder = new GroupViewHolder();
			convertView.setTag(holder);
			holder.objectName = convertView.findViewById(R.id.objectName);
			holder.standardContiner = convertView.findViewById(R.id.standardContiner);
			holder.ll_root = convertView.findViewById(R.id.ll_root);
			holder.line_tag = convertView.findViewById(R.id.line_tag);
			holder.iv_indicator = convertView.findViewById(R.id.iv_indicator);
		}else{
			holder = (GroupViewHolder) convertView.getTag();
		}
		
		// The expanded flag arrives on each call, so both branches set all three views. A recycled
		// group view would otherwise keep the other state's look.
		if(isExpanded){
			holder.ll_root.setBackgroundResource(R.drawable.white_top_semi_corrnerx6_bg);
			holder.line_tag.setVisibility(View.VISIBLE);
			holder.iv_indicator.setImageResource(R.drawable.icon_up);
		}else{
			holder.ll_root.setBackgroundResource(R.drawable.white_corrnerx6_bg);
			holder.line_tag.setVisibility(View.GONE);
			holder.iv_indicator.setImageResource(R.drawable.pic_drop_down);
		}
		
		holder.objectName.setText(dataList.get(groupPosition).serviceName);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder = null;
		if(convertView == null){
			convertView = View.inflate(mContext, R.layout.item_standard_object, null);
			holder = new ChildViewHolder();
			convertView.setTag(holder);
			holder.object_name = convertView.findViewById(R.id.object_name);
			holder.standard_container = convertView.findViewById(R.id.standard_container);
			holder.ll_root = convertView.findViewById(R.id.ll_root);
		}else{
			holder = (ChildViewHolder) convertView.getTag();
		}
		
		WeekCheckObject object = dataList.get(groupPosition).objects.get(childPosition);
		holder.object_name.setText(object.objectPath);
		
		// The last child takes the bottom background resource, and the others take plain white,
		// matching the top background that an expanded group uses.
		if(isLastChild){
			holder.ll_root.setBackgroundResource(R.drawable.white_bottom_semi_corrnerx6_bg);
		}else{
			holder.ll_root.setBackgroundColor(Color.WHITE);
		}
		// Cleared first because a recycled child view still holds the rows added for an earlier
		// object.
		holder.standard_container.removeAllViews();
		// The loop runs one step past the list, and that extra step adds the frequency row, which
		// is blank when positionFreq is null. For example, two standards produce three rows.
		if(object.objStandards!=null &&  object.objStandards.size()>0){
			//遍历一个对象下的所有标准
				for(int i=0; i<object.objStandards.size()+1;i++ ){//多加最后一个显示频次
					
					View v = View.inflate(mContext, R.layout.item_obj_standard_text, null);
					TextView name = (TextView)v.findViewById(R.id.text);
					
						if(i==object.objStandards.size()){
							if(object.positionFreq!=null){
								name.setText("频次:"+getPositionFreq(object.positionFreq));
							}else{
								name.setText("");
							}
						}else{
							ObjStandard standard = object.objStandards.get(i);
							name.setText(standard.servicePosition+":"+standard.description);
						}
					
					holder.standard_container.addView(v);
				}
			
		} 
		// Person standards follow the object standards in the same container. An object with both
		// lists shows the frequency row twice, and one with neither leaves the container empty.
		if(object.personStandards!=null && object.personStandards.size()>0){
			//遍历一个对象下的所有人员标准
				for(int i=0; i<object.personStandards.size()+1;i++ ){//多加最后一个显示频次
					
					View v = View.inflate(mContext, R.layout.item_obj_standard_text, null);
					TextView name = (TextView)v.findViewById(R.id.text);
					
						if(i==object.personStandards.size()){
							if(object.positionFreq!=null){
								name.setText("频次:"+getPositionFreq(object.positionFreq));
							}else{
								name.setText("");
							}
						}else{
							PersonStandard standard = object.personStandards.get(i);
							name.setText(standard.servicePosition+":"+standard.description);
						}
					
					holder.standard_container.addView(v);
				}
			
		} 
		return convertView;
	}
	
	/*格式：周期数,周期单位,次数
	结果如 "2次/周" 或 "2次/3周"
	*/
	public String getPositionFreq(String positionFreq){
		String freq = "";
		// Null or empty input returns "". Fewer than three parts, or non-numeric first two parts,
		// throw.
		if(!TextUtils.isEmpty(positionFreq)){
			String position = ""+positionFreq;
			String[] arr = position.split(",");
			// This uses the same count,unit,times layout, but the unit codes here run from 1. For
			// example, "3,2,4" gives "4次/3周" and "1,1,2" gives "2次/日".
			if(Integer.parseInt(arr[0])>1){
				freq = arr[2]+"次/"+arr[0]+getStandardLevel(Integer.parseInt(arr[1]));
			}else{
				freq = arr[2]+"次/"+getStandardLevel(Integer.parseInt(arr[1]));
			}
		}
		
		return freq;
	}
	
	public String getStandardLevel(int level){
		String infoStr = "";
		// Codes 1 to 7 map to day, week, half month, month, quarter, half year and year. A code of
		// 0 or any other value gives an empty unit.
		switch (level) {
		case 1:
			infoStr = "日";
			break;
		case 2:
			infoStr = "周";
			break;
		case 3:
			infoStr = "半月";
			break;
		case 4:
			infoStr = "月";
			break;
		case 5:
			infoStr = "季";
			break;
		case 6:
			infoStr = "半年";
			break;
		case 7:
			infoStr = "年";
			break;

		}
		return infoStr;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
	
	private class ChildViewHolder{
		TextView object_name;
		LinearLayout standard_container;
		LinearLayout ll_root;
	}
	
	private class GroupViewHolder{
		TextView objectName;  //服务分类
		LinearLayout standardContiner;  //服务对象标准
		LinearLayout ll_root;  //根布局
		View line_tag;  //分割线
		ImageView iv_indicator;  //展开标志

	}

}
