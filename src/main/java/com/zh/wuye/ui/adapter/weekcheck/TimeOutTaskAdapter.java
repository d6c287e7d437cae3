/*
 * Renders check-task rows. Each row shows the start and end times, address progress, question
 * count, project, service names, loop frequency, fixed-route and photo flags, a business-type
 * icon, an execution-status tag and an apply-status icon. getView builds the service line with
 * getServiceFormObjStandard and getPositionFreq, and highlights the period prefix in the titles of
 * loop tasks. It sets the execution tag first and then adjusts it for tasks whose end time has
 * passed. Visibility and backgrounds are set on each branch, so recycled rows do not keep the
 * previous task's tags.
 */
package com.zh.wuye.ui.adapter.weekcheck;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.weekcheck.WeekCheckTask;
import com.zh.wuye.ui.base.BaseListAdapter;
import com.zh.wuye.utils.TimeUtils;

import java.util.ArrayList;

public class TimeOutTaskAdapter extends BaseListAdapter {
    private ArrayList<WeekCheckTask> dataList ;

    public TimeOutTaskAdapter(Context context, ArrayList<WeekCheckTask> dataList) {
        super(context);
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_week_check, null);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.task_tag = (ImageView) convertView.findViewById(R.id.task_tag);
            holder.get_status = (ImageView) convertView.findViewById(R.id.get_status);
            holder.service_name = (TextView) convertView.findViewById(R.id.service_name);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.task_start_time = (TextView) convertView.findViewById(R.id.task_start_time);
            holder.task_end_time = (TextView) convertView.findViewById(R.id.task_end_time);
            holder.address_data = (TextView) convertView.findViewById(R.id.address_data);
            holder.question_count = (TextView) convertView.findViewById(R.id.question_count);
            holder.is_static_line = (TextView) convertView.findViewById(R.id.is_static_line);
            holder.address_name = (TextView) convertView.findViewById(R.id.address_name);
            holder.get_status = (ImageView) convertView.findViewById(R.id.get_status);
            holder.root_view = (RelativeLayout) convertView.findViewById(R.id.root_view);
            holder.iv_business_type = (ImageView) convertView.findViewById(R.id.iv_business_type);
            holder.tv_img_confirm = (TextView) convertView.findViewById(R.id.tv_img_confirm);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        WeekCheckTask object = dataList.get(position);
        holder.task_tag.setVisibility(View.VISIBLE);
        holder.task_start_time.setText("开始："+ TimeUtils.getM_D_H_M_String(object.examineBeginTime));
        holder.task_end_time.setText("结束："+TimeUtils.getM_D_H_M_String(object.examineEndTime));
        // Progress reads finished addresses over total addresses, for example 3/5.
        holder.address_data.setText(object.finishCount+"/"+object.addressNum);
        holder.question_count.setText(String.valueOf(object.questionCount));
        holder.address_name.setText(object.projectName);

        // Loop tasks (isLoop 1) append the frequency label from cycFreq to the service names;
        // other tasks show the service names alone.
        String  serviceName=object.isLoop==1?"服务类型："+getServiceFormObjStandard(object.serviceName)+"。循环任务:"+getPositionFreq(object.cycFreq):"服务类型："+getServiceFormObjStandard(object.serviceName);
        holder.service_name.setText(serviceName);
        if(object.isRandom ==0){
            holder.is_static_line.setText("固定路线：是");
        }else{
            holder.is_static_line.setText("固定路线：否");
        }
        // pictureDiscern "0" says a confirmation photo is needed, and any other value says it is
        // not. The field must be non-null.
        holder.tv_img_confirm.setText("认证照片："+ (object.pictureDiscern.equals("0")?"需要":"不需要"));
        // 循环任务（每1日一次的除外）：高亮标题中的周期前缀
        if(object.isLoop == 1){
            // Highlighting is skipped only when field 1 is "0" and field 0 is "1". So "1,0,2"
            // keeps the plain title, while "2,0,1" or "1,1,3" highlight it.
            if(!object.cycFreq.split(",")[1].equals("0") || !object.cycFreq.split(",")[0].equals("1")){
                // The text before the first hyphen is wrapped in a colour tag and the rest is
                // appended unchanged through substring. "Weekly-Lobby" becomes a coloured "Weekly"
                // followed by "-Lobby", and a title with no hyphen is coloured whole.
                String[] tempStr = object.taskTitle.split("-");
                String str = "<font color='#1ba2e8'>" + tempStr[0] + "</font>" + object.taskTitle.substring(tempStr[0].length());
                // From API 24 the two-argument fromHtml is used with legacy mode; older releases
                // only have the one-argument form.
                if (Build.VERSION.SDK_INT >= 24) {
                    holder.title.setText(Html.fromHtml(str,Html.FROM_HTML_MODE_LEGACY));
                } else {
                    holder.title.setText(Html.fromHtml(str));
                }
            }else{
                holder.title.setText(object.taskTitle);
            }
        }else{
            holder.title.setText(object.taskTitle);
        }
        // Business types "1" to "3" each show their own icon, and any other value hides it.
        // businessType must be non-null.
        if(object.businessType.equals("1")){
            holder.iv_business_type.setVisibility(View.VISIBLE);
            holder.iv_business_type.setImageResource(R.drawable.icon_l_choucha);
        }else if(object.businessType.equals("2")){
            holder.iv_business_type.setVisibility(View.VISIBLE);
            holder.iv_business_type.setImageResource(R.drawable.icon_l_zicha);
        }else if(object.businessType.equals("3")){
            holder.iv_business_type.setVisibility(View.VISIBLE);
            holder.iv_business_type.setImageResource(R.drawable.icon_l_zuoye);
        }else{
            holder.iv_business_type.setVisibility(View.GONE);
        }
        // Reset before the status checks, because a recycled row may have had its tag hidden or
        // its card recoloured.
        holder.task_tag.setVisibility(View.VISIBLE);
        holder.root_view.setBackgroundResource(R.drawable.white_corrnerx10_bg);

