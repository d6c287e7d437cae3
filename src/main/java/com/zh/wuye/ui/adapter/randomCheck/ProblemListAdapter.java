/*
 * Fills a flat list with one row per RandomCheckProblem. Each row shows the service name, address
 * and description, a level icon, a status badge, and three two-line cells for submit time, score
 * and submitter. The context mContext is inherited from BaseListAdapter, and rows are recycled
 * through a holder kept in the view tag. Each cell is built as a small HTML snippet and parsed
 * with Html.fromHtml, with the overload chosen by the API level.
 */
package com.zh.wuye.ui.adapter.randomCheck;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.randomCheck.RandomCheckProblem;
import com.zh.wuye.ui.base.BaseListAdapter;
import com.zh.wuye.utils.TimeUtils;

import java.util.ArrayList;

public class ProblemListAdapter extends BaseListAdapter {

    /**
     * This list is public, and getCount reads its size on every call, so callers can change it
     * before the list redraws.
     */
    public ArrayList<RandomCheckProblem> dataList;

    public ProblemListAdapter(Context context, ArrayList<RandomCheckProblem> dataList) {
        super(context);
        this.dataList=dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }


    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated only when there is no recycled view; otherwise the holder from the
        // tag supplies all eight views.
        if(convertView==null){
            convertView=View.inflate(mContext, R.layout.item_random_check_problem,null);
            holder=new ViewHolder();
            convertView.setTag(holder);
            holder.task_tag=convertView.findViewById(R.id.task_tag);
            holder.iv_task_problem_type=convertView.findViewById(R.id.iv_task_problem_type);
            holder.problem_title=convertView.findViewById(R.id.problem_title);
            holder.problem_address=convertView.findViewById(R.id.problem_address);
            holder.problem_detail=convertView.findViewById(R.id.problem_detail);
            holder.time=convertView.findViewById(R.id.time);
            holder.score=convertView.findViewById(R.id.score);
            holder.person=convertView.findViewById(R.id.person);
        }
        else{
            holder=(ViewHolder)convertView.getTag();
        }
        RandomCheckProblem problem=dataList.get(i);
        holder.problem_title.setText(problem.serviceName);
        holder.problem_address.setText(problem.addressName);
        holder.problem_detail.setText(problem.questionDesc);
        // Level "1" and level "2" each get their own icon, and any other non-null value gets a
        // third one; a null level sets no icon here.
        if(problem.problemLevel!=null){
            if(problem.problemLevel.equals("1"))
                holder.iv_task_problem_type.setImageResource(R.drawable.icon_yiban);
            else if(problem.problemLevel.equals("2"))
                holder.iv_task_problem_type.setImageResource(R.drawable.icon_tishi);
            else
                holder.iv_task_problem_type.setImageResource(R.drawable.icon_yanzhong);
        }

        // Status "0" and status "1" each map to their own badge, and any other non-null value maps
        // to a third; a null status sets no badge.
        if(problem.status!=null) {
            if (problem.status.equals("0"))
            {
                holder.task_tag.setBackgroundResource(R.drawable.icon_event_status_1);
            } else if (problem.status.equals("1"))
            {
                holder.task_tag.setBackgroundResource(R.drawable.iocn_r_blue);
            } else
            {
                holder.task_tag.setBackgroundResource(R.drawable.icon_wancheng);
            }
        }
        // The formatted submit time and a fixed caption are split by a br tag, so the value
        // appears on the line above the caption.
        String time="<font>"+ TimeUtils.getM_D_H_M_String(problem.submitTime)+"</font><br>提交时间";
        // The flags overload of fromHtml exists from API 24 on, where FROM_HTML_MODE_LEGACY is
        // passed; older versions use the single-argument form.
        if(Build.VERSION.SDK_INT>=24)
            holder.time.setText(Html.fromHtml(time,Html.FROM_HTML_MODE_LEGACY));
        else
            holder.time.setText(Html.fromHtml(time));

        // The score is joined to the string as text, so a score of 5 yields "<font>5</font><br>"
        // followed by a smaller caption.
        String score="<font>"+ problem.score+"</font><br><font size='3'>扣分分数</font>";
        if(Build.VERSION.SDK_INT>=24)
            holder.score.setText(Html.fromHtml(score,Html.FROM_HTML_MODE_LEGACY));
        else
            holder.score.setText(Html.fromHtml(score));

        // The submitter's name goes above its caption, following the same two-line pattern as the
        // time and score cells.
        String person="<font>"+problem.userName+"</font><br>提交人";
        if(Build.VERSION.SDK_INT>=24)
            holder.person.setText(Html.fromHtml(person,Html.FROM_HTML_MODE_LEGACY));
        else
            holder.person.setText(Html.fromHtml(person));

        return convertView;
    }


    /**
     * Caches the eight views of a problem row so that recycled rows skip the findViewById lookups.
     */
    private class ViewHolder{
        public ImageView task_tag;
        public ImageView iv_task_problem_type;
        public TextView problem_title;
        public TextView problem_address;
        public TextView problem_detail;
        public TextView time;
        public TextView score;
        public TextView person;
    }

}
