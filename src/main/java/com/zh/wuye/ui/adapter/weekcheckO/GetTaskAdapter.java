/*
 * Shows tasks as selectable cards in item_week_check_new_o and reports selection clicks to a
 * listener. Only tasks whose executeType is 6 or 7 get a visible checkbox and a white or blue
 * card. Other tasks show select_btn_null and a gray card. Each bind draws the check state from
 * selectedTaskList, which the adapter only reads and never adds to or removes from. Clicks update
 * the row's look and pass the new state and task to TaskItemActionListener.
 */
package com.zh.wuye.ui.adapter.weekcheckO;

import android.content.Context;
import android.graphics.Color;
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

public class GetTaskAdapter extends BaseListAdapter {

    /**
     * One row per task, read by index. Held by reference.
     */
    private ArrayList<Task> dataList;

    private TaskItemActionListener mTaskItemActionListener;

    /**
     * Used only for drawing. A task counts as selected when contains finds it, so membership
     * follows Task's equals.
     */
    private ArrayList<Task> selectedTaskList;

    /**
     * OnItemCheckListener is called from both click handlers in getView. It receives the check
     * state after the click and the task at that row's index.
     */
    public interface TaskItemActionListener{
        void OnItemCheckListener(boolean isSelected,Task task);
        void OnMyItemClickListener(View view, boolean isSelected, Task task);
    }

    class ViewHolder{
        public ImageView task_tag;
        public ImageView get_status;
        public CheckBox select_btn;     //选择按钮
        public RelativeLayout root_view;
        public TextView service_name;   //任务类型
        public TextView title;          //任务标题
        public TextView task_start_time;//任务开始时间
        public TextView task_end_time;  //任务结束时间
        public TextView address_data;   //工单进度
        public TextView finish_ratio;   //完成度
        public TextView receiver;       //领取人
        public TextView is_static_line;  //固定路线
        public TextView address_name;   //地址name
        public ImageView iv_business_type;

        public View select_btn_null;
        public ImageView person_tag;
    }

