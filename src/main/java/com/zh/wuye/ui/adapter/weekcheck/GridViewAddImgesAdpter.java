/*
 * Feeds a grid of up to maxImages cells: the image paths in datas first, then one add-button cell
 * while there is room. Paths containing "storage" load from a local file, and any other path is
 * appended to the image domain from PreferenceManager. The delete button on each image cell tells
 * an OnImageRemoveListener, then removes the path from datas, which is the same list object the
 * caller passed in.
 */
package com.zh.wuye.ui.adapter.weekcheck;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;

import java.io.File;
import java.util.List;

public class GridViewAddImgesAdpter  extends BaseAdapter {
    private List<String> datas;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Total cell cap, including the add-button cell.
     */
    private int maxImages = 3;

    public int getMaxImages() {
        return maxImages;
    }

    public void setMaxImages(int maxImages) {
        this.maxImages = maxImages;
    }

    public GridViewAddImgesAdpter(List<String> datas,Context context) {
        this.datas = datas;
        this.context=context;
        inflater = LayoutInflater.from(context);

    }
    @Override
    public int getCount() {
        // One extra cell for the add button, capped: with maxImages 3, two images give 3 cells
        // (two images plus the add cell), while three or more give 3 cells and no add cell.
        int count =1+(datas!=null?datas.size():0);// 最后一个位置给添加按钮
        return count>=maxImages?maxImages:count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Replaces the list reference, not its contents, before redrawing.
     */
    public void notifyDataSetChanged(List<String> data) {
        this.datas = data;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView==null){
            convertView = inflater.inflate(R.layout.item_add_problem_grida,parent,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Positions past the stored paths are the add-button cell.
        if (datas!=null &&position<datas.size()) {
            if (datas.get(position).contains("storage")){
                File file = new File(datas.get(position));
                Glide.with(context)
                        .load(file)
                        .priority(Priority.HIGH)
                        .override(200, 200)
                        .centerCrop()
                        .into(viewHolder.ivimage);

            }else{
                // Remote paths are appended to the image domain as they are; a failed load shows
                // pic_pic.
                String url = "";
                if(datas.get(position).startsWith("/")){
                    url = PreferenceManager.getImgDoman() + datas.get(position);
                }else{
                    url = PreferenceManager.getImgDoman() + datas.get(position);
                }

                Glide.with(context)
                        .load(url)
                        .override(200, 200)
                        .error(R.drawable.pic_pic)
                        .centerCrop()
                        .into(viewHolder.ivimage);
            }


            viewHolder.btdel.setVisibility(View.VISIBLE);
            // The listener runs before removal, so it can still read the path at this position;
            // after the redraw, later cells move down by one.
            viewHolder.btdel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnImageRemoveListener != null) {
                        mOnImageRemoveListener.onRemove(position);
                    }
                    datas.remove(position);
                    notifyDataSetChanged();
                }
            });
        }else{
            Glide.with(context).load(R.drawable.new_pic_add)
                    .priority(Priority.HIGH)
                    .fitCenter().into(viewHolder.ivimage);
            viewHolder.ivimage.setScaleType(ImageView.ScaleType.FIT_XY);
            // Cells are recycled, so the delete button is hidden again in case this view showed an
            // image before.
            viewHolder.btdel.setVisibility(View.GONE);
        }
        return convertView;
    }

    public class ViewHolder{
        View root;
        ImageView ivimage;
        Button btdel;
        public ViewHolder(View root){
            this.root = root;
            this.ivimage = root.findViewById(R.id.iv_image);
            this.btdel = root.findViewById(R.id.bt_del);

        }

    }

    private  OnImageRemoveListener mOnImageRemoveListener;

    public void setOnImageRemoveListener(OnImageRemoveListener mOnImageRemoveListener){
        this.mOnImageRemoveListener = mOnImageRemoveListener;
    }

    /**
     * Told the grid position of an image that is about to be deleted.
     */
    public interface OnImageRemoveListener{
        void onRemove(int position);
    }
}
