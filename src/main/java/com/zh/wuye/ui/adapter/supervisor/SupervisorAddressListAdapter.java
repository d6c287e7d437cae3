/*
 * Lists inspection addresses, showing each one's path and name and a status label whose text and
 * colour come from its state and problem count.
 */
package com.zh.wuye.ui.adapter.supervisor;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.supervisor.Address;
import com.zh.wuye.ui.base.BaseListAdapter;

import java.util.ArrayList;

public class SupervisorAddressListAdapter extends BaseListAdapter {
	private ArrayList<Address> addressList;

	public SupervisorAddressListAdapter(Context context,
			ArrayList<Address> list) {
		super(context);
		this.addressList = list;
	}

	@Override
	public int getCount() {
		return addressList.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are reused, but the three views are looked up again on each bind because there is
		// no holder.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_supervisor_address, null);
		}

		Address address = addressList.get(position);

		TextView tv_01 = (TextView) convertView.findViewById(R.id.tv_01);
		TextView tv_02 = (TextView) convertView.findViewById(R.id.tv_02);
		TextView tv_03 = (TextView) convertView.findViewById(R.id.tv_03);
		
		tv_01.setText(address.addressPath);
		tv_02.setText(address.name);
		// State 0 reads "检查中" in its own colour. Any other state reads "已检查", in one colour when
		// problemNum is 0 and another otherwise, so state 1 with 2 problems takes the second
		// colour.
		if(address.addressState == 0){
			tv_03.setText("检查中");
			tv_03.setTextColor(Color.parseColor("#1ba2e8"));
		}else{
			tv_03.setText("已检查");
			if(address.problemNum == 0)
				tv_03.setTextColor(Color.parseColor("#01BC0C"));
			else
				tv_03.setTextColor(Color.parseColor("#fb0d1b"));
		}
		
		return convertView;
	}

}
