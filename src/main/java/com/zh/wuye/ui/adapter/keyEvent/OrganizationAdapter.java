/*
 * Shows a flat list of Organization names, one text row each, taken from the list most recently
 * passed to setData.
 */
package com.zh.wuye.ui.adapter.keyEvent;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.keyEvent.Organization;

import java.util.List;

public class OrganizationAdapter extends BaseAdapter {

    /**
     * Null until setData is called, and getCount reads its size, so setData must run before the
     * list first asks for a count.
     */
    private List<Organization> parentList;
    private Context mContext;

    public OrganizationAdapter(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * Only the reference is replaced before the redraw, so later edits to the same list show on
     * the next notify.
     */
    public void setData(List<Organization> parentList) {
        this.parentList = parentList;
        this.notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return parentList.size() ;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        View item= null;
        // Inflates a new row only when there is no recycled view; otherwise it reuses the holder
        // saved as the tag.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            item = View.inflate(mContext, R.layout.item_organization, null);
            mViewHolder.mOrganizationView = item.findViewById(R.id.tv_organization_name);
            item.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder)convertView.getTag();
            item = convertView;
        }
        Organization bean = parentList.get(position);
        // Each row shows only the organization's name.
        mViewHolder.mOrganizationView.setText(bean.name);
        return item;
    }

    class ViewHolder{
        TextView mOrganizationView ;
    }

}
