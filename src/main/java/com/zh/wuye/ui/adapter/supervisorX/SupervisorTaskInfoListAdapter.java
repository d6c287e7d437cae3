/*
 * Binds SupervisorLocationX entries to numbered rows. The first and last rows get rounded top or
 * bottom backgrounds, and the rows in between are plain white. Each row's fullpath is split into a
 * company line and an address line. The row also shows the visit count and shows the update time
 * only when it is present.
 */
package com.zh.wuye.ui.adapter.supervisorX;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.supervisorX.SupervisorLocationX;
import com.zh.wuye.ui.base.BaseListAdapter;

import java.util.ArrayList;

public class SupervisorTaskInfoListAdapter extends BaseListAdapter {


    /**
     * getCount and getView read this list on each call, so changes to it show after the list view
     * refreshes.
     */
    public ArrayList<SupervisorLocationX> addrVisitList;

    public SupervisorTaskInfoListAdapter(Context context, ArrayList<SupervisorLocationX> addrVisitList) {
        super(context);
        this.addrVisitList = addrVisitList;
    }

    @Override
    public int getCount() {
        return addrVisitList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_supervisor_address_x, null);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.root = (LinearLayout) convertView.findViewById(R.id.root);
            holder.company = (TextView) convertView.findViewById(R.id.company);
            holder.address = (TextView) convertView.findViewById(R.id.address);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.visitCnt = (TextView) convertView.findViewById(R.id.visitCnt);
            holder.num_text = (TextView) convertView.findViewById(R.id.num_text);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SupervisorLocationX address = addrVisitList.get(position);
        //设置背景
        if (position == 0) {
            holder.root.setBackgroundResource(R.drawable.white_top_semi_corrnerx6_bg);
        } else if(position == addrVisitList.size() - 1){
            holder.root.setBackgroundResource(R.drawable.white_bottom_semi_corrnerx6_bg);
        }else{
            holder.root.setBackgroundColor(Color.WHITE);
        }

        //显示绝对地址和局部地址
        String[] splits = address.fullpath.split(">");
        // fullpath must be non-null. The first '>' segment goes to company and the text after the
        // first '>' goes to address, e.g. "A>B>C" gives company "A" and address "B>C". With no '>'
        // or nothing after it, the address is left empty.
        holder.address.setText("");
        if (splits.length > 0) {
            holder.company.setText(splits[0]);
            // The length check keeps the substring start within range. A leading '>' gives an
            // empty first segment: ">B" sets company to "" and address to "B".
            if (address.fullpath.length() > splits[0].length()+1) {
                holder.address.setText(address.fullpath.substring(splits[0].length()+1));
            }
        }

        holder.visitCnt.setText("检查次数：" + address.visitCnt + "次");
        // Concatenating with "" turns the number into text, so setText never takes it as a
        // resource id. The shown number is 1-based: position 0 shows "1".
        holder.num_text.setText(""+(position+1));
        if (TextUtils.isEmpty(address.updateTime)) {
            // INVISIBLE rather than GONE keeps the time line's space, so rows with and without a
            // date keep the same height.
            holder.time.setVisibility(View.INVISIBLE);
        } else {
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText("检查日期：" + address.updateTime);
        }

        return convertView;
    }

    /**
     * Caches the row's child views. The root field is needed so the background can be swapped by
     * position.
     */
    class ViewHolder {
        LinearLayout root;
        TextView company;
        TextView address;
        TextView time;
        TextView visitCnt;
        TextView num_text;
    }
}
