/*
 * Draws a vertical timeline of handling steps for a problem: each row shows the step title, time,
 * executor name and mobile, and a reason line whose prefix depends on workflowStatus. The row's
 * position picks the connector lines and marker, with the first row open at the top and the last
 * row open at the bottom. Every branch sets the reason text and both lines, so a recycled row
 * carries nothing over from its previous item.
 */
package com.zh.wuye.ui.adapter.supervisorX;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.supervisorX.SupervisorHandleAction;
import com.zh.wuye.ui.base.BaseListAdapter;

import java.util.ArrayList;

public class ProblemHandleProgressListAdapter extends BaseListAdapter {
    private ArrayList<SupervisorHandleAction> handleActionList;

    public ProblemHandleProgressListAdapter(Context context, ArrayList<SupervisorHandleAction> handleActionList) {
        super(context);
        this.handleActionList=handleActionList;
    }

    @Override
    public int getCount() {
        return handleActionList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder hoder;
        if (null == convertView) {
            convertView = View.inflate(mContext, R.layout.item_supervisor_problem_handle_progress, null);
            hoder = new ViewHolder();
            convertView.setTag(hoder);

            hoder.line_top=convertView.findViewById(R.id.line_top);
            hoder.line_bottom =convertView.findViewById(R.id.line_bottom);
            hoder.img_tag=convertView.findViewById(R.id.img_tag);
            hoder.tv_state_title=convertView.findViewById(R.id.tv_state_title);
            hoder.tv_time =convertView.findViewById(R.id.tv_time);
            hoder.tv_reason=convertView.findViewById(R.id.tv_reason);
            hoder.tv_user_name=convertView.findViewById(R.id.tv_user_name);
        } else {
            hoder = (ViewHolder) convertView.getTag();
        }
        SupervisorHandleAction HandleAction = handleActionList.get(position);
        hoder.tv_state_title.setText(HandleAction.workflowTitle);
        hoder.tv_time.setText(HandleAction.createTime);
        // Name and mobile are joined with a colon; a null part is printed as "null".
        hoder.tv_user_name.setText(HandleAction.workflowExecutorName+":"+HandleAction.workflowExecutorMobile);

        // Status strings are compared with equals, so "3" and "8" match but a value with spaces or
        // a leading zero falls to the last branch; statuses 12 and 13 never show a reason.
        if (HandleAction.workflowStatus!=null){
            if (HandleAction.workflowStatus.equals("3")||
                    HandleAction.workflowStatus.equals("8")||
                    HandleAction.workflowStatus.equals("18")||
                    HandleAction.workflowStatus.equals("15")){
                //这个回复理由可以不填
                if (!TextUtils.isEmpty(HandleAction.workflowExecutorCause)){
                    hoder.tv_reason.setText("驳回原因："+HandleAction.workflowExecutorCause);
                }else {
                    hoder.tv_reason.setText("");
                }
            }else if (HandleAction.workflowStatus.equals("5")||HandleAction.workflowStatus.equals("6")){
                //这个回复理由可以不填
                if (!TextUtils.isEmpty(HandleAction.workflowExecutorCause)){
                    hoder.tv_reason.setText("申诉原因："+HandleAction.workflowExecutorCause);
                }else {
                    hoder.tv_reason.setText("");
                }
            }else if ( HandleAction.workflowStatus.equals("12")||HandleAction.workflowStatus.equals("13")){
                hoder.tv_reason.setText("");
            }
            else {
                // Any other status shows the cause with the cause-analysis prefix when one is
                // given, for example status "1" with cause "leak" shows "原因分析：leak".
                if (!TextUtils.isEmpty(HandleAction.workflowExecutorCause)){
                    hoder.tv_reason.setText("原因分析："+HandleAction.workflowExecutorCause);
                }else {
                    hoder.tv_reason.setText("");
                }
            }
        }else {
            hoder.tv_reason.setText("");
        }

        // Position 0 is tested first, so a single-item list gets the first-row look: hidden top
        // line, visible bottom line and the unselected circle.
        if (position==0){
            hoder.line_top.setVisibility(View.INVISIBLE);
            hoder.line_bottom.setVisibility(View.VISIBLE);
            hoder.img_tag.setImageResource(R.drawable.blue_circle_unselected);

        }else if (position ==handleActionList.size()-1){
            // The last row of two or more hides its bottom line and clears the marker image,
            // ending the timeline.
            hoder.line_bottom.setVisibility(View.INVISIBLE);
            hoder.line_top.setVisibility(View.VISIBLE);
            hoder.img_tag.setImageDrawable(null);

        }else {
            // Rows between the ends show both lines and the selected circle; with three items only
            // position 1 gets this.
            hoder.line_top.setVisibility(View.VISIBLE);
            hoder.img_tag.setImageResource(R.drawable.blue_circle_selected);
            hoder.line_bottom.setVisibility(View.VISIBLE);

        }
        return convertView;
    }

    private class ViewHolder{
        View line_top;
        View line_bottom;
        ImageView img_tag;
        TextView tv_state_title;
        TextView tv_time;
        TextView tv_reason;
        TextView tv_user_name;
    }
}
