/*
 * Lists the addresses of a check task, one row per Address, showing the address path and a status
 * badge whose text and drawable follow the address's status code. Finished addresses also tint the
 * row and pick a badge drawable by whether problems were recorded.
 */
package com.zh.wuye.ui.adapter.weekcheck;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.weekcheck.Address;
import com.zh.wuye.ui.base.BaseListAdapter;

import java.util.ArrayList;

/**
 * 任务详情列表
 */
public class TaskDetailAdapter extends BaseListAdapter {
    private ArrayList<Address> addressList;

    public TaskDetailAdapter(Context context, ArrayList<Address> dataList) {
        super(context);
        this.addressList = dataList;

    }

    @Override
    public int getCount() {
        return addressList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so nothing from a
        // previous row carries over.
        View view = View.inflate(mContext, R.layout.item_task_address,null);
        TextView address = (TextView) view.findViewById(R.id.address);
        TextView status = (TextView) view.findViewById(R.id.task_detail_status);
        LinearLayout rootView = (LinearLayout) view.findViewById(R.id.root_view);
        Address data = addressList.get(position);
        address.setText(addressList.get(position).fullpath);
        status.setVisibility(View.VISIBLE);
        // status must be non-null. Codes other than 0, 1 and 2 leave the badge with the layout's
        // own text and background.
        if(data.status.equals("0")) {
            status.setText("未执行");
            status.setBackgroundResource(R.drawable.corrnerx5_gray_bg_01);
            rootView.setBackgroundColor(Color.WHITE);
        }else if(data.status.equals("1")) {
            status.setText("执行中");
            status.setBackgroundResource(R.drawable.corrnerx5_blue_bg_01);
            rootView.setBackgroundColor(Color.WHITE);
        }else if(data.status.equals("2")) {
            status.setText("已完成");
            // For a finished address, the badge drawable depends on problemNum: null or 0 picks
            // the green one, and 1 or more picks the red one. The row tint is the same either way.
            if(data.problemNum != null && data.problemNum > 0) {
                rootView.setBackgroundColor(Color.parseColor("#d0ebf7"));
                status.setBackgroundResource(R.drawable.corrnerx5_red_bg_01);
            }else {
                rootView.setBackgroundColor(Color.parseColor("#d0ebf7"));
                status.setBackgroundResource(R.drawable.corrnerx5_green_bg_01);
            }

        }
        return view;
    }


}
