/*
 * Binds a list of Material records to rows that show a type label, a preview image loaded with
 * Glide, a play icon, a creation time and a send button. The type follows a priority: a non-empty
 * videoUrl wins, then audioUrl, and otherwise the item is treated as a picture. A non-empty
 * isNative string reveals the bottom tag bar. Taps on the send button are passed, as the row
 * position, to the listener set through setOnBtnClickListener.
 */
package com.zh.wuye.ui.adapter.supervisorX;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.supervisorX.Material;
import com.zh.wuye.ui.base.BaseListAdapter;

import java.util.ArrayList;

public class CommonMaterialListAdapter extends BaseListAdapter {
    /**
     * Public and held by reference, so outside code may replace or edit its items; getView reads
     * it on each call.
     */
    public ArrayList<Material> dataList;
    public OnBtnClickListener mOnBtnClickListener;

    public CommonMaterialListAdapter(Context context, ArrayList<Material> dataList) {
        super(context);
        this.dataList=dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    /**
     * Reuses the holder stored in the row's tag when convertView is recycled, so findViewById runs
     * only when a row is first inflated.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder hoder;
        if (null == convertView) {
            convertView = View.inflate(mContext, R.layout.item_supervisor_material, null);
            hoder = new ViewHolder();
            convertView.setTag(hoder);
            hoder.video=convertView.findViewById(R.id.video);
            hoder.img=convertView.findViewById(R.id.img);
            hoder.audio = convertView.findViewById(R.id.audio);

            hoder.tv_type = convertView.findViewById(R.id.tv_type);
            hoder.iv_pic = convertView.findViewById(R.id.iv_pic);
            hoder.pic_play_btn = convertView.findViewById(R.id.pic_play_btn);
            hoder.video_pic=convertView.findViewById(R.id.video_pic);
            hoder.time = convertView.findViewById(R.id.time);
            hoder.a_time = convertView.findViewById(R.id.a_time);

            hoder.bottom_tag = convertView.findViewById(R.id.bottom_tag);
            hoder.line_tag = convertView.findViewById(R.id.line_tag);
            hoder.tv_send=convertView.findViewById(R.id.tv_send);
            hoder.video_play=convertView.findViewById(R.id.video_play);

        } else {
            hoder = (ViewHolder) convertView.getTag();
        }
        Material material = dataList.get(position);
        // Video rows prefer coverUrl: it is copied into the entity's own imageUrl, so the Material
        // keeps that change after binding and every later load uses the cover.
        if (!TextUtils.isEmpty(material.videoUrl)){
            hoder.tv_type.setText("视频");
            if (!TextUtils.isEmpty(material.coverUrl)) {
                material.imageUrl=material.coverUrl;
            }
            Glide.with(mContext).load(material.imageUrl).into(hoder.video_pic);
            hoder.video_play.setVisibility(View.VISIBLE);

        }else if (!TextUtils.isEmpty(material.audioUrl)){
            hoder.tv_type.setText("音频");
            Glide.with(mContext).load(material.imageUrl).into(hoder.video_pic);
            hoder.video_play.setVisibility(View.VISIBLE);
        }else {
            hoder.tv_type.setText("图片");
            Glide.with(mContext).load(material.imageUrl).into(hoder.video_pic);
            hoder.video_play.setVisibility(View.GONE);
        }
        // isNative is a string flag: any non-empty value, such as "1", shows the tag; null or ""
        // hides it, with the divider kept INVISIBLE so its space stays.
        if (!TextUtils.isEmpty(material.isNative)){
            hoder.bottom_tag.setVisibility(View.VISIBLE);
            hoder.line_tag.setVisibility(View.VISIBLE);
        }else {
            hoder.bottom_tag.setVisibility(View.GONE);
            hoder.line_tag.setVisibility(View.INVISIBLE);
        }
        // A new listener is set on every bind, replacing the one from the view's last row, so a
        // recycled view reports the position it now shows; with no listener set the tap does
        // nothing.
        hoder.tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBtnClickListener != null) {
                    mOnBtnClickListener.onBtnClick(position);
                }
            }
        });
        hoder.time.setText(material.createTime);
        return convertView;
    }

    private class ViewHolder{
        FrameLayout video;
        FrameLayout img;
        LinearLayout audio;
        TextView tv_type;
        ImageView iv_pic;
        ImageView pic_play_btn;
        ImageView video_pic;
        TextView time;
        TextView a_time;
        LinearLayout bottom_tag;
        View line_tag;
        TextView tv_send;
        ImageView video_play;
    }

    public interface OnBtnClickListener {
        public void onBtnClick(int position);
    }

    public void setOnBtnClickListener(OnBtnClickListener l) {
        mOnBtnClickListener = l;
    }
}
