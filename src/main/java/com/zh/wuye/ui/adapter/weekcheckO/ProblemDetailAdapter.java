/*
 * Renders a problem's progress as a timeline of list rows. The rows are a submission row, a row
 * listing generated work sheets, one row per WorkSheet, and a closing resolution row when
 * headerInfo's ifCompleteTag is "1". getCount derives the row count from headerInfo and
 * workSheetList, and getView chooses the row kind from position alone, so the two must agree on
 * that layout. headerInfo is read for the keys minTime, maxTime, sheetList and ifCompleteTag.
 * Every kind shares one layout and toggles containers on and off, and a finished work sheet offers
 * a discuss button that opens AddDiscussActivity for a result.
 */
package com.zh.wuye.ui.adapter.weekcheckO;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.weekcheckO.LevelEvaluate;
import com.zh.wuye.model.entity.weekcheckO.WorkSheet;
import com.zh.wuye.ui.activity.weekcheckO.AddDiscussActivity;
import com.zh.wuye.ui.activity.weekcheckO.ProblemDetailActivity;
import com.zh.wuye.ui.base.BaseListAdapter;
import com.zh.wuye.utils.TimeUtils;
import com.zh.wuye.widget.ratingbar.BaseRatingBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProblemDetailAdapter extends BaseListAdapter {
    public ArrayList workSheetList;
    public HashMap headerInfo;

    public ProblemDetailAdapter(Context context, ArrayList workSheetList,HashMap headerInfo) {
        super(context);
        this.workSheetList=workSheetList;
        this.headerInfo=headerInfo;
    }

    @Override
    public int getCount() {
        // With the completion tag set and at least one work sheet, the rows are submit, generate,
        // one per sheet and then completion. For example, 3 sheets gives 6 rows, with the
        // completion row at position 5.
        if(headerInfo.get("ifCompleteTag")!=null&&((String)headerInfo.get("ifCompleteTag")).equals("1")&&workSheetList.size()>0){
            return 1+1+1+(workSheetList.size());
        }

        // Without the completion tag, the last row is the final work sheet, so 3 sheets gives 5
        // rows.
        if(workSheetList.size()>0){
            return 1+1+workSheetList.size();
        }

        // With no work sheets, only rows 0 and 1 appear. They appear only when sheetList is
        // non-empty and minTime is present, because those two rows read both values.
        if(headerInfo.get("sheetList")!=null&&((List)headerInfo.get("sheetList")).size()!=0&&headerInfo.get("minTime")!=null){
            return 1+1;
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // The same layout serves every row kind, so a recycled view keeps the previous row's
        // visibility and child views. That is why the branches below reset container visibility
        // and clear the dynamic containers.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_problem_detail, null);
            vh = new ViewHolder();
            convertView.setTag(vh);

            vh.rl_discuss =(RelativeLayout) convertView.findViewById(R.id.rl_discuss);

            vh.discuss_container=(LinearLayout) convertView.findViewById(R.id.discuss_container);
            vh.sheet_container=(RelativeLayout) convertView.findViewById(R.id.sheet_container);
            vh.tv_status =(TextView) convertView.findViewById(R.id.tv_status);
            vh.finish_time =(TextView) convertView.findViewById(R.id.finish_time);
            vh.work_sheet_container =(LinearLayout) convertView.findViewById(R.id.work_sheet_container);
            vh.des=(TextView) convertView.findViewById(R.id.des);
            vh.discuss_text=(TextView) convertView.findViewById(R.id.discuss_text);
            vh.stars_container=(LinearLayout) convertView.findViewById(R.id.stars_container);
            vh.image_tag=(ImageView) convertView.findViewById(R.id.image_tag);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        if(position==0){
            vh.discuss_container.setVisibility(View.GONE);
            vh.sheet_container.setVisibility(View.GONE);
            vh.tv_status.setText("提交问题");
            vh.des.setText("");
            // Row 0 shows the value stored under minTime. The cast requires that entry to be a
            // Long, or a ClassCastException is thrown.
            Long maxTime=(Long)headerInfo.get("minTime");
            vh.finish_time.setText(TimeUtils.gety_m_d_h_m_String(maxTime));
            vh.image_tag.setImageResource(R.drawable.icon_order_create);
        }else if(position==1){
            vh.discuss_container.setVisibility(View.GONE);
            vh.sheet_container.setVisibility(View.VISIBLE);
            vh.rl_discuss.setVisibility(View.GONE);
            vh.tv_status.setText("生成工单");
            vh.des.setText("");
            vh.image_tag.setImageResource(R.drawable.icon_order_push);
            // Row 1 adds one inflated text view per sheetList entry, and each entry is cast to
            // String.
            List sheetList=((List)headerInfo.get("sheetList"));
            Long maxTime=(Long)headerInfo.get("minTime");
            // Clears the sheet names a recycled view would otherwise still hold, so the list is
            // not duplicated on rebind.
            vh.work_sheet_container.removeAllViews();
            for (int i=0;i<sheetList.size();i++){
                View view=View.inflate(mContext, R.layout.item_obj_standard_text,null);
                vh.finish_time.setText(TimeUtils.gety_m_d_h_m_String(maxTime));
                TextView itemTv=(TextView)view.findViewById(R.id.text);
                itemTv.setText(((String)sheetList.get(i)));
                vh.work_sheet_container.addView(view);
            }
        }else if(position>1&&position<(workSheetList.size()+2)){
            final WorkSheet ws= (WorkSheet) workSheetList.get(position-2);
            vh.sheet_container.setVisibility(View.VISIBLE);
            // submitTime and createTime are strings parsed with Long.valueOf, which throws
            // NumberFormatException on non-numeric text. Because finish_time is set again from
            // createTime a few lines below, the createTime value is the one shown.
            vh.finish_time.setText(TimeUtils.gety_m_d_h_m_String(Long.valueOf(ws.submitTime)));
            vh.des.setText(ws.commentaryContent);
            vh.work_sheet_container.removeAllViews();
            View view=View.inflate(mContext, R.layout.item_obj_standard_text,null);
            TextView itemTv=(TextView)view.findViewById(R.id.text);
            itemTv.setText(ws.workOrderNumber);
            vh.work_sheet_container.addView(view);

            vh.finish_time.setText(TimeUtils.gety_m_d_h_m_String(Long.valueOf(ws.createTime)));
            // Each workOrderState code selects a label, and all of them use the same icon. A code
            // not listed leaves the label and icon from whatever row this view showed before.
            if(ws.workOrderState.equals("02")){
                vh.tv_status.setText("已指派");
                vh.image_tag.setImageResource(R.drawable.icon_order_work);
            }else  if(ws.workOrderState.equals("03")){
                vh.tv_status.setText("处理中");
                vh.image_tag.setImageResource(R.drawable.icon_order_work);
            }else  if(ws.workOrderState.equals("04")) {
                vh.tv_status.setText("已暂停");
                vh.image_tag.setImageResource(R.drawable.icon_order_work);
            }else  if(ws.workOrderState.equals("05")) {
                vh.tv_status.setText("已催办");
                vh.image_tag.setImageResource(R.drawable.icon_order_work);
            } else  if(ws.workOrderState.equals("06")){
                vh.tv_status.setText("完成工单");
                vh.image_tag.setImageResource(R.drawable.icon_order_work);
            }else  if(ws.workOrderState.equals("07")){
                vh.tv_status.setText("已完成");
                vh.image_tag.setImageResource(R.drawable.icon_order_work);
            }else  if(ws.workOrderState.equals("08")){
                vh.tv_status.setText("已退单");
                vh.image_tag.setImageResource(R.drawable.icon_order_work);
            }else if(ws.workOrderState.equals("09")){
                vh.tv_status.setText("已接单");
                vh.image_tag.setImageResource(R.drawable.icon_order_work);
            }

            // The listener captures this row's ws, so the discuss screen receives that sheet's id
            // as orderId. mContext must be a ProblemDetailActivity for the cast to succeed, and
            // the result returns under request code 3.
            vh.rl_discuss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, AddDiscussActivity.class);
                    intent.putExtra("orderId", ws.id);
                    ((ProblemDetailActivity)mContext).startActivityForResult(intent,3);
                }
            });
            // Only state "07" shows the discuss button. The evaluation check below hides it again
            // once evaluations exist.
            if(ws.workOrderState.equals("07")){
                vh.rl_discuss.setVisibility(View.VISIBLE);
            }else{
                vh.rl_discuss.setVisibility(View.GONE);
            }

            // Once evaluations exist, a panel replaces the button. The panel shows the description
            // and one rating row per LevelEvaluate.
            if(ws.levelEvaluates!=null&&ws.levelEvaluates.size()>0) {
                vh.rl_discuss.setVisibility(View.GONE);
                vh.discuss_container.setVisibility(View.VISIBLE);

                // The description is set to empty explicitly so that a recycled view does not keep
                // the previous sheet's text.
                if(!TextUtils.isEmpty(ws.newspaperDescribe)) {
                    vh.discuss_text.setText(ws.newspaperDescribe);
                }else{
                    vh.discuss_text.setText("");
                }
                // Rating rows from a previous bind are removed before this sheet's rows are added.
                vh.stars_container.removeAllViews();
                for(LevelEvaluate le: ws.levelEvaluates) {
                    View aa = View.inflate(mContext, R.layout.item_starts_two, null);
                    TextView nameTv = (TextView) aa.findViewById(R.id.name);
                    BaseRatingBar srbar = (BaseRatingBar) aa.findViewById(R.id.simpleRatingBar);
                    srbar.setRating(le.level);
                    // When levelContent is null, the name keeps its inflated text. Concatenating
                    // with "" turns a non-null value into text.
                    if(le.levelContent!=null) {
                        nameTv.setText("" + le.levelContent);
                    }
                    vh.stars_container.addView(aa);
                }
            }else{
                vh.discuss_container.setVisibility(View.GONE);
            }
        }else{
            // Any position past the work sheets is the completion row, which getCount adds only
            // when ifCompleteTag is "1". It shows the time stored under maxTime.
            vh.discuss_container.setVisibility(View.GONE);
            vh.sheet_container.setVisibility(View.GONE);
            vh.tv_status.setText("问题解决完成");
            vh.des.setText("");
            Long maxTime=(Long)headerInfo.get("maxTime");
            vh.finish_time.setText(TimeUtils.gety_m_d_h_m_String(maxTime));
            vh.image_tag.setImageResource(R.drawable.icon_order_create);
        }

        return convertView;
    }

    class ViewHolder {
        RelativeLayout sheet_container;
        LinearLayout work_sheet_container;
        TextView finish_time;
        TextView tv_status;
        TextView checkProblemTime;
        TextView detailContent;
        TextView des;
        TextView discuss_text;
        LinearLayout discuss_container;
        LinearLayout stars_container;
        RelativeLayout rl_discuss;
        ImageView image_tag;
    }
}
