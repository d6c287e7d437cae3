/*
 * Lists Person entries as name-and-mobile rows, recycling each row with its ViewHolder kept in the
 * tag. getItem is left to the base class and gives null, so a click handler has to index the list
 * itself.
 */
package com.zh.wuye.ui.adapter.workOrder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.workOrder.Person;
import com.zh.wuye.ui.base.BaseListAdapter;

import java.util.ArrayList;

/**
 * The people a work order can be handed to (the search list of WorkOrderHandlePersonActivity):
 * name and mobile.
 */
public class SearchHandlePersonAdapter extends BaseListAdapter {
    /**
     * The caller's list, not a copy; the adapter reflects changes to it after
     * notifyDataSetChanged.
     */
    private ArrayList<Person> personList;

    public SearchHandlePersonAdapter(Context context, ArrayList<Person> list) {
        super(context);
        this.personList = list;
    }

    @Override
    public int getCount() {
        return personList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_search_handle_person, null);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_mobile = (TextView) convertView.findViewById(R.id.tv_mobile);
            convertView.setTag(holder);
        } else {
            // A reused row brings its holder, so no lookups are repeated.
            holder = (ViewHolder) convertView.getTag();
        }
        Person person = personList.get(position);
        // Text fields are shown as they are; a null value leaves the view empty.
        holder.tv_name.setText(person.userName);
        holder.tv_mobile.setText(person.mobile);
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        TextView tv_mobile;
    }
}
