/*
 * Shows one row per inspection location: a 1-based index, the building, region and address parts,
 * and a status badge. Each call inflates a new row instead of reusing convertView, so nothing from
 * an earlier row needs clearing. Statuses 0 and 1 are shown on a white background. Statuses 2 and
 * 3 are shown as completed on a tinted background, and status 2 picks a red or green badge
 * depending on whether the location has questions.
 */
package com.zh.wuye.ui.adapter.weekcheckO;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.weekcheckO.LocationInfo;
import com.zh.wuye.ui.base.BaseListAdapter;

import java.util.ArrayList;

public class TaskDetailAdapter extends BaseListAdapter {
    private ArrayList<LocationInfo> locationList;

    public TaskDetailAdapter(Context context, ArrayList<LocationInfo> locationList) {
        super(context);
        this.locationList = locationList;
    }

    @Override
    public int getCount() {
        return locationList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = View.inflate(mContext, R.layout.item_task_status, null);


        TextView statusId=(TextView)view.findViewById(R.id.task_detail_id);
        TextView statusLcation=(TextView)view.findViewById(R.id.task_detail_building);
        TextView statusLcationV=(TextView)view.findViewById(R.id.task_detail_aera);
        TextView statusPosition=(TextView)view.findViewById(R.id.task_detail_position);
        TextView statusTextV =(TextView)view.findViewById(R.id.task_detail_status);
        LinearLayout ll=(LinearLayout)view.findViewById(R.id.root_view);

        // Numbering starts at 1, so position 0 shows "1". Concatenation turns the number into text
        // for setText.
        statusId.setText(""+(position+1));

        // Empty or null parts are hidden rather than shown blank. Region and address get a "-"
        // prefix, so the visible parts read like "building-region-address".
        if(!TextUtils.isEmpty(locationList.get(position).buildName)){
            statusLcation.setVisibility(View.VISIBLE);
            statusLcation.setText(locationList.get(position).buildName);
        }else{
            statusLcation.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(locationList.get(position).regionName)){
            statusLcationV.setVisibility(View.VISIBLE);
            statusLcationV.setText("-"+locationList.get(position).regionName);
        }else{
            statusLcationV.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(locationList.get(position).addressName)){
            statusPosition.setVisibility(View.VISIBLE);
            statusPosition.setText("-"+locationList.get(position).addressName);
        }else{
            statusPosition.setVisibility(View.GONE);
        }
        // The badge is always visible. For a status outside 0 to 3, the badge keeps its inflated
        // text and background.
        statusTextV.setVisibility(View.VISIBLE);
        if(locationList.get(position).status==0){
            statusTextV.setText("未执行");
            statusTextV.setBackgroundResource(R.drawable.corrnerx5_gray_bg_01);
            ll.setBackgroundColor(Color.WHITE);
        } else if(locationList.get(position).status==1){
            statusTextV.setText("执行中");
            statusTextV.setBackgroundResource(R.drawable.corrnerx5_blue_bg_01);
            ll.setBackgroundColor(Color.WHITE);
        }else if(locationList.get(position).status==2){
            ll.setBackgroundColor(Color.parseColor("#d0ebf7"));
            // A completed location with questionsCont above zero gets the red badge, and zero or
            // less gets green. Status 3 always gets red.
            if(locationList.get(position).questionsCont>0){
                statusTextV.setText("已完成");
                statusTextV.setBackgroundResource(R.drawable.corrnerx5_red_bg_01);
            }else{
                statusTextV.setText("已完成");
                statusTextV.setBackgroundResource(R.drawable.corrnerx5_green_bg_01);
            }
        }else if(locationList.get(position).status==3){
            ll.setBackgroundColor(Color.parseColor("#d0ebf7"));
            statusTextV.setText("已完成");
            statusTextV.setBackgroundResource(R.drawable.corrnerx5_red_bg_01);
        }
        // buildName is written again without a check. Its visibility stays as the branch above set
        // it, so an empty name stays hidden.
        statusLcation.setText(locationList.get(position).buildName);
        return view;
    }
}
