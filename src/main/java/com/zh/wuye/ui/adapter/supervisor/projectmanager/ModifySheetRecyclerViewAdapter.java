/*
 * Binds a list of modify sheets to a RecyclerView. Each card shows a state icon, project name,
 * scores, submit time, problem count and a nested horizontal list of per-service scores fed by a
 * new HorizontalAdapter. The adapter is its own click listener: it is attached to every item view
 * and to every nested horizontal list, and both carry the adapter position in their tag. onClick
 * reads that tag back and passes it to the OnItemClickListener, which is checked on each click, so
 * one set after binding still takes effect.
 */
package com.zh.wuye.ui.adapter.supervisor.projectmanager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.supervisor.SupervisorModifySheet;
import com.zh.wuye.utils.TimeUtils;
import com.zh.wuye.widget.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

public class ModifySheetRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener {

    /**
     * Replaced by the constructor argument, and the caller's list is kept, so changes to it need a
     * notify call to show.
     */
    private List<SupervisorModifySheet> modifySheetList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener = null;
    private Context mContext;

    public ModifySheetRecyclerViewAdapter(Context mContext, List<SupervisorModifySheet> modifySheetList) {
        this.mContext = mContext;
        this.modifySheetList = modifySheetList;
    }

    public void setOnItemClickListener(OnItemClickListener listener)  {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The int cast unboxes the tag, so the clicked view must have been tagged in
        // onBindViewHolder; a view without a tag would throw a NullPointerException.
        if (mOnItemClickListener != null)  {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public interface OnItemClickListener  {
        void onItemClick(View v, int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.item_recycler_view_modify_sheet, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        //将创建的View注册点击事件
        view.setOnClickListener(this);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        SupervisorModifySheet modifySheet = modifySheetList.get(position);
        // States 0, 1 and 2 each pick an icon; any other value leaves whatever image this recycled
        // holder showed last.
        if (modifySheet.state == 0) {
            itemViewHolder.tagView.setImageResource(R.drawable.icon_event_status_0);
        }else if(modifySheet.state == 1){
            itemViewHolder.tagView.setImageResource(R.drawable.icon_event_status_1);
        }else if(modifySheet.state == 2){
            itemViewHolder.tagView.setImageResource(R.drawable.icon_g);
        }
        itemViewHolder.projectNameView.setText(modifySheet.projectName);
        // The int casts truncate the scores, e.g. 87.5 shows as 87.
        itemViewHolder.rightScoreView.setText(String.valueOf((int)modifySheet.rightScore));
        itemViewHolder.submitTimeView.setText(TimeUtils.getM_D_H_M_String(Long.valueOf(modifySheet.submitTime)));
        itemViewHolder.realityScoreView.setText(String.valueOf((int)modifySheet.realityScore));
        itemViewHolder.problemNumView.setText(String.valueOf(modifySheet.problemNum));
        // The nested list also sends its clicks to onClick, so tapping the score strip reports the
        // same position as tapping the card.
        itemViewHolder.horizontalListView.setOnClickListener(this);
        List<SupervisorModifySheet.Score> scoreList = modifySheet.scoreList;
        // A new HorizontalAdapter is built on every bind; a null scoreList makes its getCount
        // throw.
        HorizontalAdapter adapter = new HorizontalAdapter(mContext, scoreList);
        itemViewHolder.horizontalListView.setAdapter(adapter);
        //将position保存在itemView的Tag中，以便点击时进行获取
        itemViewHolder.itemView.setTag(position);
        // The nested list needs its own tag because onClick reads the tag of whichever view was
        // clicked; a position stored at bind time goes stale if items are inserted or removed
        // without a rebind.
        itemViewHolder.horizontalListView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return modifySheetList.size();
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ItemViewHolder extends BaseViewHolder{

        LinearLayout     sheetParentView;
        RelativeLayout   modifySheetView;
        ImageView        tagView;
        TextView         projectNameView;
        TextView         rightScoreView;
        TextView         submitTimeView;
        TextView         problemNumView;
        TextView         realityScoreView;
        HorizontalListView horizontalListView;

        /**
         * Each view is looked up once per holder here and then reused on every bind.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);

            sheetParentView = (LinearLayout)itemView.findViewById(R.id.ll_sheet_parent);

            modifySheetView = (RelativeLayout) itemView.findViewById(R.id.rl_modify_sheet);
            tagView = (ImageView) itemView.findViewById(R.id.task_tag);
            projectNameView = (TextView) itemView.findViewById(R.id.tv_project_name);
            rightScoreView = (TextView) itemView.findViewById(R.id.tv_right_score);
            submitTimeView = (TextView) itemView.findViewById(R.id.tv_submit_time);
            problemNumView = (TextView) itemView.findViewById(R.id.total_problem);
            realityScoreView = (TextView) itemView.findViewById(R.id.tv_reality_score);

            horizontalListView = (HorizontalListView)itemView.findViewById(R.id.horizontal_list);

        }
    }
}
