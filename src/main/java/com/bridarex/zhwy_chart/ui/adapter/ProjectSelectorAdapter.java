/*
 * List adapter that shows one row per project with its name, and marks each project found in the
 * selected list. Both lists are the caller's own references, so changes the caller makes to them
 * show in rows built afterwards. Rows are recycled with a ViewHolder stored in the view's tag.
 */
package com.bridarex.zhwy_chart.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridarex.zhwy_chart.R;
import com.bridarex.zhwy_chart.model.entity.Project;
import com.bridarex.zhwy_chart.ui.adapter.base.BaseListAdapter;

import java.util.ArrayList;

/**
 *
 * 项目选择的Adapter
 *
 */

public class ProjectSelectorAdapter extends BaseListAdapter {

    private ArrayList<Project> projectArrayList;
    private ArrayList<Project> selectedProjectArrayList;

    public ProjectSelectorAdapter(Context context, ArrayList<Project> projectarrayList, ArrayList<Project> selectedProject) {
        super(context);
        projectArrayList = projectarrayList;
        selectedProjectArrayList = selectedProject;
    }

    @Override
    public int getCount() {
        return projectArrayList.size();
    }


    class ViewHolder {
        TextView text;
        ImageView selected_tag;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        // A new row is inflated and its views looked up once; a recycled row brings back its
        // holder through getTag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_project, null);
            mHolder = new ViewHolder();
            convertView.setTag(mHolder);
            mHolder.text = (TextView) convertView.findViewById(R.id.text);
            mHolder.selected_tag = (ImageView) convertView.findViewById(R.id.selected_tag);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        Project project = projectArrayList.get(position);
        mHolder.text.setText(project.name);
        // Membership is checked with contains, so it follows Project's equals. Both branches set
        // the visibility because a recycled row keeps its last value.
        if(selectedProjectArrayList.contains(project)){
            mHolder.selected_tag.setVisibility(View.VISIBLE);
        }else {
            mHolder.selected_tag.setVisibility(View.GONE);
        }
        return convertView;
    }
}