        // Execution status "3" also recolours the card. "4", "2" and "1" only change the tag, and
        // other values hide it.
        if(object.executeStatus.equals("3")){
            holder.root_view.setBackgroundResource(R.drawable.light_blue_corrnerx6_bg);
            holder.task_tag.setBackgroundResource(R.drawable.icon_wancheng);
        }else if(object.executeStatus.equals("4")){
            holder.task_tag.setBackgroundResource(R.drawable.icon_weiwan);
        }else if(object.executeStatus.equals("2")){
            holder.task_tag.setBackgroundResource(R.drawable.icon_blue);
        }else if(object.executeStatus.equals("1")){
            holder.task_tag.setBackgroundResource(R.drawable.daizhixing);
        }else{
            holder.task_tag.setVisibility(View.GONE);
        }

        // 任务已过结束时间：未申请且未完成的标为未完成，其余未完成的隐藏标签
        if(object.examineEndTime < System.currentTimeMillis()){
            // For example, an overdue task with status "2" and applyStatus -1 shows the unfinished
            // tag instead of its running tag. The same task with applyStatus 1 has its tag hidden.
            // A finished task keeps its finished tag in both cases.
            if(object.applyStatus == -1 && !object.executeStatus.equals("3")){
                holder.task_tag.setBackgroundResource(R.drawable.icon_weiwan);
            }else {
                if(!object.executeStatus.equals("3")){
                    holder.task_tag.setVisibility(View.GONE);
                }
            }
        }

        // applyStatus -1 shows the overtime icon only when the task is overdue and not finished.
        // 0, 1 and 2 always show their own icon, and any other value hides it.
        if(object.applyStatus == -1){
            if(object.examineEndTime < System.currentTimeMillis() && !object.executeStatus.equals("3")){
                holder.get_status.setVisibility(View.VISIBLE);
                holder.get_status.setImageResource(R.drawable.icon_work_order_overtime);
            }else {
                holder.get_status.setVisibility(View.GONE);
            }

        }else if(object.applyStatus == 0){
            holder.get_status.setVisibility(View.VISIBLE);
            holder.get_status.setImageResource(R.drawable.icon_tijiao);
        }else if(object.applyStatus == 1){
            holder.get_status.setVisibility(View.VISIBLE);
            holder.get_status.setImageResource(R.drawable.icon_shenpi);
        }else if(object.applyStatus == 2){
            holder.get_status.setVisibility(View.VISIBLE);
            holder.get_status.setImageResource(R.drawable.icon_no);
        }else {
            holder.get_status.setVisibility(View.GONE);
        }


        return convertView;
    }

    public String getServiceFormObjStandard(String serviceName){
        String serviceind = "";
        String[] services = serviceName.split("@@");
        for(int i =0;i<services.length;i++){
            String[] serviceAndname = services[i].split("##");
            if(serviceAndname.length > 1 && serviceAndname[1] != null){
                if(serviceind.length() == 0){
                    serviceind = serviceAndname[1];
                }else{
                    serviceind = serviceind+","+serviceAndname[1];
                }
            }
        }
        return serviceind;
    }

    /**
     * Builds a label from a comma-separated cycFreq. Field 2 is the count, field 0 is a multiplier
     * shown only above 1, and field 1 is the unit code for getStandardLevel. So "2,1,3" gives
     * "3次/2周" and "1,0,1" gives "1次/日". Null or empty input returns an empty string, and input
     * without three fields, or with non-numeric fields 0 or 1, throws.
     */
    public String getPositionFreq(String cycFreq){
        String positionFreq = "";
        if( !TextUtils.isEmpty(cycFreq)) {
            positionFreq = "" + cycFreq;
            String[] cycFreqs = positionFreq.split(",");
            if(Integer.parseInt(cycFreqs[0]) > 1){
                return cycFreqs[2] + "次/" + cycFreqs[0] + getStandardLevel(Integer.parseInt(cycFreqs[1]));
            }else{
                return cycFreqs[2] + "次/"  + getStandardLevel(Integer.parseInt(cycFreqs[1]));
            }

        }
        return "";
    }

    /**
     * Codes outside 0 to 4 give an empty string, so the label then ends right after the count and
     * any multiplier.
     */
    public String getStandardLevel(int standard){
        String name = "" ;
        switch (standard){
            case 0://天
                name = "日";
                break ;
            case 1://周
                name = "周";
                break ;
            case 2://月
                name = "月";
                break ;
            case 3://季度
                name = "季";
                break ;
            case 4://年
                name = "年";
                break ;
        }
        return name ;

    }

    /**
     * Caches the row's views, so each lookup happens once, when a row is first inflated.
     */
    class ViewHolder{
        public TextView address_name;
        public ImageView task_tag;
        public TextView service_name;
        public TextView is_static_line;
        public TextView title;
        public TextView task_start_time;
        public TextView task_end_time;
        public TextView question_count;
        public TextView address_data;
        public TextView finish_ratio;
        public ImageView get_status;
        public RelativeLayout root_view;
        public ImageView iv_business_type;
        public TextView tv_img_confirm;
    }
}
