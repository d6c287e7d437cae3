/*
 * Shows the message thread of a key event, with each row a BaseChattingRow. A row is built as type
 * 1 when the message's userId matches the stored user id and as type 0 otherwise. Two view types
 * keep a recycled row from being rebound with the other side's layout. A row shows its time header
 * only when more than five minutes separate it from the previous message.
 */
package com.zh.wuye.ui.adapter.keyEvent;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.model.entity.keyEvent.Message;
import com.zh.wuye.ui.base.BaseChattingRow;
import com.zh.wuye.ui.base.BaseListAdapter;

import java.util.ArrayList;

// 写留言的聊天记录
public class ChattingListAdapter extends BaseListAdapter {

    private ArrayList<Message> messageList;

    public ChattingListAdapter(Context context, ArrayList<Message> messageList) {
        super(context);
        this.messageList = messageList;
    }

    @Override
    public int getCount() {
        return messageList.size();
    }

    @Override
    public int getViewTypeCount() {
        // Must cover the values getItemViewType returns, 0 and 1, so that the list keeps a
        // separate recycle pool for each layout.
        return 2;
    }

    // 1: 自己发的消息，0: 他人发的消息
    @Override
    public int getItemViewType(int position) {
        // A null userId counts as someone else's message; the null check comes first so equals is
        // never called on null.
        if(messageList.get(position).userId != null && messageList.get(position).userId.equals(PreferenceManager.getUserId())) {
            return 1;
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseChattingRow chattingRow = null;
        View rootView = null;

        if(getItemViewType(position) == 0) {
            if(convertView == null) {
                chattingRow = new BaseChattingRow(mContext, 0);
                rootView = chattingRow.getRootView();
                // The BaseChattingRow is stored as the tag so a recycled view leads back to its
                // row object.
                rootView.setTag(chattingRow);
            } else {
                rootView = convertView;
                chattingRow = (BaseChattingRow) rootView.getTag();
            }
            chattingRow.setMessage(messageList.get(position));

            // The header shows only when both times are positive and the gap exceeds 5*60*1000 =
            // 300000 ms. For example, 100000 followed by 460000 is a gap of 360000, so the header
            // shows. Position 0 never shows it.
            if(position > 0 && messageList.get(position).msecTime > 0 && messageList.get(position - 1).msecTime > 0) {
                if(messageList.get(position).msecTime - messageList.get(position - 1).msecTime > 5*60*1000) {
                    chattingRow.ifShowTime(true);
                    return rootView;
                }
            }
            // The header is explicitly hidden otherwise, because a recycled row may have had it
            // shown for an earlier message.
            chattingRow.ifShowTime(false);

        } else {
            // Own messages go through the same steps, with type 1 passed to BaseChattingRow.
            if(convertView == null) {
                chattingRow = new BaseChattingRow(mContext, 1);
                chattingRow.setMessage(messageList.get(position));
                rootView = chattingRow.getRootView();
                rootView.setTag(chattingRow);
            } else {
                rootView = convertView;
                chattingRow = (BaseChattingRow) rootView.getTag();
            }
            chattingRow.setMessage(messageList.get(position));

            if(position > 0 && messageList.get(position).msecTime > 0 && messageList.get(position - 1).msecTime > 0) {
                if(messageList.get(position).msecTime - messageList.get(position - 1).msecTime > 5* 60*1000) {
                    chattingRow.ifShowTime(true);
                    return rootView;
                }
            }
            chattingRow.ifShowTime(false);
        }

        return rootView;
    }
}
