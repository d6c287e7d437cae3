/*
 * Feeds an ExpandableListView in which each group is one service type and each child is one object
 * of that type. serviceTypeList holds Maps read by key: "serviceClassName" gives the group title,
 * and "obj_list" is a List of ObjectEntity that gives the children. The type field picks which
 * standards a child lists: 1 lists serviceScores, 3 lists serviceStaffs, and any other value lists
 * none. An expanded group header and its last child get matching rounded backgrounds, so they read
 * as one card.
 */
package com.zh.wuye.ui.adapter.weekcheckO;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.weekcheckO.ObjectEntity;
import com.zh.wuye.model.entity.weekcheckO.ServiceAction;
import com.zh.wuye.model.entity.weekcheckO.ServiceStaff;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CurrentAddressStandardContainerAdapter extends BaseExpandableListAdapter {
    /**
     * Raw list of Map entries. Each element needs an "obj_list" List, because getChildrenCount and
     * getChildView cast it and read it without checks.
     */
    public ArrayList serviceTypeList;
    public Context mContext;
    public CurrentAddressStandardContainerAdapter(ArrayList serviceTypeList,Context mContext) {
        this.serviceTypeList = serviceTypeList;
        this.mContext=mContext;
    }
    /**
     * Read on every getChildView call, so a setType change shows only when children are bound
     * again, for example after notifyDataSetChanged.
     */
    public int type=1;
    public void setType(int type){
    	this.type=type;
    }
    @Override  
    public int getGroupCount() {  
        return serviceTypeList.size();
    }  
  
    @Override  
    public int getChildrenCount(int groupPosition) {  
        return ((List)(((Map)serviceTypeList.get(groupPosition)).get("obj_list"))).size();  
    }  
  
    /**
     * Groups and children return null and ids return 0. The views are built straight from
     * serviceTypeList in getGroupView and getChildView, and hasStableIds false tells the list not
     * to rely on these ids.
     */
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
    public View getGroupView(int groupPosition, boolean isExpanded,  
            View convertView, ViewGroup parent) {  
    	GroupViewHolder groupViewHolder;
        if (convertView == null) {  
            convertView = View.inflate(mContext, R.layout.item_standard, null);
            groupViewHolder=new GroupViewHolder();
            convertView.setTag(groupViewHolder);
            groupViewHolder.objectName=(TextView)convertView.findViewById(R.id.objectName);
            groupViewHolder.standardContiner=(LinearLayout)convertView.findViewById(R.id.standardContiner);
            groupViewHolder.ll_root=(LinearLayout)convertView.findViewById(R.id.ll_root);
            groupViewHolder.line_tag=convertView.findViewById(R.id.line_tag);
            groupViewHolder.iv_indicator=(ImageView)convertView.findViewById(R.id.iv_indicator);
        }else{
        	groupViewHolder=(GroupViewHolder)convertView.getTag();
        }
        // Expanded gives a top-rounded background, a visible divider line and an up arrow;
        // collapsed gives a fully rounded background, no line and a drop-down arrow. Both states
        // are set each time because the view may be recycled from a group in the other state.
        if(isExpanded){
        	groupViewHolder.ll_root.setBackgroundResource(R.drawable.white_top_semi_corrnerx6_bg);
        	groupViewHolder.line_tag.setVisibility(View.VISIBLE);
        	groupViewHolder.iv_indicator.setImageResource(R.drawable.icon_up);
        }else{
        	groupViewHolder.ll_root.setBackgroundResource(R.drawable.white_corrnerx6_bg);
        	groupViewHolder.line_tag.setVisibility(View.GONE);
        	groupViewHolder.iv_indicator.setImageResource(R.drawable.pic_drop_down);
        }
        Map serviceType = (Map) serviceTypeList.get(groupPosition);
        groupViewHolder.objectName.setText((String) serviceType.get("serviceClassName"));
  
        return convertView;  
    }  
  
    @Override  
    public View getChildView(int groupPosition, int childPosition,  
            boolean isLastChild, View convertView, ViewGroup parent) {  
        ChildViewHolder childViewHolder;  
        if (convertView == null) {  
            convertView = View.inflate(mContext, R.layout.item_standard_object, null);
            childViewHolder=new ChildViewHolder();
            convertView.setTag(childViewHolder);
            childViewHolder.object_name=(TextView)convertView.findViewById(R.id.object_name);
            childViewHolder.standard_container=(LinearLayout)convertView.findViewById(R.id.standard_container);
            childViewHolder.ll_root=(LinearLayout)convertView.findViewById(R.id.ll_root);
        }else{
        	childViewHolder=(ChildViewHolder)convertView.getTag();
        }
        List objectDatas = (List) (((Map)serviceTypeList.get(groupPosition)).get("obj_list"));
		childViewHolder.object_name.setText(((ObjectEntity)objectDatas.get(childPosition)).objectName);
		// The last child takes the bottom-rounded background to close the card opened by the
		// expanded header, while the others are plain white.
		if(isLastChild){
			childViewHolder.ll_root.setBackgroundResource(R.drawable.white_bottom_semi_corrnerx6_bg);
		}else{
			childViewHolder.ll_root.setBackgroundColor(Color.WHITE);
		}
		//标准说明
		childViewHolder.standard_container.removeAllViews();
        // The container was emptied above because a recycled row still holds its previous child's
        // standards. Each entry is then numbered from 1, as in "1.  text", "2.  text".
        if(1==type){
        	List<ServiceAction> stands = ((ObjectEntity)objectDatas.get(childPosition)).serviceScores;
        	if(stands != null && stands.size()> 0){
        		int k = 0;
        		for(ServiceAction  action:stands){
        			k++;
        			View standardView = View.inflate(mContext, R.layout.item_obj_standard_text, null);
        			TextView standard_text = (TextView)standardView.findViewById(R.id.text);
        			standard_text.setText(k+".  "+action.standard);
        			childViewHolder.standard_container.addView(standardView);
        		}
        		
        	}
        }else if(3==type){
        	// Type 3 lists staff standards with the same numbering, and a null or empty list
        	// leaves the container blank.
        	List<ServiceStaff> stands = ((ObjectEntity)objectDatas.get(childPosition)).serviceStaffs;
        	if(stands != null && stands.size()> 0){
        		int k = 0;
        		for(ServiceStaff  action:stands){
        			k++;
        			View standardView = View.inflate(mContext, R.layout.item_obj_standard_text, null);
        			TextView standard_text = (TextView)standardView.findViewById(R.id.text);
        			standard_text.setText(k+".  "+action.standard);
        			childViewHolder.standard_container.addView(standardView);
        		}
        		
        	}
        }
        return convertView;  
    }

    @Override  
    public boolean isChildSelectable(int groupPosition, int childPosition) {  
        // Children are not selectable, so taps on them give no child clicks.
        return false;  
    }  
      
    
    private class GroupViewHolder{
    	TextView objectName;
        LinearLayout standardContiner;
        LinearLayout ll_root;
        View line_tag;
        ImageView iv_indicator;
    }
    private class ChildViewHolder{
    	TextView object_name;
    	LinearLayout ll_root;
        LinearLayout standard_container;
    }
  
}
