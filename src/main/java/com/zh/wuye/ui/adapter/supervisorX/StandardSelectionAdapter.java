/*
 * Lists supervision standards with position, quota label, description and a negative score, each
 * row with a checkbox whose state mirrors the caller-owned selectedSupervisorStandardList. Tapping
 * either the row or the checkbox only reports the position through OnContentClickListener. The
 * adapter never changes the selection list, so the caller must update it and refresh the list for
 * the checkboxes to follow.
 */
package com.zh.wuye.ui.adapter.supervisorX;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.supervisorX.SupervisorStandard;
import com.zh.wuye.ui.base.BaseListAdapter;

import java.util.ArrayList;

public class StandardSelectionAdapter extends BaseListAdapter {

    private ArrayList<SupervisorStandard> supervisorStandardList;
    /**
     * Read only here; the checkbox state comes from contains, which goes through
     * SupervisorStandard equality.
     */
    private ArrayList<SupervisorStandard> selectedSupervisorStandardList;
    /**
     * Indexed by standard.quota. Indices 0 and 3 hold empty labels, so only 1, 2, 4, 5 and 6 show
     * text.
     */
    private String[] quotas = { "", "安全", "洁净", "", "绿色", "完好", "作业频次"};

    public StandardSelectionAdapter(Context context, ArrayList<SupervisorStandard> supervisorStandardList, ArrayList<SupervisorStandard> selectedSupervisorStandardList) {
        super(context);
        this.supervisorStandardList = supervisorStandardList;
        this.selectedSupervisorStandardList = selectedSupervisorStandardList;
    }

    @Override
    public int getCount() {
        return supervisorStandardList.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_supervisor_selection_standard_x, null);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
            holder.tv_server_position = (TextView) convertView.findViewById(R.id.tv_server_position);
            holder.tv_quota = (TextView) convertView.findViewById(R.id.tv_quota);
            holder.tv_standard_detail = (TextView) convertView.findViewById(R.id.tv_standard_detail);
            holder.tv_score = (TextView) convertView.findViewById(R.id.tv_score);
            holder.root = (LinearLayout) convertView.findViewById(R.id.root);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SupervisorStandard standard = supervisorStandardList.get(position);
        holder.tv_server_position.setText(standard.serverPosition);
        holder.tv_standard_detail.setText(standard.description);
        // The score is shown as a deduction; a score of 5 appears as "-5".
        holder.tv_score.setText("-" + standard.score);
        // A null quota, or one outside 1 to 6, shows an empty label instead of throwing on the
        // array lookup.
        if (standard.quota == null || standard.quota >= quotas.length || standard.quota <= 0) {
            holder.tv_quota.setText("");
        } else {
            holder.tv_quota.setText(quotas[standard.quota]);
        }
        // Recomputed on every bind, so any change the user makes by tapping lasts only until the
        // row is next bound from the list.
        if (selectedSupervisorStandardList.contains(standard)) {
            holder.checkbox.setChecked(true);
        } else {
            holder.checkbox.setChecked(false);
        }

        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnContentClickListener != null) {
                    mOnContentClickListener.onItemSelected(position);
                }
            }
        });

        // The checkbox gets its own click listener that reports the same position as the row, so
        // tapping either one has the same effect on the caller.
        holder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnContentClickListener != null) {
                    mOnContentClickListener.onItemSelected(position);
                }
            }
        });


        return convertView;
    }

    private class ViewHolder {
        CheckBox checkbox;
        TextView tv_server_position;
        TextView tv_quota;
        TextView tv_standard_detail;
        TextView tv_score;
        LinearLayout root;
    }

    /**
     * The only callback, onItemSelected, gets the row position of a tap on the row or on its
     * checkbox.
     */
    public interface OnContentClickListener {
        void onItemSelected(int position);
    }


    public OnContentClickListener mOnContentClickListener;

    public void setOnContentClickListener(OnContentClickListener listener) {
        mOnContentClickListener = listener;
    }
}
