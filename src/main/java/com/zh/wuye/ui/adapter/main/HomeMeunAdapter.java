/*
 * Binds home-menu modules, each with an icon and a title string resource, into rows that reuse
 * their views. One module, found by comparing its resolved title with a fixed string, also shows a
 * badge with the waiting count. setWaitProcessNum stores that count and redraws, so the badge
 * refreshes without rebuilding the module list. All other modules always hide the badge.
 */
package com.zh.wuye.ui.adapter.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.main.Module;
import com.zh.wuye.ui.base.BaseListAdapter;

import java.util.ArrayList;

public class HomeMeunAdapter extends BaseListAdapter {
    private ArrayList<Module> moduleList;
    /**
     * Starts at 0, so the badge stays hidden until setWaitProcessNum gives a nonzero count.
     */
    private int waitProcessNum = 0;

    public HomeMeunAdapter(Context mContext, ArrayList<Module> moduleList) {
        super(mContext);
        this.moduleList=moduleList;

    }

    @Override
    public int getCount() {
        return moduleList.size();
    }

    @Override
    public View getView(int position, View contentView, ViewGroup viewGroup) {
        ViewHolder mViewHolder;
        if(contentView==null){
            contentView = View.inflate(mContext, R.layout.item_home_meun, null);
            mViewHolder=new ViewHolder();
            mViewHolder.mItem_icon=contentView.findViewById(R.id.home_meun_icon);
            mViewHolder.mItem_title=contentView.findViewById(R.id.home_meun_title);
            mViewHolder.mItem_hint = contentView.findViewById(R.id.home_meun_hint) ;
            mViewHolder.float_text = contentView.findViewById(R.id.float_text) ;
            contentView.setTag(mViewHolder);
        }else{
            mViewHolder=(ViewHolder) contentView.getTag();
        }
        Module bean=moduleList.get(position);
        // logo and title are resource ids: the icon is set from a drawable id and the title is
        // resolved with getString.
        mViewHolder.mItem_icon.setImageResource(bean.logo);
        mViewHolder.mItem_title.setText(bean.title);
        if (mContext.getResources().getString(bean.title).equals("工单管理")){
            mViewHolder.float_text.setVisibility(View.VISIBLE);
            // A count of 0 hides the badge; for example, 5 shows "5".
            if (waitProcessNum == 0){
                mViewHolder.float_text.setVisibility(View.GONE);
            }else {
                mViewHolder.float_text.setVisibility(View.VISIBLE);
            }
            // Concatenating with "" passes a String, because setText given a bare int would treat
            // it as a resource id.
            mViewHolder.float_text.setText("" + waitProcessNum);
        }else {
            // Hiding it here matters because a recycled row may have been the badged module
            // before.
            mViewHolder.float_text.setVisibility(View.GONE);
        }
        return contentView;
    }

    class ViewHolder{
        ImageView mItem_icon;
        TextView mItem_title;
        TextView mItem_hint ;
        TextView float_text ;
    }

    /**
     * Redraws every row so the matching module picks up the new count.
     */
    public void setWaitProcessNum(int waitProcessNum) {
        this.waitProcessNum = waitProcessNum;
        notifyDataSetChanged();
    }
}
