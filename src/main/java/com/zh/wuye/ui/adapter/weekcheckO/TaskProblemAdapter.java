/*
 * Binds each Question to a row showing its type name, location, description, submit time,
 * non-standard count and deducted score. The row also carries two icons, one chosen by problem
 * level and one by status. Views are looked up once and cached in a ViewHolder kept in the view's
 * tag, and the text fields are overwritten on every bind.
 */
package com.zh.wuye.ui.adapter.weekcheckO;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.weekcheckO.Question;
import com.zh.wuye.ui.base.BaseListAdapter;
import com.zh.wuye.utils.TimeUtils;

import java.util.ArrayList;

public class TaskProblemAdapter extends BaseListAdapter {
    private ArrayList<Question> questionList;

    public TaskProblemAdapter(Context context, ArrayList<Question> questionList) {
        super(context);
        this.questionList = questionList;
    }

    @Override
    public int getCount() {
        // One row per question. The list is read directly, so later changes to it show up on the
        // next refresh.
        return questionList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder vh = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_week_check_task_problem, null);
            vh = new ViewHolder();
            vh.mTaskProblemType = (ImageView) convertView.findViewById(R.id.iv_task_problem_type);
            vh.mTaskTitleView = (TextView) convertView.findViewById(R.id.problem_title);
            vh.mTaskProblemAddress = (TextView) convertView.findViewById(R.id.problem_address);
            vh.mTaskProblemDetail = (TextView) convertView.findViewById(R.id.problem_detail);
            vh.mTaskProblemSubmitTime = (TextView) convertView.findViewById(R.id.task_problem_submit_time);
            vh.mTaskProblemNotStandard = (TextView) convertView.findViewById(R.id.not_standard_num);
            vh.mTaskProblemDeductMarks = (TextView) convertView.findViewById(R.id.problem_deduct_marks);
            vh.mProblemStatus = (ImageView) convertView.findViewById(R.id.task_tag);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        Question problemEntity = questionList.get(position);

        vh.mTaskTitleView.setText(problemEntity.typeName);
        vh.mTaskProblemAddress.setText(problemEntity.locationName);
        vh.mTaskProblemDetail.setText(problemEntity.questionDes);
        // insertTimes is a string parsed with Long.valueOf, which throws NumberFormatException if
        // the text is not numeric.
        vh.mTaskProblemSubmitTime.setText(TimeUtils.getM_D_H_M_String(Long.valueOf(problemEntity.insertTimes)));
        // Concatenating with "" converts the count and score into a String for setText.
        vh.mTaskProblemNotStandard.setText("" + problemEntity.standardNum);
        vh.mTaskProblemDeductMarks.setText("" + problemEntity.problemScore);
        // Levels 1 and 2 each have their own icon. Every other level, including 0 or unknown
        // values, gets the third icon.
        if(problemEntity.problemLevel==1){
            vh.mTaskProblemType.setImageResource(R.drawable.icon_yiban);
        }else if(problemEntity.problemLevel==2){
            vh.mTaskProblemType.setImageResource(R.drawable.icon_tishi);
        }else{
            vh.mTaskProblemType.setImageResource(R.drawable.icon_yanzhong);
        }


        // A status outside 0 to 2 leaves the tag background from the recycled view or from the
        // inflated layout.
        if(problemEntity.status == 0){
            vh.mProblemStatus.setBackgroundResource(R.drawable.icon_event_status_1);
        }else if(problemEntity.status  == 1){
            vh.mProblemStatus.setBackgroundResource(R.drawable.iocn_r_blue);
        }else if(problemEntity.status  == 2){
            vh.mProblemStatus.setBackgroundResource(R.drawable.icon_wancheng);
        }
        return convertView;
    }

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
