/*
 * Shows a grid of picture thumbnails from a list of image paths, each prefixed with the image
 * domain from PreferenceManager and loaded by Glide at 200 by 200, center-cropped, with pic_pic
 * shown on error. Tapping a thumbnail opens PhotoViewPagerActivity with the whole list as JSON and
 * the tapped index as the starting page.
 */
package com.zh.wuye.ui.adapter.workOrder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.utils.GJsonUtils;
import com.zh.wuye.widget.PhotoViewPagerActivity;

import java.util.List;

/**
 * <p>
 * 图片展示的gridViewAdapter
 */
public class GridViewPicDetailAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Image paths in display order; the viewer receives the full list, so an index here is also
     * the page index there.
     */
    private List<String> picUrls;

    public GridViewPicDetailAdapter(Context mContext, List<String> picUrls) {
        this.mContext = mContext;
        this.picUrls = picUrls;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return picUrls.size() ;
    }

    @Override
    public Object getItem(int position) {
        // Rows are not looked up through getItem or getItemId; getView reads picUrls directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            //获得gridView的容器并绑定数据
            convertView = inflater.inflate(R.layout.item_pic_detail, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.ivimage = (ImageView) convertView.findViewById(R.id.iv_image);
            // The listener is set once per inflated view, so it reads the position from the view's
            // tag instead of capturing it; the tag is refreshed on every bind below, recycled
            // views included.
            viewHolder.ivimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PhotoViewPagerActivity.class);
                    intent.putExtra("image_list", GJsonUtils.objectToJson(picUrls));
                    intent.putExtra("page", (Integer) v.getTag(R.id.iv_image));
                    // NEW_TASK lets the activity start even when mContext is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.ivimage.setTag(R.id.iv_image, position);
        //图片加载
        String picUrl = picUrls.get(position);
        if (picUrl.startsWith("/")) {
            picUrl = PreferenceManager.getImgDoman() + picUrl;
        } else {
            picUrl =   PreferenceManager.getImgDoman() + picUrl;
        }
        Glide.with(mContext).load(picUrl).override(200, 200).error(R.drawable.pic_pic).centerCrop().into(viewHolder.ivimage);
        return convertView;
    }

    class ViewHolder {
        ImageView ivimage;//图片
    }
}
