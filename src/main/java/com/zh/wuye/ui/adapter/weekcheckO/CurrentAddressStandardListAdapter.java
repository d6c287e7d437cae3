/*
 * Shows service types as a flat list, where each row carries all of its objects and their
 * standards, built as nested inflated views at bind time. Data arrives through setData as Maps
 * with "serviceClassName" and "obj_list". The constructor's Map supplies an Integer under "type"
 * that picks serviceScores for 1 or serviceStaffs for 3.
 */
package com.zh.wuye.ui.adapter.weekcheckO;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.weekcheckO.ObjectEntity;
import com.zh.wuye.model.entity.weekcheckO.ServiceAction;
import com.zh.wuye.model.entity.weekcheckO.ServiceStaff;
import com.zh.wuye.ui.base.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CurrentAddressStandardListAdapter extends BaseListAdapter{
    /**
     * Starts empty, so getCount returns 0 until setData is called.
     */
    private ArrayList serviceTypeList=new ArrayList();
    private  Map type;
    public CurrentAddressStandardListAdapter(Context context,Map type ) {
        super(context);
        this.type=type;
    }
    /**
     * Replaces only the list reference, and the new data shows after the next redraw of the list.
     */
    public void setData(ArrayList serviceTypeList){
        this.serviceTypeList = serviceTypeList;
    }
    @Override
    public int getCount() {
        return serviceTypeList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View item = null;
        ViewHolder viewHolder;
        if(convertView == null){
            item = View.inflate(mContext, R.layout.item_standard, null);
            viewHolder = new ViewHolder();
            item.setTag(viewHolder);
            viewHolder.objectName = (TextView)item.findViewById(R.id.objectName);
            viewHolder.standardContiner = (LinearLayout)item.findViewById(R.id.standardContiner);
        }else{
            item = convertView;
            viewHolder = (ViewHolder)item.getTag();
        }


        Map serviceType = (Map) serviceTypeList.get(position);

        viewHolder.objectName.setText((String) serviceType.get("serviceClassName"));
        List objectDatas = (List) serviceType.get("obj_list");
        // A recycled row still holds the previous service type's objects, so the container is
        // cleared before rebuilding. Each object then gets a fresh item_standard_object view, so a
        // row costs one inflation per object plus one per standard.
        viewHolder.standardContiner.removeAllViews();
        if(objectDatas != null && objectDatas.size()>0){
            for(int i = 0;i< objectDatas.size();i++){
                View child = View.inflate(mContext, R.layout.item_standard_object, null);
                TextView object_name = (TextView)child.findViewById(R.id.object_name);
                LinearLayout standard_container = (LinearLayout)child.findViewById(R.id.standard_container);
                object_name.setText(((ObjectEntity)objectDatas.get(i)).objectName);
                //标准说明
                standard_container.removeAllViews();
                // The "type" entry is read from the shared Map for each object, so changing the
                // Map changes what rows bound afterwards show. Standards are numbered from 1, for
                // example "1.  text".
                if(1 == ((Integer)type.get("type")).intValue()){
                    List<ServiceAction> stands = ((ObjectEntity)objectDatas.get(i)).serviceScores;
                    if(stands != null && stands.size()> 0){
                        int k = 0;
                        for(ServiceAction  action:stands){
                            k++;
                            View standardView = View.inflate(mContext, R.layout.item_obj_standard_text, null);
                            TextView standard_text = (TextView)standardView.findViewById(R.id.text);
                            standard_text.setText(k+".  "+action.standard);
                            standard_container.addView(standardView);
                        }

                    }
                }else if(3 == ((Integer)type.get("type")).intValue()){
                    // Type 3 lists staff standards, and any other value leaves the object with its
                    // name only.
                    List<ServiceStaff> stands = ((ObjectEntity)objectDatas.get(i)).serviceStaffs;
                    if(stands != null && stands.size()> 0){
                        int k = 0;
                        for(ServiceStaff  action:stands){
                            k++;
                            View standardView = View.inflate(mContext, R.layout.item_obj_standard_text, null);
                            TextView standard_text = (TextView)standardView.findViewById(R.id.text);
                            standard_text.setText(k+".  "+action.standard);
                            standard_container.addView(standardView);
                        }

                    }
                }
                // Each object view is added only after its standards are filled, in the order of
                // obj_list.
                viewHolder.standardContiner.addView(child);
            }
        }
        return item;
    }
    private class ViewHolder{
        TextView objectName;
        LinearLayout standardContiner;
    }
}
