/*
 * Renders each CheckRecord of a spot-check revisit list into one row. getView inflates the row
 * layout once per new view and caches its child views in a ViewHolder stored as the view's tag. It
 * then fills in the service name, the supplier, the formatted check time and the executor, and
 * picks a status badge from taskStatus. The constructor's list is kept by reference, so getCount
 * and getView read whatever it holds when they are called.
 */
package com.zh.wuye.ui.adapter.checkBack;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.checkBack.CheckRecord;
import com.zh.wuye.ui.base.BaseListAdapter;
import com.zh.wuye.utils.TimeUtils;

import java.util.ArrayList;

// 抽查回访的待执行和已执行记录数据适配器
public class DoingRecordListAdapter extends BaseListAdapter {

    /**
     * The caller's list is stored without copying; getCount and getView index it directly, so
     * changes made to it appear once the list view redraws.
     */
    private ArrayList<CheckRecord> recordList;

    public DoingRecordListAdapter(Context context, ArrayList<CheckRecord> recordList) {
        super(context);
        this.recordList = recordList;
    }

    @Override
    public int getCount() {
        return recordList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a new row pays for inflation and findViewById; a recycled row gets its holder back
        // from the tag set just below.
        if(convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_check_back_doing_record, null);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.service_name = (TextView) convertView.findViewById(R.id.service_name);
            holder.company = (TextView) convertView.findViewById(R.id.company);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.person = (TextView) convertView.findViewById(R.id.person);
            holder.tag = (ImageView) convertView.findViewById(R.id.tag);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CheckRecord record = recordList.get(position);

        holder.service_name.setText(record.serviceName);
        holder.company.setText("供应商：" + record.supplierName);
        holder.time.setText("执行时间：" + TimeUtils.gety_M_d_String(record.checkTime));
        holder.person.setText("执行人：" + record.userName);
        // Visibility is reset on every bind because a recycled row may still have its badge hidden
        // by the final else branch.
        holder.tag.setVisibility(View.VISIBLE);

        // taskStatus values 1 to 4 each choose a badge drawable; any other value, for example 0,
        // hides the badge entirely.
        if(record.taskStatus == 1) {
            holder.tag.setImageResource(R.drawable.daizhixing);  // 待执行
        } else if(record.taskStatus == 2) {
            holder.tag.setImageResource(R.drawable.icon_blue);
        } else if(record.taskStatus == 3){
            holder.tag.setImageResource(R.drawable.icon_wancheng);  // 完成
        } else if(record.taskStatus==4){
            holder.tag.setImageResource(R.drawable.icon_weiwan);  // 未完成
        } else {
            holder.tag.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        public TextView service_name, company, time, person;
        public ImageView tag;
    }
}
