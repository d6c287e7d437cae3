/*
 * Binds a list of Task objects to item_week_check_o rows, keeping each row's child views in a
 * ViewHolder stored as the row's tag. For each position, getView fills in the texts and the
 * completion percentage, then picks a business-type icon, a task tag, an overdue status icon and
 * the card background from the task's fields. The adapter only reads taskList. Changes to that
 * list appear only when the list view next redraws its rows.
 */
package com.zh.wuye.ui.adapter.weekcheckO;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.weekcheckO.Task;
import com.zh.wuye.ui.base.BaseListAdapter;
import com.zh.wuye.utils.TimeUtils;

import java.util.ArrayList;

public class CurrentTaskAdapter extends BaseListAdapter {

    /**
     * Held by reference and never copied. getCount and getView read it directly, so it must not be
     * null.
     */
    private ArrayList<Task> taskList;

    public CurrentTaskAdapter(Context mContext,ArrayList<Task> taskList) {
        super(mContext);
        this.taskList = taskList;
    }

    @Override
    public int getCount() {
        return taskList.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        // A null view means there is no recycled row, so the layout is inflated and its children
        // are looked up once. Otherwise the holder saved in the tag is reused.
        if (view == null){
            view = View.inflate(mContext,R.layout.item_week_check_o,null);
            holder = new ViewHolder();
            view.setTag(holder);
            holder.task_tag = (ImageView) view.findViewById(R.id.task_tag);
            holder.get_status = (ImageView) view.findViewById(R.id.get_status);
            holder.service_name = (TextView) view.findViewById(R.id.service_name);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.task_start_time = (TextView) view.findViewById(R.id.task_start_time);
            holder.task_end_time = (TextView) view.findViewById(R.id.task_end_time);
            holder.address_data = (TextView) view.findViewById(R.id.address_data);
            holder.finish_ratio = (TextView) view.findViewById(R.id.finish_ratio);
            holder.question_count = (TextView) view.findViewById(R.id.question_count);
            holder.is_static_line = (TextView) view.findViewById(R.id.is_static_line);
            holder.address_name = (TextView) view.findViewById(R.id.address_name);
            holder.get_status = (ImageView) view.findViewById(R.id.get_status);
            holder.root_view = (RelativeLayout)view.findViewById(R.id.root_view);
            holder.iv_business_type = (ImageView)view.findViewById(R.id.iv_business_type);
            
        }else {
            holder = (ViewHolder) view.getTag();
        }

        Task task = taskList.get(position);

        // Visibility is reset on every bind because a recycled row may still be hidden by the
        // executeType branch below from a previous task.
        holder.task_tag.setVisibility(View.VISIBLE);

        holder.service_name.setText("服务类型："+task.serviceClassName);
        holder.title.setText(task.planTitle);
        // Both times are converted to long before formatting. endTime is compared with
        // System.currentTimeMillis below, so both are treated as epoch milliseconds.
        holder.task_start_time.setText("开始："+TimeUtils.getM_D_H_M_String((long) task.beginTime));
        holder.task_end_time.setText("结束："+TimeUtils.getM_D_H_M_String((long) task.endTime));
        holder.address_data.setText(task.addressCount+"/"+task.addressSum);
        // A zero addressSum shows 0.0 instead of dividing. Example: addressCount 3 and addressSum
        // 8 give 3/8 = 0.375, times 100 = 37.5, which is formatted with one decimal as 37.5%.
        holder.finish_ratio.setText("抽查完成度："+ String.format("%.1f", task.addressSum == 0 ? 0f : ((float) task.addressCount/task.addressSum)*100) +"%" );
        holder.question_count.setText(String.valueOf(task.qustionsCount));
        holder.address_name.setText(task.projectName);
        // Hidden by default. Only the overdue branch below shows it again.
        holder.get_status.setVisibility(View.GONE);
        holder.iv_business_type.setVisibility(View.VISIBLE);
        // Business types 1, 2 and 3 each pick their own icon. Any other value hides the icon,
        // which is why it is made visible first.
        if (task.businessType == 1){
            holder.iv_business_type.setImageResource(R.drawable.icon_l_choucha);
        }else if (task.businessType == 2){
            holder.iv_business_type.setImageResource(R.drawable.icon_l_zicha);
        }else if (task.businessType == 3){
            holder.iv_business_type.setImageResource(R.drawable.icon_l_zuoye);
        }else{
            holder.iv_business_type.setVisibility(View.GONE);
        }

        // executeType is compared with equals, so it must not be null. Values 1 and 3 set a tag
        // image, and any other value hides the tag.
        if (task.executeType.equals("1")){
            holder.task_tag.setBackgroundResource(R.drawable.icon_blue);
        }else if (task.executeType.equals("3")){
            holder.task_tag.setBackgroundResource(R.drawable.icon_wancheng);
        }else{
            holder.task_tag.setVisibility(View.GONE);
        }

        // An overdue task not in execute state 3 shows the status icon. Its if_apply value chooses
        // both the status image and a tag image, and that tag image replaces the one set above.
        // Values 1, 2 and 3 each have their own pair. Empty, null or any other value falls to the
        // last pair.
        if(task.endTime < System.currentTimeMillis()  && !task.executeType.equals("3")){
            holder.get_status.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(task.if_apply)&&task.if_apply.equals("1")){
                holder.task_tag.setBackgroundResource(R.drawable.icon_weiwan);
                holder.get_status.setImageResource(R.drawable.icon_tijiao);
            }else if (!TextUtils.isEmpty(task.if_apply)&&task.if_apply.equals("2")){
                holder.task_tag.setBackgroundResource(R.drawable.icon_wancheng);
                holder.get_status.setImageResource(R.drawable.icon_shenpi);
            }else if (!TextUtils.isEmpty(task.if_apply)&&task.if_apply.equals("3")){
                holder.task_tag.setBackgroundResource(R.drawable.icon_weiwan);
                holder.get_status.setImageResource(R.drawable.icon_no);
            }else{
                holder.task_tag.setBackgroundResource(R.drawable.icon_weiwan);
                holder.get_status.setImageResource(R.drawable.icon_chaoshi_new);
            }
        }else {
            holder.get_status.setVisibility(View.GONE);
        }

        // Rows in execute state 3 get the light blue card. Every other row gets white, which also
        // replaces a background left on a recycled row.
        if(task.executeType.equals("3")){
            holder.root_view.setBackgroundResource(R.drawable.light_blue_corrnerx6_bg);
        }else{
            holder.root_view.setBackgroundResource(R.drawable.white_corrnerx10_bg);
        }
        // isFixationLine must be non-null. Only 0 reads as no, and any other value reads as yes.
        if (task.isFixationLine.equals("0")){//固定路线   0:无 1:有
            holder.is_static_line.setText("固定路线：否");
        }else{
            holder.is_static_line.setText("固定路线：是");
        }
        return view;
    }

    /**
     * Holds the looked-up child views in the row's tag, so findViewById runs only once per
     * inflated row.
     */
    class ViewHolder{
        public ImageView task_tag;
        public ImageView get_status;
        public CheckBox select_btn;     //选择按钮
        public TextView service_name;   //服务类型
        public TextView title;          //任务标题
        public TextView task_start_time;//任务开始时间
        public TextView task_end_time;  //任务结束时间
        public TextView address_data;   //工单进度
        public TextView finish_ratio;   //完成度
        public TextView question_count;  //问题数量
        public TextView is_static_line;  //固定路线
        public TextView address_name;   //地址name
        public ImageView iv_business_type;
        public RelativeLayout root_view;

    }

}
