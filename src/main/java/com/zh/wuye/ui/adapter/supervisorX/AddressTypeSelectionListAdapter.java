/*
 * Shows a list of supervisor addresses, each row with its fullpath text and a tag icon that is
 * visible only when the same entity is in the selected list. Both lists are held by reference, so
 * a caller that changes them must ask the adapter to refresh before rows reflect it.
 */
package com.zh.wuye.ui.adapter.supervisorX;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.supervisorX.SupervisorAddressX;
import com.zh.wuye.ui.base.BaseListAdapter;

import java.util.ArrayList;

public class AddressTypeSelectionListAdapter extends BaseListAdapter {
    /**
     * Rows to show; getCount and getView both read it, so its current size sets the row count.
     */
    private ArrayList<SupervisorAddressX> addressList;
    private ArrayList<SupervisorAddressX> selectedAddressList;

    public AddressTypeSelectionListAdapter(Context context, ArrayList<SupervisorAddressX> addressList, ArrayList<SupervisorAddressX>selectedAddressList) {
        super(context);
        this.addressList=addressList;
        this.selectedAddressList=selectedAddressList;
    }

    @Override
    public int getCount() {
        return addressList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder hoder;
        if (null == convertView) {
            convertView = View.inflate(mContext, R.layout.item_supervisor_address_type, null);
            hoder = new ViewHolder();
            convertView.setTag(hoder);

            hoder.tv_address_name=convertView.findViewById(R.id.tv_address_name);
            hoder.tag=convertView.findViewById(R.id.tag);
        } else {
            hoder = (ViewHolder) convertView.getTag();
        }
        SupervisorAddressX supervisorAddressX = addressList.get(position);
        hoder.tv_address_name.setText(supervisorAddressX.fullpath);

        // Matching uses ArrayList.contains, so it follows SupervisorAddressX.equals; INVISIBLE
        // rather than GONE keeps the icon's space, and setting both states resets a recycled row.
        if (selectedAddressList.contains(supervisorAddressX)){
            hoder.tag.setVisibility(View.VISIBLE);
        }else {
            hoder.tag.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    class ViewHolder{
        TextView tv_address_name;
        ImageView tag;
    }
}
