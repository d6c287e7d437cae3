/*
 * Binds each WeekCheckQuestion to a problem row. The row shows the type name, address, description
 * and submit time, the number of standards broken with their summed score, an icon for the problem
 * level and an icon for its status. Rows are recycled through the ViewHolder, so every optional
 * field is reset before it is filled.
 */
package com.zh.wuye.ui.adapter.weekcheck;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.weekcheck.QuestionStandard;
import com.zh.wuye.model.entity.weekcheck.WeekCheckQuestion;
import com.zh.wuye.ui.base.BaseListAdapter;
import com.zh.wuye.utils.TimeUtils;

import java.util.ArrayList;

/**
 * 任务问题Adapter
 */
public class TaskProblemAdapter extends BaseListAdapter{

    /**
     * Held by reference from the caller; getCount and getView read it directly, so the caller's
     * changes appear on the next bind.
     */
    private ArrayList<WeekCheckQuestion> questionList;

    public TaskProblemAdapter(Context context, ArrayList<WeekCheckQuestion> dataList) {
        super(context);
        this.questionList = dataList;
    }

    @Override
    public int getCount() {
        return questionList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_week_check_task_problem, null);
            holder = new ViewHolder();
            holder.mTaskProblemType = (ImageView) convertView.findViewById(R.id.iv_task_problem_type);
            holder.mTaskTitleView = (TextView) convertView.findViewById(R.id.problem_title);
            holder.mTaskProblemAddress = (TextView) convertView.findViewById(R.id.problem_address);
            holder.mTaskProblemDetail = (TextView) convertView.findViewById(R.id.problem_detail);
            holder.mTaskProblemSubmitTime = (TextView) convertView.findViewById(R.id.task_problem_submit_time);
            holder.mTaskProblemNotStandard = (TextView) convertView.findViewById(R.id.not_standard_num);
            holder.mTaskProblemDeductMarks = (TextView) convertView.findViewById(R.id.problem_deduct_marks);
            holder.mProblemStatus = (ImageView) convertView.findViewById(R.id.task_tag);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WeekCheckQuestion question = questionList.get(position);
        holder.mTaskTitleView.setText(question.typeName);
        holder.mTaskProblemAddress.setText(question.addressName);
        holder.mTaskProblemDetail.setText(question.questionDesc);
        holder.mTaskProblemSubmitTime.setText(TimeUtils.getM_D_H_M_String(question.insertTimes));
        // Cleared first, so a recycled row whose new question has no standards does not show the
        // previous question's count and marks.
        holder.mTaskProblemNotStandard.setText("");
        holder.mTaskProblemDeductMarks.setText("");
        if(question.standards != null) {
            holder.mTaskProblemNotStandard.setText(question.standards.size()+"");
            // Deducted marks are the sum of each standard's score parsed as an integer. For
            // example, scores "2" and "3" show 5, and a non-numeric score throws
            // NumberFormatException.
            int score = 0;
            for(QuestionStandard standard:question.standards) {
                score += Integer.parseInt(standard.score);
            }
            holder.mTaskProblemDeductMarks.setText(score+"");
        }
        // "1" and "2" each pick their own icon, and any other non-null level falls to the third
        // icon. A null level leaves the icon empty after this reset.
        holder.mTaskProblemType.setImageDrawable(null);
        if(question.problemLevel != null) {
            if(question.problemLevel.equals("1")) {
                holder.mTaskProblemType.setImageResource(R.drawable.icon_yiban);
            }else if(question.problemLevel.equals("2")) {
                holder.mTaskProblemType.setImageResource(R.drawable.icon_tishi);
            }else holder.mTaskProblemType.setImageResource(R.drawable.icon_yanzhong);
        }

        // Resource 0 removes the background, so a null status, or any code other than "0", "1" and
        // "2", shows no status icon.
        holder.mProblemStatus.setBackgroundResource(0);
        if(question.status != null) {
            if(question.status.equals("0")) {
                holder.mProblemStatus.setBackgroundResource(R.drawable.icon_event_status_1);
            }else if(question.status.equals("1")) {
                holder.mProblemStatus.setBackgroundResource(R.drawable.iocn_r_blue);
            }else if(question.status.equals("2")) {
                holder.mProblemStatus.setBackgroundResource(R.drawable.icon_wancheng);
            }
        }
        return convertView;
    }

    /**
     * Holds the row's child views, so findViewById runs only when a row is first inflated.
     */
    class ViewHolder {
        ImageView mTaskProblemType;
        TextView mTaskTitleView;
        TextView mTaskProblemAddress;
        TextView mTaskProblemDetail;
        TextView mTaskProblemSubmitTime;
        TextView mTaskProblemNotStandard;
        TextView mTaskProblemDeductMarks;
        ImageView mProblemStatus;
    }
}
