/*
 * Binds the AssociateTask items of a key event into rows. Each row shows the title, the creator
 * and executor names, the description and the creation time, plus either the close time or a
 * not-finished label. It also shows a mandatory or non-mandatory label, and a tag icon only when
 * type is true. Rows are recycled by caching child views in a ViewHolder kept as the view's tag.
 */
package com.zh.wuye.ui.adapter.keyEvent;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.keyEvent.AssociateTask;
import com.zh.wuye.ui.base.BaseListAdapter;
import com.zh.wuye.utils.TimeUtils;

import java.util.List;

public class AssociateTaskAdapter extends BaseListAdapter {

    /**
     * Holds the same context that is passed to the superclass; getView inflates rows with this
     * field.
     */
    private Context mContext;
    private List<AssociateTask> taskList;

    public AssociateTaskAdapter(Context context, List<AssociateTask> taskList) {
        super(context);
        this.taskList = taskList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return taskList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The task is read before the view is prepared, so position must be within taskList's
        // range.
        final AssociateTask task = taskList.get(position);
        ViewHolder holder = null;

        if(convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_associate_task, null);
            holder = new ViewHolder();
            holder.taskTagView = (ImageView) convertView.findViewById(R.id.iv_associate_task_tag);
            holder.taskTitleView = (TextView) convertView.findViewById(R.id.tv_associte_task_title);
            holder.taskCreateNameView = (TextView) convertView.findViewById(R.id.tv_associate_task_create_name);
            holder.taskExecuteNameView = (TextView) convertView.findViewById(R.id.tv_associate_task_execute_name);
            holder.taskDescriptionView = (TextView) convertView.findViewById(R.id.tv_task_description);
            holder.taskCreateTimeView = (TextView) convertView.findViewById(R.id.tv_task_create_time);
            holder.taskFinishTimeView = (TextView) convertView.findViewById(R.id.tv_task_finish_time);
            holder.taskIsMustView = (TextView) convertView.findViewById(R.id.tv_is_must);

            // The tag is set after all lookups, and the else branch depends on it to recover the
            // holder from a recycled view.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.taskTitleView.setText(task.title);
        holder.taskCreateNameView.setText(task.createUserName);
        holder.taskExecuteNameView.setText(task.executeUserName);
        holder.taskDescriptionView.setText(task.description);
        holder.taskCreateTimeView.setText(TimeUtils.getM_D_H_M_String(task.insertTime));
        // A closecaseTime of 0 is treated as not closed, so the label 未完成 is shown. Any other
        // value is formatted by the same helper as the creation time.
        long closecaseTime = task.closecaseTime;
        if(closecaseTime == 0) {
            holder.taskFinishTimeView.setText("未完成");
        } else {
            holder.taskFinishTimeView.setText(TimeUtils.getM_D_H_M_String(closecaseTime));
        }

        if(task.isMust) {
            holder.taskIsMustView.setText("强制性任务");
        } else {
            holder.taskIsMustView.setText("非强制性任务");
        }

        // INVISIBLE rather than GONE keeps the tag's space, so the row keeps the same layout
        // whether or not the tag shows.
        if(task.type) {
            holder.taskTagView.setVisibility(View.VISIBLE);
        } else {
            holder.taskTagView.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    class ViewHolder {
        ImageView taskTagView;
        TextView taskTitleView;
        TextView taskCreateNameView;
        TextView taskExecuteNameView;
        TextView taskDescriptionView;
        TextView taskCreateTimeView;
        TextView taskFinishTimeView;
        TextView taskIsMustView;
        RelativeLayout rootView;
    }
}
