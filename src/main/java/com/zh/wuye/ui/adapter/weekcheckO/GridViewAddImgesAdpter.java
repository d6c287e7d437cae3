/*
 * Grid adapter for attaching images. Each path in datas shows as a thumbnail with a delete button,
 * followed by one add tile while the count stays under maxImages. Paths containing storage load as
 * local files. Other paths get the image domain from PreferenceManager prefixed. Glide loads both
 * at 200x200. A delete notifies OnImageRemoveListener with the position first, then removes the
 * path from datas and redraws, so the listener sees the list before removal.
 */
package com.zh.wuye.ui.adapter.weekcheckO;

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

/**
 * 图片的显示
 */

public class GridViewAddImgesAdpter extends BaseAdapter {

    private List<String> datas;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Caps the grid's row count, including the add tile (see getCount).
     */
    private int maxImages = 3;//最多上传图片个数
    private OnImageRemoveListener mOnImageRemoveListener;

    public GridViewAddImgesAdpter(List<String> datas, Context context) {
        this.datas = datas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public int getMaxImages() {
        return maxImages;
    }

    public void setMaxImages(int maxImages) {
        this.maxImages = maxImages;
    }

    @Override
    public int getCount() {
        // Adds one row for the add tile, then caps the count at maxImages. With maxImages 3, null
        // datas gives 1 (the add tile only), 2 paths give 3 (two images plus the add tile), and 3
        // paths give 4, capped to 3, which leaves no add tile.
        int count = datas == null ? 1 : datas.size() + 1;
        if (count >= maxImages) {
            return maxImages;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // No item objects are exposed. getView binds straight from datas by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Swaps in the new list reference and redraws. Later deletes then remove from this new list.
     */
    public void notifyDataSetChanged(List<String> datas) {
        this.datas = datas;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_add_problem_grida, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Positions past the last path are drawn as the add tile.
        if (datas != null && position < datas.size()) {
            // local file paths are loaded directly
            if (datas.get(position).contains("storage")){
                // Any path containing storage anywhere counts as local. override(200,200) keeps
                // the decoded bitmap small for the grid.
                File file = new File(datas.get(position));
                Glide.with(context)
                        .load(file)
                        .priority(Priority.HIGH)
                        .override(200,200)
                        .centerCrop()
                        .into(holder.ivimage);
            }else{
                /***
                 * 拼接上图片前缀
                 */
                String url = "";
                // Both branches prepend the same domain, so a leading slash does not change the
                // resulting URL.
                if (datas.get(position).startsWith("/")) {
                    url = PreferenceManager.getImgDoman() + datas.get(position);
                } else {
                    url = PreferenceManager.getImgDoman() + datas.get(position);
                }
                // A failed remote load shows pic_pic instead.
                Glide.with(context).load(url)
                        .override(200, 200)
                        .error(R.drawable.pic_pic)
                        .centerCrop().into(holder.ivimage);

            }
            holder.btdel.setVisibility(View.VISIBLE);
            // The position is captured at bind time. The redraw after removal rebinds every row,
            // so later deletes use current positions. datas refers to the list the caller
            // supplied, so the caller's list shrinks too.
            holder.btdel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnImageRemoveListener != null){
                        mOnImageRemoveListener.onRemove(position);
                    }
                    datas.remove(position);
                    GridViewAddImgesAdpter.this.notifyDataSetChanged();
                }
            });
        } else {
            // The add tile has no delete button and is stretched to fill its ImageView.
            Glide.with(context)
                    .load(R.drawable.new_pic_add)
                    .priority(Priority.HIGH)
                    .fitCenter()
                    .into(holder.ivimage);
            holder.ivimage.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.btdel.setVisibility(View.GONE);
        }

        return convertView;
    }

    public class ViewHolder {
        View root;
        ImageView ivimage;
        Button btdel;

        public ViewHolder(View root) {
            this.root = root;
            ivimage = (ImageView) root.findViewById(R.id.iv_image);
            btdel = (Button) root.findViewById(R.id.bt_del);
        }
    }

    public void setOnImageRemoveListener(OnImageRemoveListener mOnImageRemoveListener) {
        this.mOnImageRemoveListener = mOnImageRemoveListener;
    }

    public interface OnImageRemoveListener {
        void onRemove(int position);
    }
}
