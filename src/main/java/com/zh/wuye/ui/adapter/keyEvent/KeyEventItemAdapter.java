/*
 * Fills the key-event list rows. Each row shows a status icon chosen by scheduleType, a title that
 * gets a colored read prefix when isKnowPeople is "1", the reporter, the acceptor and the
 * organization. It also shows times taken from the event's time entries by their type code.
 * scheduleType 2 turns the two time slots into the latest rejection time and the rejection count;
 * 3 and other values keep them as times with different labels.
 */
package com.zh.wuye.ui.adapter.keyEvent;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.keyEvent.KeyEvent;
import com.zh.wuye.ui.base.BaseListAdapter;
import com.zh.wuye.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class KeyEventItemAdapter extends BaseListAdapter {
    private Context mContext;
    private List<KeyEvent> mKeyEventList;
    public KeyEventItemAdapter(Context context, List<KeyEvent> keyEventList) {
        super(context);
        mContext = context;
        mKeyEventList = keyEventList;
    }

    @Override
    public int getCount() {
        return mKeyEventList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Indexed directly by scheduleType, so the value must be between 0 and 5 or the lookup
        // throws.
        int[] iconTag = {R.drawable.icon_event_status_0,R.drawable.icon_event_status_1,R.drawable.icon_event_status_2,
                R.drawable.icon_event_status_3,R.drawable.icon_event_status_4,R.drawable.icon_event_status_5};
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_key_event, null);
            holder = new ViewHolder();
            holder.rootView = (RelativeLayout) convertView.findViewById(R.id.key_event_root_view);
            holder.keyEventTagView = (ImageView) convertView.findViewById(R.id.key_event_tag);
            holder.keyEventTitleView = (TextView) convertView.findViewById(R.id.key_event_title);
            holder.declareNameView = (TextView) convertView.findViewById(R.id.tv_declare_name);
            holder.acceptNameView = (TextView) convertView.findViewById(R.id.tv_accept_name);
            holder.keyeventBriefView = (TextView) convertView.findViewById(R.id.key_event_rief);
            holder.declareTimeView = (TextView) convertView.findViewById(R.id.tv_declare_time);
            holder.processRejectTimeValueView = (TextView) convertView.findViewById(R.id.tv_process_time_or_reject_time_value);
            holder.processTimeRejectTimeView = (TextView) convertView.findViewById(R.id.tv_process_time_or_reject_time);
            holder.timeRejectIconView = (ImageView) convertView.findViewById(R.id.iv_time_reject);
            holder.finalTimeRejectCountView = (TextView) convertView.findViewById(R.id.tv_final_time_reject_count);
            holder.finalTimeRejectView = (TextView) convertView.findViewById(R.id.tv_final_time_reject);
            holder.key_event_rief = (TextView) convertView.findViewById(R.id.key_event_rief);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final KeyEvent keyEvent = mKeyEventList.get(position);
        List<KeyEvent.KeyEventTime> timeList = keyEvent.getKeyEventTimeList();
        holder.keyEventTagView.setImageResource(iconTag[keyEvent.scheduleType]);
        // Called on the field itself, so isKnowPeople must not be null.
        if(keyEvent.isKnowPeople.equals("1")){
            StringBuilder sb = new StringBuilder();
            String readStatus = "<font color='#1ba2e8'>阅:</font>";
            sb.append(readStatus+keyEvent.title);
            sb.append(keyEvent.title);
            // From API 24 the overload that takes flags is used; older versions use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.keyEventTitleView.setText(Html.fromHtml(readStatus + keyEvent.title, Html.FROM_HTML_MODE_LEGACY));
            } else {
                holder.keyEventTitleView.setText(Html.fromHtml(readStatus + keyEvent.title));
            }
        }else{
            holder.keyEventTitleView.setText(keyEvent.title);
        }
        holder.declareNameView.setText(keyEvent.declarerName);//上报人
        holder.acceptNameView.setText(keyEvent.acceptName);
        holder.key_event_rief.setText("事件发生单位："+keyEvent.organizationName);
        // Collects the type "2" entries, but only for scheduleType 2; they feed the rejection
        // count and the latest rejection time.
        List<KeyEvent.KeyEventTime> backList = new ArrayList<>();
        // All three value fields are reset before the loop because rows are recycled; the
        // placeholders stay when no matching entry exists.
        holder.declareTimeView.setText("");
        holder.processRejectTimeValueView.setText("尚未处理");
        holder.finalTimeRejectCountView.setText("尚未结案");

        // Entries are read in list order and a later entry overwrites an earlier one for the same
        // field: types "0" and "1" both write the declare time, and "3" and "5" both write the
        // process time. A null type ends the loop, so the entries after it are ignored. Types "6"
        // to "8" have no effect.
        for (KeyEvent.KeyEventTime time : timeList) {
            if (time.type == null){
                break;
            }
            if (time.type.equals("0")) {
                holder.declareTimeView.setText(TimeUtils.getM_D_H_M_String(Long.valueOf(time.executeTime)));
            } else if (time.type.equals("1")) {
                holder.declareTimeView.setText(TimeUtils.getM_D_H_M_String(Long.valueOf(time.executeTime)));
            } else if (time.type.equals("2")) {
                if (keyEvent.scheduleType == 2) {
                    backList.add(time);
                }
            } else if (time.type.equals("3")) {
                holder.processRejectTimeValueView.setText( TimeUtils.getM_D_H_M_String(Long.valueOf(time.executeTime)));
            } else if (time.type.equals("4")) {
                holder.finalTimeRejectCountView.setText( TimeUtils.getM_D_H_M_String(Long.valueOf(time.executeTime)));
            } else if (time.type.equals("5")) {
                holder.processRejectTimeValueView.setText( TimeUtils.getM_D_H_M_String(Long.valueOf(time.executeTime)));
            } else if (time.type.equals("6")) {

            } else if (time.type.equals("7")){

            } else if (time.type.equals("8")){

            }
        }
        // This overrides the values from the loop: rejections at 1000 and 3000 show the formatted
        // 3000 and the count "2"; with no rejections, getMaxTime returns 0 and the count is "0".
        if (keyEvent.scheduleType == 2) {
            holder.processTimeRejectTimeView.setText("驳回时间");
            holder.processRejectTimeValueView.setText(TimeUtils.getM_D_H_M_String(getMaxTime(backList)));
            holder.timeRejectIconView.setImageResource(R.drawable.icon_reject);
            holder.finalTimeRejectCountView.setText(""+backList.size());
            holder.finalTimeRejectView.setText("驳回次数");
        } else if (keyEvent.scheduleType == 3){
            holder.timeRejectIconView.setImageResource(R.drawable.icon_clock);
            holder.processTimeRejectTimeView.setText("作废时间");
            holder.finalTimeRejectView.setText("结案时间");
        }else {
            holder.timeRejectIconView.setImageResource(R.drawable.icon_clock);
            holder.processTimeRejectTimeView.setText("受理时间");
            holder.finalTimeRejectView.setText("结案时间");
        }

        return convertView;
    }

    class ViewHolder {
        RelativeLayout rootView;//root view
        ImageView keyEventTagView;//status icon
        TextView keyEventTitleView; //title
        TextView declareNameView; //declare name
        TextView acceptNameView; //accept name
        TextView keyeventBriefView;//brief
        TextView declareTimeView; //declare time
        TextView processRejectTimeValueView; //process time or reject time value
        TextView processTimeRejectTimeView; //process time or reject time text
        /**
         * Switches between the rejection icon and the clock icon, depending on scheduleType.
         */
        ImageView timeRejectIconView;
        TextView finalTimeRejectCountView; //final time or reject count value
        TextView finalTimeRejectView; //final time or reject count text
        TextView key_event_rief; //事件发生单位
    }

    /**
     * Scans linearly, starting from the first entry; each executeTime is converted with
     * Long.valueOf, and an empty list returns 0.
     */
    private long getMaxTime(List<KeyEvent.KeyEventTime> backList) {
        if (backList.size()>0) {
            long maxTime = Long.valueOf(backList.get(0).executeTime);
            for (int i=0;i<backList.size();i++) {
                if (Long.valueOf(backList.get(i).executeTime) > maxTime) {
                    maxTime = Long.valueOf(backList.get(i).executeTime);
                }
            }
            return maxTime;
        }
        return 0;
    }
}
