/*
 * Fills a horizontal strip of score cells for one modify sheet. Each cell shows a score cast to
 * int and a label built from the service name. ModifySheetRecyclerViewAdapter creates one of these
 * on every bind and passes it that sheet's scoreList.
 */
package com.zh.wuye.ui.adapter.supervisor.projectmanager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.supervisor.SupervisorModifySheet;
import com.zh.wuye.ui.base.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class HorizontalAdapter extends BaseListAdapter {
    /**
     * The constructor replaces this list; a null scoreList makes getCount throw.
     */
    private List<SupervisorModifySheet.Score> scoreList = new ArrayList<>();

    public HorizontalAdapter(Context mContext, List<SupervisorModifySheet.Score> scoreList) {
        super(mContext);
        this.scoreList = scoreList;
    }

    public int getCount() {
        return scoreList.size();
    }

    public View getView(int pos, View v, ViewGroup parent) {
        ViewHolder holder ;
        if(v==null){
            holder=new ViewHolder();
            v=View.inflate(mContext,R.layout.item_horizontal_modify_sheet,null);
            holder.scoreView= (TextView) v.findViewById(R.id.tv_score);
            holder.scoreTypeView= (TextView) v.findViewById(R.id.tv_score_type);
            v.setTag(holder);
        }else{
            holder=(ViewHolder)v.getTag();
        }
        SupervisorModifySheet.Score score = scoreList.get(pos);
        // The int cast drops any fraction, e.g. 2.5 shows as 2 and -2.5 as -2.
        holder.scoreView.setText(String.valueOf((int)score.score));
        String serviceName = score.serviceName;
        StringBuilder strBuilder = new StringBuilder();
        // A name not ending in "服务" just gets "扣分" appended. Otherwise the last two characters become
        // "扣分", e.g. "保洁服务" gives "保洁扣分". A name with "服务" elsewhere, e.g.
        // "服务台", gives "服务台扣分". A null name throws.
        if(!serviceName.endsWith("服务")){
            strBuilder.append(serviceName);
            strBuilder.append("扣分");
        }else{
            strBuilder.append(serviceName);
            // The offsets length-2 and length are always in range here, since endsWith has just
            // confirmed that the last two characters exist.
            strBuilder.replace(serviceName.length()-2,serviceName.length(),"扣分");
        }
        holder.scoreTypeView.setText(strBuilder.toString());
        return v;
    }

    /**
     * item
     */
    class ViewHolder {
        TextView scoreView;
        TextView scoreTypeView;
    }
}
