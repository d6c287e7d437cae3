/*
 * Lists rectification projects with a deadline label, project name, a rectification period and a
 * count of problems still open. The count is worked out per row from two string fields of the
 * response data bean, with parseCount guarding against values that do not parse.
 */
package com.zh.wuye.ui.adapter.supervisorX;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.model.response.supervisorX.SelectQuestionListResponse;
import com.zh.wuye.ui.base.BaseListAdapter;

import java.util.ArrayList;

public class ProjectListAdapter extends BaseListAdapter {
    /**
     * Read on every getView and getCount call, so its size sets the number of rows.
     */
    private ArrayList<SelectQuestionListResponse.DataBean> selectQuestionList;

    public ProjectListAdapter(Context context, ArrayList<SelectQuestionListResponse.DataBean> selectQuestionList) {
        super(context);
        this.selectQuestionList=selectQuestionList;
    }

    @Override
    public int getCount() {
        return selectQuestionList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder hoder;
        if (null == convertView) {
            convertView = View.inflate(mContext, R.layout.item_supervisor_project_x, null);
            hoder = new ViewHolder();
            convertView.setTag(hoder);
            hoder.day=convertView.findViewById(R.id.day);
            hoder.title=convertView.findViewById(R.id.title);
            hoder.time=convertView.findViewById(R.id.time);
            hoder.problem_num=convertView.findViewById(R.id.problem_num);
        } else {
            hoder = (ViewHolder) convertView.getTag();
        }
        SelectQuestionListResponse.DataBean dataBean = selectQuestionList.get(position);
        hoder.day.setText(dataBean.deadline);
        hoder.title.setText(dataBean.projectName);
        // The period is begin and end joined by a hyphen after the label, so a null field prints
        // as "null".
        hoder.time.setText("整改期限："+dataBean.reformBeginTime+"-"+dataBean.reformEndTime);
        // Open problems are planned minus finished, both parsed from strings. For example, "5" and
        // "2" show "未整改问题：3". A null or non-numeric count is taken as 0.
        hoder.problem_num.setText("未整改问题："+(parseCount(dataBean.planProblemCnt)-parseCount(dataBean.finishCnt)));
        return convertView;
    }

    /**
     * Integer.parseInt does not trim, so " 5" or "5.0" give 0 just like null; a finished count
     * above the planned one yields a negative number rather than being clamped.
     */
    private static int parseCount(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private class ViewHolder{
        TextView day;
        TextView title;
        TextView time;
        TextView problem_num;
    }
}
