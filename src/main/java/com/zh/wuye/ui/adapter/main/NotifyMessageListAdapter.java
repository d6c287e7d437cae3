/*
 * Renders NotifyMessage rows through a reusable ViewHolder: title, content, the receive time
 * formatted by TimeUtils, and an unread marker. getItem keeps the base behaviour of returning
 * null.
 */
package com.zh.wuye.ui.adapter.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.main.NotifyMessage;
import com.zh.wuye.ui.base.BaseListAdapter;
import com.zh.wuye.utils.TimeUtils;

import java.util.List;

/**
 * The stored notices: title, text, time received, and a mark while a notice is unread.
 */
public class NotifyMessageListAdapter extends BaseListAdapter {

    private List<NotifyMessage> messageList;

    public NotifyMessageListAdapter(Context context, List<NotifyMessage> messageList) {
        super(context);
        this.messageList = messageList;
    }

    @Override
    public int getCount() {
        return messageList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_notify_message, null);
            holder = new ViewHolder();
            // findViewById is generic here, so these assignments need no casts.
            holder.title = convertView.findViewById(R.id.tv_message_title);
            holder.content = convertView.findViewById(R.id.tv_message_content);
            holder.time = convertView.findViewById(R.id.tv_message_time);
            holder.unread = convertView.findViewById(R.id.iv_message_unread);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NotifyMessage message = messageList.get(position);
        holder.title.setText(message.title);
        holder.content.setText(message.content);
        holder.time.setText(TimeUtils.gety_m_d_h_m_String(message.receiveTime));
        // The marker is set both ways on every bind, hidden when watched is true and shown
        // otherwise, so a recycled row never keeps a stale state.
        holder.unread.setVisibility(message.watched ? View.GONE : View.VISIBLE);
        return convertView;
    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    private static class ViewHolder {
        TextView title;
        TextView content;
        TextView time;
        View unread;
    }
}
