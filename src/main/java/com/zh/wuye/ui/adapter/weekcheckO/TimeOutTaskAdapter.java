/*
 * Fills each row of the overdue task list from a Task in the list handed to the constructor,
 * reusing rows through a ViewHolder kept as the view's tag. getView first writes the plain texts,
 * then sets icons and backgrounds in a fixed order where later checks overwrite earlier ones: the
 * business type icon, then the execute type tag, then the overdue status, which can replace the
 * tag background again. Because rows are recycled, every visibility and background is set again on
 * each bind rather than left over from the task a row showed before.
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

/**
 * 超时任务adapter
 */
public class TimeOutTaskAdapter extends BaseListAdapter {

    /**
     * The same list object given to the constructor, read by position in getView; it must not be
     * null, since getCount calls size on it.
     */
    private ArrayList<Task> dataList;

    /**
     * The context goes to BaseListAdapter, and getView uses the inherited mContext to inflate
     * rows.
     */
    public TimeOutTaskAdapter(Context context, ArrayList<Task> mList) {
        super(context);
        dataList = mList;

    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Child views are looked up only when a row is first inflated; a recycled row brings its
        // holder back through getTag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_week_check_o, null);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.task_tag = (ImageView) convertView.findViewById(R.id.task_tag);//标示的背景
            holder.get_status = (ImageView) convertView.findViewById(R.id.get_status);//任务状态
            holder.service_name = (TextView) convertView.findViewById(R.id.service_name);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.task_start_time = (TextView) convertView.findViewById(R.id.task_start_time);
            holder.task_end_time = (TextView) convertView.findViewById(R.id.task_end_time);
            holder.address_data = (TextView) convertView.findViewById(R.id.address_data);
            holder.finish_ratio = (TextView) convertView.findViewById(R.id.finish_ratio);
            holder.question_count = (TextView) convertView.findViewById(R.id.question_count);
            holder.is_static_line = (TextView) convertView.findViewById(R.id.is_static_line);
            holder.address_name = (TextView) convertView.findViewById(R.id.address_name);
            holder.get_status = (ImageView) convertView.findViewById(R.id.get_status);
            holder.root_view = (RelativeLayout) convertView.findViewById(R.id.root_view);
            holder.iv_business_type = (ImageView) convertView.findViewById(R.id.iv_business_type);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Task task = dataList.get(position);
        // Placeholder tag background; the execute type check below replaces it or hides the tag in
        // every case.
        holder.task_tag.setBackgroundResource(R.drawable.icon_chaoshi);//标示的背景
        holder.service_name.setText("服务类型：" + task.serviceClassName + "。");
        holder.title.setText(task.planTitle);//标题
        holder.task_start_time.setText("开始：" + TimeUtils.getM_D_H_M_String(task.beginTime));//开始时间
        holder.task_end_time.setText("结束：" + TimeUtils.getM_D_H_M_String(task.endTime));//结束时间
        holder.address_data.setText(task.addressCount + "/" + task.addressSum);
        // The float cast avoids integer division. Example: 3 of 8 addresses gives 3/8*100 = 37.5,
        // shown as "37.5%". With addressSum 0 the ratio is shown as 0.
        holder.finish_ratio.setText("抽查完成度：" + String.format("%.1f", task.addressSum == 0 ? 0f : (float) task.addressCount / task.addressSum * 100) + "%");//抽查完成度
        holder.question_count.setText(String.valueOf(task.qustionsCount));//问题数
        holder.address_name.setText(task.projectName);
        // Reset on each bind because a recycled row may still have these views hidden by the task
        // it showed before.
        holder.get_status.setVisibility(View.GONE);
        holder.iv_business_type.setVisibility(View.VISIBLE);
        holder.task_tag.setVisibility(View.VISIBLE);

        // Business types 1, 2 and 3 each get their own icon; any other value hides the icon.
        if (task.businessType == 1) {
            holder.iv_business_type.setImageResource(R.drawable.icon_l_choucha);//抽查
        } else if (task.businessType == 2) {
            holder.iv_business_type.setImageResource(R.drawable.icon_l_zicha);//自查
        } else if (task.businessType == 3) {
            holder.iv_business_type.setImageResource(R.drawable.icon_l_zuoye);//作业
        } else {
            holder.iv_business_type.setVisibility(View.GONE);
        }
        // Types "1" and "3" choose the tag image and any other value hides the tag; the overdue
        // branch below only changes the background, so a hidden tag stays hidden.
        if (task.executeType.equals("1")) {
            holder.task_tag.setBackgroundResource(R.drawable.icon_blue);
        } else if (task.executeType.equals("3")) {
            holder.task_tag.setBackgroundResource(R.drawable.icon_wancheng);
        } else {
            holder.task_tag.setVisibility(View.GONE);
        }
        //是否超时
        if (task.endTime < System.currentTimeMillis() && !task.executeType.equals("3")) {
            holder.get_status.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(task.if_apply) && task.if_apply.equals("1")) {
                holder.task_tag.setBackgroundResource(R.drawable.icon_weiwan);
                holder.get_status.setImageResource(R.drawable.icon_tijiao);
            } else if (!TextUtils.isEmpty(task.if_apply) && task.if_apply.equals("2")) {
                holder.task_tag.setBackgroundResource(R.drawable.icon_wancheng);
                holder.get_status.setImageResource(R.drawable.icon_shenpi);
            } else if (!TextUtils.isEmpty(task.if_apply) && task.if_apply.equals("3")) {
                holder.task_tag.setBackgroundResource(R.drawable.icon_weiwan);
                holder.get_status.setImageResource(R.drawable.icon_no);
            } else //默认情况
            {
                holder.task_tag.setBackgroundResource(R.drawable.icon_weiwan);
                holder.get_status.setImageResource(R.drawable.icon_chaoshi_new);
            }

        } else {
            holder.get_status.setVisibility(View.GONE);
        }
        // Only the exact string "0" shows no; any other value shows yes.
        if (task.isFixationLine.equals("0")) {
            holder.is_static_line.setText("固定路线：否");
        } else {
            holder.is_static_line.setText("固定路线：是");
        }
        // Execute type "3" rows get the light blue card and every other row gets the white card,
        // so a recycled row never keeps the wrong one.
        if (task.executeType.equals("3")) {
            holder.root_view.setBackgroundResource(R.drawable.light_blue_corrnerx6_bg);
        } else {
            holder.root_view.setBackgroundResource(R.drawable.white_corrnerx10_bg);
        }


        return convertView;
    }


    /**
     * Holds a row's child views so findViewById runs once per inflated row.
     */
    class ViewHolder {
        public ImageView task_tag;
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
        public RelativeLayout root_view;
        public ImageView iv_business_type;
    }
}
