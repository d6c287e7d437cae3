/*
 * Lists modify sheets as rows showing the right score, submit time and reality score, one row per
 * entry of the list passed to the constructor. The inflated row caches its three TextViews in a
 * holder tag so recycled rows skip findViewById.
 */
package com.zh.wuye.ui.adapter.supervisor.projectmanager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.supervisor.SupervisorModifySheet;
import com.zh.wuye.ui.base.BaseListAdapter;
import com.zh.wuye.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class AbarbeitungListAdapter extends BaseListAdapter {
    /**
     * The empty initial list is replaced by the constructor argument; a null argument makes
     * getCount throw.
     */
    private List<SupervisorModifySheet> abarbeitungList = new ArrayList<>();

    public AbarbeitungListAdapter(Context mContext, List<SupervisorModifySheet> modifySheetList) {
        super(mContext);
        this.abarbeitungList = modifySheetList;
    }

    public int getCount() {
        return abarbeitungList.size();
    }

    public View getView(int pos, View v, ViewGroup parent) {
        ViewHolder holder ;
        if(v==null){
            holder=new ViewHolder();
            v=View.inflate(mContext,R.layout.item_modify_sheet,null);
            holder.rightScoreView = (TextView) v.findViewById(R.id.tv_right_score);
            holder.submitTimeView = (TextView) v.findViewById(R.id.tv_submit_time);
            holder.realityScoreView = (TextView) v.findViewById(R.id.tv_reality_score);
            v.setTag(holder);
        }else{
            holder=(ViewHolder)v.getTag();
        }
        SupervisorModifySheet modifySheet = abarbeitungList.get(pos);
        // Scores are shown through String.valueOf of the raw field, without the int cast that
        // ModifySheetRecyclerViewAdapter applies.
        holder.rightScoreView.setText(String.valueOf(modifySheet.rightScore));
        // submitTime goes through Long.valueOf before TimeUtils formats it.
        holder.submitTimeView.setText(TimeUtils.getM_D_H_M_String(Long.valueOf(modifySheet.submitTime)));
        holder.realityScoreView.setText(String.valueOf(modifySheet.realityScore));
        return v;
    }

    /**
     * item
     */
    class ViewHolder {
        TextView rightScoreView;
        TextView submitTimeView;
        TextView realityScoreView;
    }
}
