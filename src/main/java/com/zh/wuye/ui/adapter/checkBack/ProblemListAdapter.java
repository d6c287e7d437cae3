/*
 * Binds the QuestionRecord items of a spot-check revisit problem list into rows, using the same
 * inflate-once, holder-in-tag recycling. Every row shows the single addressName given to the
 * constructor, not a per-record address. Each record's problemLevel picks a severity icon and its
 * questionStatus picks a status tag image, and null or unknown values fall back as described at
 * those branches.
 */
package com.zh.wuye.ui.adapter.checkBack;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.checkBack.QuestionRecord;
import com.zh.wuye.ui.base.BaseListAdapter;
import com.zh.wuye.utils.TimeUtils;

import java.util.ArrayList;

// 抽查回访的问题清单数据适配器
public class ProblemListAdapter extends BaseListAdapter {

    private ArrayList<QuestionRecord> problemList;
    /**
     * Shared by all rows and set once in the constructor; getView writes it into every row's
     * address field.
     */
    private String addressName;

    public ProblemListAdapter(Context context, ArrayList<QuestionRecord> problemList, String addressName) {
        super(context);
        this.problemList = problemList;
        this.addressName = addressName;
    }

    @Override
    public int getCount() {
        return problemList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_check_back_problem, null);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.task_tag = (ImageView) convertView.findViewById(R.id.task_tag);
            holder.iv_task_problem_type = (ImageView) convertView.findViewById(R.id.iv_task_problem_type);
            holder.problem_title = (TextView) convertView.findViewById(R.id.problem_title);
            holder.addressName = (TextView) convertView.findViewById(R.id.addressName);
            holder.problem_detail = (TextView) convertView.findViewById(R.id.problem_detail);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.score = (TextView) convertView.findViewById(R.id.score);
            holder.person = (TextView) convertView.findViewById(R.id.person);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final QuestionRecord record = problemList.get(position);
        holder.problem_title.setText(record.serviceName);
        holder.addressName.setText(addressName);
        holder.problem_detail.setText(record.questionDesc);

        // problemLevel is a boxed Integer, so the null check must come before the comparisons.
        // Both null and any value other than 1, 2 or 3 fall back to icon_yiban, so a level of 5
        // shows the same icon as level 1.
        if (record.problemLevel != null) {
            if (record.problemLevel == 1) {
                holder.iv_task_problem_type.setImageResource(R.drawable.icon_yiban);
            } else if (record.problemLevel == 2) {
                holder.iv_task_problem_type.setImageResource(R.drawable.icon_tishi);
            } else if (record.problemLevel == 3) {
                holder.iv_task_problem_type.setImageResource(R.drawable.icon_yanzhong);
            } else {
                holder.iv_task_problem_type.setImageResource(R.drawable.icon_yiban);
            }
        } else {
            holder.iv_task_problem_type.setImageResource(R.drawable.icon_yiban);
        }

        // When questionStatus is null, task_tag is not touched, so a recycled row keeps what the
        // previous record set. Otherwise the image is cleared first; 0 sets an image, 1 sets a
        // background, and any other value sets a different background.
        if (record.questionStatus != null) {
            holder.task_tag.setImageDrawable(null);
            if (record.questionStatus == 0) {
                holder.task_tag.setImageResource(R.drawable.icon_event_status_1);
            } else if (record.questionStatus == 1) {
                holder.task_tag.setBackgroundResource(R.drawable.iocn_r_blue);
            } else {
                holder.task_tag.setBackgroundResource(R.drawable.icon_wancheng);
            }
        }
        holder.time.setText(TimeUtils.getM_D_H_M_String(record.checkTime));
        // Concatenating with "" hands setText a String, so if score is an int it is shown as text
        // rather than being looked up as a resource id.
        holder.score.setText("" + record.score);
        holder.person.setText(record.userName);

        return convertView;
    }

    private class ViewHolder {
        public ImageView task_tag, iv_task_problem_type;
        public TextView addressName, problem_title, problem_detail, time, score, person;
    }
}
