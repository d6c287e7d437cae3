/*
 * Binds SupervisorTaskX entries to rows that show the days value, the project and plan names, and
 * the plan date range. A status tag image is chosen from planTaskstatus. A label marks whether the
 * task is in savedTaskList, the list of tasks saved locally. Rows are reused through a ViewHolder
 * kept in the view tag.
 */
package com.zh.wuye.ui.adapter.supervisorX;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.supervisorX.SupervisorTaskX;
import com.zh.wuye.ui.base.BaseListAdapter;

import java.util.ArrayList;

public class SupervisorTaskListAdapter extends BaseListAdapter {

    private ArrayList<SupervisorTaskX> taskList;
    private ArrayList<SupervisorTaskX> savedTaskList;

    /**
     * This array is indexed by planTaskstatus, so only the values 0 to 3 map to an image.
     */
    private int[] tagImg = {R.drawable.wei_kai_shi, R.drawable.yi_kai_shi,
            R.drawable.zhi_xing_zhong, R.drawable.yi_wan_chen};

    public SupervisorTaskListAdapter(Context context, ArrayList<SupervisorTaskX> taskList,
                                     ArrayList<SupervisorTaskX> savedTaskList) {
        super(context);
        this.taskList = taskList;
        this.savedTaskList = savedTaskList;
    }

    @Override
    public int getCount() {
        return taskList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_supervisor_task_x, null);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.tag = (ImageView) convertView.findViewById(R.id.tag);
            holder.day = (TextView) convertView.findViewById(R.id.day);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.project = (TextView) convertView.findViewById(R.id.project);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.save_tag = (TextView) convertView.findViewById(R.id.save_tag);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SupervisorTaskX task = taskList.get(position);
        // Concatenating with "" turns the value into text, so setText treats it as text and not as
        // a resource id.
        holder.day.setText("" + task.expireDay);
        holder.title.setText(task.projectName);
        holder.project.setText(task.planName);
        holder.time.setText(task.planStartDate + " - " + task.planEndDate);
        // A null status or one outside 0 to 3 hides the tag instead of indexing past tagImg. For
        // example, status 2 shows R.drawable.zhi_xing_zhong, and status 5 hides the tag.
        if (task.planTaskstatus != null
                && (task.planTaskstatus >= 0 && task.planTaskstatus <= 3)) {
            holder.tag.setImageResource(tagImg[task.planTaskstatus]);
            holder.tag.setVisibility(View.VISIBLE);
        }else{
            holder.tag.setVisibility(View.GONE);
        }

        // contains compares through SupervisorTaskX.equals, so a task counts as initialised only
        // if an entry in savedTaskList is equal to it by that method.
        if (savedTaskList.contains(task)) {//如果本地保存了该任务，显示已初始化
            holder.save_tag.setText("（已初始化）");
            holder.save_tag.setTextColor(0xff63b561);
        }else{//显示点击初始化
            holder.save_tag.setText("（点击任务初始化）");
            holder.save_tag.setTextColor(0xff1c6eea);
        }

        return convertView;
    }

    /**
     * Caches the row's child views so a recycled row skips the findViewById lookups.
     */
    private class ViewHolder {
        ImageView tag;
        TextView day;
        TextView title;
        TextView project;
        TextView time;
        TextView save_tag;
    }
}