    /**
     * Both lists are kept by reference, so later changes the caller makes to them show on the next
     * redraw.
     */
    public GetTaskAdapter(Context mContext, ArrayList<Task> dataList, ArrayList<Task> selectedTaskList) {
        super(mContext);
        this.dataList = dataList;
        this.selectedTaskList = selectedTaskList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public View getView(final int index, View view, ViewGroup parent) {
        final ViewHolder holder;

        if (view == null){
            view = View.inflate(mContext,R.layout.item_week_check_new_o,null);
            holder = new ViewHolder();
            view.setTag(holder);
            holder.select_btn = (CheckBox)view.findViewById(R.id.select_btn);
            holder.task_tag = (ImageView) view.findViewById(R.id.task_tag);
            holder.get_status = (ImageView) view.findViewById(R.id.get_status);
            holder.service_name = (TextView) view.findViewById(R.id.service_name);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.task_start_time = (TextView) view.findViewById(R.id.task_start_time);
            holder.task_end_time = (TextView) view.findViewById(R.id.task_end_time);
            holder.address_data = (TextView) view.findViewById(R.id.address_data);
            holder.finish_ratio = (TextView) view.findViewById(R.id.finish_ratio);
            holder.receiver = (TextView) view.findViewById(R.id.receiver);
            holder.is_static_line = (TextView) view.findViewById(R.id.is_static_line);
            holder.address_name = (TextView) view.findViewById(R.id.address_name);
            holder.root_view = (RelativeLayout)view.findViewById(R.id.root_view);
            holder.iv_business_type = (ImageView)view.findViewById(R.id.iv_business_type);
            holder.select_btn_null = view.findViewById(R.id.select_btn_null);
            holder.person_tag = (ImageView)view.findViewById(R.id.person_tag);

        }else {
            holder = (ViewHolder) view.getTag();
        }

        final Task task = dataList.get(index);

        // Both icons are hidden on every bind, and nothing later in this adapter shows them again.
        holder.task_tag.setVisibility(View.GONE);
        holder.get_status.setVisibility(View.GONE);

        holder.service_name.setText("任务类型："+task.serviceClassName+"。");
        holder.title.setText(task.planTitle);
        holder.task_start_time.setText("开始："+TimeUtils.getM_D_H_M_String((long) task.beginTime));
        holder.task_end_time.setText("结束："+TimeUtils.getM_D_H_M_String((long) task.endTime));
        holder.address_data.setText(task.addressCount+"/"+task.addressSum);
        // Example: 3 of 8 addresses gives 3/8 × 100 = 37.5, shown as 37.5%.
        holder.finish_ratio.setText("抽查完成度："+ String.format("%.1f", ((float) task.addressCount/task.addressSum)*100) +"%" );
        holder.address_name.setText(task.projectName);
        // A non-empty receiver name is shown in green with the received icon, but only for tasks
        // not in execute type 6 or 7. Otherwise a placeholder text is shown in gray with the other
        // icon. Both branches set text, color and icon, so a recycled row never keeps the previous
        // task's look.
        if (!TextUtils.isEmpty(task.receiveName) && !task.executeType.equals("7") && !task.executeType.equals("6")){
            holder.receiver.setTextColor(Color.parseColor("#01BC0C"));
            holder.receiver.setText(String.valueOf(task.receiveName));
            holder.person_tag.setImageResource(R.drawable.icon_user_lingqu);

        }else {
            holder.receiver.setText("无");
            holder.receiver.setTextColor(Color.parseColor("#666666"));
            holder.person_tag.setImageResource(R.drawable.icon_user_weilingqu);
        }

        holder.iv_business_type.setVisibility(View.VISIBLE);
        // Selectable tasks (6 or 7) use the plain business-type icons and all others use the _g
        // variants. An unknown businessType hides the icon in both cases, which is why it is made
        // visible first.
        if (task.executeType.equals("6") || task.executeType.equals("7")){
            if (task.businessType == 1){
                holder.iv_business_type.setImageResource(R.drawable.icon_l_choucha);
            }else if (task.businessType == 2){
                holder.iv_business_type.setImageResource(R.drawable.icon_l_zicha);
            }else if (task.businessType == 3){
                holder.iv_business_type.setImageResource(R.drawable.icon_l_zuoye);
            }else{
                holder.iv_business_type.setVisibility(View.GONE);
            }
        }else{
            if (task.businessType == 1){
                holder.iv_business_type.setImageResource(R.drawable.icon_l_choucha_g);
            }else if (task.businessType == 2){
                holder.iv_business_type.setImageResource(R.drawable.icon_l_zicha_g);
            }else if (task.businessType == 3){
                holder.iv_business_type.setImageResource(R.drawable.icon_l_zuoye_g);
            }else{
                holder.iv_business_type.setVisibility(View.GONE);
            }
        }

        // Check state and background are rebuilt from selectedTaskList on every bind, because a
        // recycled checkbox may still hold another task's state. Selected rows are light blue
        // whatever their type. Unselected rows are white if selectable and gray otherwise.
        if (selectedTaskList.contains(task)){
            holder.select_btn.setChecked(true);
            holder.root_view.setBackgroundResource(R.drawable.light_blue_corrnerx6_bg);
        }else{
            holder.select_btn.setChecked(false);
            if (task.executeType.equals("6") || task.executeType.equals("7") ){
                holder.root_view.setBackgroundResource(R.drawable.white_corrnerx6_bg);
            }else{
                holder.root_view.setBackgroundResource(R.drawable.gray_corrnerx6_bg);
            }
        }

        if (task.isFixationLine.equals("0")){//固定路线   0:无 1:有
            holder.is_static_line.setText("固定路线：否");
        }else{
            holder.is_static_line.setText("固定路线：是");
        }

         // A new listener is set on every bind so that it captures this row's index and holder.
         // Otherwise a recycled row would report the task it showed before. A CheckBox has already
         // toggled itself when onClick runs, so isChecked is the new state.
         holder.select_btn.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 CheckBox cb = (CheckBox) view;
                 if (cb.isChecked()){
                     holder.root_view.setBackgroundResource(R.drawable.light_blue_corrnerx6_bg);
                 }else {
                     holder.root_view.setBackgroundResource(R.drawable.white_corrnerx6_bg);
                 }
                 if (mTaskItemActionListener != null){
                     mTaskItemActionListener.OnItemCheckListener(cb.isChecked(),dataList.get(index));
                 }
             }
         });

        // only tasks of execute type 6 or 7 can be selected
        if (task.executeType.equals("6") || task.executeType.equals("7")){
            // Exactly one of the checkbox and select_btn_null is visible for each row.
            holder.select_btn.setVisibility(View.VISIBLE);
            holder.select_btn_null.setVisibility(View.GONE);
        }else {
            holder.select_btn.setVisibility(View.GONE);
            holder.select_btn_null.setVisibility(View.VISIBLE);
        }

        // Tapping the card toggles the checkbox for tasks of type 6 or 7. setChecked does not fire
        // the checkbox's click listener, so each tap reaches the callback once. For other types
        // the check state stays as this bind set it, and the callback still receives that state.
        holder.root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dataList.get(index).executeType.equals("6") || dataList.get(index).executeType.equals("7")){
                    if (holder.select_btn.isChecked()){//如果已经选中了
                    holder.select_btn.setChecked(false);
                    holder.root_view.setBackgroundResource(R.drawable.white_corrnerx6_bg);
                }else {
                    holder.select_btn.setChecked(true);
                    holder.root_view.setBackgroundResource(R.drawable.light_blue_corrnerx6_bg);
                }}
                if (mTaskItemActionListener != null){
                    mTaskItemActionListener.OnItemCheckListener(holder.select_btn.isChecked(),dataList.get(index));
                }
            }
        });

        return view;
    }

    /**
     * Handlers read this field when clicked, so it may be set before or after rows are drawn. With
     * null, both handlers skip the callback.
     */
    public void setOnTaskItemActionListener(TaskItemActionListener mTaskItemActionListener) {
        this.mTaskItemActionListener = mTaskItemActionListener;
    }
}
