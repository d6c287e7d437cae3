/*
 * Fills one row per ReadNum entry with a member's name and five counts, reusing row views through
 * a ViewHolder stored in each row's tag. Unlike the base adapter, getItem returns the actual
 * entry, so a click handler can read it by position.
 */
package com.zh.wuye.ui.adapter.keyEvent;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.keyEvent.ReadNum;
import com.zh.wuye.ui.base.BaseListAdapter;

import java.util.ArrayList;

/**
 * The read counts of a discussion group's members, one row per member in the columns of
 * ScanCountActivity: name, reads, messages, tasks, tasks done, tasks open.
 */
public class ScanCountListAdapter extends BaseListAdapter {
    /**
     * The caller's list, kept as given; refreshing after changes needs notifyDataSetChanged.
     */
    private ArrayList<ReadNum> readList;

    public ScanCountListAdapter(Context context, ArrayList<ReadNum> list) {
        super(context);
        this.readList = list;
    }

    @Override
    public int getCount() {
        return readList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the ReadNum at position, where the base class would give null.
        return readList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_scan_count, null);
            holder = new ViewHolder();
            holder.member = (TextView) convertView.findViewById(R.id.tv_member);
            holder.read = (TextView) convertView.findViewById(R.id.tv_read);
            holder.speak = (TextView) convertView.findViewById(R.id.tv_speak);
            holder.task = (TextView) convertView.findViewById(R.id.tv_task);
            holder.complete = (TextView) convertView.findViewById(R.id.tv_complete);
            holder.doing = (TextView) convertView.findViewById(R.id.tv_doing);
            // The holder is stored once its views are found, so a recycled row skips the lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ReadNum readNum = readList.get(position);
        holder.member.setText(readNum.userName);
        // String.valueOf turns each count into text, because a number passed straight to setText
        // would be taken as a string resource id.
        holder.read.setText(String.valueOf(readNum.readNum));
        holder.speak.setText(String.valueOf(readNum.chatNum));
        holder.task.setText(String.valueOf(readNum.taskNum));
        holder.complete.setText(String.valueOf(readNum.taskEndNum));
        holder.doing.setText(String.valueOf(readNum.taskUnEndNum));
        return convertView;
    }

    class ViewHolder {
        TextView member;
        TextView read;
        TextView speak;
        TextView task;
        TextView complete;
        TextView doing;
    }
}
