/*
 * Binds a list of Problem entries to the same problem row layout that CurrentProblemListAdapter
 * uses. For each position it fills the title, state tag, attribute icon, submitter, score,
 * details, time and address. Rows are recycled through a ViewHolder kept as the view's tag. The
 * title is always the plain service name, with no source-based prefix.
 */
package com.zh.wuye.ui.adapter.supervisor;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.supervisor.Problem;
import com.zh.wuye.ui.base.BaseListAdapter;
import com.zh.wuye.utils.TimeUtils;

import java.util.ArrayList;

/**
 * @description 抽查工单Adapter
 */
public class ModifySheetListAdapter extends BaseListAdapter {

    /**
     * Public and held by reference, so getCount and getView read whatever list this field points
     * to at the time of the call.
     */
    public ArrayList<Problem> problemList;

    public ModifySheetListAdapter(Context mContex, ArrayList<Problem> problemList) {
        super(mContex);
        this.problemList = problemList;
    }

    @Override
    public int getCount() {
        return problemList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_supervisor_problem, null);

            holder = new ViewHolder();

            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.problem_tag = (ImageView) convertView.findViewById(R.id.problem_tag);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.address = (TextView) convertView.findViewById(R.id.address);
            holder.discuss = (TextView) convertView.findViewById(R.id.discuss);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.count = (TextView) convertView.findViewById(R.id.count);
            holder.sendPerson = (TextView) convertView.findViewById(R.id.sendPerson);

            // The holder is tagged onto the new row so the else branch can fetch it when the list
            // passes the row back for reuse.
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Problem problem = problemList.get(position);
        holder.title.setText(problem.serviceName);
        // States 1, 2 or 3, 5, 6, 7 and 8 select a tag drawable. State 4 and any other value clear
        // it, so a reused row never shows the previous problem's tag.
        if (problem.state == 1) {
            holder.problem_tag.setImageResource(R.drawable.icon_event_status_1);
        } else if (problem.state == 2 || problem.state == 3) {
            holder.problem_tag.setImageResource(R.drawable.icon_gray);
        } else if (problem.state == 5) {
            holder.problem_tag.setImageResource(R.drawable.dai_zhenggai);
        } else if (problem.state == 6) {
            holder.problem_tag.setImageResource(R.drawable.iocn_shensu);
        } else if (problem.state == 7) {
            holder.problem_tag.setImageResource(R.drawable.zhenggaizhong);
        } else if (problem.state == 8) {
            holder.problem_tag.setImageResource(R.drawable.icon_g);
        } else {
            holder.problem_tag.setImageDrawable(null);
        }

        if (problem.attribute == 1) {
            holder.image.setImageResource(R.drawable.icon_orange);
        } else if (problem.attribute == 2) {
            holder.image.setImageResource(R.drawable.icon_blu);
        } else if (problem.attribute == 3) {
            holder.image.setImageResource(R.drawable.icon_red);
        }
        holder.sendPerson.setText(problem.submitterName);
        // Truncates the score to a whole number and appends "" so the value is displayed as text;
        // for example, 3.9 shows as "3".
        holder.count.setText((int) problem.score + "");
        holder.discuss.setText(problem.details);
        holder.time.setText(TimeUtils.getM_D_H_M_String(problem.happenTime));

        // A null or empty addressPath shows a fixed placeholder rather than an empty field.
        if (TextUtils.isEmpty(problem.addressPath)) {
            holder.address.setText("无");
        } else {
            holder.address.setText(problem.addressPath);
        }

        return convertView;
    }

    class ViewHolder {
        ImageView image;
        ImageView problem_tag;
        TextView title;
        TextView address;// 地址
        TextView discuss;// 讨论
        TextView time;// 时间
        TextView count;// 评分
        TextView sendPerson;// 上报人
    }

}
