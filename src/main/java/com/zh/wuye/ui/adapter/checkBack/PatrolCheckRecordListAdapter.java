/*
 * Shows a list of PatrolRecord entries by filling the shared record-row layout. The address goes
 * in the service-name slot, evaluation and measures share the company line, and the row's tag
 * image is hidden. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.zh.wuye.ui.adapter.checkBack;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.checkBack.PatrolRecord;
import com.zh.wuye.ui.base.BaseListAdapter;

import java.util.ArrayList;

/**
 * 巡视记录列表: one row per patrol record (place, inspector, time, evaluation and measures), in the
 * row layout of the other record lists.
 */
public class PatrolCheckRecordListAdapter extends BaseListAdapter {

    /**
     * The caller's list, kept rather than copied, so changes to it show after
     * notifyDataSetChanged.
     */
    private ArrayList<PatrolRecord> recordList;

    public PatrolCheckRecordListAdapter(Context context, ArrayList<PatrolRecord> recordList) {
        super(context);
        this.recordList = recordList;
    }

    @Override
    public int getCount() {
        return recordList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so layout attributes on the layout file's root are
            // ignored.
            convertView = View.inflate(mContext, R.layout.item_check_back_doing_record, null);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.service_name = (TextView) convertView.findViewById(R.id.service_name);
            holder.company = (TextView) convertView.findViewById(R.id.company);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.person = (TextView) convertView.findViewById(R.id.person);
            holder.tag = (ImageView) convertView.findViewById(R.id.tag);
        } else {
            // A recycled row already carries its holder, so the view lookups are skipped.
            holder = (ViewHolder) convertView.getTag();
        }
        PatrolRecord record = recordList.get(position);
        holder.service_name.setText(record.scanAddr);
        // String concatenation turns a null evaluation or measure into the text "null".
        holder.company.setText("评价：" + record.itemEvaluation + "  措施：" + record.measures);
        holder.time.setText("巡视时间：" + record.scanTime);
        holder.person.setText("巡视人：" + record.inspectors);
        // Set on every bind so a recycled row never shows the tag image.
        holder.tag.setVisibility(View.GONE);
        return convertView;
    }

    class ViewHolder {
        public TextView service_name, company, time, person;
        public ImageView tag;
    }
}
