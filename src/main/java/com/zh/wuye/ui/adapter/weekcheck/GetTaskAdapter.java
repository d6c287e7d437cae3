/*
 * Shows week-check tasks as selectable cards and reports selection changes to a
 * TaskItemActionListener. getView binds each WeekCheckTask from dataList into a recycled row with
 * its times, project, address, title, claim state and business-type icon. It also builds a
 * service-type line from getServiceFormObjStandard and, for loop tasks, from getPositionFreq. Only
 * tasks with an empty userName can be selected, and their checked state is read from
 * selectedWeekCheckTaskList. The adapter only reads that list, so keeping it current is left to
 * whoever receives the listener calls, which are skipped while the listener is null.
 */
package com.zh.wuye.ui.adapter.weekcheck;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.weekcheck.WeekCheckTask;
import com.zh.wuye.ui.base.BaseListAdapter;
import com.zh.wuye.utils.TimeUtils;

import java.util.ArrayList;

public class GetTaskAdapter extends BaseListAdapter {

    /**
     * Rows to display; getCount and getView index into it directly, so row positions follow its
     * order.
     */
    private ArrayList<WeekCheckTask> dataList;
    /**
     * Tasks the caller treats as chosen; contains(), which uses WeekCheckTask's equals, decides
     * each unclaimed row's checked state when it is bound.
     */
    private ArrayList<WeekCheckTask> selectedWeekCheckTaskList;

    /**
     * Receives every check change from either the checkbox or a card tap; while null, changes only
     * show on screen.
     */
    private TaskItemActionListener mTaskItemActionListener;
    public GetTaskAdapter(Context context, ArrayList<WeekCheckTask> dataList, ArrayList<WeekCheckTask> selectedWeekCheckTaskList) {
        super(context);
        this.dataList = dataList;
        this.selectedWeekCheckTaskList = selectedWeekCheckTaskList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its views looked up once, then kept in the tag so recycled
        // rows skip findViewById.
        if (convertView == null){
            convertView = View.inflate(mContext, R.layout.item_week_check_new, null);
            viewHolder = new ViewHolder();
            convertView.setTag(viewHolder);
            viewHolder.select_btn = convertView.findViewById(R.id.select_btn);
            viewHolder.task_tag = convertView.findViewById(R.id.task_tag);
            viewHolder.get_status = convertView.findViewById(R.id.get_status);
            viewHolder.service_name = convertView.findViewById(R.id.service_name);
            viewHolder.title = convertView.findViewById(R.id.title);
            viewHolder.task_start_time = convertView.findViewById(R.id.task_start_time);
            viewHolder.task_end_time = convertView.findViewById(R.id.task_end_time);
            viewHolder.address_data = convertView.findViewById(R.id.address_data);
            viewHolder.finish_ratio = convertView.findViewById(R.id.finish_ratio);
            viewHolder.receiver = convertView.findViewById(R.id.receiver);
            viewHolder.is_static_line = convertView.findViewById(R.id.is_static_line);

            viewHolder.address_name = convertView.findViewById(R.id.address_name);
            viewHolder.root_view = convertView.findViewById(R.id.root_view);
            viewHolder.iv_business_type = convertView.findViewById(R.id.iv_business_type);
            viewHolder.select_btn_null = convertView.findViewById(R.id.select_btn_null);
            viewHolder.person_tag = convertView.findViewById(R.id.person_tag);
            viewHolder.tv_img_confirm = convertView.findViewById(R.id.tv_img_confirm);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }


        final WeekCheckTask item = dataList.get(position);

        // Recycled rows carry state from earlier items, so every view touched below is set in each
        // branch; these two tags are never shown in this list.
        viewHolder.task_tag.setVisibility(View.GONE);
        viewHolder.get_status.setVisibility(View.GONE);

        viewHolder.task_start_time.setText("开始："+ TimeUtils.getM_D_H_M_String(item.examineBeginTime));
        viewHolder.task_end_time.setText("结束："+ TimeUtils.getM_D_H_M_String(item.examineEndTime));
        viewHolder.address_name.setText(item.projectName);
        viewHolder.address_data.setText(item.addressNum);

        String service_name;
        // Loop tasks append their frequency: serviceName "a##Clean" with cycFreq "2,1,3" gives
        // 服务类型：Clean。循环任务:3次/2周.
        if (item.isLoop==1){
            service_name = "服务类型："+getServiceFormObjStandard(item.serviceName)+"。循环任务:"+getPositionFreq(item.cycFreq);
        }else{
            service_name = "服务类型："+getServiceFormObjStandard(item.serviceName);
        }
        viewHolder.service_name.setText(service_name);

        if (item.isRandom==0){
            viewHolder.is_static_line.setText("固定路线：是");
        }else{
            viewHolder.is_static_line.setText("固定路线：否");
        }
        // pictureDiscern "0" means a verification photo is required; any other value reads as not
        // required.
        viewHolder.tv_img_confirm.setText("认证照片："+(item.pictureDiscern.equals("0")?"需要":"不需要"));

        if (item.isLoop==1){
            // cycFreq is "periods,unit,times"; a one-period cycle with unit 0 shows the plain
            // title, otherwise the text before the first dash is coloured blue, so "2-Lobby"
            // becomes a blue "2" followed by "-Lobby".
            if ((item.cycFreq.split(",")[1].equals("0")&&item.cycFreq.split(",")[0].equals("1"))){
                viewHolder.title.setText(item.taskTitle);
            }else{
                String unBeginNum = item.taskTitle.split("-")[0];
                String textString = "<font color='#1ba2e8'>"+unBeginNum+"</font>"+item.taskTitle.substring(unBeginNum.length());

                // Html.fromHtml with a mode flag exists from API 24; older devices use the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // FROM_HTML_MODE_COMPACT：html块元素之间使用一个换行符分隔
                    // FROM_HTML_MODE_LEGACY：html块元素之间使用两个换行符分隔
                    viewHolder.title.setText(Html.fromHtml(textString, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    viewHolder.title.setText(Html.fromHtml(textString));
                }
            }
        }else{
            viewHolder.title.setText(item.taskTitle);
        }

        // Reset here because an earlier item bound to this row may have hidden the icon for an
        // unknown business type.
        viewHolder.iv_business_type.setVisibility(View.VISIBLE);
        // An empty userName means the task is unclaimed: it gets a checkbox, a coloured
        // business-type icon for codes 1, 2 and 3 (other codes hide it) and a blue or white
        // background taken from the shared selection.
        if (TextUtils.isEmpty(item.userName)){
            viewHolder.receiver.setText("无");
            viewHolder.receiver.setTextColor(Color.parseColor("#666666"));
            viewHolder.person_tag.setImageResource(R.drawable.icon_user_weilingqu);


            viewHolder.select_btn_null.setVisibility(View.GONE);
            viewHolder.select_btn.setVisibility(View.VISIBLE);

            if (item.businessType.equals("1")){
                viewHolder.iv_business_type.setImageResource(R.drawable.icon_l_choucha);
            }else if (item.businessType.equals("2")){
                viewHolder.iv_business_type.setImageResource(R.drawable.icon_l_zicha);
            }else if (item.businessType.equals("3")){
                viewHolder.iv_business_type.setImageResource(R.drawable.icon_l_zuoye);
            }else{
                viewHolder.iv_business_type.setVisibility(View.GONE);
            }


            if (selectedWeekCheckTaskList.contains(item)){
                viewHolder.select_btn.setChecked(true);
                viewHolder.root_view.setBackgroundResource(R.drawable.light_blue_corrnerx6_bg);
            }else{
                viewHolder.select_btn.setChecked(false);
                viewHolder.root_view.setBackgroundResource(R.drawable.white_corrnerx6_bg);
            }

        }else{
            // Claimed tasks show the receiver in green, swap the checkbox for a placeholder and
            // stay unchecked on a grey card, so a tap on them reports false.
            viewHolder.receiver.setTextColor(Color.parseColor("#01BC0C"));
            viewHolder.receiver.setText(item.userName+"");
            viewHolder.person_tag.setImageResource(R.drawable.icon_user_lingqu);
            viewHolder.select_btn_null.setVisibility(View.VISIBLE);
            viewHolder.select_btn.setVisibility(View.GONE);
            viewHolder.select_btn.setChecked(false);
            viewHolder.root_view.setBackgroundResource(R.drawable.gray_corrnerx6_bg);
            // 已被领取后业务类型图标显示灰色
            if (item.businessType.equals("1")){
                viewHolder.iv_business_type.setImageResource(R.drawable.icon_l_choucha_g);
            }else if (item.businessType.equals("2")){
                viewHolder.iv_business_type.setImageResource(R.drawable.icon_l_zicha_g);
            }else if (item.businessType.equals("3")){
                viewHolder.iv_business_type.setImageResource(R.drawable.icon_l_zuoye_g);
            }else{
                viewHolder.iv_business_type.setVisibility(View.GONE);
            }


        }

        // Final copy so the click listeners created below can reach this row's views.
        final ViewHolder holder = viewHolder;

        // A CheckBox flips its own state before onClick runs, so isChecked here is already the new
        // state; the background follows it before the listener is told.
        viewHolder.select_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                if (checkBox.isChecked()){
                    holder.root_view.setBackgroundResource(R.drawable.light_blue_corrnerx6_bg);
                }else{
                    holder.root_view.setBackgroundResource(R.drawable.white_corrnerx6_bg);
                }

                if (mTaskItemActionListener!=null){
                    mTaskItemActionListener.OnItemCheckListener(checkBox.isChecked(),dataList.get(position));
                }
            }
        });

        // Tapping the card toggles the checkbox only for unclaimed tasks, but the listener is
        // called on every tap, with claimed tasks always reporting false.
        viewHolder.root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(item.userName)){
                    if (holder.select_btn.isChecked()){
                        holder.select_btn.setChecked(false);
                        holder.root_view.setBackgroundResource(R.drawable.white_corrnerx6_bg);
                    }else{
                        holder.select_btn.setChecked(true);
                        holder.root_view.setBackgroundResource(R.drawable.light_blue_corrnerx6_bg);
                    }
                }
                if (mTaskItemActionListener!=null){
                    mTaskItemActionListener.OnItemCheckListener(holder.select_btn.isChecked(),item);
                }
            }
        });
        return convertView;
    }

    public void setOnTaskItemActionListener(TaskItemActionListener mTaskItemActionListener){
        this.mTaskItemActionListener = mTaskItemActionListener;
    }

    public String getServiceFormObjStandard(String serviceForms) {
        // 数据处理
        String retervalServiceForms = "";
        String[] strs_serviceForms = serviceForms.split("@@");
        for (int i = 0; i < strs_serviceForms.length; i++) {
            String[] strs_serviceForm = strs_serviceForms[i].split("##");
            if (strs_serviceForm.length > 1) {
                if (retervalServiceForms.length() == 0)
                    retervalServiceForms = strs_serviceForm[1];
                else
                    retervalServiceForms += "," + strs_serviceForm[1];

            }
        }
        return retervalServiceForms;
    }

    /**
     * Called with the row's new checked state and its task, from both the checkbox and the card
     * tap.
     */
    public interface TaskItemActionListener{
        void OnItemCheckListener(boolean ischeck,WeekCheckTask item);
    }

    /**
     * Formats "periods,unit,times" as times per period: "1,2,4" gives "4次/月", while "3,1,2" gives
     * "2次/3周" because the period count only shows when above 1. Empty or null input gives an empty
     * string; otherwise three fields are needed, the first two numeric.
     */
    public String getPositionFreq(String freq) {
        if (!TextUtils.isEmpty(freq)) {
            String mfreq = "" + freq;
            String[] freqs = mfreq.split(",");
            if (Integer.parseInt(freqs[0]) > 1) {
                return freqs[2] + "次/" + freqs[0]
                        + getStandardLevel(Integer.parseInt(freqs[1]));
            } else {
                return freqs[2] + "次/"
                        + getStandardLevel(Integer.parseInt(freqs[1]));
            }

        } else {
            return "";
        }
    }

    /**
     * Unit codes 0 to 4 map to day, week, month, quarter and year; any other code gives an empty
     * string.
     */
    public String getStandardLevel(int type) {
        String standardLevelString = "";
        switch (type) {
            case 0:
                standardLevelString = "日";// 天
                break;
            case 1:
                standardLevelString = "周";
                break;
            case 2:
                standardLevelString = "月";
                break;
            case 3:
                standardLevelString = "季";
                break;
            case 4:
                standardLevelString = "年";
                break;
            default:
        }
        return standardLevelString;
    }


    /**
     * Caches one row's views; select_btn and select_btn_null swap visibility according to whether
     * the task is claimed.
     */
    class ViewHolder{
        public CheckBox select_btn;
        public ImageView task_tag;
        public ImageView get_status;
        public TextView service_name;
        public TextView title;
        public TextView task_start_time;
        public TextView task_end_time;
        public TextView address_data;
        public TextView finish_ratio;
        public TextView receiver;
        public TextView is_static_line;

        public TextView address_name;


        public RelativeLayout root_view;
        public ImageView iv_business_type;
        public View select_btn_null;
        public ImageView person_tag;
        public TextView tv_img_confirm;
    }

}
